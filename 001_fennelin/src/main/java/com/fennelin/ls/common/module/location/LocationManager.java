/*
 * Lazily created singleton that owns one LocationRequester and one LocationDao. Each request or
 * refresh first tears down the previous client and drops undelivered messages, then starts a new
 * locate. Results are saved under a fixed user key and read back through getLocation.
 */
package com.fennelin.ls.common.module.location;

import android.text.TextUtils;

import com.fennelin.AppConfig;

/**
 * 位置的获取、保存与查询
 */
public final class LocationManager {
    private static LocationManager instance = null;

    private LocationRequester requester;

    private LocationDao dao;

    private final String USER_ID = "userself";

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized LocationManager getInstance() {
        if ( instance == null ) instance = new LocationManager();
        return instance;
    }

    private LocationManager() {
        requester = new LocationRequester(AppConfig.getContext());
        dao = new LocationDao();
    }

    /**
     * Removing queued messages means an older request's pending start, fail or success is never
     * delivered to the new callback. Exceptions here are swallowed.
     */
    private void stopLocation() {
        try {
            if ( requester != null ) {
                synchronized ( requester ) {
                    if ( requester.client != null ) {
                        requester.client.unRegisterLocationListener(requester.listener);
                        requester.client.stop();
                    }
                    requester.handler.removeMessages(LocationRequester.MSG_START);
                    requester.handler.removeMessages(LocationRequester.MSG_FAIL);
                    requester.handler.removeMessages(LocationRequester.MSG_SUCCESS);
                    // Clearing client and listener makes initClient create new ones on the next
                    // start; the locate threads read them under the same lock.
                    requester.listener = null;
                    requester.client = null;
                }
            }
        } catch ( Exception e ) {}
    }

    public void saveLocation(FennelinLocation location) {
        if ( location != null )
            dao.saveLocation(USER_ID, location);
    }

    /**
     * Starts on a background thread, so onStart arrives later via the handler.
     */
    public void requestLocation(LocationCallback locationCallback) {
        stopLocation();
        requester.startLocate(locationCallback);
    }

    /**
     * Restarts on the caller's thread and calls onStart directly before the client starts.
     */
    public void refreshLocation(LocationCallback locationCallback) {
        stopLocation();
        requester.restartLocate(locationCallback);
    }

    public FennelinLocation getLocation() {
        return TextUtils.isEmpty(USER_ID) ? null : dao.queryLocation(USER_ID);
    }
}
