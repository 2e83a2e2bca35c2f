/*
 * Base scene node. It holds a Transformer with identity defaults (zero position, skew and
 * rotation, scale 1) and a content size set by setContentSize. doDraw and release do nothing here,
 * so nodes that draw or own resources override them.
 */
package com.fennelin.theme.graphic.engine.nodes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;

import com.fennelin.theme.graphic.node.GNode;

/**
 * 带变换（位置、缩放、倾斜、旋转）和内容大小的节点。
 */
public class CCNode extends GNode {
	protected Transformer transformer = new Transformer();
	protected float contentWidth;
	protected float contentHeight;

	public CCNode(Context ctx) {
		super(ctx);
	}

	public void setContentSize(float width, float height) {
		contentWidth = width;
		contentHeight = height;
	}

	@Override
	public void doDraw(Canvas canvas) {
	}

	@Override
	public void release() {
	}

	public static class Transformer {
		public PointF position_ = new PointF();
		public float scaleX_ = 1;
		public float scaleY_ = 1;
		public float skewX_;
		public float skewY_;
		public float rotation_;
	}
}
