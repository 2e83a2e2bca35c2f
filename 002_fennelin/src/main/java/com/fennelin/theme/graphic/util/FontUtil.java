/*
 * Loads a typeface from the assets font folder, appending .ttf when the name lacks it, so "a" and
 * "a.ttf" open the same file.
 */
package com.fennelin.theme.graphic.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 读取assets/font下的字体。
 */
public class FontUtil {
	public static Typeface getFont(String fontName, Context ctx) {
		if (!fontName.endsWith(".ttf")) {
			fontName = fontName + ".ttf";
		}
		return Typeface.createFromAsset(ctx.getAssets(), "font/" + fontName);
	}
}
