/*
 * Unlock screen that checks a number or pattern entry against the stored password. Input arrives
 * through UnlockInputListener or PatternListener, which fill inputBuffer and call checkPassword; a
 * match clears the lockout time, posts event 24 and closes, while a miss counts toward
 * maxAttempts, shows the shake or wrong-pattern feedback, and at the limit stores a lockout end
 * time and sends message 1 to UnlockCountdownHandler. The helper classes share this activity's
 * package-private fields.
 */
package com.fennelin.ps.lockscreen.ui.setting.password;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennelin.ps.common.BaseActivity;
import com.fennelin.ps.lockscreen.library.R$anim;
import com.fennelin.ps.lockscreen.library.R$dimen;
import com.fennelin.ps.lockscreen.library.R$id;
import com.fennelin.ps.lockscreen.library.R$layout;
import com.fennelin.ps.lockscreen.ui.setting.password.screen.PasswordStore;
import com.fennelin.ps.lockscreen.ui.setting.password.screen.PasswordType;
import com.fennelin.ps.lockscreen.ui.setting.password.widget.DisplayMode;
import com.fennelin.ps.lockscreen.ui.setting.password.widget.LockPassView;
import com.fennelin.ps.lockscreen.ui.setting.password.widget.LockPatternView;
import com.fennelin.ps.lockscreen.ui.setting.password.widget.PassListener;
import com.fennelin.ps.lockscreen.ui.setting.password.widget.PatternCallback;
import com.fennelin.util.a.EventBus;
import com.fennelin.util.a.EventMessage;

public class LockPassUnlockAct extends BaseActivity {

	ViewGroup dotContainer;
	TextView tipText;
	TextView wrongTimesText;
	LockPassView passView;
	LockPatternView patternView;
	/**
	 * Digits or pattern string entered so far; PatternListener replaces it with a new buffer for
	 * each drawn pattern.
	 */
	StringBuffer inputBuffer = new StringBuffer();
	Vibrator vibrator;
	/**
	 * No delay, then 50 ms of vibration; passed with repeat -1 so it plays once.
	 */
	long[] vibratePattern = { 0, 50 };
	/**
	 * Failed attempts since the last reset; AnimationEndListener sets it back to 0 after the shake
	 * that follows the last allowed failure.
	 */
	int wrongCount;
	PasswordType passwordType;
	String savedPassword;
	private final int unlockMode = 1;

	protected PatternCallback patternListener = new PatternListener(this);

	void showWrongAnimation(boolean isOneCheck) {
		// A one-cell attempt keeps drawing enabled; longer wrong patterns block input until
		// resetPatternRunnable re-enables it.
		if (!isOneCheck) {//isOneCheck是只连一个点
			patternView.disableInput();
		}
		patternView.setDisplayMode(DisplayMode.Wrong);

		// Removing the pending reset first means repeated failures leave a single reset, 1000 ms
		// after the latest one.
		patternView.removeCallbacks(resetPatternRunnable);
		patternView.postDelayed(resetPatternRunnable, 1000);
	}

	/** compares the input with the saved password, counting failures and locking out after too many */
	void checkPassword() {
		// trim drops surrounding spaces from the entry only, not from savedPassword; if
		// savedPassword is null, equals is false and every entry fails.
		if (inputBuffer.toString().trim().equals(savedPassword)) {
			// -1 makes the lockout check in init fail, since that check needs a positive time.
			PasswordStore.savePasswordTime(-1);//解除冻结时间
			EventBus.getInstance().post(new EventMessage(24, null));
			onAfterBack();
		} else {
			passView.setInputEnabled(false);
			wrongCount++;
			// The limit is found by equality, so the lockout starts on exactly the maxAttempts-th
			// failure; its end time is now plus lockoutMillis.
			if (wrongCount == PasswordStore.maxAttempts) {
				PasswordStore.savePasswordTime(System
						.currentTimeMillis() + PasswordStore.lockoutMillis);
				handler.sendEmptyMessage(1);
				Toast.makeText(this, "请稍后再试", Toast.LENGTH_SHORT).show();
			} else {
				// Shows the attempts left, e.g. with 5 allowed and 2 failed it shows 3.
				wrongTimesText.setText(String.format(
						"你还能输入%s次",
						PasswordStore.maxAttempts
								- wrongCount));
			}
			// Only number passwords shake the dots and vibrate; pattern mode shows the pattern view's
			// wrong display, whose reset restores the pattern prompt.
			if (passwordType == PasswordType.NUMBER) {
				dotContainer.startAnimation(shakeAnimation);
				vibrator.vibrate(vibratePattern, -1);
			} else {
				showWrongAnimation(false);
			}
		}
	}

