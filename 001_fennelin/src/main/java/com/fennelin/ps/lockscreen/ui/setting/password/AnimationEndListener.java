/*
 * Shake-animation listener for the number unlock screen: it blocks input while the shake runs and,
 * when it ends, re-enables input unless the failure count has reached maxAttempts, in which case
 * it resets the count and leaves input off.
 */
package com.fennelin.ps.lockscreen.ui.setting.password;

import android.view.animation.Animation;

import com.fennelin.ps.lockscreen.ui.setting.password.screen.PasswordStore;

/* package */final class AnimationEndListener implements Animation.AnimationListener{
	
	final LockPassUnlockAct activity;
	AnimationEndListener(LockPassUnlockAct activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {
		activity.passView.setInputEnabled(false);

	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		if (activity.wrongCount == PasswordStore.maxAttempts) {
			activity.wrongCount = 0;
			activity.passView.setInputEnabled(false);
		} else {
			activity.passView.setInputEnabled(true);
		}
	}
	
}
