/*
 * Builds the version check request and maps its JSON reply to a Version. buildUrl adds the app
 * type, the inherited appVersion, cid and myTagId, and the special type as query parameters.
 * setSpecialType and setCid must run before the URL is built for their values to be sent.
 */
package com.fennelin.ps.lockscreen.service.data.version;

import com.fennelin.AppUrls;
import com.fennelin.ls.common.module.bean.common.version.Version;
import com.fennelin.ps.lockscreen.service.data.base.JsonRequest;

import org.json.JSONObject;

/**
 * 版本请求<br/>
 */
public final class VersionRequest extends JsonRequest {
    /**
     * Stays 0 unless setSpecialType is called, and then 0 is sent as specialType.
     */
    int specialType;
    public static int defaultType = 1;
    /**
     * 请求使用的方式标识,用作于服务器区分不同版本的类型区分
     */
    private String type;
    public static String subAppDir = "sub_app";

    /**
     * 版本请求<br/>
     * 
     * @param type 应用类型
     */
    public VersionRequest(String type) {
        this.type = type;
    }

    public final void setSpecialType(int type) {
        this.specialType = type;
    }

    public final void setCid(String cid) {
        this.cid = cid;
    }

    @Override
    protected final String buildUrl() {
        StringBuilder builder = new StringBuilder(AppUrls.versionCheckUrl);
        builder.append("?appVersion=").append(appVersion);
        builder.append("&type=").append(type);
        // The same type string is sent under both type and tagId.
        builder.append("&tagId=").append(type);
        builder.append("&cid=").append(cid);
        builder.append("&specialType=").append(specialType);
        builder.append("&myTagId=").append(myTagId);
        return builder.toString();
    }

    // 解析json
    @Override
    protected final Object parseResponse(JSONObject json) {
        Version version = new Version();
        // Absent keys give versionCode 0, empty strings for the texts and false for
        // forbiddenUpdate.
        version.versionCode = json.optInt("versionCode", 0);
        version.desc = json.optString("desc");
        version.fileName = json.optString("fileName");
        version.downloadUrl = json.optString("downloadUrl");
        version.forbiddenUpdate = json.optBoolean("forbiddenUpdate");
        return version;

    }

}
