package com.fennelin.ls.common.module.service.weather.request;

import com.fennelin.ApiUrls;
import com.fennelin.ls.common.module.BaseRequest;
import com.fennelin.ls.common.module.bean.common.weather.WeatherInfo;
import com.fennelin.ls.common.module.weather.WeatherManager;

import org.json.JSONException;

/**
 * 天气请求，能解析的天气内容按城市缓存
 */
public final class WeatherRequest extends BaseRequest {
	private final String city;

	public WeatherRequest(String city) {
		super();
		this.city = city;
		requestUrl = ApiUrls.WEATHER_URL + buildQuery() + "&city=" + encode(city);
	}

	@Override
	protected final Object parse(Object result) throws JSONException {
		String content = result.toString();
		WeatherInfo info = WeatherManager.parseWeather(city, content);
		if (info == null) {
			throw new JSONException("no weather for " + city);
		}
		WeatherManager.getInstance().saveWeather(city, content);
		return info;
	}

	@Override
	protected final String getUrl() {
		return requestUrl;
	}
}
