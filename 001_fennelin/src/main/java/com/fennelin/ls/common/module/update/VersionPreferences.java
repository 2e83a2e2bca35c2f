/*
 * Names the keys and the preferences file ("VersionPreference") that the version-update code reads
 * and writes.
 */
package com.fennelin.ls.common.module.update;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennelin.AppConfig;

/**
 * 版本更新保存的Preferences
 */
public final class VersionPreferences {
	public static final String KEY_UPDATE_VERSION_CODE = "updateVersionCode";

	public static final String KEY_UPDATE_DESC = "updateDesc";

	public static final String KEY_UPDATE_FILENAME = "updatefileName";

	public static final String KEY_UPDATE_DOWNLOADURL = "updateDownloadUrl";

	public static final String KEY_UPDATE_SAVE_VERSIONCODE = "updateSaveVersionCode";

	public static final String KEY_UPDATE_FORBIDDENUPDATE = "updateForbiddenUpdate";

	/**
	 * VersionManager.saveNewAppVersion writes this key by spelling out the same string rather than
	 * using the constant.
	 */
	public static final String KEY_NEW_APP_VERSION = "newAppVersion";

	/**
	 * 返回当前共享的Preferences
	 */
	public static SharedPreferences getPreferences() {
		// Looked up again on each call from the application context, so AppConfig.getContext()
		// must be set before first use; every caller gets the same named file.
		return AppConfig.getContext().getSharedPreferences("VersionPreference", Context.MODE_APPEND);
	}

}
