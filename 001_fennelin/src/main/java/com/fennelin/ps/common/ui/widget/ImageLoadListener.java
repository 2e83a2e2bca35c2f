/*
 * Volley ImageListener that fills a CircleNetworkImageView. Errors show its error image; a
 * response shows the bitmap when there is one and otherwise the default image. A resource id of 0
 * means no image and leaves the view unchanged.
 */
package com.fennelin.ps.common.ui.widget;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;

final class ImageLoadListener implements ImageListener {
	final CircleNetworkImageView view;
	final boolean fadeIn;
	
	ImageLoadListener(CircleNetworkImageView view) {
		this.fadeIn = true;
		this.view = view;
	}
	
	@Override
	public final void onErrorResponse(VolleyError error) {
		if (this.view.errorImageId != 0)
			this.view.setImageResource(this.view.errorImageId);
	}

	@Override
	public final void onResponse(ImageContainer response, boolean isImmediate) {
		// fadeIn is always true, so each immediate response is re-posted through
		// DeliverResponseTask and comes back here with isImmediate false.
		if ((isImmediate) && (this.fadeIn)) {
			this.view.post(new DeliverResponseTask(this, response));
			return;
		}
		if (response.getBitmap() != null) {
			this.view.setImageBitmap(response.getBitmap());
			return;
		}
		if (this.view.defaultImageId != 0) {
			this.view.setImageResource(this.view.defaultImageId);
		}
	}
}
