package com.fennelin;

/**
 * 应用接口地址
 */
public final class AppUrls {
	/** 版本检查 */
	public static String versionCheckUrl = ApiUrls.VERSIONCHECK_URL;
}
