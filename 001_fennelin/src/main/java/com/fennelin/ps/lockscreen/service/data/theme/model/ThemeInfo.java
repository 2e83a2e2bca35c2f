/*
 * Holds one theme record. ThemeListData.parseThemes fills the server-supplied fields such as ids,
 * names, url, version, covers, sizes and counts. Local state fields such as isEnabled, isUsed and
 * the download progress values stay at their Java defaults there. Serializable lets whole records
 * go through Java serialization.
 */
package com.fennelin.ps.lockscreen.service.data.theme.model;

import java.io.Serializable;
import java.util.List;

/**
 * 数据主题Model
 * 
 */
public final class ThemeInfo implements Serializable {
    public int id;
    public int themeId;
    public String name;
    public String enName;
    public String description;
    public float orders;
    public String url;
    public int version;
    public int downloadNum;
    public int praiseNum;
    public long updateTime;
    public int appVersion;
    public long packetSize;
    public long createTime;
    public long time;
    public String coverSmallUrl;
    public List<String> coverBigUrls;
    /**
     * 是否被选择
     */
    public boolean isEnabled;
    /**
     * 是否有新版本
     */
    public boolean isNew;
    public long lastModified;
    public long downloadedTime;
    public boolean isUsed;
    public boolean isApked;
    public long totalSize;
    public long downloadedSize;
}
