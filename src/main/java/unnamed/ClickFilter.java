/*
 * A static repeat-tap filter keyed on one remembered id and time, shared by every caller in the
 * process.
 */
package unnamed;

import android.os.SystemClock;

/**
 * Drops repeated clicks: a click on the same id within the interval (1 s unless given) after
 * the last one counts as a repeat.
 */
public class ClickFilter {

    private static final long DEFAULT_INTERVAL = 1000;

    private static long lastClickTime;
    private static int lastClickId = -1;

    public static synchronized boolean isFrequentClick(int id, long interval) {
        long now = SystemClock.elapsedRealtime();
        // Only the last id is remembered, so a tap on another id in between resets the check. The
        // time is updated even on a repeat, so steady taps faster than the interval keep being
        // dropped. Example: id 5 tapped at 1000 ms, then at 1500 and 2400 with interval 1000,
        // makes both later taps repeats.
        boolean repeat = id == lastClickId && lastClickTime > 0 && now - lastClickTime < interval;
        lastClickTime = now;
        lastClickId = id;
        return repeat;
    }

    public static boolean isFastClick(int id) {
        return isFrequentClick(id, DEFAULT_INTERVAL);
    }

    public static boolean isFastDoubleClick(int id) {
        return isFrequentClick(id, DEFAULT_INTERVAL);
    }

    public static boolean isFiltered(int id) {
        return isFrequentClick(id, DEFAULT_INTERVAL);
    }

    public static boolean isDoubleOperate(int id) {
        return isFrequentClick(id, DEFAULT_INTERVAL);
    }

    public static boolean isDoubleClick(int id) {
        return isFrequentClick(id, DEFAULT_INTERVAL);
    }
}
