package com.fennelin.plugin.theme.container.service.impl;

import android.graphics.Bitmap;

import java.util.List;

/**
 * 推送给主题插件的天气
 */
public class Weather {
	public String city;
	public String week;
	public int bigIconRes;
	public int smallIconRes;
	public Bitmap bigIcon;
	public Bitmap smallIcon;
	public String icon;
	public String weather;
	public String temp;
	public String humidity;
	public String aqiLevel;
	public String aqi;
	public String releaseTime;
	public List<WForcastInfo> forcastInfos;

	public static class WForcastInfo {
		public int dayBigIconRes;
		public int daySamllIconRes;
		public String dayTemp;
		public String dayWeather;
		public String dayWindPower;
		public String dayWindDirection;
		public String dayIcon;
		public int nightBigIconRes;
		public int nightSmallIconRes;
		public String nightTemp;
		public String nightWeather;
		public String nightWindPower;
		public String nightWindDirection;
		public String nightIcon;
	}
}
