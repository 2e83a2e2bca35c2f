/*
 * Finishes PasswordSwitcher's effect: when the tip animation ends it re-enables the keypad and
 * clears and re-enables the pattern grid.
 */
package com.fennelin.ps.lockscreen.ui.setting.password.screen;

import android.view.animation.Animation;

final class SwitchEndListener implements Animation.AnimationListener {

    final PasswordSwitcher switcher;

    SwitchEndListener(PasswordSwitcher switcher) {
        this.switcher = switcher;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Each view is checked for null separately, so a switcher with only one input view still
        // works.
        if (this.switcher.passView != null) {
            this.switcher.passView.setInputEnabled(true);
        }
        if (this.switcher.patternView != null) {
            this.switcher.patternView.clearPattern();
            this.switcher.patternView.enableInput();
        }
    }
}
