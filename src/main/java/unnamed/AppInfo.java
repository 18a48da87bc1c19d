/*
 * Keeps app and device descriptors as process-wide static strings, each with a public static
 * getter and setter that read or overwrite the one shared value directly. Nothing links the
 * fields: no setter checks, converts or derives anything, and no getter computes a fallback. Only
 * deviceId and imei have initial values; every other field reads as null until its setter runs.
 * Callers may set values in any order, and the last write to a field replaces the earlier one.
 */
package unnamed;

public abstract class AppInfo {

    /**
     * Starts null, so getWbaDeviceId returns null until setWbaDeviceId has been called.
     */
    private static String wbaDeviceId;

    /**
     * 设备唯一标识
     */
    private static String deviceId = "";

    /**
     * Stored and returned unchanged by its accessor pair; no code here reads it otherwise.
     */
    private static String field_y_0;

    /*
    appid
     */
    private static String appId;

    /**
     * app包名
     */
    private static String appBundleId;

    /*
    app版本号
     */
    private static String appVersion;

    /**
     * Set independently of waName, so either may be null while the other holds a value.
     */
    private static String waVersion;

    private static String waName;

    /*
    时区
     */
    private static String currentTimeZone;

    /**
     * Kept as text rather than a number; no parsing or format check happens on set or get.
     */
    private static String metricsDensity;

    private static String metricsResolution;

    /**
     * 设备型号
     */
    private static String metricsDevice;

    /**
     * 运营商
     */
    private static String metricsCarrier;

    /**
     * Separate from metricsOsVersion, which has its own setter; nothing keeps the two consistent.
     */
    private static String metricsOs;

    private static String metricsOsVersion;

    private static String metricsLocale;

    /**
     * Independent of openId: setting one leaves the other as it was.
     */
    private static String unionId;

    private static String openId;

    /**
     * 手机IMEI号
     */
    private static String imei = "000000000000000";

    /**
     * ECIF号
     */
    private static String ecifNo;

    /**
     * Starts null; setSubAppId is the only writer.
     */
    private static String subAppId;

    /**
     * All state is static, so an instance, which only a subclass can create, holds nothing of its
     * own.
     */
    protected AppInfo() {
    }

    public static String getWbaDeviceId() {
        return wbaDeviceId;
    }

    /**
     * Non-null by default, but returns null if setDeviceId was given null.
     */
    public static String getDeviceId() {
        return deviceId;
    }

    public static String getField_y_0() {
        return field_y_0;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppBundleId() {
        return appBundleId;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static String getWaVersion() {
        return waVersion;
    }

    public static String getWaName() {
        return waName;
    }

    public static String getCurrentTimeZone() {
        return currentTimeZone;
    }

    public static String getMetricsDensity() {
        return metricsDensity;
    }

    public static String getMetricsResolution() {
        return metricsResolution;
    }

    public static String getMetricsDevice() {
        return metricsDevice;
    }

    public static String getMetricsCarrier() {
        return metricsCarrier;
    }

    public static String getMetricsOs() {
        return metricsOs;
    }

    public static String getMetricsOsVersion() {
        return metricsOsVersion;
    }

    public static String getMetricsLocale() {
        return metricsLocale;
    }

    public static String getUnionId() {
        return unionId;
    }

    public static String getOpenId() {
        return openId;
    }

    public static String getImei() {
        return imei;
    }

    public static String getEcifNo() {
        return ecifNo;
    }

    public static String getSubAppId() {
        return subAppId;
    }

    /**
     * Every setter here overwrites the shared field with no check, so null or an empty string is
     * stored as given and seen by all later callers.
     */
    public static void setWbaDeviceId(String wbaDeviceId) {
        AppInfo.wbaDeviceId = wbaDeviceId;
    }

    public static void setDeviceId(String deviceId) {
        AppInfo.deviceId = deviceId;
    }

    public static void setField_y_0(String field_y_0) {
        AppInfo.field_y_0 = field_y_0;
    }

    public static void setAppId(String appId) {
        AppInfo.appId = appId;
    }

    public static void setAppBundleId(String appBundleId) {
        AppInfo.appBundleId = appBundleId;
    }

    public static void setAppVersion(String appVersion) {
        AppInfo.appVersion = appVersion;
    }

    public static void setWaVersion(String waVersion) {
        AppInfo.waVersion = waVersion;
    }

    public static void setWaName(String waName) {
        AppInfo.waName = waName;
    }

    public static void setCurrentTimeZone(String currentTimeZone) {
        AppInfo.currentTimeZone = currentTimeZone;
    }

    public static void setMetricsDensity(String metricsDensity) {
        AppInfo.metricsDensity = metricsDensity;
    }

    public static void setMetricsResolution(String metricsResolution) {
        AppInfo.metricsResolution = metricsResolution;
    }

    public static void setMetricsDevice(String metricsDevice) {
        AppInfo.metricsDevice = metricsDevice;
    }

    public static void setMetricsCarrier(String metricsCarrier) {
        AppInfo.metricsCarrier = metricsCarrier;
    }

    public static void setMetricsOs(String metricsOs) {
        AppInfo.metricsOs = metricsOs;
    }

    public static void setMetricsOsVersion(String metricsOsVersion) {
        AppInfo.metricsOsVersion = metricsOsVersion;
    }

    public static void setMetricsLocale(String metricsLocale) {
        AppInfo.metricsLocale = metricsLocale;
    }

    public static void setUnionId(String unionId) {
        AppInfo.unionId = unionId;
    }

    public static void setOpenId(String openId) {
        AppInfo.openId = openId;
    }

    /**
     * Replaces the initial default; getImei then returns exactly the argument, null included.
     */
    public static void setImei(String imei) {
        AppInfo.imei = imei;
    }

    public static void setEcifNo(String ecifNo) {
        AppInfo.ecifNo = ecifNo;
    }

    public static void setSubAppId(String subAppId) {
        AppInfo.subAppId = subAppId;
    }

}
