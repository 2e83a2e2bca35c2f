/*
 * Holds the global scale that BaseBitmapDecoder applies, set by initScale from the background
 * image's width. It also hands out one shared default decoder and one shared dp converter.
 */
package com.fennelin.theme.graphic.util;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseBitmapDecoder;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseDimenSize;

/**
 * 以主题背景图的宽度对齐屏幕宽度，得到全局缩放比例；并提供默认的解码器和尺寸换算。
 */
public class ScaleUtil {
	public static float scale = 1;
	private static final BaseBitmapDecoder bitmapDecoder = new BaseBitmapDecoder();
	private static final BaseDimenSize dimenSize = new BaseDimenSize();

	public static void initScale(Context ctx, int bgResId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decoding bounds only reads the size without allocating pixels. On a 1080-pixel-wide
		// screen, a 720-pixel-wide background gives scale 1.5. A failed decode leaves the previous
		// scale in place.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(ctx.getResources(), bgResId, options);
		if (options.outWidth > 0) {
			scale = DisplayUtil.getDisplayMetrics(ctx).widthPixels / (float) options.outWidth;
		}
	}

	public static BaseBitmapDecoder getDefaultBaseBitmapDecoder() {
		return bitmapDecoder;
	}

	public static BaseDimenSize getDefaultBaseDimenSize() {
		return dimenSize;
	}
}
