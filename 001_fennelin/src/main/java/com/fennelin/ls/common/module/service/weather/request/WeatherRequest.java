package com.fennelin.ls.common.module.service.weather.request;

import com.fennelin.ApiUrls;
import com.fennelin.ls.common.module.BaseRequest;
import com.fennelin.ls.common.module.weather.WeatherManager;

/**
 * 天气请求，返回的天气内容按城市缓存
 */
public final class WeatherRequest extends BaseRequest {
	private final String city;

	public WeatherRequest(String city) {
		super();
		this.city = city;
		cachedValue = ApiUrls.WEATHER_URL + buildQuery() + "&city=" + encode(city);
	}

	@Override
	protected final Object parse(Object result) {
		String content = result.toString();
		WeatherManager.getInstance().saveWeather(city, content);
		return WeatherManager.parseWeather(city, content);
	}

	@Override
	protected final String getUrl() {
		return cachedValue;
	}
}
