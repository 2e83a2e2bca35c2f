/*
 * Wraps a ThemeListData with a success flag and a style. The constructor copies the style into the
 * data, and parseThemes locks this result before delegating to the data's own synchronized parse.
 */
package com.fennelin.ps.lockscreen.service.data.theme.result;

import com.fennelin.ps.lockscreen.service.data.theme.model.ThemeStyle;

import org.json.JSONArray;

/**
 * 数据主题列表结果Result
 * 
 */
public final class ThemeListResult {
    public boolean success;
    public ThemeStyle style;
    public ThemeListData result;

    public ThemeListResult(ThemeStyle style) {
        this.style = style;
        result = new ThemeListData();
        result.style = style;
    }

    public final synchronized void parseThemes(JSONArray list) {
        result.parseThemes(list);
    }
}
