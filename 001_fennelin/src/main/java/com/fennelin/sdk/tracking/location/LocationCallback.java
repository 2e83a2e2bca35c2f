package com.fennelin.sdk.tracking.location;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.fennelin.sdk.tracking.common.CommonUtil;

/**
 * 接收定位结果，保存城市，供设备信息上报使用
 */
public final class LocationCallback implements BDLocationListener {
    private final Context context;

    public LocationCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null && !TextUtils.isEmpty(location.getCity())) {
            CommonUtil.saveCity(context, location.getCity());
        }
    }

    @Override
    public void onReceivePoi(BDLocation location) {
    }
}
