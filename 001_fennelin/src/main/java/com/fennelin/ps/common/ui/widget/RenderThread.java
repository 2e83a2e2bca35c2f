/*
 * Background drawing loop for a GLSurfaceView, paced by a 6 ms sleep between passes. While the
 * surface is lost or the window lacks focus, it blocks on the view's lock. Otherwise it locks the
 * holder's canvas, clears it when the view is translucent, and posts it back. requestExit and the
 * on... methods are called from the view; each sets the volatile flags and then calls notifyAll so
 * that a waiting loop rechecks them.
 */
package com.fennelin.ps.common.ui.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

final class RenderThread extends Thread {
	
	boolean exited;
	private volatile boolean running;
	private volatile boolean visible;
	private volatile boolean surfaceLost;
	private RenderCallback renderer;
	GLSurfaceView surfaceView;

	public final void requestExit() {
		exited = true;
		running = false;
		synchronized (surfaceView.lock) {
			surfaceView.lock.notifyAll();
		}
		renderer = null;
	}
	
	public final void onFocusChanged(boolean hasWindowFocus) {
		visible = hasWindowFocus;
		synchronized (surfaceView.lock) {
			surfaceView.lock.notifyAll();
		}
	}
	
	public final void onSurfaceCreated() {
		visible = true;
		surfaceLost = false;
		synchronized (surfaceView.lock) {
			surfaceView.lock.notifyAll();
		}
		if (renderer != null) {
			RenderCallback callback = renderer;
			GLSurfaceView view = surfaceView;
		}
	}
		
	public final void onSurfaceDestroyed() {
		visible = false;
		surfaceLost = true;
		synchronized (surfaceView.lock) {
			surfaceView.lock.notifyAll();
		}
	}

	@Override
	public final void run() {
		while (running) {
			if (surfaceLost || !visible) {
				try {
					synchronized (surfaceView.lock) {
						// Checked again under the lock, so a notify between the two checks is not lost.
						if (running && (surfaceLost || !visible)) {
							surfaceView.lock.wait();
						}
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				continue;
			}
			
			if (running) {
				try {
					// lockCanvas returns null when the surface is not available, and then no
					// canvas is posted for this pass.
					surfaceView.canvas = surfaceView.holder.lockCanvas();
					if (surfaceView.canvas != null) {
						synchronized (surfaceView.holder) {
							if (running && visible && !surfaceLost) {
								if (renderer != null) {
									if (surfaceView.translucent) {
										surfaceView.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);//清空画布
									}
									RenderCallback callback = renderer;
									Canvas target = surfaceView.canvas;
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The finally block posts any locked canvas even when drawing throws, so the
					// surface is not left locked.
					try {
						if (surfaceView.canvas != null) {
							surfaceView.holder.unlockCanvasAndPost(surfaceView.canvas);//内容更新到屏幕上
						}
					} catch (Exception e2) {}
				}
			}
			
			try {
				sleep(surfaceView.frameDelayMs);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final synchronized void start() {
		// running must be true before the thread starts, or run() would read false and exit at
		// once.
		running = true;
		super.start();
	}

}
