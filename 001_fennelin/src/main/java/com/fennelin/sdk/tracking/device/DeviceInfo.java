/*
 * Gathers device identifiers and app details into a JSON object for the device-information report.
 * Telephony reads catch SecurityException and yield null when the phone-state permission is
 * missing. getMacAddress scans network interfaces for the first six-byte hardware address.
 * getWifiMacAddress asks the Wi-Fi service and is static; IdGenerator calls it directly. toJson
 * calls each getter plus the CommonUtil preference and package helpers and tags the object as
 * type_mobileinfo.
 */
package com.fennelin.sdk.tracking.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.fennelin.sdk.tracking.common.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备信息；读不到（如没有读取电话状态的权限）的项为null
 */
public class DeviceInfo {
    private final Context context;
    private final TelephonyManager telephony;

    public DeviceInfo(Context context) {
        this.context = context;
        telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public String getImei() {
        try {
            return telephony.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public String getSubscriberId() {
        try {
            return telephony.getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public String getSimSerial() {
        try {
            return telephony.getSimSerialNumber();
        } catch (SecurityException e) {
            return null;
        }
    }

    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 第一个网络接口的硬件地址
     */
    public String getMacAddress() {
        try {
            // Collections.list throws if getNetworkInterfaces returns null; the catch below turns
            // that into a logged null result.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                // Interfaces with no hardware address, such as loopback, or with a different
                // length are skipped.
                if (mac != null && mac.length == 6) {
                    // Each byte formats as two lowercase hex digits; for example, -86 gives "aa".
                    return String.format("%02x:%02x:%02x:%02x:%02x:%02x", mac[0], mac[1], mac[2], mac[3], mac[4], mac[5]);
                }
            }
        } catch (Exception e) {
            CommonUtil.logException("DeviceInfo", "getMacAddress", e);
        }
        return null;
    }

    public static String getWifiMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        return info == null ? null : info.getMacAddress();
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so identifiers that could not be
            // read are absent from the object rather than null.
            json.put(DeviceInfoKeys.KEY_IMEI, getImei());
            json.put(DeviceInfoKeys.KEY_SUBSCRIBER_ID, getSubscriberId());
            json.put(DeviceInfoKeys.KEY_SIM_SERIAL, getSimSerial());
            json.put(DeviceInfoKeys.KEY_ANDROID_ID, getAndroidId());
            json.put(DeviceInfoKeys.KEY_MAC_ADDRESS, getMacAddress());
            json.put(DeviceInfoKeys.KEY_WIFI_MAC, getWifiMacAddress(context));
            json.put("type", "type_mobileinfo");
            json.put("os", "android");
            json.put("os_version", Build.VERSION.RELEASE);
            json.put("model", Build.MODEL);
            json.put("manufacturer", Build.MANUFACTURER);
            json.put("package_name", CommonUtil.getPackageName(context));
            json.put("version_name", CommonUtil.getVersionName(context));
            json.put("appkey", CommonUtil.getAppKey(context));
            json.put("cpid", CommonUtil.getCpId(context));
            json.put("last_cpid", CommonUtil.getLastCpId(context));
            json.put("city", CommonUtil.getCity(context));
        } catch (JSONException e) {
            // On an exception the fields added so far are kept, and the partial object is
            // returned.
            CommonUtil.logException("DeviceInfo", "toJson", e);
        }
        return json;
    }
}
