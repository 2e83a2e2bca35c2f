/*
 * Keeps one shared instance that starts the version-check request and writes its results into the
 * version preferences file. requestVersion is static and does not need the instance. The two save
 * methods are called from VersionRequest.fetch once a newer version is found, and each commits
 * synchronously.
 */
package com.fennelin.ls.common.module.update;

import android.content.SharedPreferences;

import com.fennelin.AppConfig;
import com.fennelin.ls.common.http.HttpMethod;
import com.fennelin.ls.common.module.ResponseCallback;
import com.fennelin.ls.common.module.bean.common.version.Version;
import com.fennelin.ls.common.module.update.request.VersionRequest;
import com.fennelin.ls.common.request.RequestFactories;

/**
 * 版本更新
 */
public final class VersionManager {
	/**
	 * Created lazily by the synchronized getInstance, so concurrent first calls still get a single
	 * instance.
	 */
	private static VersionManager instance = null;

	private VersionPreferences preferences = new VersionPreferences();

	private VersionManager() {
	}

	public static synchronized VersionManager getInstance() {
		if (instance == null) {
			instance = new VersionManager();
		}
		return instance;
	}

	/**
	 * 请求新版本,同时进行缓存
	 * 
	 * @param callback
	 */
	public static void requestVersion(final ResponseCallback callback) {
		VersionRequest request = new VersionRequest();
		RequestFactories.instance().create(request, HttpMethod.GET, callback);
	}

	/**
	 * 保存应用最新版本
	 * 
	 * @param newAppVersion
	 */
	public final void saveNewAppVersion(final int newAppVersion) {
		// Writes under the same key string as VersionPreferences.KEY_NEW_APP_VERSION; commit()
		// blocks until the value is written.
		preferences.getPreferences().edit().putInt("newAppVersion", newAppVersion).commit();
	}

	public final void saveVersion(Version version) {
		SharedPreferences prefs = preferences.getPreferences();
		SharedPreferences.Editor et = prefs.edit();
		// The locally configured code, 0 when absent, is stored beside the server's values under
		// KEY_UPDATE_SAVE_VERSIONCODE, recording the build that saved this record.
		int versionCode = AppConfig.getInt("VERSION_CODE", 0);
		et.putInt(VersionPreferences.KEY_UPDATE_VERSION_CODE, version.versionCode);
		et.putString(VersionPreferences.KEY_UPDATE_DESC, version.desc);
		et.putString(VersionPreferences.KEY_UPDATE_FILENAME, version.fileName);
		et.putString(VersionPreferences.KEY_UPDATE_DOWNLOADURL, version.downloadUrl);
		et.putInt(VersionPreferences.KEY_UPDATE_SAVE_VERSIONCODE, versionCode);
		et.putBoolean(VersionPreferences.KEY_UPDATE_FORBIDDENUPDATE, version.forbiddenUpdate);
		// All six values go into one commit, so readers see either the previous record or the
		// whole new one.
		et.commit();
	}

}
