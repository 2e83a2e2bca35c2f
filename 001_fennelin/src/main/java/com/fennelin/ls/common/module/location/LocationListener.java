/*
 * Takes one result from the location client and stops the client at once, so the periodic scan set
 * in configureOption yields a single result. It then either stores a valid location and posts
 * success, or posts failure, through the requester's handler.
 */
package com.fennelin.ls.common.module.location;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.fennelin.util.log.LogUtil;

/**
 * 接收百度定位结果，保存后通知handler
 */
final class LocationListener implements BDLocationListener {
	
    final LocationRequester requester;

    LocationListener(LocationRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Shares the requester lock with stopLocation and LocationRestarter, so the client is not
        // stopped while another thread clears or restarts it.
        synchronized (requester) {
            if (requester.client != null && requester.client.isStarted()) {
                requester.client.unRegisterLocationListener(requester.listener);
                requester.client.stop();
            }
        }
        if (location != null && !TextUtils.isEmpty(location.getAddrStr())) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();

            // Double.toString switches to E notation below 0.001 or from 10 million up, so
            // coordinates such as 1.0E-4 are reported as failures.
            if (!String.valueOf(latitude).contains("E") && !String.valueOf(longitude).contains("E")) {
                FennelinLocation loc = new FennelinLocation();
                loc.latitude = location.getLatitude();
                loc.longitude = location.getLongitude();
                loc.city = location.getCity();
                loc.address = location.getAddrStr();
                // 是否变化
                FennelinLocation savedLoc = LocationManager.getInstance().getLocation();
                // Only the address is compared; a missing saved location also counts as a change.
                if (savedLoc == null || !loc.address.equals(savedLoc.address)) {
                    loc.changed = true;
                }
                // Saved before posting success, so getLocation inside onSuccess already returns
                // this location.
                LocationManager.getInstance().saveLocation(loc);
                requester.handler.sendMessage(requester.handler.obtainMessage(LocationRequester.MSG_SUCCESS, loc));
            } else {
                requester.handler.sendEmptyMessage(LocationRequester.MSG_FAIL);
            }

            LogUtil.info("LocationProvider", "longitude=" + longitude + ",latitude=" + latitude);
        } else {
            requester.handler.sendEmptyMessage(LocationRequester.MSG_FAIL);
        }

    }

    @Override
    public void onReceivePoi(BDLocation location) {
    }
}
