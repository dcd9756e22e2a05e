/* Stand-in for the AMap location SDK (com.amap.api.location), which no registry serves: a location result; this stand-in only makes failed ones. */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int ERROR_CODE_FAILURE_LOCATION = 12;
    private final int errorCode;
    private final String errorInfo;

    public AMapLocation(int errorCode, String errorInfo) {
        super("amap");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return "";
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getAdCode() {
        return "";
    }

    public String getAoiName() {
        return "";
    }

    public String getStreet() {
        return "";
    }

    /** The result as JSON text: its coordinates and error. */
    public String toStr() {
        return "{\"lat\":" + getLatitude() + ",\"lon\":" + getLongitude() + ",\"errorCode\":" + errorCode
                + ",\"errorInfo\":\"" + errorInfo + "\"}";
    }
}
