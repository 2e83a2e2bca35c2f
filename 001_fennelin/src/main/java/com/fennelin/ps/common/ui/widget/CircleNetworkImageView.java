package com.fennelin.ps.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Network image view whose default and error images ImageLoadListener shows.
 */
public class CircleNetworkImageView extends NetworkImageView {
	int defaultImageId;
	int errorImageId;

	public CircleNetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
