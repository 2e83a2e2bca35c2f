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
            this.switcher.passView.a(false);
        }
        if (this.switcher.patternView != null) {
            this.switcher.patternView.a(DisplayMode.Wrong);
            this.switcher.patternView.c();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
