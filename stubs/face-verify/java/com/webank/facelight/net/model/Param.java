// Stand-in (plain) for the WeBank face SDK's Param: the request parameters of the current verification, kept as set.
package com.webank.facelight.net.model;

public class Param {

    private static String appId;
    private static String orderNo;
    private static String userId;
    private static String version;
    private static String compareMode;
    private static String faceId;
    private static String deviceInfo;
    private static String imei;
    private static String enKey;
    private static String csrfToken;
    private static String gradeCompareType;

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String value) {
        appId = value;
    }

    public static String getOrderNo() {
        return orderNo;
    }

    public static void setOrderNo(String value) {
        orderNo = value;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String value) {
        userId = value;
    }

    public static String getVersion() {
        return version;
    }

    public static void setVersion(String value) {
        version = value;
    }

    public static String getCompareMode() {
        return compareMode;
    }

    public static void setCompareMode(String value) {
        compareMode = value;
    }

    public static void setFaceId(String value) {
        faceId = value;
    }

    public static String getDeviceInfo() {
        return deviceInfo;
    }

    public static void setDeviceInfo(String value) {
        deviceInfo = value;
    }

    public static void setImei(String value) {
        imei = value;
    }

    public static void setEnKey(String value) {
        enKey = value;
    }

    public static void setCsrfToken(String value) {
        csrfToken = value;
    }

    public static void setGradeCompareType(String value) {
        gradeCompareType = value;
    }
}
