/*
 * Static helpers for the tracking code. They read manifest meta-data; keep channel, version, city
 * and submission flags in the common_prefs preferences file; report network state; and log.
 * Several keys come in pairs, a current value and a previous one, so the value last reported can
 * be compared with what the manifest or package says now. Every write commits synchronously.
 */
package com.fennelin.sdk.tracking.common;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.fennelin.sdk.tracking.util.AppConfig;
import com.fennelin.util.d.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 统计SDK的公共方法：渠道与版本的保存、网络状态、日志。状态保存在 common_prefs 中。
 */
public final class CommonUtil {
    /**
     * IdGenerator and ReportPolicy open the same file name, so all three classes share one
     * preferences store.
     */
    private static final String PREFS = "common_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    /** 清单中 meta-data 的值，没有时为"" */
    private static String getMetaData(Context context, String key) {
        try {
            // Without GET_META_DATA the metaData bundle is null.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (ai.metaData != null && ai.metaData.get(key) != null) {
                // String.valueOf also covers values that the manifest parser stores as numbers
                // rather than strings.
                return String.valueOf(ai.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            logException("CommonUtil", key, e);
        }
        return "";
    }

    public static String getAppKey(Context context) {
        return getMetaData(context, "UMENG_APPKEY");
    }

    /** 清单中的渠道号 */
    public static String getChannelId(Context context) {
        return getMetaData(context, "UMENG_CHANNEL");
    }

    /** 上次上报设备信息时的渠道号 */
    public static String getSavedChannelId(Context context) {
        return prefs(context).getString("channel_id", "");
    }

    public static void saveChannelId(Context context, String channelId) {
        put(context, "channel_id", channelId);
    }

    public static void savePreviousChannelId(Context context, String channelId) {
        put(context, "last_channel_id", channelId);
    }

    public static String getLastCpId(Context context) {
        // Unlike the other getters this one defaults to null, so last_cpid is absent from the
        // device JSON until savePreviousChannelId runs.
        return prefs(context).getString("last_channel_id", null);
    }

    /** 报告中使用的渠道号 */
    public static void updateChannelId(Context context, String channelId) {
        put(context, "cpid", channelId);
    }

    public static String getCpId(Context context) {
        // Falls back to the manifest channel until updateChannelId stores an override.
        return prefs(context).getString("cpid", getChannelId(context));
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest has none; returning "" spares callers a null
            // check.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 上次上报设备信息时的版本 */
    public static String getSavedVersionName(Context context) {
        return prefs(context).getString("version_name", "");
    }

    public static void savePreviousVersionName(Context context, String versionName) {
        put(context, "last_version_name", versionName);
    }

    public static boolean isMobileInfoSubmitted(Context context) {
        return prefs(context).getBoolean("mobile_info_submitted", false);
    }

    /** 记下已上报，以及上报时的版本 */
    public static void markMobileInfoSubmitted(Context context) {
        // One commit writes both the flag and the current version, so getSavedVersionName matches
        // the version at the time of submission.
        prefs(context).edit().putBoolean("mobile_info_submitted", true)
                .putString("version_name", getVersionName(context)).commit();
    }

    public static void saveCity(Context context, String city) {
        put(context, "city", city);
    }

    public static String getCity(Context context) {
        return prefs(context).getString("city", "");
    }

    public static boolean canRequestLocation(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** 页面（Activity）的类名 */
    public static String getCurrentActivity(Context context) {
        // Uses the runtime class of the context passed in, so it names an Activity only when an
        // Activity is passed.
        return context.getClass().getName();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getTimestamp() {
        // A new formatter on each call because SimpleDateFormat is not thread-safe; Locale.US
        // keeps the digits ASCII, and the time is in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no connection, which isWifi turns into
        // false and getNetworkType into "".
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isOnline(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static String getNetworkType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info == null ? "" : info.getTypeName();
    }

    public static String getGatewayIp(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifi == null ? null : wifi.getDhcpInfo();
        if (dhcp == null) {
            return "";
        }
        int ip = dhcp.gateway;
        // The gateway int holds the first octet in its low byte. Example: 0x0101A8C0 gives
        // 192.168.1.1.
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }

    /** 未上传的记录达到多少条时上传 */
    public static int getBatchSize(Context context) {
        return AppConfig.DEFAULT_BATCH_SIZE;
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logError(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", so it can still be logged.
        Log.e(tag, String.valueOf(msg));
    }

    public static void logException(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
