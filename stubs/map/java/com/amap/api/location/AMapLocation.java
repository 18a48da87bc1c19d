// Stand-in (plain) for AMap's AMapLocation: one location result; error code 0 means a fix, other codes say why there
// is none.
package com.amap.api.location;

public class AMapLocation {

    /** AMap's code for "no fix: no Wi-Fi or cell information and GPS unavailable". */
    public static final int ERROR_CODE_FAILURE_LOCATION = 13;

    private final int errorCode;
    private final String locationDetail;

    public AMapLocation(int errorCode, String locationDetail) {
        this.errorCode = errorCode;
        this.locationDetail = locationDetail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public double getLatitude() {
        return 0.0;
    }

    public double getLongitude() {
        return 0.0;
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

    public String getStreet() {
        return "";
    }

    public String getPoiName() {
        return "";
    }
}
