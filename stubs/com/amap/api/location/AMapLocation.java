// Stand-in for the AMap location SDK (com.amap.api.location), not the SDK itself.
// AMapLocation: one fix (an android.location.Location) with AMap's error code and text;
// errorCode 0 = success.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    /** Bad parameter, e.g. a coordinate setting that is not a number, or privacy not agreed. */
    public static final int ERROR_CODE_INVALID_PARAMETER = 1;

    private int errorCode;
    private String errorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
