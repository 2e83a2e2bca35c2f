/*
 * Hosts one password operation chosen from the intent: key 1 builds ConfirmPasswordView, 2
 * SetPasswordView and 3 ResetPasswordView, each given the type from OPERATE_PASS_TYPE. Before that
 * it sizes the operate bar, top bar and pattern view, shrinking margins on screens with density
 * below 1.5.
 */
package com.fennelin.ps.lockscreen.ui.setting.password;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fennelin.ps.common.BaseActivity;
import com.fennelin.ps.lockscreen.library.R$dimen;
import com.fennelin.ps.lockscreen.library.R$id;
import com.fennelin.ps.lockscreen.library.R$layout;
import com.fennelin.ps.lockscreen.ui.setting.password.screen.BasePasswordView;
import com.fennelin.ps.lockscreen.ui.setting.password.screen.ConfirmPasswordView;
import com.fennelin.ps.lockscreen.ui.setting.password.screen.PasswordType;
import com.fennelin.ps.lockscreen.ui.setting.password.screen.ResetPasswordView;
import com.fennelin.ps.lockscreen.ui.setting.password.screen.SetPasswordView;

/**
 * operate lock password<br>
 * such as new/change/reset
 * 
 */
public class LockPassOperateAct extends BaseActivity {

	private BasePasswordView operator;

	@Override
	public final int getLayoutId() {
		return R$layout.ls_setting_password_operate;
	}

	@Override
	public final void init(Bundle savedInstanceState) {
		
		int patternMargin = getResources().getDimensionPixelSize(R$dimen.lock_marginLeft);
		int operateBarTop = getResources().getDimensionPixelSize(R$dimen.lock_marginTop);
		
		float density = getResources().getDisplayMetrics().density;
		// On low-density screens the side margin is halved and the top margin quartered, e.g. 40
		// px and 40 px become 20 and 10.
		if(density < 1.5){//中低分辨率
			patternMargin /= 2;
			operateBarTop /= 4;
		}
		// Zero height with weight 1 lets the bar take the vertical space left over in its
		// LinearLayout parent.
		LinearLayout.LayoutParams bl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		bl.weight = 1;
		bl.leftMargin = patternMargin;
		bl.rightMargin = patternMargin;
		bl.topMargin = operateBarTop;
		findViewById(R$id.opearteBar).setLayoutParams(bl);	
		
		int topBarTop = getResources().getDimensionPixelSize(R$dimen.lock_topbar_marginTop);
		if(density < 1.5){//中低分辨率
			topBarTop = topBarTop / 2;
		}
		LinearLayout.LayoutParams btl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		btl.topMargin = topBarTop;
		findViewById(R$id.topbar).setLayoutParams(btl);	
		
		RelativeLayout.LayoutParams popp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// Low-density screens center the pattern view; others place it below a fixed top margin,
		// centered horizontally.
		if(density < 1.5){//中低分辨率
			popp.addRule(RelativeLayout.CENTER_IN_PARENT);
		}else {
			popp.topMargin = getResources().getDimensionPixelSize(R$dimen.lock_patternview_marginTop);
			popp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		
		findViewById(R$id.pattern_view).setLayoutParams(popp);
		
		int key = getIntent().getIntExtra("OPERATE_PASS_KEY", -1);
		// pType is null when the extra is missing; it is passed on unchecked.
		PasswordType pType = (PasswordType)getIntent().getSerializableExtra("OPERATE_PASS_TYPE");
		
		switch (key) {
		case 1:
			operator = new ConfirmPasswordView(this, pType);
			break;
		case 2:
			operator = new SetPasswordView(this, pType);
			break;
		case 3:
			operator = new ResetPasswordView(this, pType);
			break;
		// A missing or unknown key (default -1) closes the screen and leaves operator null.
		default:
			this.finish();
			break;
		}
	}

	@Override
	public final void onAfterBack() {
		// The null check covers the case where init finished the activity without creating an
		// operator.
		if (operator != null)
			operator.onCancel();
	}
	
}
