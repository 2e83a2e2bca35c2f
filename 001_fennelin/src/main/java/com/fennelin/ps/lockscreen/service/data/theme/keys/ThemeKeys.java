/*
 * Holds the JSON key names for theme list entries as public static strings. They are not final, so
 * reassigning one changes the key for every reader.
 */
package com.fennelin.ps.lockscreen.service.data.theme.keys;

/**
 * 主题列表数据keys
 *
 */
public final class ThemeKeys {
    public static String idKey = "id";
    public static String enNameKey = "enName";
    public static String contentKey = "content";
    public static String isTopKey = "isTop";
    public static String dataSourcesKey = "dataSources";
    public static String timeKey = "time";
    public static String isAdministratorKey = "isAdministrator";
    public static String userNameKey = "userName";
    public static String userIconKey = "userIcon";
}
