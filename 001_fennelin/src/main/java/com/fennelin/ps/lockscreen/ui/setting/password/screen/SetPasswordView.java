/*
 * Sets a new password in two passes. The first entry is kept and the second must equal it. On a
 * match an analytics event is logged, a toast is shown, the password is saved, event 28 is posted
 * and the screen closes.
 */
package com.fennelin.ps.lockscreen.ui.setting.password.screen;

import android.app.Activity;
import android.text.TextUtils;

import com.fennelin.ps.lockscreen123.R;
import com.fennelin.util.a.EventBus;
import com.fennelin.util.a.EventMessage;
import com.umeng.analytics.MobclickAgent;

public final class SetPasswordView extends BasePasswordView {

    private String firstInput;

    public SetPasswordView(Activity activity, PasswordType passType) {
        super(activity, passType);

        String txt = "请绘制图形密码";
        if (passType == PasswordType.NUMBER) {
            txt = "请输入数字密码";
        }
        this.tipText.setText(txt);
    }

    @Override
    public final void onCancel() {
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.plugin_anim_none,
                R.anim.homekey_guide_fade_in);
    }

    @Override
    public final void verifyInput() {
        // A null or empty firstInput marks the first pass.
        if (TextUtils.isEmpty(this.firstInput)) {
            if (this.patternView != null) {
                this.patternView.clearPattern();
            }
            // The first entry is stored untrimmed, while the second is trimmed before the
            // comparison.
            this.firstInput = this.inputBuffer.toString();
            String text = "请再次绘制图形密码";
            if (passType == PasswordType.NUMBER) {
                text = "请再次输入数字密码";
            }
            this.tipText.setText(text);
        } else if (!this.inputBuffer.toString().trim().equals(this.firstInput)) {
            // On a mismatch firstInput stays, so only the confirmation pass is retried.
            this.playShakeAnimation();
        } else {
            if (this.patternView != null) {
                // The event name depends only on whether patternView is non-null, not on passType.
                MobclickAgent.onEvent(this.tipText.getContext(), "setting_pass_pattern");
            } else {
                MobclickAgent.onEvent(this.tipText.getContext(), "setting_pass_num");
            }
            this.showToast("密码设置成功");
            PasswordStore.savePassword(passType, this.firstInput);
            EventBus.getInstance().post(new EventMessage(28, null));
            this.onCancel();
        }
    }
}
