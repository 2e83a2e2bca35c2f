/*
 * Debug switch: DEBUG is a public static flag, false by default, that any caller can set.
 */
package com.fennelin.theme.graphic.util.debug;

import android.util.Log;

/**
 * 调试日志，DEBUG为true时才输出。
 */
public class LogUtils {
	public static boolean DEBUG = false;

	public static void d(String tag, String msg) {
		if (DEBUG) {
			Log.d(tag, msg);
		}
	}
}
