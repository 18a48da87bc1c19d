/*
 * Logs each stage of an analytics report request, start, success, failure and finish, under the
 * "ReportWBAEvents" tag, and changes no state.
 */
package unnamed;

import com.webank.mbank.wehttp2.WeReq;
import com.webank.simple.wbanalytics.WBSLogger;

import java.io.IOException;

/**
 * Callback that logs the progress of an analytics report request.
 */
final class ReportListener implements WeReq.Callback {
    final AnalyticsReporter reporter;

    ReportListener(AnalyticsReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public final void onFinish() {
        WBSLogger.d("ReportWBAEvents", "onFinish", new Object[0]);
    }

    @Override
    public final void onStart(WeReq weReq) {
        WBSLogger.d("ReportWBAEvents", "onStart", new Object[0]);
    }

    @Override
    public final void onFailed(WeReq weReq, WeReq.ErrType errType, int i, String str, IOException iOException) {
        // Logs the error type, the int and the message, comma separated; the IOException itself is
        // not logged.
        WBSLogger.d("ReportWBAEvents", "WBCF onFailed:" + errType + "," + i + "," + str, new Object[0]);
    }

    @Override
    public final void onSuccess(WeReq weReq, Object obj) {
        WBSLogger.d("ReportWBAEvents", "onSuccess", new Object[0]);
    }
}
