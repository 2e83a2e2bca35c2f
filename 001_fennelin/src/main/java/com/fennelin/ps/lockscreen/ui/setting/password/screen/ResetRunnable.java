/*
 * Posted by showError to end the wrong-pattern display a second later, re-enabling the grid and
 * wiping the drawing.
 */
package com.fennelin.ps.lockscreen.ui.setting.password.screen;

final class ResetRunnable implements Runnable {

    final BasePasswordView base;

    ResetRunnable(BasePasswordView base) {
        this.base = base;
    }

    @Override
    public final void run() {
        this.base.patternView.enableInput();
        this.base.patternView.clearPattern();
    }
}
