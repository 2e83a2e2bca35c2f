/*
 * Reads per-uid byte counters from TrafficStats and maps the UNSUPPORTED marker to 0, so a result
 * is never that marker.
 */
package com.fennelin.sdk.tracking.common;

import android.net.TrafficStats;

/**
 * 应用（uid）开机以来发送、接收的字节数；系统不支持时为0
 */
public final class UidTraffic {

    public static long getTxBytes(int uid) {
        long bytes = TrafficStats.getUidTxBytes(uid);
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }

    public static long getRxBytes(int uid) {
        long bytes = TrafficStats.getUidRxBytes(uid);
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }
}
