/*
 * Connects a loaded lock-screen theme plugin to the host activity by handling the plugin's
 * requests to unlock, open SMS, open the call log, open news links and open the user-icon screen.
 * When password unlock is enabled, the requested action is stored in pendingAction and the
 * password screen is opened first. The action then runs only when an event with code 24 arrives on
 * the shared EventBus. The constructor registers for that event and detach() unregisters it, so
 * each instance must be detached when its activity goes away.
 */
package com.fennelin.ps.lockscreen.ui.theme.plugin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.fennelin.plugin.theme.container.callback.PluginCallBack;
import com.fennelin.plugin.theme.container.callback.request.StartActRequest;
import com.fennelin.plugin.theme.container.service.impl.LockImgEntity;
import com.fennelin.ps.AppConstants;
import com.fennelin.ps.common.ui.WebViewAct;
import com.fennelin.ps.lockscreen.service.data.telephony.CallLogHelper;
import com.fennelin.ps.lockscreen.service.data.telephony.SmsHelper;
import com.fennelin.ps.lockscreen.ui.LockScreenAct;
import com.fennelin.ps.lockscreen.ui.home.activity.LockHomeGuidePageAct;
import com.fennelin.ps.lockscreen.ui.home.launcher.HomeLauncher;
import com.fennelin.ps.lockscreen.ui.home.launcher.HomeState;
import com.fennelin.ps.lockscreen.ui.setting.password.LockPassUnlockAct;
import com.fennelin.ps.lockscreen.ui.userdiv.activity.ExchangeUserDivActivity;
import com.fennelin.ps.lockscreen.util.LockProcessUtil;
import com.fennelin.ps.storage.PrefsFacade;
import com.fennelin.util.a.EventBus;
import com.fennelin.util.a.EventListener;
import com.fennelin.util.a.EventMessage;
import com.fennelin.util.log.LogUtil;
import com.umeng.analytics.MobclickAgent;

public final class LockThemeCallBack implements PluginCallBack, EventListener {
	private final int stateFirst = 1;
	private final int stateSecond = 2;
	private final int stateMoveToBack = 3;// 移动到后台
	private final int stateOpenSms = 4;// 点击短信图标
	private final int stateOpenPhoneHistory = 5;// 点击未接电话图标

	private Activity activity;

	/**
	 * Holds one of the state constants, or 0 for none; onEvent reads it to decide which deferred
	 * action to run, and ThemePluginLoader clears it through resetPending() when the plugin is
	 * destroyed.
	 */
	private int pendingAction = 0; // 当有未处理的事件产生时，标识事件类型

	/**
	 * Registration happens here, so an instance receives code-24 events from the moment it is
	 * built until detach() is called.
	 */
	public LockThemeCallBack(Activity act) {
		this.activity = act;
		EventBus.getInstance().register(24, this);
	}

	/**
	 * The activity must be a LockScreenAct, or the cast throws ClassCastException. If
	 * moveTaskToBack(true) returns false the activity is finished instead, so the lock screen
	 * leaves the foreground either way.
	 */
	private void moveToBackground() {
		if (activity != null) {
			if (((LockScreenAct) this.activity).moveTaskToBack(true)) {
				LogUtil.debugTag("lockTheme", "当前栈切换到后台[成功]");
			} else {
				LogUtil.debugTag("lockTheme", "当前栈切换到后台失败，finish Activity");
				activity.finish();
			}
		}
	}

	/**
	 * 打开密码输入界面
	 */
	private void openUnlockScreen() {
		activity.startActivity(new Intent(activity, LockPassUnlockAct.class));
	}

	/**
	 * 重置Pending状态
	 */
	public final void resetPending() {
		pendingAction = 0;
	}

	/**
	 * Clearing the activity makes a later moveToBackground() a no-op, since it checks for null.
	 */
	public final void detach() {
		EventBus.getInstance().unregister(24, this);
		this.activity = null;
	}

