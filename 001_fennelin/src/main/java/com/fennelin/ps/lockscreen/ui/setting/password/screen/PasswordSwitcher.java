/*
 * Plays the paired animation used as the default shake on password screens: one animation on the
 * top bar and one on the tip text start together. The top-bar animation's listener locks the
 * keypad and marks the pattern wrong when it starts. The tip animation's listener clears and
 * unlocks both inputs when it ends.
 */
package com.fennelin.ps.lockscreen.ui.setting.password.screen;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fennelin.ps.lockscreen123.R;
import com.fennelin.ps.lockscreen.ui.setting.password.widget.LockPassView;
import com.fennelin.ps.lockscreen.ui.setting.password.widget.LockPatternView;

public final class PasswordSwitcher {

    private View topBar;
    private View tipView;
    private Animation leftAnim;
    private Animation rightAnim;
    LockPassView passView;
    LockPatternView patternView;

    public PasswordSwitcher(View topBar, View tipView, LockPassView passView, LockPatternView patternView) {
        this.topBar = topBar;
        this.tipView = tipView;
        this.passView = passView;
        this.patternView = patternView;
        Context context = this.topBar.getContext();
        this.leftAnim = AnimationUtils.loadAnimation(context, R.anim.plugin_anim_pass_left);
        this.rightAnim = AnimationUtils.loadAnimation(context, R.anim.plugin_anim_pass_right);
        this.leftAnim.setAnimationListener(new SwitchStartListener(this));
        this.rightAnim.setAnimationListener(new SwitchEndListener(this));
    }

    /**
     * Input stays locked from the start of the top-bar animation until the end of the tip
     * animation.
     */
    public final void playSwitchAnimation() {
        this.tipView.startAnimation(this.rightAnim);
        this.topBar.startAnimation(this.leftAnim);
    }
}
