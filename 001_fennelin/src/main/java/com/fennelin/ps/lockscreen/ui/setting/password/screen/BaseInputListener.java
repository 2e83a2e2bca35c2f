/*
 * Collects keypad digits into a BasePasswordView's buffer and submits them once four are entered.
 */
package com.fennelin.ps.lockscreen.ui.setting.password.screen;

import com.fennelin.ps.lockscreen.ui.setting.password.widget.PassListener;

final class BaseInputListener implements PassListener {

    final BasePasswordView base;

    BaseInputListener(BasePasswordView base) {
        this.base = base;
    }

    @Override
    public void onInput(String key) {
        this.base.inputBuffer.append(key);

        this.base.setDotSelected(this.base.inputBuffer.length() - 1, true);

        if (this.base.inputBuffer.length() != 4) {
            return;
        }

        // All four dots are unlit before verifyInput runs; verifyInput still reads the full
        // buffer, which is replaced only afterwards.
        for (int i = 0; i < 4; ++i) {
            this.base.setDotSelected(i, false);
        }
        this.base.verifyInput();
        this.base.inputBuffer = new StringBuffer();
    }
}
