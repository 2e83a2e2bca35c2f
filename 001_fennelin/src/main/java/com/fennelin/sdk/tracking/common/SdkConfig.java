package com.fennelin.sdk.tracking.common;

/**
 * 统计SDK的配置
 */
public final class SdkConfig {
    /** 日志报告在统计服务器上的路径（存在 reports 表的 url 列） */
    public static final String TYPE_LOG = "log";
    /** 分享报告在统计服务器上的路径 */
    public static final String TYPE_SHARE = "share";
    /** 暂停超过这个时长后回到同一页面即为新会话 */
    public static long timeoutMillis = 30 * 1000;
    public static boolean sessionFlag = false;
}
