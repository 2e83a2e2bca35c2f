package com.fennelin.ps.lockscreen.service.data.state;

import com.fennelin.ls.common.module.bean.common.weather.WeatherInfo;
import com.fennelin.plugin.theme.container.service.BatteryChangeListener;
import com.fennelin.plugin.theme.container.service.MissedCallListener;
import com.fennelin.plugin.theme.container.service.MissedMsgListener;
import com.fennelin.plugin.theme.container.service.TimeChangeListener;

/**
 * 锁屏数据变化的监听者
 */
public interface LockDataListener extends BatteryChangeListener, MissedCallListener, MissedMsgListener,
		TimeChangeListener {
	void onWeatherChange(WeatherInfo weatherInfo);
}
