package com.fennelin.theme.graphic.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * 读取assets/font下的字体，同名字体只读一次。
 */
public class FontUtil {
	private static final Map<String, Typeface> fonts = new HashMap<String, Typeface>();

	public static Typeface getFont(String fontName, Context ctx) {
		if (!fontName.endsWith(".ttf")) {
			fontName = fontName + ".ttf";
		}
		Typeface typeface = fonts.get(fontName);
		if (typeface == null) {
			typeface = Typeface.createFromAsset(ctx.getAssets(), "font/" + fontName);
			fonts.put(fontName, typeface);
		}
		return typeface;
	}
}
