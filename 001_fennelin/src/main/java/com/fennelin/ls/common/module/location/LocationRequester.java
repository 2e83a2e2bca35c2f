/*
 * Holds the location client, its listener, the main-thread handler and the current callback, which
 * the other location classes share and lock on. A locate registers the listener, signals start,
 * reconfigures and restarts the client, then asks for a location. startLocate does this on a new
 * thread, restartLocate on the caller's.
 */
package com.fennelin.ls.common.module.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public final class LocationRequester {
    private Context context;
    public LocationClient client;
    public LocationListener listener;
    Handler handler;

    LocationCallback callback;

    /**
     * Message codes posted by LocationListener and LocationRestarter and matched in
     * LocationHandler.
     */
    static final int MSG_START = 1;
    static final int MSG_FAIL = 2;
    static final int MSG_SUCCESS = 3;

    public LocationRequester(Context context) {
        handler = new LocationHandler(this, Looper.getMainLooper());
        this.context = context;
        initClient();
    }

    /**
     * Recreates both objects when either was cleared, as stopLocation does, so a client is never
     * paired with a stale listener.
     */
    private void initClient() {
        if ( client == null || listener == null ) {
        	client = new LocationClient(context.getApplicationContext());
        	listener = new LocationListener(this);
        }
    }

    /**
     * 首次定位，在新线程中启动定位
     */
    public void startLocate(LocationCallback locationCallback) {
    	// A null callback returns before anything starts, so no events are sent at all.
    	if (locationCallback == null) {
    		return;
    	}
        this.callback = locationCallback;
        initClient();

        client.registerLocationListener(listener);
        new Thread(new LocationRestarter(this)).start();
    }

    /**
     * 重新刷新位置信息
     */
    public void restartLocate(LocationCallback locationCallback) {
    	if (locationCallback == null) {
    		return;
    	}
        this.callback = locationCallback;
        initClient();
        client.registerLocationListener(listener);
    	if (callback != null) {
			callback.onStart();
		}
        client.stop();
        configureOption();
        client.start();
        if (client != null && client.isStarted()) {
            client.requestLocation();
        }
    }

    /**
     * Must run with client non-null. The 3000 ms scan span keeps scanning, but LocationListener
     * stops the client after its first result.
     */
    public void configureOption() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(false);// 是否打开GPS
        option.setCoorType("bd09ll");
        option.setServiceName("com.baidu.location.service_v2.9");
        option.setPoiExtraInfo(true);
        option.setAddrType("all");
        option.setScanSpan(3000);
        option.setPriority(2);
        option.setPoiNumber(10);
        option.disableCache(true);// 禁止启用缓存定位
        client.setLocOption(option);
    }
}
