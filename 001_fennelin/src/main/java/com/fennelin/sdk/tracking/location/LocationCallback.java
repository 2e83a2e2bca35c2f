/*
 * Listens for one location fix. It stops the client as soon as any result arrives, even an empty
 * one, and when the fix has a city it stores that city in common_prefs through CommonUtil, where
 * DeviceInfo.toJson later reads it.
 */
package com.fennelin.sdk.tracking.location;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.fennelin.sdk.tracking.common.CommonUtil;

/**
 * 接收定位结果，保存城市，供设备信息上报使用；收到后停止定位
 */
public final class LocationCallback implements BDLocationListener {
    private final Context context;
    private final LocationClient client;

    public LocationCallback(Context context, LocationClient client) {
        this.context = context;
        this.client = client;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        client.stop();
        if (location != null && !TextUtils.isEmpty(location.getCity())) {
            CommonUtil.saveCity(context, location.getCity());
        }
    }

    @Override
    public void onReceivePoi(BDLocation location) {
    }
}
