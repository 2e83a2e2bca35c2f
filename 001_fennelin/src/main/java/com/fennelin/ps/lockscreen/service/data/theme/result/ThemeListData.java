/*
 * Turns a JSON array of theme objects into ThemeInfo records and keeps them in themes. A non-empty
 * array replaces everything ThemeDao holds, so parsing and storage happen in one synchronized
 * call. An empty or null array changes neither the field nor the store.
 */
package com.fennelin.ps.lockscreen.service.data.theme.result;

import com.fennelin.ps.lockscreen.service.data.theme.ThemeDao;
import com.fennelin.ps.lockscreen.service.data.theme.model.ThemeInfo;
import com.fennelin.ps.lockscreen.service.data.theme.model.ThemeStyle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数据主题列表结果Data
 * 
 */
public final class ThemeListData {
    public List<ThemeInfo> themes;
    public ThemeStyle style = ThemeStyle.NORMAL;

    /**
     * 解析主题列表
     * 
     * @param list
     */
    public final synchronized void parseThemes(JSONArray list) {
        // Null or empty input returns at once, leaving themes as it was, which is null for a fresh
        // instance.
        if (list != null && list.length() > 0) {
            List<ThemeInfo> themes = new ArrayList<ThemeInfo>();
            int len = list.length();
            for (int i = 0; i < len; i++) {
                JSONObject json = list.optJSONObject(i);
                ThemeInfo theme = new ThemeInfo();
                // Missing keys take the org.json defaults: empty strings for optString and 0 for
                // optInt and optLong.
                theme.name = json.optString("name");
                theme.enName = json.optString("enName");
                theme.id = json.optInt("id");
                theme.time = json.optLong("time");
                theme.description = json.optString("description");
                theme.version = json.optInt("version");
                theme.url = json.optString("url");
                theme.themeId = json.optInt("themeId");
                theme.coverSmallUrl = json.optString("coverSmallUrl");
                // optDouble returns NaN when orders is absent, so the cast stores Float.NaN.
                theme.orders = (float) json.optDouble("orders");
                JSONArray bigUrls = json.optJSONArray("coverBigUrls");
                List<String> bigUrlsList = new ArrayList<String>();
                // A theme without a coverBigUrls array gets an empty list.
                int lenBigUrls = bigUrls == null ? 0 : bigUrls.length();
                for (int j = 0; j < lenBigUrls; j++) {
                    bigUrlsList.add(bigUrls.optString(j));
                }
                theme.coverBigUrls = bigUrlsList;
                // The app version is read from the shorter key appver.
                theme.appVersion = json.optInt("appver");
                theme.packetSize = json.optLong("packetSize");
                theme.downloadNum = json.optInt("downloadNum");
                theme.praiseNum = json.optInt("praiseNum");
                themes.add(theme);
            }
            // For an array of two objects, the DAO is cleared, both records are saved, and the
            // same list is assigned to themes.
            if (themes.size() > 0) {
                // 清空旧主题后保存新列表
                ThemeDao.clearThemes();
                ThemeDao.saveThemes(themes);
                this.themes = themes;
            }
        }
    }
}
