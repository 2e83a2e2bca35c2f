/*
 * Holds one shared anti-aliased debug paint. init colours it red and sets a text size of 12 times
 * the screen density, so 24 pixels at density 2.
 */
package com.fennelin.theme.graphic.util.debug;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * 调试绘制用的画笔；init按屏幕密度设字号。
 */
public class DrawUtils {
	private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public static void init(Context ctx) {
		paint.setColor(Color.RED);
		paint.setTextSize(12 * ctx.getResources().getDisplayMetrics().density);
	}
}
