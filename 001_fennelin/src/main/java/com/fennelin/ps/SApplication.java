/*
 * Runs per-process startup when the application is created. It finds the current process name by
 * matching its pid, does nothing in the process whose name ends in ":remote", and in every other
 * process installs the preferences backend, reads manifest metadata and a bundled properties file,
 * and hands the merged values to AppConfig before logging, the task pool and tracking start. Only
 * the process whose name equals the package name also starts the version and core services,
 * registers the scheduled tasks and restores the default theme. Order matters: the preferences
 * backend and the AppConfig context are set before the code that reads them runs.
 */
package com.fennelin.ps;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.fennelin.AppConfig;
import com.fennelin.plugin.theme.container.service.SPFactory;
import com.fennelin.ps.common.service.CoreService;
import com.fennelin.ps.common.service.VersionService;
import com.fennelin.ps.common.service.schedule.HalfHourTask;
import com.fennelin.ps.common.service.schedule.HourlyTask;
import com.fennelin.ps.common.service.schedule.TaskManager;
import com.fennelin.ps.common.ui.SplashAct;
import com.fennelin.ps.lockscreen.LockScreenConfig;
import com.fennelin.ps.lockscreen.LockScreenConfigBuilder;
import com.fennelin.ps.lockscreen.library.R$drawable;
import com.fennelin.ps.lockscreen.library.R$string;
import com.fennelin.ps.lockscreen.service.data.theme.ThemeManager;
import com.fennelin.ps.lockscreen.ui.LockScreenAct;
import com.fennelin.ps.lockscreen.util.LockProcessUtil;
import com.fennelin.ps.storage.PrefsFacade;
import com.fennelin.ps.storage.ProviderPrefsImpl;
import com.fennelin.tracking.SessionTracker;
import com.fennelin.sdk.tracking.common.IdGenerator;
import com.fennelin.util.TaskRunner;
import com.fennelin.util.d.DisplayUtils;
import com.fennelin.util.log.LogFileManager;
import com.fennelin.util.log.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

public class SApplication extends Application {
	/**
	 * Log tag for this class's error and debug output.
	 */
	private static String TAG = "SApplicationtag";
	private String currentProcessName; // 当前运行的进程名
	private String packageName; // 包名
	private String remoteProcessName; // 服务进程名
	/**
	 * Filled from the package info in onCreate and stored as VERSION_NAME; stays null if the
	 * package lookup fails.
	 */
	private String versionName;

