/*
 * Runnable that hands a Volley image container back to its ImageLoadListener with isImmediate
 * false, so the listener treats it as a deferred delivery.
 */
package com.fennelin.ps.common.ui.widget;

import com.android.volley.toolbox.ImageLoader.ImageContainer;

final class DeliverResponseTask implements Runnable {
	final ImageContainer response;
	final ImageLoadListener owner;
	
	DeliverResponseTask(ImageLoadListener loadListener, ImageContainer response) {
		owner = loadListener;
		this.response = response;
	}
	
	@Override
	public final void run() {
		owner.onResponse(response, false);
	}
}
