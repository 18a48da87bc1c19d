// Stand-in (plain) for the WeBank analytics service: takes the start parameters (base URL, logging) and the events,
// and sends nothing anywhere.
package com.webank.simple.wbanalytics;

import android.content.Context;

import java.util.Properties;

public class WBSimpleAnalyticsService {

    public static boolean startStatService(Context context, WBSimpleStartParam param) {
        WBSimpleAnalyticsConfig.setBaseUrl(param.baseUrl);
        WBSimpleAnalyticsConfig.setLogEnable(param.logEnable);
        return true;
    }

    /**
     * This stub drops the event, which WeBank's service reports.
     */
    public static void trackCustomKVEvent(Context context, String eventId, String label, Properties properties) {
    }
}
