/*
 * Groups a list of theme records under one theme style.
 */
package com.fennelin.ps.lockscreen.service.data.theme.model;

import java.util.List;

/**
 * 数据主题Model
 * 
 */
public final class ThemeGroup {
    public ThemeStyle style;
    public List<ThemeInfo> themes;
}
