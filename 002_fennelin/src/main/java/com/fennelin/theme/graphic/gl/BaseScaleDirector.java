/*
 * Theme director that paints onto its own SurfaceView. It registers itself as the holder callback
 * and the touch listener, and draws one frame on resume, on surface creation and on every size
 * change.
 */
package com.fennelin.theme.graphic.gl;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 在SurfaceView上绘制的主题：画面就绪或尺寸改变时，未暂停就画一帧（doDraw）；触摸交给onTouch。
 */
public abstract class BaseScaleDirector extends GDirector implements SurfaceHolder.Callback {
	protected SurfaceView surfaceView;

	public BaseScaleDirector(Context ctx) {
		// themeId is fixed at 0, so every director built on this class reads and writes the same
		// guide key, THEME_GUIDE_SHOWN_0.
		super(ctx, 0);
		surfaceView = new SurfaceView(ctx);
		surfaceView.getHolder().addCallback(this);
		surfaceView.setOnTouchListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		drawFrame();
	}

	protected void drawFrame() {
		SurfaceHolder holder = surfaceView.getHolder();
		// Skips drawing while paused or before a valid surface exists, since lockCanvas needs a
		// live surface. onResume clears isPaused first, so its own drawFrame can run.
		if (isPaused || holder.getSurface() == null || !holder.getSurface().isValid()) {
			return;
		}
		Canvas canvas = holder.lockCanvas();
		if (canvas != null) {
			doDraw(canvas);
			holder.unlockCanvasAndPost(canvas);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Lets the subclass set up on the new surface before the first frame is drawn.
		onSurfaceCreated(surfaceView);
		drawFrame();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		drawFrame();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
