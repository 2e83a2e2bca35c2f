/*
 * Entry point for weather data: requestWeather starts a network request for a city, saveWeather
 * stores the returned text in WeatherCache, and getWeather rebuilds a WeatherInfo from that cached
 * text through WeatherParser. City names lose every 市 and the surrounding spaces here before
 * reaching the cache, which also strips a province prefix.
 */
package com.fennelin.ls.common.module.weather;

import android.text.TextUtils;

import com.fennelin.ls.common.http.HttpMethod;
import com.fennelin.ls.common.module.ResponseCallback;
import com.fennelin.ls.common.module.bean.common.weather.WeatherInfo;
import com.fennelin.ls.common.module.service.weather.request.WeatherRequest;
import com.fennelin.ls.common.request.RequestFactories;
import com.fennelin.ls.common.request.RequestTask;

public final class WeatherManager {
	private static WeatherManager instance = null;

	private WeatherCache cache = new WeatherCache();

	private WeatherManager() {
	}

	/**
	 * 请求天气
	 * 
	 * @param callback
	 */
	public static RequestTask requestWeather(String city, ResponseCallback callback) {
		// An empty or null city starts no request and returns null instead of a task.
		if (TextUtils.isEmpty(city)) {
			return null;
		} else {
			WeatherRequest request = new WeatherRequest(city);
			return RequestFactories.instance().create(request, HttpMethod.GET, callback);
		}
	}

	public static synchronized WeatherManager getInstance() {
		if (instance == null) {
			instance = new WeatherManager();
		}
		return instance;
	}

	/**
	 * 解析天气字符串
	 * 
	 * @param city
	 * @param content
	 */
	public static WeatherInfo parseWeather(String city, String content) {
		WeatherInfo weatherInfo = null;
		try {
			weatherInfo = WeatherParser.parseWeather(city, content);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including unchecked ones such as a bad number, becomes null.
			return null;
		}

		return weatherInfo;
	}

	/**
	 * 获取天气
	 * 
	 * @param city
	 */
	public final WeatherInfo getWeather(String city) {
		WeatherInfo weatherInfo = null;
		if (!TextUtils.isEmpty(city)) {
			city = city.replace("市", "").trim();
			// Null when nothing is cached; the parser then returns null, so getWeather gives null
			// for unknown cities as well as for parse errors.
			String weatherJson = cache.getContent(city);
			try {
				weatherInfo = WeatherParser.parseWeather(city, weatherJson);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return weatherInfo;
	}

	/**
	 * 保存天气信息
	 * 
	 * @param city
	 * @param content
	 */
	public final void saveWeather(String city, String content) {
		// city must not be null here; an empty name is passed on, and the cache ignores it.
		city = city.replace("市", "").trim();
		cache.saveContent(city, content);
	}
}
