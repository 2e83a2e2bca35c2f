/*
 * Base for server requests: request() fetches the subclass URL, rejects a null response and hands
 * the raw result to the subclass parse step, turning each failure stage into its own
 * RequestException. The device and app values are read from AppConfig as each instance is built,
 * and buildQuery uses them.
 */
package com.fennelin.ls.common.module;

import android.content.Context;
import android.text.TextUtils;

import com.fennelin.AppConfig;
import com.fennelin.ls.common.client.HttpClient;
import com.fennelin.ls.common.exception.RequestException;
import com.fennelin.ls.common.http.HttpMethod;
import com.fennelin.util.log.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;

public abstract class BaseRequest {
    protected Context context = AppConfig.getContext();

    /**
     * When a key is missing, this and the other int fields fall back to -1, which then appears as
     * -1 in buildQuery.
     */
    protected int tagId = AppConfig.getInt("TAGID", -1);

    protected String udid = AppConfig.getString("UDID");

    protected int versionCode = AppConfig.getInt("VERSION_CODE", -1);

    protected String versionName = AppConfig.getString("VERSION_NAME");

    protected int screenWidth = AppConfig.getInt("SCREEN_WIDTH", -1);

    protected int screenHeight = AppConfig.getInt("SCREEN_HEIGHT", -1);

    protected String channel = AppConfig.getString("UMENG_CHANNEL");

    protected abstract String getUrl();

    /**
     * 进行uri编码，空串返回""
     */
    protected static String encode( String uri ) {
        // Null and empty input skip encoding, and form encoding turns "a b&c" into "a+b%26c". If
        // UTF-8 were unsupported, the stack trace is printed and "" is returned too.
        if ( !TextUtils.isEmpty(uri) )
            try {
                return URLEncoder.encode(uri, "UTF-8");
            } catch ( UnsupportedEncodingException e ) {
                e.printStackTrace();
            }

        return "";
    }

    public final Object request(HttpMethod method) throws RequestException {

        String url = getUrl();
        Object result = null;

        // Any exception from fetch, including runtime ones, is reported only as fetchFailed; the
        // cause is printed but not attached.
        try {
            if ( method == HttpMethod.GET ) {
                LogUtil.debug(" 请求服务器接口为 " + url);
                result = fetch(url);
                LogUtil.debug("handleGet result=" + result);
            } else {// POST请求尚未实现，结果为null
                LogUtil.debug(" 请求服务器接口为 " + url);
                LogUtil.debug("handlePost result=" + result);
            }
        } catch ( Exception e ) {
            e.printStackTrace();

            throw RequestException.fetchFailed();
        }

        if ( result == null ) {
            throw RequestException.emptyResponse();
        }

        try {
            return parse(result);
        } catch ( Exception e ) {
            throw RequestException.parseFailed();
        }
    }

    protected abstract Object parse(Object result) throws JSONException;

    protected Object fetch(String url) {
    	return HttpClient.get(url);
    }

    protected String requestUrl;

    /**
     * Builds only the query part, starting with '?', for appending to a base URL. For version 12
     * on a 720x1280 screen with no tag it gives "?appVersion=12&width=720&height=1280&tagId=-1".
     */
    public final String buildQuery() {
        StringBuilder sb = new StringBuilder();

        String tmpAppVersion = "?appVersion=" + versionCode;
        String tmpWidth = "&width=" + screenWidth;
        String tmpHeight = "&height=" + screenHeight;
        String tmpTagId = "&tagId=" + tagId;

        sb.append(tmpAppVersion).append(tmpWidth).append(tmpHeight).append(tmpTagId);

        return sb.toString();
    }
}