	/**
	 * Scans the running processes for the entry whose pid equals this process's pid and returns
	 * its name, or null when none matches.
	 */
	private String getCurrentProcessName() {
		int pid = android.os.Process.myPid();

		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
				.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		packageName = getPackageName();
		// The remote name is the package name plus ":remote", e.g. "a.b" gives "a.b:remote".
		remoteProcessName = packageName + ":remote";
		currentProcessName = getCurrentProcessName();
		// Any process whose name differs from the remote name takes the setup branch, including
		// processes other than the main one; the main-process-only work is gated again further
		// down.
		if (currentProcessName.equals(remoteProcessName)) { // 远程服务运行进程
		} else { // 主进程，做一些初始化等工作

			// Runs before the first PrefsFacade call below; PrefsFacade reads its store from
			// SPFactory only once, when that class is first initialized.
			SPFactory.setImpl(new ProviderPrefsImpl());
			PackageManager manager = getPackageManager();
			String umengAppKey = null;
			String umengChannel = null;
			int currVersionCode = 0;
			// Metadata and version lookups share one try: any failure is logged and leaves the app
			// key, channel, versionName and version code at null or 0, which still go into the
			// config map.
			try {
				ApplicationInfo ai = manager.getApplicationInfo(
						getPackageName(), PackageManager.GET_META_DATA);
				PackageInfo pi = manager.getPackageInfo(getPackageName(), 0);
				if (ai != null && ai.metaData != null) {
					umengAppKey = ai.metaData.getString("UMENG_APPKEY");
					umengChannel = ai.metaData.getString("UMENG_CHANNEL");
				}
				if (pi != null) {
					versionName = pi.versionName;
					currVersionCode = pi.versionCode;
				}
			} catch (Exception e) {
				LogUtil.logError(getClass().getSimpleName(),
						"retrieve package|metadata error");
			}
			// 加载配置文件
			Properties prop = new Properties();
			InputStream is = null;
			// The settings are read as a classpath resource; an IOException is only logged, and
			// keys that were not loaded read as null below.
			try {
				is = LockScreenAct.class.getResourceAsStream("/assets/setting.properties");
				prop.load(is);
			} catch (IOException e) {
				LogUtil.logError(TAG, Log.getStackTraceString(e));
			} finally {
				// The stream is closed only if it was opened; a failure while closing is printed
				// and ignored.
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// Collects every setting in one map so AppConfig receives them together through
			// putAll; a missing isDebug key parses as false because Boolean.parseBoolean(null)
			// returns false.
			HashMap<String, String> configMap = new HashMap<String, String>();
			// 配置是否开启DEBUG调试
			boolean isDebug = Boolean.parseBoolean(prop.getProperty("isDebug"));
			LogUtil.setEnabled(isDebug);
			configMap.put("DEBUG", String.valueOf(isDebug));
			configMap.put("TAGID", prop.getProperty("tagId"));
			configMap.put("THEME_HOST", prop.getProperty("themeHost"));
			configMap.put("WEATHER_HOST", prop.getProperty("weatherHost"));
			configMap.put("STATS_HOST", prop.getProperty("statsHost"));
			// 初始化设备信息获取
			IdGenerator.init(this);
			// The UDID is requested only after IdGenerator.init(this), then logged and stored as
			// UDID.
			String udid = IdGenerator.getUdid("com.fennelin");
			LogUtil.debugTag(TAG, "uid" + udid);
			configMap.put("UDID", udid);
			configMap.put("UMENG_APPKEY", umengAppKey);
			configMap.put("UMENG_CHANNEL", umengChannel);
			configMap.put("VERSION_NAME", versionName);
			configMap.put("VERSION_CODE", String.valueOf(currVersionCode));
			configMap.put("SCREEN_HEIGHT",
					String.valueOf(DisplayUtils.getScreenHeight(this)));
			configMap.put("SCREEN_WIDTH",
					String.valueOf(DisplayUtils.getScreenWidth(this)));
			configMap.put("DEF_IMG_PROPERTIES", "default_img");
			// The context is handed to AppConfig before the values and before the debug block
			// reads AppConfig.getContext.
			AppConfig.setContext(this);
			AppConfig.putAll(configMap);
			LogFileManager.init(this);
			TaskRunner.initPool();

			// A code of 0 means the package info was not read, so APP_VERSIONCODE is not written
			// in that case.
			if (currVersionCode > 0) {
				PrefsFacade.setInt("APP_VERSIONCODE", currVersionCode);
			}

			// Debug only: logs display metrics, the device build fields and the package and class
			// of the activity that resolves the home intent by default.
			if (isDebug) {
				DisplayMetrics dm = getResources().getDisplayMetrics();
				LogUtil.debugTag(TAG, dm.toString());
				String brand = Build.BRAND;
				String model = Build.MODEL;
				String manu = Build.MANUFACTURER;
				String fingerprint = Build.FINGERPRINT;
				StringBuffer sb = new StringBuffer();
				sb.append("[brand=" + brand + ",");
				sb.append("model=" + model + ",");
				sb.append("manu=" + manu + ",");
				sb.append("fingerprint=" + fingerprint + "]");
				LogUtil.debugTag("model", sb.toString());
				Context context = AppConfig.getContext();
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				PackageManager pm = context.getPackageManager();
				ResolveInfo ri = pm.resolveActivity(intent,
						PackageManager.MATCH_DEFAULT_ONLY);
				String pkg = ri.activityInfo.packageName;
				String clsName = ri.activityInfo.name;
				LogUtil.debug("pkg=" + pkg + ",clsName=" + clsName);
			}
			// Session tracking and the analytics online config start in every non-remote process,
			// not only the main one.
			SessionTracker.resetSessionFlag();
			SessionTracker.requestLocation(getApplicationContext());
			SessionTracker.submitCity(getApplicationContext());
			MobclickAgent.updateOnlineConfig(getApplicationContext());
			// Only the process named exactly as the package runs the services, task registration
			// and theme copy below; other non-remote processes skip them.
			if (currentProcessName.equals(packageName)) {
				// 启动更新检查器
				Intent intent = new Intent(getApplicationContext(),
						VersionService.class);
				// VersionService also receives ACTION_DOWNLOAD_WUDI from PackageLauncher; the
				// action string selects which request this is.
				intent.setAction("ACTION_START_UPDATE_TIMER");
				startService(intent);
				LockProcessUtil.syncPreferences();
				// Both tasks are registered with the TaskManager singleton before CoreService is
				// started.
				TaskManager taskManager = TaskManager.getInstance();
				taskManager.register(new HalfHourTask());
				taskManager.register(new HourlyTask());
				startService(new Intent(this, CoreService.class));
				ThemeManager.getInstance();
				ThemeManager.copyDefaultTheme();//恢复支持的主题包
			}
			// The builder sets the activity class, calls disable(), and supplies the title icon,
			// title text, background and tag drawables.
			LockScreenConfigBuilder lockScreenConfigBuilder = new LockScreenConfigBuilder()
					.setActivityClass(SplashAct.class).disable()
					.setTitleRes(R$drawable.icon)
					.setTitleText(getString(R$string.app_name))
					.setBgRes(R$drawable.home_dialog_tip2_nor)
					.setTagRes(R$drawable.lock_home_phone_nor);
			LockScreenConfig config = new LockScreenConfig(
					lockScreenConfigBuilder);

		}
	}
}
