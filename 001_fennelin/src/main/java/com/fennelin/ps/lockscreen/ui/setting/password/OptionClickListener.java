/*
 * Handles taps on LockPassAct's list by view id. The three password-type rows record the picked
 * type on the activity and, unless no work is needed, open LockPassOperateAct with key 1, 2 or 3
 * and that type; any other row is a switch whose Option, read from the view tag, is flipped, saved
 * to preferences and redrawn.
 */
package com.fennelin.ps.lockscreen.ui.setting.password;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fennelin.ps.lockscreen.library.R$id;
import com.fennelin.ps.lockscreen.ui.setting.option.Option;
import com.fennelin.ps.lockscreen.ui.setting.password.screen.PasswordStore;
import com.fennelin.ps.lockscreen.ui.setting.password.screen.PasswordType;
import com.fennelin.ps.storage.PrefsFacade;

/* package */final class OptionClickListener implements View.OnClickListener {

	final LockPassAct activity;

	OptionClickListener(LockPassAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		// Both values are read fresh from PasswordStore on each tap rather than from the option
		// states.
		PasswordType typeInCache = PasswordStore.loadPassType();
		
		String passwordInCache = PasswordStore.loadPassword();
		if (id == R$id.setting_password_no_password) {
			activity.passwordType = PasswordType.NONE;
			
			// With no stored password only a toast shows; otherwise the operate screen opens with
			// key 1 and type NONE.
			if (TextUtils.isEmpty(passwordInCache)) {
				Toast.makeText(activity, "密码已取消", Toast.LENGTH_SHORT).show();
			}else{
				Intent i = new Intent();
				i.setClass(activity, LockPassOperateAct.class);
				i.putExtra("OPERATE_PASS_KEY", 1);
				i.putExtra("OPERATE_PASS_TYPE", activity.passwordType);
				activity.startActivity(i);
			}
		} else if (id == R$id.setting_password_num_password) {
			activity.passwordType = PasswordType.NUMBER;
			// start number password setting act
			if (TextUtils.isEmpty(passwordInCache)) {
				Intent i = new Intent();
				i.setClass(activity, LockPassOperateAct.class);
				i.putExtra("OPERATE_PASS_KEY", 2);
				i.putExtra("OPERATE_PASS_TYPE", activity.passwordType);
				activity.startActivity(i);	
			} else if (typeInCache == PasswordType.NUMBER) {
				Intent i = new Intent();
				i.setClass(activity, LockPassOperateAct.class);
				i.putExtra("OPERATE_PASS_KEY", 3);
				i.putExtra("OPERATE_PASS_TYPE", activity.passwordType);
				activity.startActivity(i);
			} else {
				Intent i = new Intent();
				i.setClass(activity, LockPassOperateAct.class);
				i.putExtra("OPERATE_PASS_KEY", 1);
				i.putExtra("OPERATE_PASS_TYPE", activity.passwordType);
				activity.startActivity(i);
			}
		} else if (id == R$id.setting_password_pattern_password) {
			activity.passwordType = PasswordType.PATTERN;
			// start pattern password setting act
			if (TextUtils.isEmpty(passwordInCache)) {
				Intent i = new Intent();
				i.setClass(activity, LockPassOperateAct.class);
				i.putExtra("OPERATE_PASS_KEY", 2);
				i.putExtra("OPERATE_PASS_TYPE", activity.passwordType);
				activity.startActivity(i);	
			} else
			if (typeInCache == PasswordType.PATTERN) {
				Intent i = new Intent();
				i.setClass(activity, LockPassOperateAct.class);
				i.putExtra("OPERATE_PASS_KEY", 3);
				i.putExtra("OPERATE_PASS_TYPE", activity.passwordType);
				activity.startActivity(i);
			} else {
				Intent i = new Intent();
				i.setClass(activity, LockPassOperateAct.class);
				i.putExtra("OPERATE_PASS_KEY", 1);
				i.putExtra("OPERATE_PASS_TYPE", activity.passwordType);
				activity.startActivity(i);
			}
		} else {
			// The tag must hold the row's Option; a missing tag makes the next line throw.
			Option op = (Option) v.getTag(R$id.obj_tag);
			// The new state is the inverse of the shown one, e.g. a switch showing on saves false.
			boolean opened = !op.state;

			if (id == R$id.setting_password_open_unlock) {
				PrefsFacade.setBoolean("setting_password_unlock", opened);
			}  else if (id == R$id.setting_password_open_img_manager) {
				PrefsFacade.setBoolean("setting_password_open_img_manager", opened);
			}else if (id == R$id.setting_password_open_chat) {
				PrefsFacade.setBoolean("setting_password_open_chat", opened);
			} 
			// The in-memory state flips even for ids with no preference key, and the adapter
			// redraw shows the new value.
			op.state = opened;
			activity.adapter.notifyDataSetChanged();
		}
	}
}
