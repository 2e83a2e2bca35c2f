/*
 * Long-running background service that starts the TaskManager tasks, sets a repeating wake-up
 * alarm that starts it again, and on each start acts on the intent action. The "active" action,
 * which is also the default, starts KeyguardService if the lock screen preference is on. The
 * network-change action triggers all tasks. A partial wake lock is held only while onStartCommand
 * runs. onDestroy releases the lock, stops the tasks, cancels the alarm and always sends a
 * broadcast.
 */
package com.fennelin.ps.common.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;

import com.fennelin.ps.common.service.schedule.TaskManager;
import com.fennelin.ps.lockscreen.service.KeyguardService;
import com.fennelin.ps.storage.PrefsFacade;
import com.fennelin.util.log.LogUtil;

import java.util.Calendar;

/**
 * 服务
 */
public class CoreService extends Service {

	private String tag = getClass().getName();
	private PowerManager.WakeLock wakeLock = null;
	private AlarmManager alarmManager;
	private PendingIntent alarmIntent;



	@Override
	public void onCreate() {
		super.onCreate();

		// 启动各种任务
		TaskManager.getInstance().startAll();

		// 定时再次拉起服务,打开服务
		Context context = this;
		Intent alarmServiceIntent = new Intent(context, CoreService.class);
		alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// FLAG_CANCEL_CURRENT replaces any pending intent left by an earlier instance, so the
		// alarm set below owns the only live one.
		alarmIntent = PendingIntent.getService(context, 0, alarmServiceIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.add(Calendar.SECOND, 30);
		// The first alarm fires 40 s from now (30 s added to the calendar plus 10 s), then every
		// 30 minutes, and RTC_WAKEUP wakes the device for it.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + 10 * 1000, 30 * 60 * 1000L, alarmIntent);

		// 获得WakeLock
		PowerManager wakeMgr = (PowerManager) getSystemService(POWER_SERVICE);
		wakeLock = wakeMgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
		// Because the lock is not reference-counted, a single release undoes any number of acquire
		// calls.
		wakeLock.setReferenceCounted(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// 释放wakeLock
			releaseWakeLock();

			// 停止各种任务
			TaskManager.getInstance().stopAll();

			// 取消闹钟定时器
			if (alarmManager != null && alarmIntent != null) {
				alarmManager.cancel(alarmIntent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Sent in finally, so it goes out even if the cleanup above throws.
			Intent proguardIntent = new Intent("com.fennelin.ps.intent.action.proguard");
			sendBroadcast(proguardIntent);// 发送proguard广播

		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.debug("CoreService................onStartCommand");
		// 获得wakeLock
		wakeLock.acquire();

		TaskManager.getInstance().startAll();

		// A null intent, which the system passes when it recreates a START_STICKY service, and an
		// empty action are both treated as the "active" action.
		String action = intent == null ? "com.fennelin.ps.intent.action.active" : intent.getAction();
		if (TextUtils.isEmpty(action)) {
			action = "com.fennelin.ps.intent.action.active";
		}
		LogUtil.debug("intent=" + intent + ",action=" + action);
		if (action.equals("com.fennelin.ps.intent.action.active")) {
			// The lock screen counts as enabled when the preference has never been set.
			boolean isOpenLockScreen = PrefsFacade.getBoolean("OPEN_LOCK_SCREEN", true);
			if (isOpenLockScreen) {
				Intent keyguardServiceIntent = new Intent(CoreService.this, KeyguardService.class);
				startService(keyguardServiceIntent);
			}
		} else if (action.equals("com.fennelin.ps.intent.action.netchage")) {
			TaskManager.getInstance().triggerAll();
		}

		// 释放wakeLock
		releaseWakeLock();
		// START_STICKY asks the system to recreate the service after it is killed, which leads to
		// the null-intent case handled above.
		return START_STICKY;
	}

	private void releaseWakeLock() {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

}
