/*
 * Starts PasswordSwitcher's effect: as the top-bar animation begins, it locks the keypad and shows
 * the pattern grid in the wrong state with input off, until SwitchEndListener undoes it.
 */
package com.fennelin.ps.lockscreen.ui.setting.password.screen;

import android.view.animation.Animation;

import com.fennelin.ps.lockscreen.ui.setting.password.widget.DisplayMode;

final class SwitchStartListener implements Animation.AnimationListener {

    final PasswordSwitcher switcher;

    SwitchStartListener(PasswordSwitcher switcher) {
        this.switcher = switcher;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (this.switcher.passView != null) {
            this.switcher.passView.setInputEnabled(false);
        }
        if (this.switcher.patternView != null) {
            this.switcher.patternView.setDisplayMode(DisplayMode.Wrong);
            this.switcher.patternView.disableInput();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Nothing happens at the end here; unlocking is left to the tip animation's listener.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
