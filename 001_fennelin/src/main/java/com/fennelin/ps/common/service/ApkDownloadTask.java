/*
 * Downloads an update APK in the background for VersionService, resuming a partial file with an
 * HTTP Range request when it can, and reports the result through notifications and toasts.
 * onPreExecute adds the URL to the service's shared downloadingUrls set and sets up the shared
 * notification builder. doInBackground runs downloadFile, whose publishProgress calls reach
 * onProgressUpdate on the UI thread. onPostExecute removes the URL again and then shows an install
 * notification, shows a retry notification, or starts the installer directly. The URL's hash code
 * is used as the notification id, so the progress and final notifications for one URL replace each
 * other.
 */
package com.fennelin.ps.common.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.fennelin.ps.lockscreen.LockScreenConfig;
import com.fennelin.util.log.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** APK下载任务 */
final class ApkDownloadTask extends AsyncTask<Void, Long, Integer> {
	private final VersionService service;
	private final File targetFile;
	/** 进度 */
	private int lastProgress = 0;
	private final String url;
	private final boolean isWudi;
	private final String fileName;
	/**
	 * Result codes returned by downloadFile and switched on in onPostExecute; because they are
	 * final fields with constant values, they can be used as case labels.
	 */
	private final int resultSuccess = 0;
	private final int resultFailure = -1;
	private final int resultInstall = 1;

	ApkDownloadTask(VersionService service, String url, File targetFile, String fileName, boolean isWudi) {
		super();
		this.service = service;
		this.url = url;
		this.targetFile = targetFile;
		this.fileName = fileName;
		this.isWudi = isWudi;
	}

	@SuppressLint({ "WorldReadableFiles" })
	private Integer downloadFile() {
		Integer result = 0;
		// fetchContentLength gives 0 for a non-200 reply or an error, so an unknown length leads
		// to a plain full download below.
		long contentLength = service.fetchContentLength(url);
		// A file already on disk with exactly the server's length is not fetched again and goes
		// straight to installing.
		if (targetFile.exists() && targetFile.length() == contentLength) {
			return resultInstall;
		}
		result = resultSuccess;
		DataInputStream inputStream = null;
		DataOutputStream outputStream = null;
		try {
			// 获取文件当前的长度
			long offset = targetFile.length();
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoInput(true);
			// Only the missing tail is requested, e.g. 1,000,000 bytes on the server and 400,000
			// on disk sends "bytes=400000-999999".
			if (contentLength > offset) {
				connection.setRequestProperty("Range", "bytes=" + offset + "-" + (contentLength - 1));
			}
			final int code = connection.getResponseCode();
			// 200 is a full body and 206 is the requested range; any other status makes the
			// download a failure.
			if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_PARTIAL) {
				LogUtil.logError("UPDATER", "重新下载或者断点续传");
				inputStream = new DataInputStream(connection.getInputStream());
				FileOutputStream outStream;
				// A full body (200) replaces the old bytes instead of following them.
				if (code == HttpURLConnection.HTTP_OK) {
					offset = 0;
				}
				// Offset 0 truncates the file, and any other offset appends to the bytes already
				// there; openFileOutput writes into getFilesDir(), the same place getDownloadFile
				// resolves fileName to.
				if (offset == 0) {
					outStream = service.openFileOutput(fileName, Context.MODE_WORLD_READABLE);
				} else {
					outStream = service.openFileOutput(fileName, Context.MODE_APPEND | Context.MODE_WORLD_READABLE);
				}
				outputStream = new DataOutputStream(outStream);
				byte[] buf = new byte[2048];
				int bytesIn;
				while ((bytesIn = inputStream.read(buf)) >= 0) {
					outputStream.write(buf, 0, bytesIn);
					// offset counts all bytes on disk, including resumed ones, so progress is
					// measured against the whole file.
					offset += bytesIn;
					publishProgress(contentLength, offset);
				}
			} else {
				result = resultFailure;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = resultFailure;
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return downloadFile();
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);

		// The URL is removed before any notification goes up, so a retry started from the failure
		// notification is not rejected as already downloading.
		VersionService.downloadingUrls.remove(this.url);

		switch (result) {
		case resultSuccess: {
			// createInstallIntent starts the installer right away, and the intent it returns is
			// also attached to the notification so a tap opens it again.
			Intent install = service.createInstallIntent(service.getDownloadFile(fileName));
			String contentString = "下载完毕点击安装";
			// setProgress(0, 0, false) removes the progress bar from the shared builder.
			Notification notification = service.notificationBuilder.setContentText(contentString).setProgress(0, 0, false).build();
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			notification.contentIntent = PendingIntent.getActivity(service, 0, install, 0);
			service.notificationManager.notify(this.url.hashCode(), notification);
			if (isWudi) {
				// 友盟统计下载成功
				MobclickAgent.onEvent(service, "downloadSuccess");
			}
			Toast.makeText(service.getBaseContext(), "下载成功,正在准备安装...", Toast.LENGTH_LONG).show();
			break;
		}
		case resultFailure: {
			// The retry goes back through VersionService's ACTION_DOWNLOAD_START path; isWudi is
			// not put, so the retried download reads it as false.
			Intent retryDownload = new Intent(service, service.getClass());
			retryDownload.setAction("ACTION_DOWNLOAD_START");
			retryDownload.putExtra("url", this.url);
			retryDownload.putExtra("fileName", fileName);
			String contentString = "下载失败,点击重试";
			Notification notification = service.notificationBuilder.setContentText(contentString).setProgress(0, 0, false).build();
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			notification.contentIntent = PendingIntent.getService(service, 0, retryDownload, 0);

			service.notificationManager.notify(this.url.hashCode(), notification);
			Toast.makeText(service.getBaseContext(), "下载失败,请点击通知栏重试...", Toast.LENGTH_LONG).show();
			break;
		}
		case resultInstall: {
			LogUtil.logError("UPDATER", "安装开始取消下载");
			// The returned intent is ignored because createInstallIntent already starts the
			// installer activity itself.
			service.createInstallIntent(targetFile);
			break;
		}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		VersionService.downloadingUrls.add(url);
		// The builder is shared across the service, so the title and icon set here carry into the
		// progress and final notifications.
		service.notificationBuilder.setContentTitle(LockScreenConfig.titleText).setContentText("正在下载新版本").setSmallIcon(service.smallIconRes);
		Toast.makeText(service.getBaseContext(), "开始下载...", Toast.LENGTH_LONG).show();

	}

	@Override
	protected void onProgressUpdate(Long[] progress) {
		super.onProgressUpdate(progress);
		long full = progress[0];
		long loaded = progress[1];
		// Example: 512,000 of 1,024,000 bytes gives 50; the notification is redrawn only when this
		// integer percent changes.
		int newProgress = (int) ((float) loaded / full * 100);
		if (lastProgress != newProgress) {
			Intent cancelIntent = new Intent(service, service.getClass());
			// Tapping the notification starts VersionService with an intent that has no action,
			// which its onStartCommand ignores.
			PendingIntent cancelPI = PendingIntent.getService(service, 0, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			service.notificationBuilder.setProgress(100, newProgress, false);
			Notification notification = service.notificationBuilder.build();
			// FLAG_NO_CLEAR keeps the progress notification from being swiped away while the
			// download runs.
			notification.flags = Notification.FLAG_NO_CLEAR;
			notification.contentIntent = cancelPI;
			service.notificationManager.notify(url.hashCode(), notification);
			lastProgress = newProgress;
		}
	}
}
