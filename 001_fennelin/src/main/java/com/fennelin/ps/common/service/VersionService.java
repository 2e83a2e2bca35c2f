/*
 * Service that handles update work by intent action: it schedules hourly version checks, runs
 * checks on demand, starts APK downloads as ApkDownloadTask instances, and fetches the wudi
 * download address before downloading it. Static state (downloadingUrls, pendingVersion,
 * updateAvailable) is shared with the callbacks and tasks in this package. Those classes also read
 * and write the package-private fields, such as the notification builder and the checking and
 * downloading flags, directly. START_NOT_STICKY means the service is not recreated with a null
 * intent.
 */
package com.fennelin.ps.common.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.fennelin.ls.common.module.bean.common.version.Version;
import com.fennelin.ps.lockscreen.LockScreenConfig;
import com.fennelin.ps.lockscreen.service.data.version.VersionRequest;
import com.fennelin.ps.storage.PrefsFacade;
import com.fennelin.ps.storage.SharedPrefUtil;
import com.fennelin.ps.storage.VolleyQueue;
import com.fennelin.util.log.LogUtil;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Version Service
 */
public final class VersionService extends Service {

	/** 正在下载的地址 */
	static Set<String> downloadingUrls = Collections.synchronizedSet(new HashSet<String>());

	/**
	 * Set by UpdateCheckCallback when the server marks the new version with forbiddenUpdate.
	 */
	public static Version pendingVersion = null;

	public static boolean updateAvailable = false;

	/**
	 * True between a check's onStart and onEnd; while set, CHECK_UPDATE_NOW only shows a "please
	 * wait" toast.
	 */
	boolean checkingUpdate = false;
	boolean manualCheck = false;
	int smallIconRes = LockScreenConfig.titleRes;
	/**
	 * Stops a second wudi address request from starting while one is pending; WudiDownloadCallback
	 * clears it on either outcome.
	 */
	boolean wudiDownloading = false;
	private ExecutorService executor;
	private Timer versionTimer;

	/**
	 * One builder is shared by all downloads, so concurrent downloads share its text and progress
	 * state even though their notification ids differ.
	 */
	NotificationCompat.Builder notificationBuilder;
	NotificationManager notificationManager;

