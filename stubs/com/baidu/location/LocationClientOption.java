/*
 * Stand-in for the Baidu location SDK's request options. Only "open GPS" changes what the
 * stand-in LocationClient does (it then reads the GPS provider); the host's fix has no other
 * coordinate type, POI list, service, priority or cache, so those setters are accepted and unused.
 */
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
    }

    public void setAddrType(String addrType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setServiceName(String serviceName) {
    }

    public void setPoiExtraInfo(boolean poiExtraInfo) {
    }

    public void setPriority(int priority) {
    }

    public void setPoiNumber(int poiNumber) {
    }

    public void disableCache(boolean disable) {
    }
}
