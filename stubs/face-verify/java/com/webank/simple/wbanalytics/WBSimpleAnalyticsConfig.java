// Stand-in (plain) for the WeBank analytics settings: kept as set; nothing is sent.
package com.webank.simple.wbanalytics;

public class WBSimpleAnalyticsConfig {

    private static boolean enableWBAService;
    private static String customField;
    private static String baseUrl;
    private static boolean logEnable;

    public static void setEnableWBAService(boolean enable) {
        enableWBAService = enable;
    }

    public static void setCustomFiled(String value) {
        customField = value;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static boolean isLogEnable() {
        return logEnable;
    }

    static void setLogEnable(boolean enable) {
        logEnable = enable;
    }
}
