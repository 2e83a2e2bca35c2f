/*
 * Keeps app-wide settings in a synchronized string map that putAll fills, together with a static
 * application context and a charset, and getString and getInt read from that map. putAll has to
 * run before ApiUrls is first used, because its static fields read their values once, when that
 * class is initialized.
 */
package com.fennelin;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用全局配置
 */
public final class AppConfig {
	/** 应用配置 */
	private static Map<String, String> cache = Collections.synchronizedMap(new HashMap<String, String>());
	/** 应用上下文 */
	private static Context context;
	/** 全局编码方式 */
	public static String charset = "utf-8";

	/**
	 * 获取应用上下文
	 * 
	 * @return
	 */
	public static Context getContext() {
		return context;
	}

	/**
	 * 获取属性值
	 * 
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public static int getInt(String key, int defaultValue) {
		// A missing key gives null here, and TextUtils.isEmpty treats null as empty, so the
		// default is returned.
		String value = getString(key);
		if (!TextUtils.isEmpty(value)) {
			try {
				// For example, "12" yields 12, while "abc" throws NumberFormatException, is
				// swallowed and falls through to defaultValue.
				return Integer.valueOf(value);
			} catch (NumberFormatException e) {
			}
		}
		return defaultValue;
	}

	/**
	 * 获取属性值
	 * 
	 * @param key
	 * @return
	 */
	public static String getString(String key) {
		// An empty or null key gives "", but a key that is absent from the map gives null.
		if (TextUtils.isEmpty(key)) {
			return "";
		}
		return cache.get(key);
	}

	/**
	 * 设置应用上下文
	 * 
	 * @param appContext
	 */
	public static void setContext(Context appContext) {
		context = appContext;
	}

	/**
	 * 设置应用配置
	 * 
	 * @param properties
	 */
	public static void putAll(Map<String, String> properties) {
		if (properties != null) {
			cache.putAll(properties);
		}
	}
}
