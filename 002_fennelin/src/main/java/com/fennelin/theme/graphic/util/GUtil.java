/*
 * Recycles a bitmap, ignoring null and bitmaps that are already recycled.
 */
package com.fennelin.theme.graphic.util;

import android.graphics.Bitmap;

public class GUtil {
	public static void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
