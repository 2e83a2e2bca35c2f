/*
 * Turns cached weather JSON into a WeatherInfo. The first element of the weathers array supplies
 * current conditions and air quality, and every element adds one day's forecast through
 * parseForecast. Current-condition names come from a code-to-name map read once, when the class
 * loads, from the weatherMap asset, so AppConfig.getContext() must be ready by then. JSON, date
 * and number errors propagate to callers, which catch them.
 */
package com.fennelin.ls.common.module.weather;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.fennelin.AppConfig;
import com.fennelin.ls.common.module.bean.common.weather.WeatherInfo;
import com.fennelin.ls.common.module.bean.common.weather.WeatherInfo.WeatherForcastInfo;
import com.fennelin.util.log.LogUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天气解析类
 * 
 */
public final class WeatherParser {

	/**
	 * 中文名称映射列表
	 */
	private static Map<Integer, String> weatherNames;

	static {
		// If the asset cannot be read, the map is empty and every name lookup returns null.
		weatherNames = loadWeatherNames();
	}

	/**
	 * 解析天气JSON数据
	 * 
	 * @param city
	 * @param json
	 * @throws ParseException
	 * @throws JSONException
	 */
	public static WeatherInfo parseWeather(String city, String json) throws ParseException, JSONException {

		WeatherInfo info = null;

		// Null or empty input returns null rather than an empty WeatherInfo.
		if (!TextUtils.isEmpty(json)) {
			JSONObject obj = new JSONObject(json);
			JSONArray weathers = obj.optJSONArray("weathers");
			int days = weathers.length();
			Calendar calendar = Calendar.getInstance();
			info = new WeatherInfo();
			info.city = city.replace("市", "").trim();
			info.forcastInfos = new ArrayList<WeatherInfo.WeatherForcastInfo>();
			for (int i = 0; i < days; i++) {
				JSONObject weather = weathers.optJSONObject(i);
				String aqiLabel = "";
				String aqi = null;
				// Only the first day supplies aqi, temp, icon, humidity and processTime; later
				// days only add forecasts.
				if (i == 0) {
					aqi = weather.optString("aqi");
					if (!TextUtils.isEmpty(aqi)) {
						// Bands are 0-50 优, 51-100 良, 101-150 轻污染, 151-200 中度污染, 201-300 重度污染 and
						// above 300 有毒, so aqi 120 gives 轻污染. A negative value leaves the label
						// empty, a missing aqi makes it null, and non-digits throw
						// NumberFormatException.
						int aqiValue = Integer.valueOf(aqi);
						if (aqiValue >= 0) {
							if (aqiValue <= 50) {
								aqiLabel = "优";
							} else if (aqiValue <= 100) {
								aqiLabel = "良";
							} else if (aqiValue <= 150) {
								aqiLabel = "轻污染";
							} else if (aqiValue <= 200) {
								aqiLabel = "中度污染";
							} else if (aqiValue <= 300) {
								aqiLabel = "重度污染";
							} else {
								aqiLabel = "有毒";
							}
						}
					} else {
						aqiLabel = null;
					}
					String temp = weather.optString("temp");
					String icon = weather.optString("icon");
					String humidity = weather.optString("humidity");
					String processTime = weather.optString("processTime");
					// processTime must match this pattern, or parse throws ParseException.
					SimpleDateFormat format = new SimpleDateFormat("yyyy-M-dd hh:mm:ss", Locale.CHINESE);
					calendar.setTime(format.parse(processTime));
					info.bigIconRes = 0;
					info.smallIconRes = 0;
					info.icon = icon;
					info.temp = temp;
					// The icon string must be an integer; a code absent from the map leaves
					// weather null.
					info.weather = weatherNames.get(Integer.valueOf(icon));
					info.humidity = humidity;
					info.releaseTime = processTime;
					info.aqi = aqi;
					info.aqiLevel = aqiLabel;
				}
				// Runs for every element, so forcastInfos ends with one entry per element of
				// weathers, in the same order.
				parseForecast(weather, info.forcastInfos);
				calendar.add(Calendar.DAY_OF_MONTH, 1);
			}

		}

		return info;
	}

