/*
 * Returns the display metrics of the context's resources, which ScaleUtil reads for the screen
 * width.
 */
package com.fennelin.theme.graphic.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {
	public static DisplayMetrics getDisplayMetrics(Context ctx) {
		return ctx.getResources().getDisplayMetrics();
	}
}
