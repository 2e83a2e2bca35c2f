/*
 * Requests the theme list for one style and turns the JSON reply into a ThemeListResult. buildUrl
 * appends the style's integer and the inherited myTagId as query parameters. On a zero status,
 * parseResponse hands the results array to the result, whose parsing also rewrites the stored
 * themes through ThemeDao.
 */
package com.fennelin.ps.lockscreen.service.data.theme.request;

import com.fennelin.ps.lockscreen.service.data.ApiUrls;
import com.fennelin.ps.lockscreen.service.data.base.JsonRequest;
import com.fennelin.ps.lockscreen.service.data.theme.model.ThemeStyle;
import com.fennelin.ps.lockscreen.service.data.theme.result.ThemeListResult;

import org.json.JSONObject;

/**
 * 数据主题列表请求<br/>
 * type：主题风格值，tagId：请求数据对应的标签Id
 * 
 */
public final class ThemeListRequest extends JsonRequest {
    ThemeStyle style;

    /**
     * @param style 主题风格，为null时使用NORMAL<br/>
     */
    public ThemeListRequest(ThemeStyle style) {
        this.style = null == style ? ThemeStyle.NORMAL : style;
    }

    @Override
    protected final String buildUrl() {
        // For FINE and a myTagId of 7, this builds themeListUrl followed by ?type=1&tagId=7.
        StringBuilder builder = new StringBuilder(ApiUrls.themeListUrl);
        builder.append("?type=").append(style.value);
        builder.append("&tagId=").append(myTagId);
        return builder.toString();
    }

    @Override
    protected final Object parseResponse(JSONObject json) {
        final ThemeListResult result;
        if (json == null) {
            result = null;
        } else {
            result = new ThemeListResult(style);
            try {
                // optInt yields 0 when status is absent, so a reply with no status counts as
                // success. Any other value leaves success at its default false and themes null.
                int status = json.optInt("status");
                if (0 == status) {
                    result.success = true;
                    result.parseThemes(json.optJSONArray("results"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                result.success = false;
            }
        }
        return result;
    }
}
