// Stand-in (plain) for AMap's AMapLocation: one location result; error code 0 means a fix, other codes say why there
// is none.
package com.amap.api.location;

import android.location.Address;

public class AMapLocation {

    /** AMap's code for "no fix: no Wi-Fi or cell information and GPS unavailable". */
    public static final int ERROR_CODE_FAILURE_LOCATION = 13;

    private final int errorCode;
    private final String locationDetail;
    private double latitude;
    private double longitude;
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";

    public AMapLocation(int errorCode, String locationDetail) {
        this.errorCode = errorCode;
        this.locationDetail = locationDetail;
    }

    /** A fix (code 0) at this position, with the parts of the address when there is one. */
    public AMapLocation(double latitude, double longitude, Address address) {
        this(0, "");
        this.latitude = latitude;
        this.longitude = longitude;
        if (address != null) {
            province = text(address.getAdminArea());
            city = text(address.getLocality());
            district = text(address.getSubLocality());
            street = text(address.getThoroughfare());
        }
    }

    private static String text(String part) {
        return part == null ? "" : part;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    /**
     * Always empty here, unlike AMap's AMapLocation, which fills it from its own reverse
     * geocoding.
     */
    public String getPoiName() {
        return "";
    }
}
