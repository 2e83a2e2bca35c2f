/*
 * Converts sizes to pixels. dp and sp go through TypedValue with the given metrics, while design
 * coordinates scale proportionally to the screen.
 */
package com.fennelin.theme.graphic.util;

import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 尺寸换算：dp、sp，以及按720x1280的设计稿换算到当前屏幕。
 */
public class StandardUI {
	public static final float STANDARD_WIDTH = 720f;
	public static final float STANDARD_HEIGHT = 1280f;

	public static float getDP(DisplayMetrics dm, float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm);
	}

	public static float getSP(DisplayMetrics dm, float sp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, dm);
	}

	/**
	 * On a 1080-pixel-wide screen, x = 360 gives 360 * 1080 / 720 = 540.
	 */
	public static float getDPX(DisplayMetrics dm, float x) {
		return x * dm.widthPixels / STANDARD_WIDTH;
	}

	public static float getDPY(DisplayMetrics dm, float y) {
		return y * dm.heightPixels / STANDARD_HEIGHT;
	}
}
