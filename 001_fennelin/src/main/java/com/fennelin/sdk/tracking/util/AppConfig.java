package com.fennelin.sdk.tracking.util;

/**
 * 统计SDK的默认配置
 */
public final class AppConfig {
    /** 未上传的记录达到这个条数时上传 */
    public static final int DEFAULT_BATCH_SIZE = 10;
}
