package com.fennelin.util.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.fennelin.util.d.NetworkUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日志文件管理.
 */
public final class LogFileManager {

	/**
	 * Subdirectory used under both the internal and the external cache dir.
	 */
	private static String directoryName = "log"; // 目录名
	
	/**
	 * Only appendLog checks this flag; writeLog ignores it.
	 */
	private static boolean enabled = true; // 是否开启文件日志(默认为开启) 

	/**
	 * writeLog and appendLog do nothing until this is set.
	 */
	private static LogFileManager instance = null; // 单例

	private String deviceName; // 设备名称

	private Context context; // 上下文

	/**
	 * Creates the instance, so that writeLog and appendLog write from now on.
	 */
	public static synchronized void init(final Context context) {
		instance = new LogFileManager();
		instance.context = context.getApplicationContext();
		instance.deviceName = Build.MODEL;
	}
	
	/**
	 * 构建日志头
	 *
	 * @return 日志头字符串
	 */
	private String buildHeader() {
		StringBuffer buff = new StringBuffer();

		buff.append("\r\n");
		buff.append("========== ");
		buff.append("Create : 设备[").append(deviceName).append("]");
		// Writes the zone offset, for example +0800.
		buff.append("  时区[").append((new SimpleDateFormat("Z", Locale.getDefault())
				.format(new Date())) + "]");
		buff.append("  IP[").append((NetworkUtil.getIpAddress() + "]"));
		buff.append(" ==========").append("\n");

		return (buff.toString());
	}
	
	/**
	 * 读取文件日志内容
	 *
	 * @param context    上下文
	 * @param fileName   文件名
	 * @return 内容
	 */
	public static synchronized String readLog(final Context context, final String fileName) {
		String rs = null;

		final File f = getCacheLogFile(context, fileName);
		if ((f != null) && f.exists()) {
			FileInputStream fis = null;
			BufferedReader reader = null;

			try {
				fis = new FileInputStream(f);
				reader = new BufferedReader(new InputStreamReader(fis, "UTF-8"));
				final StringBuffer buff = new StringBuffer();
				String line = null;

				// readLine drops line breaks, so each line gets its own back.
				while ((line = reader.readLine()) != null) {
					buff.append(line).append("\n");
				}

				rs = buff.toString();
			} catch (final Exception e) {

			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (final IOException e) {
					}
				}
				if (fis != null) {
					try {
						fis.close();
					} catch (final IOException e) {
					}
				}
			}
		}