	/**
	 * 创建安装apk的意图,并且启动activity安装
	 * 
	 * @param dstFile
	 *            安装包文件
	 * @return 意图
	 */
	final Intent createInstallIntent(File dstFile) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri = Uri.fromFile(dstFile);// 获取文件uri
		String type = "application/vnd.android.package-archive";
		intent.setDataAndType(uri, type);// 设置类型
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The installer is started here as a side effect, and the intent is also returned for use
		// in a PendingIntent.
		startActivity(intent);
		return intent;
	}

	/**
	 * 获取文件保存的地址
	 * 
	 * @param saveName
	 *            文件名
	 * @return 文件地址
	 */
	final File getDownloadFile(String saveName) {
		return new File(getFilesDir(), saveName);
	}

	@Override
	public final IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		notificationBuilder = new NotificationCompat.Builder(this);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		executor = Executors.newSingleThreadExecutor();
	}

	@Override
	public final void onDestroy() {
		if (executor != null) {
			executor.shutdown();
			executor = null;
		}
		if (versionTimer != null) {
			versionTimer.cancel();
		}
		// Clearing the set lets the URLs be downloaded again once the service is created again.
		downloadingUrls.clear();
		super.onDestroy();
	}

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
			try {
				String action = intent.getAction();
				if (action.equals("ACTION_START_UPDATE_TIMER")) {
					// The old timer is cancelled so repeated start actions do not stack schedules;
					// the first check runs after 3 s, then one runs every hour.
					if (versionTimer != null) {
						versionTimer.cancel();
					}
					versionTimer = new Timer();
					versionTimer.schedule(new UpdateCheckTask(this), 3 * 1000, 60 * 60 * 1000);
				} else if (action.equals("ACTION_DOWNLOAD_START")) {

					boolean isWudi = intent.getBooleanExtra("isWudi", false);
					String url = intent.getStringExtra("url");
					String fileName = intent.getStringExtra("fileName");
					// A URL counts as in progress only after ApkDownloadTask.onPreExecute has
					// added it, not from the moment the task is created here.
					if (downloadingUrls.contains(url)) {
						LogUtil.logError("UPDATER", "任务正在下载中...");
					} else {
						File targetFile = getDownloadFile(fileName);
						ApkDownloadTask asyncTask = new ApkDownloadTask(VersionService.this, url, targetFile, fileName, isWudi);
						asyncTask.execute();
					}
				} else if (action.equals("com.fennelin.ps.lockscreen.CHECK_UPDATE_NOW")) {
					if (!checkingUpdate) {
						manualCheck = true;
						// A one-shot Timer runs the check at once on its own thread, and a new
						// Timer is made for each manual check.
						Timer checkTimer = new Timer();
						checkTimer.schedule(new UpdateCheckTask(this), 0);
						Toast.makeText(getApplicationContext(), "正在检查是否有新版本", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(), "请稍等,正在检查是否有新版本", Toast.LENGTH_SHORT).show();
					}
				} else if (action.equals("ACTION_DOWNLOAD_WUDI")) {
					if (wudiDownloading) {
						Toast.makeText(getApplication(), "下载中...", Toast.LENGTH_SHORT).show();
					} else {
						// 1小时内有相应  直接下载 否则 重新请求
						if (!(Math.abs(SharedPrefUtil.getLong("wudiDownloadUrlSaveTime") - System.currentTimeMillis()) < 1000 * 60 * 60)) {
							wudiDownloading = true;
							VersionRequest versionRequest = new VersionRequest("100");
							versionRequest.setSpecialType(VersionRequest.defaultType);
							versionRequest.setCid(VersionRequest.subAppDir);
							versionRequest.send(VolleyQueue.getRequestQueue(), new WudiDownloadCallback(this));
						} else {
							String downloadUrl = SharedPrefUtil.getString("wudiDownloadUrl");
							String fileName = SharedPrefUtil.getString("wudiDownloadUrlFileName");
							// If either cached value is empty, a fresh address is requested
							// instead.
							if (!TextUtils.isEmpty(downloadUrl) && !TextUtils.isEmpty(fileName)) {
								startDownload(downloadUrl, fileName);
							} else {
								wudiDownloading = true;
								VersionRequest versionRequest = new VersionRequest("100");
								versionRequest.setSpecialType(VersionRequest.defaultType);
								versionRequest.setCid(VersionRequest.subAppDir);
								versionRequest.send(VolleyQueue.getRequestQueue(), new WudiDownloadCallback(this));
							}
						}
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return START_NOT_STICKY;
	}

	final void startDownload(String downloadUrl, String fileName) {
		// Going back through onStartCommand means the downloadingUrls check applies, and isWudi
		// true makes a successful download send its analytics event.
		Intent downloadIntent = new Intent(VersionService.this, VersionService.class);
		downloadIntent.setAction("ACTION_DOWNLOAD_START");
		downloadIntent.putExtra("url", downloadUrl);
		downloadIntent.putExtra("fileName", fileName);
		downloadIntent.putExtra("isWudi", true);
		startService(downloadIntent);
	}

	public static boolean wasCheckedRecently() {
		long preLastCheckTime = PrefsFacade.getLong("LastCheckTime", 0l);
		// A stored 0 (or no stored value) means no check has been recorded.
		if (preLastCheckTime == 0) {
			return false;
		} else if ((System.currentTimeMillis() - preLastCheckTime) < (1000 * 60 * 60 * 24)) {
			// 连续检测小于24小时不在检测
			return true;
		}
		return false;
	}

	/**
	 * Makes a full GET only to read Content-Length; it returns 0 on a non-200 reply or an
	 * exception, and the entity's length can be negative when the server sends none.
	 */
	static long fetchContentLength(String url) {
		HttpClient client = new DefaultHttpClient();
		HttpGet request = new HttpGet(url);
		try {
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				return 0;
			}
			return response.getEntity().getContentLength();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Shutting down the connection manager in finally releases the connection without
			// reading the body.
			client.getConnectionManager().shutdown();
		}
		return 0;
	}

}
