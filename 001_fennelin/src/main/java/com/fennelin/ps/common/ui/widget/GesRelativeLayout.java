/*
 * RelativeLayout that lets a GestureDetector decide touch interception when one is set, and
 * otherwise keeps the default behaviour.
 */
package com.fennelin.ps.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class GesRelativeLayout extends RelativeLayout{
	
	private GestureDetector gestureDetector;

	public GesRelativeLayout(Context context) {
		super(context);
	}
	
	public GesRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GesRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When the detector returns true, the event is intercepted, which takes the rest of that
		// gesture away from child views.
		return gestureDetector == null? super.onInterceptTouchEvent(ev) : gestureDetector.onTouchEvent(ev);
	}

}
