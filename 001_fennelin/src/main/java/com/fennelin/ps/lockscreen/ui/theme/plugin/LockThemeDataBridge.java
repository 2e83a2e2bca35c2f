/*
 * Feeds lock-screen data (time, battery, weather, missed messages and missed calls) from the
 * LockDataManager singleton into the current theme plugin. attach() stores the plugin, initializes
 * the manager, registers this bridge as its listener and pushes every current value once. After
 * that, listener callbacks forward changes as they happen, and pushCurrentState() re-sends
 * everything except battery when the page resumes. Every push checks for a plugin and catches
 * exceptions, so a faulty plugin only causes a logged error and never an exception thrown back to
 * the data source. detach() clears the plugin, so later callbacks do nothing.
 */
package com.fennelin.ps.lockscreen.ui.theme.plugin;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import com.fennelin.AppConfig;
import com.fennelin.ls.common.module.bean.common.weather.WeatherInfo;
import com.fennelin.plugin.theme.container.ThemePlugin;
import com.fennelin.plugin.theme.container.service.impl.LockMissedMsg.MsgBean;
import com.fennelin.plugin.theme.container.service.impl.Weather;
import com.fennelin.plugin.theme.container.service.impl.Weather.WForcastInfo;
import com.fennelin.ps.lockscreen.service.data.state.LockDataListener;
import com.fennelin.ps.lockscreen.service.data.state.LockDataManager;
import com.fennelin.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public final class LockThemeDataBridge implements LockDataListener {
	private ThemePlugin themePlugin;

	public LockThemeDataBridge() {
	}

	/**
	 * The null check makes time ticks received before attach() or after detach() harmless.
	 */
	@Override
	public final void onTimeChange() {
		try {
			if (themePlugin != null) {
				themePlugin.onTimeChange();
			}
		} catch (Exception e) {
			LogUtil.logError("lockTheme", "themePlugin.setDate()出错");
		}
	}

	/**
	 * Pushes messages, calls and weather but not battery; battery reaches the plugin only from
	 * attach() and onBatteryChange.
	 */
	public final void pushCurrentState() {
		LockDataManager dataSource = LockDataManager.getInstance();
		pushMissedMsgs(dataSource.getMissedMsgState().getMsgs());
		pushMissedCall(dataSource.getMissedCallState().getCount());
		pushWeather(dataSource.getWeatherState().weatherInfo);
	}

	@Override
	public final void onBatteryChange(String level, boolean charging) {
		pushBattery(level, charging);
	}

	@Override
	public final void onWeatherChange(WeatherInfo weatherInfo) {
		pushWeather(weatherInfo);
	}

	@Override
	public final void missedMsg(List<MsgBean> list) {
		pushMissedMsgs(list);
	}

	@Override
	public final void missedCall(int count) {
		pushMissedCall(count);
	}

	/**
	 * The plugin is stored before the manager is initialized and the listener is set, so callbacks
	 * fired during init() already reach it. The four pushes that follow give the plugin a full
	 * starting state without waiting for a change.
	 */
	public final void attach(ThemePlugin themePlugin) {
		this.themePlugin = themePlugin;
		LockDataManager.getInstance().init();
		LockDataManager.getInstance().setListener(this);
		LockDataManager dataSource = LockDataManager.getInstance();
		pushBattery(dataSource.getBatteryState().level, dataSource.getBatteryState().charging);
		pushWeather(dataSource.getWeatherState().weatherInfo);
		pushMissedMsgs(dataSource.getMissedMsgState().getMsgs());
		pushMissedCall(dataSource.getMissedCallState().getCount());
	}
	
	/**
	 * Only the plugin reference is cleared; the manager keeps this object as its listener, and
	 * each push becomes a no-op until attach() is called again.
	 */
	public final void detach() {
		this.themePlugin = null;
	}

	private void pushBattery(String level, boolean charging) {
		try {
			if (themePlugin != null) {
				themePlugin.onBatteryChange(level, charging);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.logError("lockTheme", "themePlugin.setBattery()出错");
		}
	}

	private void pushMissedCall(int count) {
		try {
			if (themePlugin != null) {
				themePlugin.missedCall(count);
			}
		} catch (Exception e) {
			LogUtil.logError("lockTheme", "themePlugin.setMissedCalls()出错");
		}
	}

	/**
	 * A null list is skipped rather than passed on, so the plugin never receives null for missed
	 * messages.
	 */
	private void pushMissedMsgs(List<MsgBean> list) {
		try {
			if (themePlugin != null && list != null) {
				themePlugin.missedMsg(list);
			}
		} catch (Exception e) {
			LogUtil.logError("lockTheme", "themePlugin.setMissedMsgs()出错");
		}
	}

	/**
	 * The conversion happens inside the try block, so a failure while copying weather data is
	 * logged like a plugin error.
	 */
	private void pushWeather(WeatherInfo weatherInfo) {
		try {
			if (themePlugin != null && weatherInfo != null) {
				themePlugin.onWeatherChange(toWeather(weatherInfo));
			}
		} catch (Exception e) {
			LogUtil.logError("lockTheme", "themePlugin.setWeather()出错");
		}
	}

	/**
	 * Copies the app's weather model into the plugin's Weather type field by field, and returns
	 * null for null input.
	 */
	private static Weather toWeather(WeatherInfo weatherInfo) {
		Weather weather = null;
		if (weatherInfo != null) {
			weather = new Weather();
			weather.city = weatherInfo.city;
			weather.week = weatherInfo.week;
			weather.bigIconRes = weatherInfo.bigIconRes;
			weather.smallIconRes = weatherInfo.smallIconRes;
			// Bitmap decoding is wrapped separately, so a missing or bad icon resource leaves both
			// icons unset while the remaining fields are still copied.
			try {
				Resources resources = AppConfig.getContext().getResources();
				weather.bigIcon = BitmapFactory.decodeResource(resources,
						weather.bigIconRes);
				weather.smallIcon = BitmapFactory.decodeResource(resources,
						weather.smallIconRes);
			} catch (Exception e) {
				e.printStackTrace();
			}
			weather.icon = weatherInfo.icon;
			weather.weather = weatherInfo.weather;
			weather.temp = weatherInfo.temp;
			weather.humidity = weatherInfo.humidity;
			weather.aqiLevel = weatherInfo.aqiLevel;
			weather.aqi = weatherInfo.aqi;
			weather.releaseTime = weatherInfo.releaseTime;
			// Forecasts are copied only when present, leaving weather.forcastInfos untouched for a
			// null list; an empty list gives an empty list.
			if (weatherInfo.forcastInfos != null) {
				List<WForcastInfo> list = new ArrayList<WForcastInfo>();
				for (WeatherInfo.WeatherForcastInfo forecastInfo : weatherInfo.forcastInfos) {
					WForcastInfo info = new WForcastInfo();
					info.dayBigIconRes = forecastInfo.dayBigIconRes;
					info.daySamllIconRes = forecastInfo.daySamllIconRes;
					info.dayTemp = forecastInfo.dayTemp;
					info.dayWeather = forecastInfo.dayWeather;
					info.dayWindPower = forecastInfo.dayWindPower;
					info.dayWindDirection = forecastInfo.dayWindDirection;
					info.dayIcon = forecastInfo.dayIcon;
					info.nightBigIconRes = forecastInfo.nightBigIconRes;
					info.nightSmallIconRes = forecastInfo.nightSmallIconRes;
					info.nightTemp = forecastInfo.nightTemp;
					info.nightWeather = forecastInfo.nightWeather;
					info.nightWindPower = forecastInfo.nightWindPower;
					info.nightWindDirection = forecastInfo.nightWindDirection;
					info.nightIcon = forecastInfo.nightIcon;
					list.add(info);
				}
				weather.forcastInfos = list;
			}
		}
		return weather;
	}
	
	/**
	 * Resets the shared manager state without touching any bridge instance; ThemePluginLoader
	 * calls it from release().
	 */
	public static void refreshState() {
		LockDataManager.getInstance().reset();
	}
}
