/*
 * Scene node that draws one string with the inherited paint, white by default, and keeps the
 * node's content size equal to the measured text bounds. setText and setTextSize re-measure into
 * bounds only for non-empty text. doDraw uses those bounds as the pivot for scale and rotation.
 */
package com.fennelin.theme.graphic.engine.nodes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.fennelin.theme.graphic.util.FontUtil;

public class CCLabel extends CCNode{
	protected String text;
	protected Typeface typeface;
	protected Rect bounds  = new Rect();
	protected float txtSize;
	
	public static CCLabel makeLabel(Context ctx , String text, String fontname, int txtSize) {
		return new CCLabel(ctx, text,fontname, txtSize);
	}
	
	public CCLabel(Context ctx, String text, String fontname,float txtSize) {
		super(ctx);
		paint.setColor(Color.WHITE);
		this.text = text;
		// The font is set before the size is applied, so the bounds measured in setTextSize
		// reflect this typeface.
		setTypeFace(fontname);
		setTextSize(txtSize);
	}
	
	public void setTextSize(float txtSize) {
		this.txtSize = txtSize;
		paint.setTextSize(txtSize);
		if (!TextUtils.isEmpty(text)) {
			paint.getTextBounds(text, 0 , text.length(), bounds);
			setContentSize(bounds.width(), bounds.height());	
		}
	}
	
	public void setText(String text) {
		this.text = text;
		// Null or empty text leaves bounds and content size from the previous text, and doDraw
		// then draws nothing.
		if (!TextUtils.isEmpty(text)) {
			paint.getTextBounds(text, 0 , text.length(), bounds);
			setContentSize(bounds.width(), bounds.height());	
		}
	}
	
	/**
	 * Does not re-measure bounds; content size changes only on the next setText or setTextSize.
	 */
	public void setTypeFace(Typeface typeface) {
		paint.setTypeface(typeface);
	}
	
	public void setTypeFace(String fontName) {
		if (!TextUtils.isEmpty(fontName)) {
			try {
				// Any failure while loading the font is swallowed, keeping the paint's current
				// typeface.
				Typeface typeface  = FontUtil.getFont(fontName, ctx);
				paint.setTypeface(typeface);
			} catch (Exception e) {}
		}
	}
	
	@Override
	public void doDraw(Canvas canvas) {
		super.doDraw(canvas);

		if (!TextUtils.isEmpty(text)) {
			// Integer division, so a bounds width of 101 gives a pivot x of 50.
			float centerX = bounds.width() / 2;
			float centerY = bounds.height() / 2;

			// save and restore keep these transforms from leaking to whatever draws after this
			// node.
			canvas.save();
			canvas.translate(transformer.position_.x, transformer.position_.y);
			canvas.scale(transformer.scaleX_, transformer.scaleY_, centerX, centerY);
			canvas.skew(transformer.skewX_,transformer.skewY_);
			canvas.rotate(transformer.rotation_, centerX, centerY);
			// Drawn at the translated origin, where y 0 is the text baseline.
			canvas.drawText(text, 0, 0, paint);
			canvas.restore();
		}
	}
}