	/**
	 * 读取assets文件夹下的文件到链表里面,每行为一个元素
	 * 
	 * @param name
	 *            文件名称
	 * @param context
	 * @return 链表
	 */
	private static List<String> readAssetLines(final String name, final Context context) {
		// Each line is trimmed; on a read error the lines gathered so far are returned, or an
		// empty list if the file could not be opened.
		List<String> content = new ArrayList<String>();
		try {
			final InputStream in = context.getAssets().open(name);
			final BufferedReader reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				content.add(line.trim());
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * 读取资源文件weatherMap
	 * 
	 * @return 天气代码与名称的映射
	 */
	@SuppressLint("UseSparseArrays")
	private static Map<Integer, String> loadWeatherNames() {
		List<String> content = readAssetLines("weatherMap", AppConfig.getContext());
		Map<Integer, String> weatherNames = new HashMap<Integer, String>();
		for (String row : content) {
			try {
				// Rows are code, tab, name. Rows with fewer than two fields or a non-integer code
				// are skipped, and a repeated code keeps the later name.
				String[] array = row.split("\t");
				if (array.length >= 2) {
					String name = array[1].trim();
					weatherNames.put(Integer.parseInt(array[0].trim()), name);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return weatherNames;
	}

	private static void parseForecast(JSONObject weatherObj, List<WeatherForcastInfo> forcastInfos) {
		// Only the first object of the weather array is used; its last key in iteration order
		// names the day.
		JSONArray weatherArray = weatherObj.optJSONArray("weather");
		JSONObject weather = weatherArray.optJSONObject(0);
		@SuppressWarnings("unchecked")
		Iterator<String> it = weather.keys();
		String dateKey = null;
		// 遍历取最后一个key
		while (it.hasNext()) {
			dateKey = it.next();
		}
		LogUtil.debugTag("WeatherParser", "key=" + dateKey);
		// The week is the last space-separated token of that key, so a key ending in " 周一" gives
		// 周一.
		String[] dates = dateKey.split(" ");
		String week = dates[dates.length - 1];
		WeatherForcastInfo forcastInfo = new WeatherForcastInfo();
		forcastInfo.week = week;
		JSONArray infos = weather.optJSONArray(dateKey);
		// Entry 0 is taken as day and entry 1 as night by position alone; the array must hold at
		// least two entries.
		for (int j = 0; j < 2; j++) {
			JSONObject info = infos.optJSONObject(j);
			String icon = info.optString("icon");
			String weatherName = info.optString("info");
			String windDirection = info.optString("wind").trim();
			// Every 风 is removed and one is appended, so both 东南 and 东南风 become 东南风.
			windDirection = windDirection.replaceAll("风", "");
			windDirection += "风";
			String windPower = info.optString("windPower");
			String temp = info.optString("temp").trim();
			// type only decides which prefix is stripped: 高温30℃ on a 白天 entry becomes 30℃, while
			// any other entry loses 低温 instead.
			if (info.optString("type").equals("白天")) {
				temp = temp.replaceAll("高温", "");
			} else {
				temp = temp.replaceAll("低温", "");
			}
			if (j == 0) {
				forcastInfo.dayTemp = temp;
				forcastInfo.dayIcon = icon;
				forcastInfo.dayWeather = weatherName;
				forcastInfo.dayWindDirection = windDirection;
				forcastInfo.dayWindPower = windPower;
				forcastInfo.dayBigIconRes = 0;
				forcastInfo.daySamllIconRes = 0;
			} else {
				forcastInfo.nightTemp = temp;
				forcastInfo.nightIcon = icon;
				forcastInfo.nightWeather = weatherName;
				forcastInfo.nightWindDirection = windDirection;
				forcastInfo.nightWindPower = windPower;
				forcastInfo.nightBigIconRes = 0;
				forcastInfo.nightSmallIconRes = 0;
			}

		}
		forcastInfos.add(forcastInfo);
	}

}
