/*
 * Handles the reply to VersionService's wudi address request. It clears the service's
 * wudiDownloading flag on success and on failure. For a non-empty URL it saves the URL, file name
 * and save time, which VersionService reuses for an hour, and then starts the download through the
 * service.
 */
package com.fennelin.ps.common.service;

import android.text.TextUtils;
import android.widget.Toast;

import com.fennelin.ls.common.module.bean.common.version.Version;
import com.fennelin.ps.lockscreen.service.data.callback.DataCallback;
import com.fennelin.ps.storage.SharedPrefUtil;

final class WudiDownloadCallback implements DataCallback {
	private final VersionService service;

	WudiDownloadCallback(VersionService service) {
		this.service = service;
	}

	@Override
	public void onSuccess(Object data) {
		service.wudiDownloading = false;
		Version versionBean = ((Version) data);
		if (TextUtils.isEmpty(versionBean.downloadUrl)) {
			Toast.makeText(service.getApplication(), "下载失败", Toast.LENGTH_SHORT).show();
		} else {
			SharedPrefUtil.putString("wudiDownloadUrl", versionBean.downloadUrl);
			SharedPrefUtil.putString("wudiDownloadUrlFileName", versionBean.fileName);
			SharedPrefUtil.putLong("wudiDownloadUrlSaveTime", System.currentTimeMillis());
			service.startDownload(versionBean.downloadUrl, versionBean.fileName);
		}
	}

	@Override
	public void onFailure() {
		service.wudiDownloading = false;
		Toast.makeText(service.getApplication(), "下载失败", Toast.LENGTH_SHORT).show();
	}
}
