/*
 * Inflates the layout chosen by the subclass and inserts the inherited surfaceView as its first
 * child, so the surface sits beneath the layout's own views; getPluginView returns this combined
 * group and findViewById searches it.
 */
package com.fennelin.theme.graphic.gl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LayoutDirector extends BaseScaleDirector {
	protected ViewGroup mView;
	public LayoutDirector(Context ctx) {
		super(ctx);
		mView = (ViewGroup) LayoutInflater.from(ctx).inflate(getLayoutId(), null);
		mView.addView(surfaceView, 0);
	}
	public abstract int getLayoutId();
	public View findViewById(int id) {
		return mView.findViewById(id);
	}
	@Override
	public View getPluginView() {
		return mView;
	}
	
}
