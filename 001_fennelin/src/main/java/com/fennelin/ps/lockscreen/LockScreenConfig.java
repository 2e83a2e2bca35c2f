/*
 * Global lock-screen settings held in static fields. Constructing an instance copies a
 * LockScreenConfigBuilder's values and fills a fixed set of drawable and color resources. Each
 * construction overwrites every field, so the last instance wins, and until the first instance
 * exists the fields hold 0 or null. Other UI code reads these statics; for example, TitleBarView
 * reads builder and titleBarColor.
 */
package com.fennelin.ps.lockscreen;

import android.app.Activity;

import com.fennelin.AppConfig;
import com.fennelin.ps.lockscreen123.R;
import com.fennelin.ps.lockscreen.service.data.theme.ThemeManager;
import com.fennelin.ps.lockscreen.ui.LockScreenAct.LockScreenActPlugin;
import com.handmark.pulltorefresh.library.a.f;

public final class LockScreenConfig {
	public static int iconRes;
	public static int bgRes;
	public static int tagRes;
	public static Class<? extends Activity> activityClass;
	/** 标题背景颜色 */
	public static int titleBarColor;
	public static int titleRes;
	public static String titleText;
	public static int homeShapeRes;
	public static Class<? extends LockScreenActPlugin> pluginClass;
	
	/**
	 * The builder itself is kept, so its flags such as isEnabled are read live rather than copied.
	 */
	public static LockScreenConfigBuilder builder;
	public static int textSelectorColor;
	public static int passwordIcon;
	public static int cancelIcon;
	/**问题反馈*/
	public static int feedbackIcon;
	public static int sysLockTimeIcon;
	public static int lockHomeIcon;
	public static int openLockIcon;
	/**版本更新*/
	public static int checkUpdateIcon;
	/**锁屏开关*/
	public static int switchIcon;
	public static int voiceIcon;
	
	public LockScreenConfig(LockScreenConfigBuilder builder) {
		ThemeManager.getInstance();
		f.f = true;
		LockScreenConfig.builder = builder;
		
		// Resolved to a color value through AppConfig's context, unlike textSelectorColor below,
		// which keeps a resource id.
		titleBarColor = AppConfig.getContext().getResources().getColor(R.color.titlebar_color_nor);
		cancelIcon=R.drawable.setting_cancle_lockscreen_nor;
		feedbackIcon=R.drawable.setting_feedback_nor;
		sysLockTimeIcon=R.drawable.setting_sys_locktime_nor;
		lockHomeIcon=R.drawable.setting_lock_home_nor;
		openLockIcon=R.drawable.setting_open_lockscreen_nor;
		checkUpdateIcon=R.drawable.setting_check_update_nor;
		switchIcon=R.drawable.btn_lockscreen_switch_nor;
		voiceIcon=R.drawable.setting_lock_img_anim_voice_nor;
		textSelectorColor = R.color.ls_albus_rb_txt_selector_nor;
		passwordIcon=R.drawable.setting_password_nor;
		homeShapeRes = R.drawable.lock_home_shape_red_rectangle_nor;
		// Builder fields are copied once here, so later builder setter calls do not change these
		// statics.
		pluginClass = builder.pluginClass;
		activityClass = builder.activityClass;
		titleRes = builder.titleRes;
		titleText = builder.titleText;
		iconRes = builder.iconRes;
		bgRes = builder.bgRes;
		tagRes = builder.tagRes;
	}
}
