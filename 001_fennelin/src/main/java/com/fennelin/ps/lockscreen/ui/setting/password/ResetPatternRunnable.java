/*
 * Posted 1000 ms after a wrong pattern; it re-enables drawing, clears the pattern and restores the
 * draw-pattern prompt.
 */
package com.fennelin.ps.lockscreen.ui.setting.password;

/* package */final class ResetPatternRunnable implements Runnable {

	final LockPassUnlockAct activity;

	ResetPatternRunnable(LockPassUnlockAct activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.patternView.enableInput();
		activity.patternView.clearPattern();
		activity.tipText.setText("请绘制图形密码");
	}
}
