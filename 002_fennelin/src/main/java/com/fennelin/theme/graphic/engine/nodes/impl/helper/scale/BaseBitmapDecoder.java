/*
 * Decodes an image resource and resizes it by the global ScaleUtil.scale. It returns the decoded
 * result untouched when decoding gives null or the scale is exactly 1.
 */
package com.fennelin.theme.graphic.engine.nodes.impl.helper.scale;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fennelin.theme.graphic.util.ScaleUtil;

/**
 * 解码图片资源，并按ScaleUtil.initScale得到的比例缩放。
 */
public class BaseBitmapDecoder {
	public Bitmap getBitmap(int id, Resources res) {
		Bitmap bitmap = BitmapFactory.decodeResource(res, id);
		float scale = ScaleUtil.scale;
		if (bitmap == null || scale == 1) {
			return bitmap;
		}
		// Each side rounds to nearest and is at least 1 pixel: at scale 0.5 a 31x10 image becomes
		// 16x5.
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale + 0.5f)),
				Math.max(1, (int) (bitmap.getHeight() * scale + 0.5f)), true);
	}
}
