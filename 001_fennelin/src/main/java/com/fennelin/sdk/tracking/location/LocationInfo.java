package com.fennelin.sdk.tracking.location;

/**
 * 定位信息（SessionTracker 中的字段类型；定位结果由 LocationCallback 保存城市）
 */
public final class LocationInfo {
}
