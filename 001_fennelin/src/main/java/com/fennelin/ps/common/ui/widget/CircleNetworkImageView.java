package com.fennelin.ps.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view whose default and error images ImageLoadListener shows while a network image loads.
 */
public class CircleNetworkImageView extends ImageView {
	int defaultImageId;
	int errorImageId;

	public CircleNetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
