/*
 * Reacts to events 27 and 28 for LockPassAct using the type last picked there. On 27 with type
 * NONE it saves type NONE with a null password, marks only the no-password row and drops the
 * switch group; with another type it opens the set step (key 2). On 28 it marks the picked type's
 * row and adds the switch group if missing.
 */
package com.fennelin.ps.lockscreen.ui.setting.password;

import android.content.Intent;
import android.widget.Toast;

import com.fennelin.ps.lockscreen.ui.setting.password.screen.PasswordStore;
import com.fennelin.ps.lockscreen.ui.setting.password.screen.PasswordType;
import com.fennelin.util.a.EventListener;
import com.fennelin.util.a.EventMessage;

/* package */final class PasswordEventListener implements EventListener {
	
	final LockPassAct activity;
	PasswordEventListener(LockPassAct activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onEvent(EventMessage event) {
		switch (event.getCode()) {
		case 27:
			if (activity.passwordType == PasswordType.NONE) {
				PasswordStore.savePassword(PasswordType.NONE,
						null);
				activity.noPasswordOption.state = true;
				activity.numberPasswordOption.state = false;
				activity.patternPasswordOption.state = false;

				// Index 1 is the switch group, present only when the list has two groups, as kept
				// by the size checks in LockPassAct.
				if (activity.optionGroups.size() == 2) {
					activity.optionGroups.remove(1);
				}
				activity.adapter.notifyDataSetChanged();
				Toast.makeText(activity, "密码已取消", Toast.LENGTH_SHORT).show();
			} else {
				Intent i = new Intent();
				i.setClass(activity, LockPassOperateAct.class);
				i.putExtra("OPERATE_PASS_KEY", 2);
				i.putExtra("OPERATE_PASS_TYPE", activity.passwordType);
				activity.startActivity(i);
			}
			break;
		case 28:
			if (activity.passwordType == PasswordType.NUMBER) {
				activity.numberPasswordOption.state = true;
				activity.noPasswordOption.state = false;
				activity.patternPasswordOption.state = false;

			} else if (activity.passwordType == PasswordType.PATTERN) {
				activity.patternPasswordOption.state = true;
				activity.numberPasswordOption.state = false;
				activity.noPasswordOption.state = false;
			}

			if (activity.optionGroups.size() == 1) {
				activity.addSwitchGroup();
			}
			activity.adapter.notifyDataSetChanged();
			break;
		}
		
	}
}
