/*
 * Holds four public static String fields initialized to fixed literal names.
 */
package com.fennelin.ps;

public final class AppConstants {
	public static String url = "URL";
	public static String lsShare = "ls_share";
	public static String lsPhoto = "ls_photo";
	public static String userDefDivCode = "user_def_div_code";
}
