/*
 * Stand-in for the Baidu location SDK's BDLocation: one fix as LocationClient read it from the
 * Android host, with the host Geocoder's city and address (null when there is none).
 */
package com.baidu.location;

public class BDLocation {
    double latitude;
    double longitude;
    String city;
    String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
