package com.fennelin;

/**
 * 接口地址配置
 */
public final class ApiUrls {

	/** 主题主机 */
	public static String THEME_HOST =AppConfig.getString("THEME_HOST");
	/** 版本升级地址 */
	public static String VERSIONCHECK_URL = THEME_HOST + "versioncheck/getVersion.do";
	/** 获取天气信息地址 **/
	public static String WEATHER_URL = AppConfig.getString("WEATHER_HOST") + "api/weather";
}
