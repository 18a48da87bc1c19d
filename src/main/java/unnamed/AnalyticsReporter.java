/*
 * Lazily builds one shared reporter whose HTTP client is configured once, in the private
 * constructor, with timeouts, optional request logging and the analytics base URL, so every caller
 * of getInstance reuses that same client.
 */
package unnamed;

import com.webank.mbank.wehttp2.WeLog;
import com.webank.simple.wbanalytics.WBSLogger;
import com.webank.simple.wbanalytics.WBSimpleAnalyticsConfig;

/**
 * Singleton holding the HTTP client used to report analytics events.
 */
public class AnalyticsReporter {
    private static AnalyticsReporter instance;
    HttpClient http = new HttpClient();

    private AnalyticsReporter() {
        // All three timeout slots get 14; when analytics logging is on, full request and response
        // bodies are written to the analytics logger under the "ReportWBAEvents" tag, otherwise
        // nothing is logged.
        http.obtainManager().setTimeouts(14L, 14L, 14L).log(WBSimpleAnalyticsConfig.isLogEnable() ? WeLog.Level.BODY : WeLog.Level.NONE, new WeLog.Logger() {
            @Override
            public final void log(String str) {
                WBSLogger.d("ReportWBAEvents", str, new Object[0]);
            }
        }).setBaseUrl(WBSimpleAnalyticsConfig.getBaseUrl());
    }

    public static AnalyticsReporter getInstance() {
        if (instance == null) {
            synchronized (AnalyticsReporter.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a client.
                if (instance == null) {
                    instance = new AnalyticsReporter();
                }
            }
        }
        return instance;
    }
}
