/*
 * Stand-in for the Baidu location SDK's LocationClient. It is a device: each request reports the
 * last fix that the Android host's LocationManager holds (the network provider, or GPS when the
 * option opens it), with the city and address that the host's Geocoder gives for it. Without a
 * fix, or without an address, the listeners get a location with no address. A client stopped
 * before its fix arrives delivers nothing.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public synchronized void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** Reads the fix on a thread of its own and hands it to the listeners registered now. */
    public synchronized void requestLocation() {
        if (!started) {
            return;
        }
        final List<BDLocationListener> targets = new ArrayList<BDLocationListener>(listeners);
        new Thread(() -> {
            BDLocation location = locate();
            for (BDLocationListener listener : targets) {
                if (started) {
                    listener.onReceiveLocation(location);
                }
            }
        }).start();
    }

    private BDLocation locate() {
        BDLocation location = new BDLocation();
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location fix = manager.getLastKnownLocation(option.openGps ? LocationManager.GPS_PROVIDER
                    : LocationManager.NETWORK_PROVIDER);
            if (fix != null) {
                location.latitude = fix.getLatitude();
                location.longitude = fix.getLongitude();
                List<Address> addresses = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    location.city = addresses.get(0).getLocality();
                    location.addrStr = addresses.get(0).getAddressLine(0);
                }
            }
        } catch (Exception e) {
            // no permission, no provider or no geocoder: a location without an address
        }
        return location;
    }
}
