/*
 * Replaces the stored password in two passes. The first entry is kept and the second must match
 * it; only then is the new value saved, event 28 posted and the screen closed.
 */
package com.fennelin.ps.lockscreen.ui.setting.password.screen;

import android.app.Activity;
import android.text.TextUtils;

import com.fennelin.ps.lockscreen123.R;
import com.fennelin.util.a.EventBus;
import com.fennelin.util.a.EventMessage;

public final class ResetPasswordView extends BasePasswordView {

    private String firstInput;

    public ResetPasswordView(Activity activity, PasswordType passType) {
        super(activity, passType);

        String txt = "重置图形密码";
        if (passType == PasswordType.NUMBER) {
            txt = "重置数字密码";
        }
        this.tipText.setText(txt);
    }

    @Override
    public final void onCancel() {
        this.activity.finish();
        // Replaces the default close transition with these two animations.
        this.activity.overridePendingTransition(R.anim.plugin_anim_none, R.anim.homekey_guide_fade_in);
    }

    @Override
    public final void verifyInput() {
        // An empty firstInput means this is the first pass.
        if (TextUtils.isEmpty(this.firstInput)) {
            if (this.patternView != null) {
                // Clears the drawn pattern so the second pass starts from a blank grid.
                this.patternView.clearPattern();
            }
            this.firstInput = this.inputBuffer.toString();
            String text = "请再次绘制图形密码";
            if (passType == PasswordType.NUMBER) {
                text = "请再次输入数字密码";
            }
            this.tipText.setText(text);
        } else if (!this.inputBuffer.toString().trim().equals(this.firstInput)) {
            // A mismatch keeps firstInput, so the user retries only the second pass.
            this.playShakeAnimation();
        } else {
            PasswordStore.savePassword(passType, this.firstInput);
            EventBus.getInstance().post(new EventMessage(28, null));
            this.showToast("密码修改成功");
            this.onCancel();
        }
    }
}
