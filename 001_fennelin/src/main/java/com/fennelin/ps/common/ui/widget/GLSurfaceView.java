/*
 * SurfaceView that registers itself as its holder's callback and passes surface creation and
 * destruction, window focus changes and detachment to a RenderThread when one is present. Its
 * package-visible holder, canvas, translucent flag, lock and frame delay are the state that thread
 * reads: it waits on lock while paused and draws into canvas.
 */
package com.fennelin.ps.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GLSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	
	private RenderThread renderThread;
	
	SurfaceHolder holder;
	Canvas canvas;
	boolean translucent;//透明的
	/**
	 * Monitor that RenderThread waits on while paused. Every state change relayed from this view
	 * ends with notifyAll on it.
	 */
	Object lock = new Object();
	final long frameDelayMs = 6;
	
	public GLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GLSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setFocusable(true);
		setFocusableInTouchMode(true);
		holder = getHolder();
		// translucent is read only here, during construction. When it is true, the surface sits
		// above the window and uses a translucent format.
		if (translucent) {
			setZOrderOnTop(true);
			holder.setFormat(PixelFormat.TRANSLUCENT);
		}
		holder.addCallback(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (renderThread != null) {
			if (!renderThread.exited) {
				renderThread.requestExit();
			}
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		if (renderThread != null) {
			renderThread.onFocusChanged(hasWindowFocus);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (renderThread != null) {
			renderThread.onSurfaceCreated();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (renderThread != null) {
			renderThread.onSurfaceDestroyed();
		}
	}

}
