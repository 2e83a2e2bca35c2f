package com.fennelin.ps.lockscreen.service.data.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.CallLog;
import android.text.TextUtils;

import com.fennelin.AppConfig;
import com.fennelin.ls.common.module.bean.common.weather.WeatherInfo;
import com.fennelin.ls.common.module.location.FennelinLocation;
import com.fennelin.ls.common.module.location.LocationManager;
import com.fennelin.ls.common.module.weather.WeatherManager;
import com.fennelin.plugin.theme.container.service.impl.LockMissedMsg.MsgBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 锁屏数据源：电量、时间、天气、未读短信与未接电话，变化时通知监听者
 */
public final class LockDataManager {
	private static final Uri SMS_URI = Uri.parse("content://sms");
	private static final Uri SMS_INBOX_URI = Uri.parse("content://sms/inbox");
	private static LockDataManager instance;

	private final BatteryState batteryState = new BatteryState();
	private final WeatherState weatherState = new WeatherState();
	private final MissedMsgState missedMsgState = new MissedMsgState();
	private final MissedCallState missedCallState = new MissedCallState();
	private LockDataListener listener;
	private boolean inited;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
				readBattery(intent);
				if (listener != null) listener.onBatteryChange(batteryState.level, batteryState.charging);
			} else {
				if (listener != null) listener.onTimeChange();
				String releaseTime = weatherState.weatherInfo == null ? null : weatherState.weatherInfo.releaseTime;
				loadWeather();
				WeatherInfo info = weatherState.weatherInfo;
				if (listener != null && info != null && !TextUtils.equals(info.releaseTime, releaseTime)) listener.onWeatherChange(info);
			}
		}
	};

	private ContentObserver smsObserver;
	private ContentObserver callObserver;

	public static synchronized LockDataManager getInstance() {
		if (instance == null) instance = new LockDataManager();
		return instance;
	}

	public void init() {
		if (inited) return;
		inited = true;
		Context ctx = AppConfig.getContext();
		IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		filter.addAction(Intent.ACTION_TIME_TICK);
		Intent battery = ctx.registerReceiver(receiver, filter);
		if (battery != null) readBattery(battery);
		Handler handler = new Handler(Looper.getMainLooper());
		smsObserver = new ContentObserver(handler) {
			@Override
			public void onChange(boolean selfChange) {
				loadMissedMsgs();
				if (listener != null) listener.missedMsg(missedMsgState.msgs);
			}
		};
		callObserver = new ContentObserver(handler) {
			@Override
			public void onChange(boolean selfChange) {
				loadMissedCalls();
				if (listener != null) listener.missedCall(missedCallState.count);
			}
		};
		ctx.getContentResolver().registerContentObserver(SMS_URI, true, smsObserver);
		ctx.getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, callObserver);
		loadWeather();
		loadMissedMsgs();
		loadMissedCalls();
	}

	public void setListener(LockDataListener listener) {
		this.listener = listener;
	}

	/** 停止监听并清空数据 */
	public void reset() {
		if (inited) {
			Context ctx = AppConfig.getContext();
			ctx.unregisterReceiver(receiver);
			ctx.getContentResolver().unregisterContentObserver(smsObserver);
			ctx.getContentResolver().unregisterContentObserver(callObserver);
			inited = false;
		}
		listener = null;
		batteryState.level = null;
		batteryState.charging = false;
		weatherState.weatherInfo = null;
		missedMsgState.msgs = new ArrayList<MsgBean>();
		missedCallState.count = 0;
	}

	public BatteryState getBatteryState() {
		return batteryState;
	}

	public WeatherState getWeatherState() {
		return weatherState;
	}

	public MissedMsgState getMissedMsgState() {
		return missedMsgState;
	}

	public MissedCallState getMissedCallState() {
		return missedCallState;
	}

	private void readBattery(Intent intent) {
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		batteryState.level = (scale > 0 ? level * 100 / scale : level) + "%";
		batteryState.charging = status == BatteryManager.BATTERY_STATUS_CHARGING
				|| status == BatteryManager.BATTERY_STATUS_FULL;
	}

	private void loadWeather() {
		FennelinLocation location = LocationManager.getInstance().getLocation();
		weatherState.weatherInfo = location == null ? null : WeatherManager.getInstance().getWeather(location.city);
	}

	private void loadMissedMsgs() {
		List<MsgBean> msgs = new ArrayList<MsgBean>();
		Cursor cursor = query(SMS_INBOX_URI, new String[] { "address", "body", "date" }, "read=?", "0");
		while (cursor != null && cursor.moveToNext()) {
			MsgBean msg = new MsgBean();
			msg.address = cursor.getString(0);
			msg.body = cursor.getString(1);
			msg.date = cursor.getLong(2);
			msgs.add(msg);
		}
		if (cursor != null) cursor.close();
		missedMsgState.msgs = msgs;
	}

	private void loadMissedCalls() {
		Cursor cursor = query(CallLog.Calls.CONTENT_URI, new String[] { CallLog.Calls._ID },
				CallLog.Calls.TYPE + "=? and " + CallLog.Calls.NEW + "=?", String.valueOf(CallLog.Calls.MISSED_TYPE), "1");
		missedCallState.count = cursor == null ? 0 : cursor.getCount();
		if (cursor != null) cursor.close();
	}

	/** 没有该数据源或无权限时返回null */
	private static Cursor query(Uri uri, String[] projection, String selection, String... args) {
		try {
			return AppConfig.getContext().getContentResolver().query(uri, projection, selection, args, null);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static final class BatteryState {
		public String level;
		public boolean charging;
	}

	public static final class WeatherState {
		public WeatherInfo weatherInfo;
	}

	public static final class MissedMsgState {
		private List<MsgBean> msgs = new ArrayList<MsgBean>();

		public List<MsgBean> getMsgs() {
			return msgs;
		}
	}

	public static final class MissedCallState {
		private int count;

		public int getCount() {
			return count;
		}
	}
}
