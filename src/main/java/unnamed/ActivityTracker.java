/*
 * Removes an activity from the list of resumed activities that the single ActivityTaskManager
 * instance keeps.
 */
package unnamed;

import android.app.Activity;

/**
 * Drops a page from the list of shown activities (ActivityTaskManager) once it stops or is
 * destroyed.
 */
public class ActivityTracker {

    public static void untrack(Activity activity) {
        ActivityTaskManager.getInstance().removeResumedActivity(activity);
    }
}
