/*
 * Base screen for entering a lock password, either as four keypad digits or as a drawn pattern.
 * Package listeners write both kinds of input into one inputBuffer and call verifyInput once an
 * entry is complete; each subclass supplies verifyInput and onCancel. switchMode picks which input
 * is shown, and showError flags a bad pattern and schedules ResetRunnable. A PasswordSwitcher
 * plays the default shake animation.
 */
package com.fennelin.ps.lockscreen.ui.setting.password.screen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fennelin.ps.lockscreen123.R;
import com.fennelin.ps.lockscreen.ui.setting.password.widget.DisplayMode;
import com.fennelin.ps.lockscreen.ui.setting.password.widget.LockPassView;
import com.fennelin.ps.lockscreen.ui.setting.password.widget.LockPatternView;
import com.fennelin.ps.lockscreen.ui.setting.password.widget.PassListener;
import com.fennelin.ps.lockscreen.ui.setting.password.widget.PatternCallback;

public abstract class BasePasswordView {

    PassListener inputListener = new BaseInputListener(this);
    Runnable resetRunnable = new ResetRunnable(this);
    protected Activity activity;
    protected PasswordType passType;
    protected PatternCallback patternListener = new BasePatternListener(this);
    /**
     * Holds the typed digits or the string form of a drawn pattern; listeners replace it with a
     * new buffer after each check.
     */
    protected StringBuffer inputBuffer = new StringBuffer();
    View.OnClickListener clickListener = new BaseClickListener(this);
    protected View topBar;
    protected TextView tipText;
    protected ViewGroup passBanner;
    protected TextView tipText2;
    protected LockPassView passView;
    protected LockPatternView patternView;
    protected View delButton;
    private PasswordSwitcher switcher;

    public BasePasswordView(Activity activity, PasswordType passType) {
        this.activity = activity;
        this.passType = passType;

        // The views are looked up in the activity, so its content view with these ids must already
        // be set before construction.
        this.findView(R.id.pass_cancel).setOnClickListener(clickListener);
        this.topBar = this.findView(R.id.pass_topbar);
        this.tipText =
                (TextView) this.findView(R.id.pass_topbar_tiptxt);
        this.passBanner =
                (ViewGroup) this.findView(R.id.pass_topbar_passbanner);
        this.tipText2 =
                (TextView) this.findView(R.id.pass_topbar_tiptxt2);

        this.passView = (LockPassView) this.findView(R.id.pass_view);
        this.passView.prepare();
        this.passView.setPassListener(inputListener);

        this.patternView =
                (LockPatternView) this.findView(R.id.pattern_view);
        this.patternView.setOnPatternListener(patternListener);
        this.patternView.prepare();

        this.delButton = this.findView(R.id.pass_del);
        this.delButton.setOnClickListener(clickListener);
        // The switcher is created last, so playShakeAnimation works only after the constructor has
        // finished.
        this.switchMode(passType);
        this.switcher =
                new PasswordSwitcher(topBar, tipText2, passView, patternView);
    }

    private View findView(int id) {
        return this.activity.findViewById(id);
    }

    protected void playShakeAnimation() {
        this.switcher.playSwitchAnimation();
    }

    /**
     * index is the dot position, 0 for the first digit, and must name an ImageView child of the
     * banner.
     */
    protected final void setDotSelected(int index, boolean selected) {
        ((ImageView) this.passBanner.getChildAt(index))
                .setSelected(selected);
    }

    protected final void switchMode(PasswordType type) {
        if (type == PasswordType.PATTERN) {
            this.delButton.setVisibility(View.GONE);
            this.passView.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the banner's space in the layout while pattern mode
            // is shown.
            this.passBanner.setVisibility(View.INVISIBLE);

            this.patternView.setVisibility(View.VISIBLE);
        } else {
            // Any type other than PATTERN, including NONE, shows the number keypad.
            this.delButton.setVisibility(View.VISIBLE);
            this.passView.setVisibility(View.VISIBLE);
            this.passBanner.setVisibility(View.VISIBLE);

            this.patternView.setVisibility(View.GONE);
        }
    }

    protected final void showToast(String text) {
        Toast.makeText(this.activity, text, Toast.LENGTH_SHORT).show();
    }

    public abstract void onCancel();

    public abstract void verifyInput();

    /**
     * When shouldClean is false the grid is also locked until the reset fires. In both cases the
     * pattern shows as wrong for one second, after which ResetRunnable re-enables and clears it.
     */
    protected final void showError(boolean shouldClean) {
        if (!shouldClean) {
            this.patternView.disableInput();
        }
        this.patternView.setDisplayMode(DisplayMode.Wrong);
        // Removing the pending reset first keeps only one timer and restarts the one-second wait.
        this.patternView.removeCallbacks(resetRunnable);
        this.patternView.postDelayed(resetRunnable, 1000);
    }
}
