/*
 * Asks for the stored password before letting the user continue. On a match it closes the screen;
 * otherwise it shakes the top bar and asks again.
 */
package com.fennelin.ps.lockscreen.ui.setting.password.screen;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fennelin.ps.lockscreen123.R;
import com.fennelin.util.a.EventBus;
import com.fennelin.util.a.EventMessage;

public final class ConfirmPasswordView extends BasePasswordView {

    private Animation shakeAnim;
    /**
     * Field initializers run after the base constructor returns, so these values are loaded before
     * the constructor body below.
     */
    private String savedPassword = PasswordStore.loadPassword();
    private PasswordType savedPassType = PasswordStore.loadPassType();

    public ConfirmPasswordView(Activity activity, PasswordType passType) {
        super(activity, passType);
        String text = "确认密码";
        if (savedPassType == PasswordType.PATTERN) {
            text = "确认图形密码";
        }
        this.tipText.setText(text);
        // The screen follows the saved type, replacing the mode the base constructor chose from
        // passType.
        this.switchMode(savedPassType);
        this.shakeAnim = AnimationUtils.loadAnimation(activity, R.anim.plugin_shake);
        this.shakeAnim.setAnimationListener(new ShakeAnimListener(this));
    }

    @Override
    protected final void playShakeAnimation() {
        // Overrides the base shake with this screen's own animation, whose listener locks the
        // inputs and later clears them.
        this.topBar.startAnimation(shakeAnim);
    }

    @Override
    public final void onCancel() {
        this.activity.finish();
    }

    @Override
    public final void verifyInput() {
        // With no saved password the stored value is null, and no input can match it.
        if (this.inputBuffer.toString().trim().equals(this.savedPassword)) {
            this.activity.finish();
            EventBus.getInstance().post(new EventMessage(27, null));
        } else {
            this.playShakeAnimation();
            String msg = "请重新绘制图形密码";
            if (savedPassType == PasswordType.NUMBER) {
                msg = "请重新输入密码";
            }
            this.tipText.setText(msg);
        }
    }
}
