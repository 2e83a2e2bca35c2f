/*
 * Reads the screen width and height in pixels from the context's display metrics and stores each
 * in a public static field as it returns it. Each call re-reads the metrics, so a field holds the
 * last value read.
 */
package com.fennelin.util.d;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DisplayUtils {
	
	public static int screenHeight = -1;
	public static int screenWidth = -10;
	public static float density = -1f;
	private static int cachedWidth = -1;
	private static int cachedHeight = -1;
	
	public static int getScreenWidth(Context context){
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		return screenWidth;
	}
	
	public static int getScreenHeight(Context context){
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenHeight = dm.heightPixels;
		return screenHeight;
	}
}
