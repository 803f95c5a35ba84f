// Stand-in for the AMap location SDK (com.amap.api.location), not the SDK itself.
// AMapLocationListener: receives the fixes of AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