	/**
	 * Runs the action deferred by requestStartAct or requestUnlock; with pendingAction at 0, a
	 * code-24 event does nothing.
	 */
	@Override
	public void onEvent(EventMessage msg) {
		switch (msg.getCode()) {
		case 24:
			switch (pendingAction) {
			case stateMoveToBack:
				moveToBackground();
				break;
			case stateOpenSms:
				SmsHelper.openSms(activity);
				break;
			case stateOpenPhoneHistory:
				CallLogHelper.openCallLog(activity);
			default:
				break;
			}
			break;
		}
	}

	@Override
	public Bitmap requestBlurBitmap(String imagePath, Bitmap bmp, Object... obj) {
		return null;
	}

	@Override
	public void switchLockImg(LockImgEntity obj) {

	}

	/**
	 * For OPEN_SMS and OPEN_PHONEHISTORY, the target opens right away only when password unlock is
	 * disabled; otherwise it waits for the code-24 event after the password screen.
	 */
	@Override
	public void requestStartAct(StartActRequest request, Object... obj) {
		switch (request) {
		case OPEN_SMS:
			if (LockProcessUtil.isPasswordUnlockEnabled()) {
				pendingAction = stateOpenSms;
				openUnlockScreen();
			} else {
				SmsHelper.openSms(this.activity);
			}
			break;
		case OPEN_PHONEHISTORY:
			if (LockProcessUtil.isPasswordUnlockEnabled()) {
				pendingAction = stateOpenPhoneHistory;
				openUnlockScreen();
			} else {
				CallLogHelper.openCallLog(this.activity);
			}
			break;
		case OPEN_NEWS:
			MobclickAgent.onEvent(activity, "open_news");
			// OPEN_NEWS expects at least one extra argument, or indexing obj[0] throws; a null
			// first argument skips opening the page.
			Object newsUrl = obj[0];
			if (newsUrl != null) {
				// The client parameter is appended as-is, so a link such as "page?id=7" becomes
				// "page?id=7&client=searchapp".
				String openUrl = (String) newsUrl + "&client="
						+ "searchapp";
				Intent i = new Intent(activity, WebViewAct.class);
				i.putExtra(AppConstants.url, openUrl);
				activity.startActivity(i);
			}
			break;
		case READED_LIST_NEWS:
			MobclickAgent.onEvent(activity, "ls_readed_news");
			break;
		case USER_ICON_DIV:
			MobclickAgent.onEvent(activity, "user_def_div");
			// USER_ICON_DIV expects obj[0] to be an Integer; any other type throws
			// ClassCastException at the cast below.
			Object codeObj = obj[0];
			if (codeObj != null) {
				int code = (Integer) codeObj;
				Intent userDivIntent = new Intent(activity, ExchangeUserDivActivity.class);
				userDivIntent.putExtra(AppConstants.userDefDivCode, code);
				activity.startActivity(userDivIntent);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Chooses one of three unlock paths in order: the one-time home guide, then the password
	 * screen followed by a deferred move to back, then a direct move to back.
	 */
	@Override
	public void requestUnlock() {
		LogUtil.debugTag("lockTheme", "##插件请求解锁      requestUnlock");
		// The guide opens only when it has not been shown and the home state is not LOCKED. The
		// flag is set before starting the guide, so later unlock requests fall through to the
		// other branches even if the guide is dismissed.
		if (!PrefsFacade.getBoolean("GUIDE_HOME_KEY",
				false) && HomeLauncher.getHomeState(activity) != HomeState.LOCKED) {
			PrefsFacade.setBoolean("GUIDE_HOME_KEY",
					true);
			Intent intent=new Intent(activity, LockHomeGuidePageAct.class);
			activity.startActivity(intent);
		} else if (LockProcessUtil.isPasswordUnlockEnabled()) {
			pendingAction = stateMoveToBack;
			openUnlockScreen();
		} else {
			moveToBackground();
		}
	}
}
