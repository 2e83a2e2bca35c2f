/*
 * Holds the theme table's queries: all rows, the downloaded themes (packaged or fully downloaded,
 * newest first), and the theme in use.
 */
package com.fennelin.ps.lockscreen.service.data.theme;

public interface ThemeSql {
	String allThemesSql = "select * from " + ThemeDao.tableName;
	String downloadedThemesSql = allThemesSql
			+ " where isApked='1' or (totalSize>0 and totalSize=downloadedSize) order by downloadedTime desc";
	String usedThemeSql = allThemesSql + " where isUsed='1'";
}
