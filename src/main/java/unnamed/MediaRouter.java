/*
 * A single static entry point that forwards the caller's activity and request code to
 * RechargeHelper.openAddTrend.
 */
package unnamed;

import android.app.Activity;

/**
 * Opens the media pages that the trend lists start: publishing a new trend (photos or a video).
 */
public class MediaRouter {
    /** The trend publishing page (AddTrendsActivity), for a result with requestCode. */
    public static void openPublish(Activity activity, int requestCode) {
        RechargeHelper.openAddTrend(activity, requestCode);
    }
}
