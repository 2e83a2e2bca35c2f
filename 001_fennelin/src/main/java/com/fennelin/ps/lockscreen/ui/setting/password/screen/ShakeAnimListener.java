/*
 * Brackets ConfirmPasswordView's shake. While it plays, keypad clicks are blocked and the pattern
 * grid shows the wrong state with input off; when it ends the grid is cleared and both inputs work
 * again.
 */
package com.fennelin.ps.lockscreen.ui.setting.password.screen;

import android.view.animation.Animation;

import com.fennelin.ps.lockscreen.ui.setting.password.widget.DisplayMode;

final class ShakeAnimListener implements Animation.AnimationListener {

    final ConfirmPasswordView view;

    ShakeAnimListener(ConfirmPasswordView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.view.passView.setClickable(false);
        this.view.patternView.setDisplayMode(DisplayMode.Wrong);
        this.view.patternView.disableInput();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.passView.setClickable(true);
        // Clearing before enabling means the next drawing starts on an empty grid.
        this.view.patternView.clearPattern();
        this.view.patternView.enableInput();
    }
}
