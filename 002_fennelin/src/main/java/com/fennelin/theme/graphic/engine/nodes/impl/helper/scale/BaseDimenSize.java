/*
 * Converts a dp value to pixels for the given display metrics by delegating to StandardUI.getDP.
 */
package com.fennelin.theme.graphic.engine.nodes.impl.helper.scale;

import android.util.DisplayMetrics;

import com.fennelin.theme.graphic.util.StandardUI;

/**
 * 把dp尺寸换算成像素。
 */
public class BaseDimenSize {
	public float getDimenSize(DisplayMetrics dm, float dp) {
		return StandardUI.getDP(dm, dp);
	}
}
