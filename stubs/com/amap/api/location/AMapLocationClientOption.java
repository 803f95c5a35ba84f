// Stand-in for the AMap location SDK (com.amap.api.location), not the SDK itself.
// AMapLocationClientOption: how AMapLocationClient locates. The stand-in honours onceLocation
// (one fix per startLocation, else one every `interval` ms, default 2000); the other options are
// kept only.
package com.amap.api.location;

public class AMapLocationClientOption {
    private boolean onceLocation;
    private boolean onceLocationLatest;
    private boolean needAddress = true;
    private boolean locationCacheEnable = true;
    private long interval = 2000L;

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public boolean isOnceLocationLatest() {
        return onceLocationLatest;
    }

    /** Implies a single fix, like onceLocation. */
    public void setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public boolean isLocationCacheEnable() {
        return locationCacheEnable;
    }

    public void setLocationCacheEnable(boolean locationCacheEnable) {
        this.locationCacheEnable = locationCacheEnable;
    }

    long interval() {
        return interval;
    }

    AMapLocationClientOption copy() {
        AMapLocationClientOption c = new AMapLocationClientOption();
        c.onceLocation = onceLocation;
        c.onceLocationLatest = onceLocationLatest;
        c.needAddress = needAddress;
        c.locationCacheEnable = locationCacheEnable;
        c.interval = interval;
        return c;
    }
}
