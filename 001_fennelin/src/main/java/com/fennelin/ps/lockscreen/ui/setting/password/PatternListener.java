/*
 * Feeds drawn patterns from LockPatternView into LockPassUnlockAct: short patterns show a tip and
 * the wrong display, longer ones become inputBuffer and go through checkPassword.
 */
package com.fennelin.ps.lockscreen.ui.setting.password;

import com.fennelin.ps.lockscreen.ui.setting.password.widget.LockPatternView;
import com.fennelin.ps.lockscreen.ui.setting.password.widget.PatternCallback;
import com.fennelin.ps.lockscreen.ui.setting.password.widget.PatternCell;

import java.util.List;

/* package */final class PatternListener implements PatternCallback{
	
	final LockPassUnlockAct activity;
	PatternListener(LockPassUnlockAct activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPatternDetected(List<PatternCell> pattern) {
		if (pattern != null) {
			String gesturePwd = LockPatternView.patternToString(pattern);
			final int length = gesturePwd.length();

			// Strings under 4 characters are rejected before checking, so they never count toward
			// wrongCount; length 1 keeps drawing enabled.
			if (length < 4) {
				activity.tipText.setText("至少连接至少4个点");
				activity.showWrongAnimation(length == 1);
				return;
			}

			activity.inputBuffer = new StringBuffer(gesturePwd);
			activity.checkPassword();
		}
	}

	@Override
	public final void onPatternStarted() {
		// A new drawing cancels the pending reset so it cannot clear the pattern mid-stroke.
		activity.patternView.removeCallbacks(activity.resetPatternRunnable);
		
	}

	@Override
	public final void onPatternCleared() {
		activity.patternView.removeCallbacks(activity.resetPatternRunnable);
		
	}
}