	PassListener passListener = new UnlockInputListener(this);

	View.OnClickListener clickListener = new UnlockClickListener(this);

	@SuppressLint("HandlerLeak")
	Handler handler = new UnlockCountdownHandler(this);

	Animation shakeAnimation;

	public final void setDotSelected(int index, boolean isSelected) {
		// The child at index must be an ImageView, one per dot in the banner.
		ImageView iv = (ImageView) dotContainer.getChildAt(index);
		iv.setSelected(isSelected);
	}

	Runnable resetPatternRunnable = new ResetPatternRunnable(this);

	@Override
	public final void init(Bundle savedInstanceState) {
		int patternMargin = getResources().getDimensionPixelSize(
				R$dimen.lock_marginLeft);

		dotContainer = (ViewGroup) findViewById(R$id.pass_banner);
		float density = getResources().getDisplayMetrics().density;
		if(density < 1.5){//中低分辨率
			patternMargin /= 2;
		}
		LinearLayout.LayoutParams bl = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0);
		bl.weight = 1;
		bl.leftMargin = patternMargin;
		bl.rightMargin = patternMargin;
		findViewById(R$id.opearteBar).setLayoutParams(bl);

		RelativeLayout.LayoutParams popp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		if(density < 1.5){//中低分辨率
			popp.addRule(RelativeLayout.CENTER_IN_PARENT);
		}else {
			popp.topMargin = getResources().getDimensionPixelSize(
					R$dimen.lock_patternview_marginTop);
			popp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		
		
		findViewById(R$id.pattern_view).setLayoutParams(popp);

		tipText = (TextView) findViewById(R$id.pass_tiptxt);
		wrongTimesText = (TextView) findViewById(R$id.pass_wrongtime);

		findViewById(R$id.pass_cancel).setOnClickListener(clickListener);
		View delete = findViewById(R$id.pass_del);
		delete.setOnClickListener(clickListener);

		passView = (LockPassView) findViewById(R$id.pass_view);
		passView.setPassListener(passListener);
		 

		shakeAnimation = AnimationUtils
				.loadAnimation(this, R$anim.plugin_shake);
		// This listener disables input during the shake and decides afterwards whether to
		// re-enable it.
		shakeAnimation.setAnimationListener(new AnimationEndListener(this));

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		patternView = (LockPatternView) findViewById(R$id.pattern_view);
		patternView.setOnPatternListener(patternListener);
		patternView.prepare();

		savedPassword = PasswordStore.loadPassword();
		passwordType = PasswordStore.loadPassType();

		if (passwordType == PasswordType.PATTERN) {
			tipText.setText("请绘制图形密码");
			delete.setVisibility(View.GONE);
			dotContainer.setVisibility(View.GONE);
			passView.setVisibility(View.GONE);
			patternView.setVisibility(View.VISIBLE);
		} else {
			tipText.setText("请输入数字密码");
			delete.setVisibility(View.VISIBLE);
			dotContainer.setVisibility(View.VISIBLE);
			passView.setVisibility(View.VISIBLE);
			patternView.setVisibility(View.GONE);
		}

		// A positive stored time whose remaining span is under lockoutMillis disables input and
		// starts the countdown; with lockoutMillis 30000 and 20000 ms left, it locks. An expired
		// time also passes, since its remaining span is negative; only a stored value of 0 or less
		// skips this.
		long lockoutTime = PasswordStore.loadPasswordTime();
		if (lockoutTime > 0
				&& lockoutTime - System.currentTimeMillis() < PasswordStore.lockoutMillis) {
			passView.setInputEnabled(false);
			handler.sendEmptyMessage(1);
		}

	}

	@Override
	public final int getLayoutId() {
		return R$layout.ls_setting_password_unlock;
	}

	@Override
	public final void onAfterBack() {
		this.finish();
		overridePendingTransition(R$anim.plugin_anim_none, R$anim.homekey_guide_fade_in);
	}

	public final void clearDots() {
		int dotCount = dotContainer.getChildCount();
		for (int i = 0; i < dotCount; i++) {
			dotContainer.getChildAt(i).setSelected(false);
		}
	}

	@Override
	public void onDestroy() {
		// Drops a pending countdown message so the handler does not act after the activity is
		// destroyed.
		handler.removeMessages(1);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clears any half-drawn or wrong pattern when the screen leaves the foreground.
		patternView.clearPattern();
	}
}
