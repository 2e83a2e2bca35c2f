/*
 * Each level logs to Logcat while enabled is true. When that level's letter is in fileLevels, it
 * also appends the message through LogFileManager to a per-level file such as d.log. Loading the
 * class installs CrashHandler as the default uncaught-exception handler and keeps the earlier one
 * in defaultHandler for it to pass crashes on to.
 */
package com.fennelin.util.log;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class LogUtil {

	/**
	 * Level letters ("d", "e", "i", "w") whose messages also go to file; the set starts empty.
	 */
	private static final Set<String> fileLevels = new HashSet<String>();

	public static String defaultTag = "LogUtil";
	/**
	 * Used by debug and error, and as the file tag in logError; methods that take a tag use their
	 * own.
	 */
	private static String tag = "LogUtil";
	public static String tempTag = "temp_tag";
	
	public static boolean enabled = true;

	static Thread.UncaughtExceptionHandler defaultHandler = null;

	static { // 设置异常处理器
		// The old handler is read before the new one is set, so CrashHandler can still pass the
		// crash on after logging it.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
	}
	
	/**
	 * 获取异常堆栈字符串
	 * 
	 * @param e
	 *            the e
	 * @return 错误堆栈字符串
	 */
	public static String getStackTraceString(final Throwable e) {
		String result = null;
		ByteArrayOutputStream bos = null;
		PrintStream ps = null;
		
		try {
			bos = new ByteArrayOutputStream();
			ps = new PrintStream(bos);

			// If e is null this throws inside the try, so the method returns null.
			e.printStackTrace(ps);
			result = new String(bos.toByteArray());
		} catch (final Exception ex) {

		} finally {

			if (bos != null) {
				try {
					bos.close();
				} catch (final IOException e2) {

				}
			}
		}

		return (result);
	}
	
	
	
	/**
	 * 封装方法调用信息文本
	 * @param callers 调用者堆栈
	 * @return 封装后堆栈信息文本
	 */
	private static String formatCaller(StackTraceElement[] callers){
        String result=null;
        try{
            // The trace is taken in logError, so index 1 is the method that called logError (file,
            // name, line) and index 2 is that method's caller. With exactly two frames, index 2 is
            // out of range and the catch returns an empty string.
            if(callers.length < 2)
                return null;
            String fromClassName =  callers[1].getFileName();
            String fromMethodName = null;
            if(callers[2] != null)
                fromMethodName = callers[2].getMethodName();
            String toMethodName = callers[1].getMethodName();
            int lineNum = callers[1].getLineNumber();
            result= String.format(Locale.getDefault(),"[%s | %s => %s | line:%d]",fromClassName,fromMethodName,toMethodName,lineNum);
        }catch(Exception e){
            e.printStackTrace();
            result= "";
        }
        return result;
    }
	
	

	/**
	 * debug 级别
	 * 
	 * @param msg
	 *            消息内容
	 */
	public static void debug(final String msg) {
		if (enabled)
			Log.d(tag, msg);
		if (fileLevels.contains("d")) {
			LogFileManager.appendLog(tag, "d.log", msg);
		}
	}
	
	/**
	 * error 级别
	 * 
	 * @param tag
	 *            消息前缀
	 * @param msg
	 *            消息内容
	 */
	public static void logError(final String tag, final Object msg) {
		if (enabled)
			Log.e(tag, formatCaller(new Throwable().getStackTrace()) + " " + msg.toString());
		if (fileLevels.contains("e")) {
			LogFileManager.appendLog(LogUtil.tag, "e.log", msg.toString());
		}
	}
	
	
	/**
	 * debug 级别
	 * 
	 * @param msg
	 *            消息内容
	 */
	public static void debugTag(final String tag, final String msg) {
		if (enabled)
			Log.d(tag, msg);
		if (fileLevels.contains("d")) {
			LogFileManager.appendLog(tag, "d.log", msg);
		}
	}

	/**
	 * 
	 * @param enabled
	 */
	public static void setEnabled(boolean enabled){
	    LogUtil.enabled=enabled;
    }
	/**
	 *
	 * @see Log#e(String, String)
	 *
	 * @param msg
	 *            消息内容
	 */
	public static void error(final String msg) {
		if (enabled)
			Log.e(tag, msg);
		if (fileLevels.contains("e")) {
			LogFileManager.appendLog(tag, "e.log", msg);
		}
	}

	/**
	 *
	 * @see Log#i(String, String)
	 *
	 * @param tag
	 *            消息前缀
	 * @param msg
	 *            消息内容
	 */
	public static void info(final String tag, final String msg) {
		if (enabled)
			Log.i(tag, msg);
		if (fileLevels.contains("i")) {
			LogFileManager.appendLog(tag, "i.log", msg);
		}
	}

	/**
	 * warn 级别
	 *
	 * @param tag
	 *            消息前缀
	 * @param msg
	 *            消息内容
	 */
	public static void warn(final String tag, final String msg) {
		if (enabled)
			Log.w(tag, msg);
		if (fileLevels.contains("w")) {
			LogFileManager.appendLog(tag, "w.log", msg);
		}
	}
}
