package com.fennelin.sdk.tracking.location;

/**
 * 定位得到的城市、地址与经纬度
 */
public final class LocationInfo {
    public String city;
    public String address;
    public double latitude;
    public double longitude;
}
