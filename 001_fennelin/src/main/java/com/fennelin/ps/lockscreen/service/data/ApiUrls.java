package com.fennelin.ps.lockscreen.service.data;

/**
 * 主题数据接口地址
 */
public final class ApiUrls {
	/** 主题列表 */
	public static String themeListUrl = com.fennelin.ApiUrls.THEME_HOST + "theme/getThemeList.do";
}
