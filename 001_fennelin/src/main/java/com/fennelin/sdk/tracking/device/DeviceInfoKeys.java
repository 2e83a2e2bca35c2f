/*
 * Key names under which DeviceInfo.toJson stores each identifier; changing one renames that field
 * in the device JSON.
 */
package com.fennelin.sdk.tracking.device;

/**
 * 设备信息在报告中的键名
 */
public final class DeviceInfoKeys {
    public static final String KEY_IMEI = "imei";
    public static final String KEY_MAC_ADDRESS = "mac_address";
    public static final String KEY_SIM_SERIAL = "sim_serial";
    public static final String KEY_ANDROID_ID = "android_id";
    public static final String KEY_SUBSCRIBER_ID = "subscriber_id";
    public static final String KEY_WIFI_MAC = "wifi_mac";
}
