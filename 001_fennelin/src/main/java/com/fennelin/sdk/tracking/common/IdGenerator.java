/*
 * Produces identifiers from the static application context, so init must run before any other
 * method. getUid returns a random value created on first use for each prefix and kept in
 * common_prefs. getUdid and getUdid2 hash the prefix joined to the Android ID or the Wi-Fi MAC
 * with MD5, giving 32 lowercase hex digits.
 */
package com.fennelin.sdk.tracking.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.fennelin.sdk.tracking.device.DeviceInfo;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * 生成标识：uid 每次安装随机生成一次并保存；udid 由设备的 Android ID 得出，udid2 由 WiFi MAC 地址得出
 */
public final class IdGenerator {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static String getUid(String prefix) {
        SharedPreferences prefs = context.getSharedPreferences("common_prefs", Context.MODE_PRIVATE);
        String uid = prefs.getString(prefix + "_uid", null);
        if (uid == null) {
            // A UUID without hyphens is 32 hex characters; it stays the same until the app's data
            // is cleared.
            uid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(prefix + "_uid", uid).commit();
        }
        return uid;
    }

    public static String getUdid(String prefix) {
        // String concatenation turns a null Android ID into the text "null" before hashing.
        return md5(prefix + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /** 没有 WiFi MAC 地址时为null */
    public static String getUdid2(String prefix) {
        String mac = DeviceInfo.getWifiMacAddress(context);
        return mac == null ? null : md5(prefix + mac);
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // A negative byte still prints as two digits; for example, -1 gives "ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Both MD5 and UTF-8 are required on every Java platform, so this wraps checked
            // exceptions that should not occur.
            throw new IllegalStateException(e);
        }
    }
}
