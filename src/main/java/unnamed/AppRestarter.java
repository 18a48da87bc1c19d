/*
 * Each check asks ActivityManager for a fresh list and scans it by name, and a missing manager or
 * list reads as not running. isBlocked keeps one last-time entry per key and is synchronized on
 * the class, so concurrent callers see each other's updates.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Checks the keep-alive code relies on: whether the app's main process or one of its services is
 * running (they are restarted when not), and a guard against repeating the same action within a
 * second.
 */
public class AppRestarter {

    private static final long REPEAT_INTERVAL_MS = 1000;
    private static final Map<String, Long> lastActions = new HashMap<>();

    public static boolean isAppAlive(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only a process whose name is exactly the package name counts; a process named with a
            // suffix does not.
            if (context.getPackageName().equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every running service, and the match is on the full class
        // name.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service != null && className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the same action (key) was already started less than a second ago, so a repeated
     * tap does nothing.
     */
    public static synchronized boolean isBlocked(Context context, String key) {
        long now = System.currentTimeMillis();
        Long last = lastActions.get(key);
        // The time is stored even when the action is blocked, so taps at 0, 900 and 1800 ms block
        // the last two, because each is under 1000 ms from the one before. A key never seen before
        // gets null and passes.
        lastActions.put(key, now);
        return last != null && now - last < REPEAT_INTERVAL_MS;
    }
}