		return (rs);
	}
	
	/**
	 * 获取日志文件列表
	 *
	 * @param context 上下文
	 * @return 日志文件列表
	 */
	public static List<String> getLogFileNames(final Context context) {
		final SharedPreferences sp = context.getSharedPreferences("LogFileNames", Context.MODE_PRIVATE);
		// File names are stored in one preference string joined by '|'; a name containing '|'
		// would split into two.
		final String names = sp.getString("filenames", ""); // register filenames

		final ArrayList<String> array = new ArrayList<String>();

		if (!TextUtils.isEmpty(names)) { // 日志文件名称以竖线(|) 拼接
			final String[] nameArray = names.split("\\|");
			for (final String s : nameArray) {
				array.add(s);
			}
		}
		return array;
	}
	
	/**
	 * 写入日志到磁盘文件
	 *
	 * @param fileName 文件名
	 * @param line     内容
	 */
	public static synchronized void writeLog(final String fileName, final String line) {
		if (instance == null)
			return;

		final Context context = instance.context;
		// Every entry is written with its own header block in front of it.
		String msg = instance.buildHeader();

		msg += formatLine(null, line);

		if (context == null) {
			// The context check comes after the instance check, so an unset instance returns
			// quietly instead of throwing.
			throw (new NullPointerException("contex can not be null"));
		}
		// A name is only added to the list when missing, which keeps duplicates out of the
		// '|'-joined string.
		if (!getLogFileNames(context).contains(fileName)) {
			registerFileName(context, fileName);
		}
		// The log page reads and deletes in the internal cache, so the file goes there.
		final File file = getCacheLogFile(context, fileName);
		
		if (file != null) {
			FileOutputStream fos = null;

			try {
				// 文件存在并且文件长度小于300K
				fos = new FileOutputStream(file, ((file.exists()) && (file.length() < 300l * 1024l)));
				final byte[] data = msg.getBytes("UTF-8");
				fos.write(data, 0, data.length);
				fos.flush();
				// A second close in finally is harmless because closing an already-closed stream
				// does nothing.
				fos.close();
			} catch (final Exception ex) {
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (final IOException e) {
					}
				}
			}
		}
	}
	
	/**
	 * 写入日志到磁盘文件以追加的方式
	 *
	 * @param tag      标签
	 * @param fileName 文件名
	 * @param data     内容
	 */
	public static synchronized void appendLog(final String tag, final String fileName, final String data) {
        if (instance == null) {
            return;
        }

        String line = instance.buildHeader();
        line += formatLine(tag, data);

		final Context context = instance.context;

		if (context == null) {
			throw (new NullPointerException("contex can not be null"));
		}

		if (!enabled)
			return;
		
		if (!getLogFileNames(context).contains(fileName)) { // 如果不包含则注册
			registerFileName(context, fileName);
		}

		// Appends go to the internal cache, as writeLog does, but never rotate.
		final File file = getCacheLogFile(context, fileName);

		if (file != null) {
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(file, true);
				final byte[] lineData = line.getBytes("UTF-8");
				fos.write(lineData, 0, lineData.length);
				fos.flush();
				fos.close();
			} catch (final Exception ex) {
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (final IOException e) {
					}
				}
			}
		}
	}
	
	/**
	 * 换行符
	 *
	 * @param str    内容
	 * @return 换行内容
	 */
	private static String formatLine(final String tag, final String str) {
		final StringBuffer buff = new StringBuffer(); 

		// A null, blank or literal "null" tag gives lines with no tag prefix.
		if (tag == null || tag.trim().length() == 0 || "null".equalsIgnoreCase(tag)) { // do nothing
		} 
		else {
			buff.append(tag).append(" : ");
		}
		// For example: "tag : 2024-01-01 12:00:00.000 : msg".
		buff.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date())).append(" : ");
		buff.append(str).append("\n");

		return buff.toString();
	}
	
	/**
	 * 删除日志文件
	 *
	 * @param context  上下文
	 * @param fileName 文件名
	 */
	public static synchronized void deleteLog(final Context context, final String fileName) {
		final File f = getCacheLogFile(context, fileName);
		if (f != null) {
			f.delete();
		}
	}
	
	/**
	 * 获取缓存日志文件
	 *
	 * @param context  上下文
	 * @param fileName 文件名
	 * @return file 文件
	 */
	private static synchronized File getCacheLogFile(final Context context, final String fileName) {
		final File logDir = new File(context.getCacheDir(), directoryName);
		// mkdirs() runs on every lookup; its result is ignored, and it is a no-op when the
		// directory already exists.
		logDir.mkdirs();
		return (new File(logDir, fileName));
	}
	
	/**
	 * 获取存储日志文件
	 *
	 * @param context  上下文
	 * @param fileName 文件名
	 * @return file 文件
	 */
	private static synchronized File getStorageLogFile(final Context context, final String fileName) {
		File f = null;

		// 检测SD卡是否存在
		final boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			final File logDir = new File(context.getExternalCacheDir(), directoryName);
			logDir.mkdirs();

			f = new File(logDir, fileName);
		} 
		else {
			final File logDir = new File(context.getCacheDir(), directoryName);
			logDir.mkdirs();

			f = new File(logDir, fileName);
		}
		return (f);
	}
	
	/**
	 * 注册文件名称
	 *
	 * @param context  上下文
	 * @param fileName 文件名
	 */
	private static void registerFileName(final Context context, final String fileName) {
		// Empty names are never stored, since they would create an empty '|' segment.
		if (TextUtils.isEmpty(fileName)) { // 文件名为空直接返回
			return;
		}
		final SharedPreferences sp = context.getSharedPreferences("LogFileNames", Context.MODE_PRIVATE);
		final String names = sp.getString("filenames", ""); // register filenames
		final SharedPreferences.Editor e = sp.edit();
		String newNames = null;

		if (TextUtils.isEmpty(names)) {
			newNames = fileName;
		} else {
			newNames = names + "|" + fileName;
		}
		e.putString("filenames", newNames);
		// commit() writes synchronously, so the name is saved before the file write that follows.
		e.commit();
	}
}
