/*
 * Turns pattern-grid events into input for a BasePasswordView. It cancels any pending reset
 * whenever the user starts or clears a drawing, so an old timer cannot wipe the new one.
 */
package com.fennelin.ps.lockscreen.ui.setting.password.screen;

import com.fennelin.ps.lockscreen.ui.setting.password.widget.LockPatternView;
import com.fennelin.ps.lockscreen.ui.setting.password.widget.PatternCallback;
import com.fennelin.ps.lockscreen.ui.setting.password.widget.PatternCell;

import java.util.List;

final class BasePatternListener implements PatternCallback {

    final BasePasswordView base;

    BasePatternListener(BasePasswordView base) {
        this.base = base;
    }

    @Override
    public void onPatternStarted() {
        this.base.patternView.removeCallbacks(this.base.resetRunnable);
    }

    @Override
    public void onPatternDetected(List<PatternCell> pattern) {
        if (pattern != null) {
            String patternString =
                    LockPatternView.patternToString(pattern);
            // patterns with fewer than four points are rejected
            if (patternString.length() < 4) {
                this.base.tipText.setText("至少连接至少4个点");
                // A single point leaves the grid enabled; two or three points also lock it until
                // the reset runs a second later.
                this.base.showError(patternString.length() == 1);
                return;
            }
            // The pattern's string form replaces whatever the buffer held before verifyInput reads
            // it.
            this.base.inputBuffer = new StringBuffer(patternString);
            this.base.verifyInput();
        }
    }

    @Override
    public void onPatternCleared() {
        this.base.patternView.removeCallbacks(this.base.resetRunnable);
    }
}
