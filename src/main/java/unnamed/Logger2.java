/*
 * All public methods funnel into print, which checks showLog and writes one logcat entry built by
 * message. message joins the parts into one string with single spaces between them and replaces
 * each Throwable with its stack trace. Logger and LogUtil reuse print or message, so showLog also
 * governs LogUtil. The one-argument forms use the tag "Logger2".
 */
package unnamed;

import android.util.Log;

/**
 * The app's log: each call takes a message, or a tag followed by the parts of the message; a
 * Throwable part is written with its stack trace. {@link #init(boolean)} turns the output on or off.
 */
public class Logger2 {

    private static final String DEFAULT_TAG = "Logger2";

    /**
     * Read on every call; while false, nothing reaches logcat.
     */
    static boolean showLog = true;

    public static void init(boolean isShowLog) {
        showLog = isShowLog;
    }

    public static void d(Object msg) {
        print(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void d(String tag, Object... msgs) {
        print(Log.DEBUG, tag, msgs);
    }

    public static void debug(Object msg) {
        print(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void debug(String tag, Object... msgs) {
        print(Log.DEBUG, tag, msgs);
    }

    public static void log(Object msg) {
        print(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void log(String tag, Object... msgs) {
        print(Log.DEBUG, tag, msgs);
    }

    /**
     * logResult has no tagged form, so its message always goes under "Logger2".
     */
    public static void logResult(Object msg) {
        print(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void i(Object msg) {
        print(Log.INFO, DEFAULT_TAG, msg);
    }

    public static void i(String tag, Object... msgs) {
        print(Log.INFO, tag, msgs);
    }

    public static void info(Object msg) {
        print(Log.INFO, DEFAULT_TAG, msg);
    }

    public static void info(String tag, Object... msgs) {
        print(Log.INFO, tag, msgs);
    }

    public static void logInfo(Object msg) {
        print(Log.INFO, DEFAULT_TAG, msg);
    }

    public static void logInfo(String tag, Object... msgs) {
        print(Log.INFO, tag, msgs);
    }

    public static void w(Object msg) {
        print(Log.WARN, DEFAULT_TAG, msg);
    }

    public static void w(String tag, Object... msgs) {
        print(Log.WARN, tag, msgs);
    }

    public static void e(Object msg) {
        print(Log.ERROR, DEFAULT_TAG, msg);
    }

    public static void e(String tag, Object... msgs) {
        print(Log.ERROR, tag, msgs);
    }

    public static void logError(Object msg) {
        print(Log.ERROR, DEFAULT_TAG, msg);
    }

    public static void logError(String tag, Object... msgs) {
        print(Log.ERROR, tag, msgs);
    }

    static void print(int priority, String tag, Object... msgs) {
        if (!showLog) {
            return;
        }
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, message(msgs));
    }

    static String message(Object... msgs) {
        // A null array, as from d(tag, (Object[]) null), prints as "null".
        if (msgs == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object msg : msgs) {
            // Spaces go only between parts, so ("a", 1, null) gives "a 1 null".
            if (sb.length() > 0) {
                sb.append(' ');
            }
            if (msg instanceof Throwable) {
                // The trace text includes the exception's message and its causes.
                sb.append(Log.getStackTraceString((Throwable) msg));
            } else {
                sb.append(msg);
            }
        }
        return sb.toString();
    }
}
