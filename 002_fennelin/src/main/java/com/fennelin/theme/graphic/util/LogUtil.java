/*
 * Debug logging under the graphic tag, printed only while LogUtils.DEBUG is true.
 */
package com.fennelin.theme.graphic.util;

import com.fennelin.theme.graphic.util.debug.LogUtils;

public class LogUtil {
	public static void d(String msg) {
		LogUtils.d("graphic", msg);
	}
}
