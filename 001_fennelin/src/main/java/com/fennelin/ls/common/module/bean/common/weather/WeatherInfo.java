package com.fennelin.ls.common.module.bean.common.weather;

import java.util.List;

/**
 * 天气信息
 */
public class WeatherInfo {
	public String city;
	public String week;
	public int bigIconRes;
	public int smallIconRes;
	public String icon;
	public String weather;
	public String temp;
	public String humidity;
	public String aqi;
	public String aqiLevel;
	public String releaseTime;
	public List<WeatherForcastInfo> forcastInfos;

	/**
	 * 预报信息，白天与夜间
	 */
	public static class WeatherForcastInfo {
		public String week;
		public String dayTemp;
		public String dayIcon;
		public String dayWeather;
		public String dayWindDirection;
		public String dayWindPower;
		public int dayBigIconRes;
		public int daySamllIconRes;
		public String nightTemp;
		public String nightIcon;
		public String nightWeather;
		public String nightWindDirection;
		public String nightWindPower;
		public int nightBigIconRes;
		public int nightSmallIconRes;
	}
}
