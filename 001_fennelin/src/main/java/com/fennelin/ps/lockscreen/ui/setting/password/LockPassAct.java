/*
 * Settings screen for the lock password: it builds a group of three password-type options marked
 * from the stored type and, when a password exists, a second group of switches backed by
 * preferences. Taps go to OptionClickListener, and events 27 and 28 go to PasswordEventListener,
 * which update the option states and add or remove the switch group through the fields kept here.
 */
package com.fennelin.ps.lockscreen.ui.setting.password;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.fennelin.ps.common.BaseActivity;
import com.fennelin.ps.common.ui.widget.TitleBarView;
import com.fennelin.ps.lockscreen.LockScreenConfig;
import com.fennelin.ps.lockscreen.library.R$drawable;
import com.fennelin.ps.lockscreen.library.R$id;
import com.fennelin.ps.lockscreen.library.R$layout;
import com.fennelin.ps.lockscreen.ui.setting.adapter.SettingItemAdapter;
import com.fennelin.ps.lockscreen.ui.setting.option.Option;
import com.fennelin.ps.lockscreen.ui.setting.option.OptionGroup;
import com.fennelin.ps.lockscreen.ui.setting.password.screen.PasswordStore;
import com.fennelin.ps.lockscreen.ui.setting.password.screen.PasswordType;
import com.fennelin.ps.storage.PrefsFacade;
import com.fennelin.util.a.EventBus;
import com.fennelin.util.a.EventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * setting lock password action
 * 
 */
public class LockPassAct extends BaseActivity {

	private ListView listView;
	SettingItemAdapter adapter;
	List<OptionGroup> optionGroups = new ArrayList<OptionGroup>();

	/**
	 * Type the user last picked on this screen; OptionClickListener sets it before launching
	 * LockPassOperateAct, and PasswordEventListener reads it when an event arrives.
	 */
	PasswordType passwordType;
	Option noPasswordOption;
	Option numberPasswordOption;
	Option patternPasswordOption;

	/** item click listener */
	View.OnClickListener itemClickListener = new OptionClickListener(this);
	/**
	 * 修改密码事件监听器
	 */
	EventListener eventListener = new PasswordEventListener(this);

	@Override
	public final int getLayoutId() {
		return R$layout.ls_setting_password;
	}

	@Override
	public final void init(Bundle savedInstanceState) {
		TitleBarView bar = (TitleBarView) findViewById(R$id.titlebar);
		bar.setTitle("密码锁");
		bar.setLeftButtonImage(R$drawable.btn_back_selector);
		listView = (ListView) findViewById(R$id.listView);

		OptionGroup group = new OptionGroup();

		passwordType = PasswordStore.loadPassType();
		Option noPassOp = new Option(R$id.setting_password_no_password, "无密码");
		noPassOp.iconRes = R$drawable.setting_lock_time_selector;
		// At most one of the three rows starts marked: the one equal to the stored type.
		noPassOp.state = passwordType == PasswordType.NONE;
		noPasswordOption = noPassOp;
		group.addItem(noPassOp);
		Option numberPassOp = new Option(R$id.setting_password_num_password, "数字密码");
		numberPassOp.iconRes = R$drawable.setting_lock_time_selector;
		numberPassOp.state = passwordType == PasswordType.NUMBER;
		numberPasswordOption = numberPassOp;
		group.addItem(numberPassOp);
		Option patternPassOp = new Option(R$id.setting_password_pattern_password,
				"图形密码");
		patternPassOp.iconRes = R$drawable.setting_lock_time_selector;
		patternPassOp.state = passwordType == PasswordType.PATTERN;
		patternPasswordOption = patternPassOp;
		group.addItem(patternPassOp);

		optionGroups.add(group);

		if (!TextUtils.isEmpty(PasswordStore.loadPassword())) {//有密码时,加入隐藏信息设置项
			// The size check keeps the switch group from being added twice; PasswordEventListener
			// relies on the same rule, treating index 1 as that group.
			if (optionGroups.size() == 1)
				addSwitchGroup();
		}
		adapter = new SettingItemAdapter(this, optionGroups, itemClickListener);

		// From here on, addSwitchGroup and PasswordEventListener add and remove groups on the list
		// returned by adapter.getItems().
		optionGroups = adapter.getItems();
		listView.setAdapter(adapter);

		// Both codes must be unregistered with this same listener in onDestroy.
		EventBus.getInstance().register(27, eventListener);
		EventBus.getInstance().register(28, eventListener);

	}

	final void addSwitchGroup() {

		OptionGroup hideTrackGroup = new OptionGroup();

		Option unlockOp = new Option(R$id.setting_password_open_unlock, "解锁密码");
		unlockOp.iconRes = LockScreenConfig.switchIcon;
		// Each switch defaults to on when its preference key has never been written;
		// OptionClickListener writes the same keys.
		unlockOp.state = PrefsFacade.getBoolean(
				"setting_password_unlock", true);
		hideTrackGroup.addItem(unlockOp);
		
		Option imgManagerOp = new Option(R$id.setting_password_open_img_manager, "图片管理密码");
		imgManagerOp.iconRes = LockScreenConfig.switchIcon;
		imgManagerOp.state = PrefsFacade.getBoolean(
				"setting_password_open_img_manager", true);
		hideTrackGroup.addItem(imgManagerOp);

		// The chat switch exists only when chat is enabled in the builder config.
		if (LockScreenConfig.builder.isChatEnabled()) {
			Option chatOp = new Option(R$id.setting_password_open_chat, "聊天密码");
			chatOp.iconRes = LockScreenConfig.switchIcon;
			chatOp.state = PrefsFacade.getBoolean("setting_password_open_chat", true);
			hideTrackGroup.addItem(chatOp);
		}

		optionGroups.add(hideTrackGroup);
	}

	@Override
	public final void onAfterBack() {
		this.finish();
	}

	@Override
	protected void onDestroy() {
		EventBus.getInstance().unregister(27, eventListener);
		EventBus.getInstance().unregister(28, eventListener);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
