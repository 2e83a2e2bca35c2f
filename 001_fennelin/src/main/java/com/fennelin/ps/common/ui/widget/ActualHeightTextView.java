/*
 * A TextView whose height is fitted to the ink bounds of its current text rather than the font's
 * line metrics, and which draws that text itself as one run from the left edge. onMeasure and
 * onDraw both use measureTextHeight, so the measured height and the baseline position stay in
 * step.
 */
package com.fennelin.ps.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class ActualHeightTextView extends TextView {
	public ActualHeightTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ActualHeightTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Height of the tight glyph box that Paint.getTextBounds reports for the whole current text.
	 */
	private int measureTextHeight() {
		Paint paint = this.getPaint();
		paint.setColor(getTextColors().getDefaultColor());
		Rect rect = new Rect();
		String text = this.getText().toString();
		paint.getTextBounds(text, 0, text.length(), rect);
		return rect.height();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		Paint textPaint = this.getPaint();
		textPaint.setColor(getTextColors().getDefaultColor());
		canvas.save();
		canvas.translate(0, 0);
		// The baseline y equals the bounds height. super.onDraw is not called, so TextView's
		// padding, gravity and wrapping are not applied.
		canvas.drawText(this.getText().toString(), 0, measureTextHeight(), textPaint);
		canvas.restore();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Example: a bounds height of 20 gives a measured height of 24. Empty text or a text size
		// of 0 falls back to the text size.
		if (this.getTextSize() == 0 || TextUtils.isEmpty(getText().toString())) {
			setMeasuredDimension(getMeasuredWidth(), (int) getTextSize());
		} else {
			setMeasuredDimension(getMeasuredWidth(), measureTextHeight()+4);
		}
	}
}
