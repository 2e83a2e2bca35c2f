/*
 * Base for actions that run over duration seconds. start binds the target node, then update
 * receives progress t, and each subclass supplies its own reverse action.
 */
package com.fennelin.theme.graphic.engine.actions.interval;

import com.fennelin.theme.graphic.engine.nodes.CCNode;

/**
 * 持续duration秒的动作；update的t从0走到1。
 */
public abstract class CCIntervalAction {
	protected float duration;
	protected CCNode target;

	protected CCIntervalAction(float d) {
		duration = d;
	}

	public void start(CCNode aTarget) {
		target = aTarget;
	}

	public void update(float t) {
	}

	public abstract CCIntervalAction reverse();
}
