/*
 * Handles the result of a version request made by UpdateCheckTask and turns it into a local
 * NEW_VERSION broadcast that carries a notify type. It sets the service's checkingUpdate flag in
 * onStart and clears it in onEnd, which is how VersionService rejects overlapping manual checks.
 * Each broadcast path and onFail clear manualCheck, so the next timer-driven check counts as
 * automatic.
 */
package com.fennelin.ps.common.service;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.fennelin.ls.common.module.ResultCallback;
import com.fennelin.ls.common.module.bean.common.version.Version;
import com.fennelin.ps.storage.PrefsFacade;
import com.fennelin.util.log.LogUtil;

final class UpdateCheckCallback extends ResultCallback {
	private final UpdateCheckTask task;

	UpdateCheckCallback(UpdateCheckTask task) {
		super();
		this.task = task;
	}

	@Override
	public void onStart() {
		LogUtil.logError("UPDATER", "开始检测版本更新........");
		task.service.checkingUpdate = true;
	}

	@Override
	public void onSuccess(Object data) {
		LogUtil.logError("UPDATER", "检测版本更新成功........");
		if (data != null) {
			Version version = (Version) data;
			// Type 0 also stays when the version is not newer or has no URL, so the broadcast then
			// carries a null version.
			int type = 0;
			if (version != null && version.newer && !TextUtils.isEmpty(version.downloadUrl)) {
				// The query string is cut off, e.g. ".../app.apk?x=1" becomes ".../app.apk", so
				// the URL matches the entry an ongoing download put in downloadingUrls.
				int end = version.downloadUrl.lastIndexOf("?");
				// 去掉地址中的参数部分
				if (end >= 0) {
					version.downloadUrl = version.downloadUrl.substring(0, end);
				}
				LogUtil.logError("UPDATER", "checkVersionIsVaild " + version.downloadUrl);
				// Type 3 means already downloading; type 1 means forbiddenUpdate is set, or no
				// check in the last 24 hours, or a manual check; otherwise type 0.
				if (VersionService.downloadingUrls.contains(version.downloadUrl)) {
					type = 3;
				} else if (version.forbiddenUpdate) {
					type = 1;
					VersionService.pendingVersion = version;
				} else {
					if (VersionService.wasCheckedRecently() && !task.service.manualCheck) {
						type = 0;
					} else {
						type = 1;
					}
				}

			}
			// Only types 0, 1 and 3 can be produced above, so the default branch is never taken.
			switch (type) {
			case 0:
				LogUtil.logError("UPDATER", " 发送新版本更新广播.....");
				Intent lastVersionIntent = new Intent("com.fennelin.ps.lockscreen.NEW_VERSION");
				lastVersionIntent.putExtra("notify_type", type);
				lastVersionIntent.putExtra("com.fennelin.ps.lockscreen.NEW_VERSION", ((Version) null));
				lastVersionIntent.putExtra("com.fennelin.ps.lockscreen.MANUAL_CHECK_UPDATE", task.service.manualCheck);
				LocalBroadcastManager.getInstance(task.service.getApplication()).sendBroadcast(lastVersionIntent);
				task.service.manualCheck = false;
				break;
			case 1: {
				VersionService.updateAvailable = true;
				// With LastCheckTime removed, wasCheckedRecently reads the default 0 and returns
				// false.
				PrefsFacade.remove("LastCheckTime");
				LogUtil.logError("UPDATER", " 发送新版本更新广播.....");
				Intent intent = new Intent("com.fennelin.ps.lockscreen.NEW_VERSION");
				intent.putExtra("notify_type", type);
				intent.putExtra("com.fennelin.ps.lockscreen.NEW_VERSION", version);
				intent.putExtra("com.fennelin.ps.lockscreen.MANUAL_CHECK_UPDATE", task.service.manualCheck);
				LocalBroadcastManager.getInstance(task.service.getApplication()).sendBroadcast(intent);
				task.service.manualCheck = false;
			}
				break;
			case 3:
				LogUtil.logError("UPDATER", " 发送新版本更新广播.....");
				Intent intent = new Intent("com.fennelin.ps.lockscreen.NEW_VERSION");
				intent.putExtra("notify_type", type);
				intent.putExtra("com.fennelin.ps.lockscreen.NEW_VERSION", ((Version) null));
				intent.putExtra("com.fennelin.ps.lockscreen.MANUAL_CHECK_UPDATE", task.service.manualCheck);
				LocalBroadcastManager.getInstance(task.service.getApplication()).sendBroadcast(intent);
				task.service.manualCheck = false;
				break;
			default:

				break;
			}
		}
	}

	@Override
	public void onFail() {
		LogUtil.logError("UPDATER", "检测版本更新失败........");
		// The network toast appears only for a check the user asked for.
		if (task.service.manualCheck) {
			Toast.makeText(task.service.getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
		}
		task.service.manualCheck = false;
	}

	@Override
	public void onEnd() {
		task.service.checkingUpdate = false;
		LogUtil.logError("UPDATER", "检测版本更新结束........");
	}

}
