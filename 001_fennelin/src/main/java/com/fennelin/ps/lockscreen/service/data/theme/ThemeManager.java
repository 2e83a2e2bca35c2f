package com.fennelin.ps.lockscreen.service.data.theme;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.fennelin.AppConfig;
import com.fennelin.ps.lockscreen.service.data.callback.DataCallback;
import com.fennelin.ps.lockscreen.service.data.theme.model.ThemeGroup;
import com.fennelin.ps.lockscreen.service.data.theme.model.ThemeStyle;
import com.fennelin.ps.lockscreen.service.data.theme.model.ThemeTexts;
import com.fennelin.ps.lockscreen.service.data.theme.request.ThemeListRequest;
import com.fennelin.util.b.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 主题管理
 */
public final class ThemeManager {
	private static ThemeManager instance = null;

	/** 自带主题名，也是插件apk的文件名 */
	private static final String defaultThemeName = "doraemon";

	/** 自带主题的插件类 */
	private static final String defaultThemeClass = "com.fennelin.ls.theme.doraemon.DoraemonSceneDirector";

	private ThemeManager() {
	}

	public static synchronized ThemeManager getInstance() {
		if (instance == null) {
			instance = new ThemeManager();
		}
		return instance;
	}

	private static File getDefaultThemeFile() {
		return new File(AppConfig.getContext().getDir("theme", Context.MODE_PRIVATE), defaultThemeName + ".apk");
	}

	/**
	 * 把自带主题的插件apk从assets复制出来
	 */
	public static void copyDefaultTheme() {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = AppConfig.getContext().getAssets().open(defaultThemeName + ".apk");
			out = new FileOutputStream(getDefaultThemeFile());
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IoUtils.closeQuietly(in);
			IoUtils.closeQuietly(out);
		}
	}

	/**
	 * 当前主题：title为插件apk路径，author为插件类名，subtitle为主题名
	 */
	public final ThemeTexts loadThemeInfo() {
		File apk = getDefaultThemeFile();
		if (!apk.exists()) {
			return null;
		}
		ThemeTexts texts = new ThemeTexts();
		texts.title = apk.getAbsolutePath();
		texts.author = defaultThemeClass;
		texts.subtitle = defaultThemeName;
		return texts;
	}

	/**
	 * 请求主题列表，结果保存后交给callback
	 */
	public static ThemeListRequest createDownloader(RequestQueue queue, ThemeStyle style, DataCallback callback) {
		ThemeListRequest request = new ThemeListRequest(style);
		request.send(queue, callback);
		return request;
	}

	/**
	 * 缓存中的主题
	 */
	public static ThemeGroup createBundle(ThemeStyle style) {
		ThemeGroup group = new ThemeGroup();
		group.style = style;
		group.themes = ThemeDao.getAllThemes();
		return group;
	}
}
