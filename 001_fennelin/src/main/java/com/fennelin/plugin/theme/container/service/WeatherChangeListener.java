package com.fennelin.plugin.theme.container.service;

import com.fennelin.plugin.theme.container.service.impl.Weather;

public interface WeatherChangeListener {
	void onWeatherChange(Weather weather);
}
