/*
 * Routes the delete and cancel buttons of a BasePasswordView: delete removes the last entered
 * digit and unlights its dot, and cancel calls the subclass's onCancel.
 */
package com.fennelin.ps.lockscreen.ui.setting.password.screen;

import android.view.View;

import com.fennelin.ps.lockscreen123.R;

final class BaseClickListener implements View.OnClickListener {

    final BasePasswordView base;

    BaseClickListener(BasePasswordView base) {
        this.base = base;
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.pass_del) {
            // Delete on an empty buffer is ignored, so the dot index never goes below zero.
            if (this.base.inputBuffer.length() > 0) {
                this.base.setDotSelected(this.base.inputBuffer.length() - 1, false);
                this.base.inputBuffer
                    = this.base.inputBuffer.deleteCharAt(this.base.inputBuffer.length() - 1);
            }
        } else if (id == R.id.pass_cancel) {
            this.base.onCancel();
        }
    }
}
