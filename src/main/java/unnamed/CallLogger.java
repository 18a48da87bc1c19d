/*
 * Every method forwards to Logger2.print at a fixed level, so the many names are aliases grouped
 * only by level. Each name has two overloads: one takes a single message and logs it under the tag
 * "CallLogger", the other takes a caller's tag followed by any number of values, passed on as an
 * array.
 */
package unnamed;

import android.util.Log;

/**
 * Log calls of the call, live and chat screens; written through {@link Logger2}.
 */
public class CallLogger {

    /**
     * A single argument, even a String, binds to this overload because Java prefers non-varargs
     * methods. So log("start") logs "start" under the tag CallLogger, while log("Call", "start")
     * takes the tagged form.
     */
    public static void log(Object msg) {
        Logger2.print(Log.DEBUG, "CallLogger", msg);
    }

    /**
     * The values arrive as one Object array, which is empty when nothing follows the tag.
     */
    public static void log(String tag, Object... msgs) {
        Logger2.print(Log.DEBUG, tag, msgs);
    }

    /**
     * d, debug, logDebug, logTrace and writeLog make the same DEBUG calls as log.
     */
    public static void d(Object msg) {
        Logger2.print(Log.DEBUG, "CallLogger", msg);
    }

    public static void d(String tag, Object... msgs) {
        Logger2.print(Log.DEBUG, tag, msgs);
    }

    public static void debug(Object msg) {
        Logger2.print(Log.DEBUG, "CallLogger", msg);
    }

    public static void debug(String tag, Object... msgs) {
        Logger2.print(Log.DEBUG, tag, msgs);
    }

    public static void logDebug(Object msg) {
        Logger2.print(Log.DEBUG, "CallLogger", msg);
    }

    public static void logDebug(String tag, Object... msgs) {
        Logger2.print(Log.DEBUG, tag, msgs);
    }

    /**
     * logTrace is no finer than debug here; it also logs at DEBUG.
     */
    public static void logTrace(Object msg) {
        Logger2.print(Log.DEBUG, "CallLogger", msg);
    }

    public static void logTrace(String tag, Object... msgs) {
        Logger2.print(Log.DEBUG, tag, msgs);
    }

    public static void writeLog(Object msg) {
        Logger2.print(Log.DEBUG, "CallLogger", msg);
    }

    public static void writeLog(String tag, Object... msgs) {
        Logger2.print(Log.DEBUG, tag, msgs);
    }

    /**
     * logMessage, logInfo, logEvent, logEventDone, i and info all log at INFO.
     */
    public static void logMessage(Object msg) {
        Logger2.print(Log.INFO, "CallLogger", msg);
    }

    public static void logMessage(String tag, Object... msgs) {
        Logger2.print(Log.INFO, tag, msgs);
    }

    public static void logInfo(Object msg) {
        Logger2.print(Log.INFO, "CallLogger", msg);
    }

    public static void logInfo(String tag, Object... msgs) {
        Logger2.print(Log.INFO, tag, msgs);
    }

    public static void logEvent(Object msg) {
        Logger2.print(Log.INFO, "CallLogger", msg);
    }

    public static void logEvent(String tag, Object... msgs) {
        Logger2.print(Log.INFO, tag, msgs);
    }

    public static void logEventDone(Object msg) {
        Logger2.print(Log.INFO, "CallLogger", msg);
    }

    public static void logEventDone(String tag, Object... msgs) {
        Logger2.print(Log.INFO, tag, msgs);
    }

    public static void i(Object msg) {
        Logger2.print(Log.INFO, "CallLogger", msg);
    }

    public static void i(String tag, Object... msgs) {
        Logger2.print(Log.INFO, tag, msgs);
    }

    public static void info(Object msg) {
        Logger2.print(Log.INFO, "CallLogger", msg);
    }

    public static void info(String tag, Object... msgs) {
        Logger2.print(Log.INFO, tag, msgs);
    }

    /**
     * warn, w and logHangup log at WARN.
     */
    public static void warn(Object msg) {
        Logger2.print(Log.WARN, "CallLogger", msg);
    }

    public static void warn(String tag, Object... msgs) {
        Logger2.print(Log.WARN, tag, msgs);
    }

    public static void w(Object msg) {
        Logger2.print(Log.WARN, "CallLogger", msg);
    }

    public static void w(String tag, Object... msgs) {
        Logger2.print(Log.WARN, tag, msgs);
    }

    public static void logHangup(Object msg) {
        Logger2.print(Log.WARN, "CallLogger", msg);
    }

    public static void logHangup(String tag, Object... msgs) {
        Logger2.print(Log.WARN, tag, msgs);
    }

    /**
     * error, e, logError, logFailure and postBigImageToast all log at ERROR, and postBigImageToast
     * shows nothing on screen.
     */
    public static void error(Object msg) {
        Logger2.print(Log.ERROR, "CallLogger", msg);
    }

    public static void error(String tag, Object... msgs) {
        Logger2.print(Log.ERROR, tag, msgs);
    }

    public static void e(Object msg) {
        Logger2.print(Log.ERROR, "CallLogger", msg);
    }

    public static void e(String tag, Object... msgs) {
        Logger2.print(Log.ERROR, tag, msgs);
    }

    public static void logError(Object msg) {
        Logger2.print(Log.ERROR, "CallLogger", msg);
    }

    public static void logError(String tag, Object... msgs) {
        Logger2.print(Log.ERROR, tag, msgs);
    }

    public static void logFailure(Object msg) {
        Logger2.print(Log.ERROR, "CallLogger", msg);
    }

    public static void logFailure(String tag, Object... msgs) {
        Logger2.print(Log.ERROR, tag, msgs);
    }

    public static void postBigImageToast(Object msg) {
        Logger2.print(Log.ERROR, "CallLogger", msg);
    }

    public static void postBigImageToast(String tag, Object... msgs) {
        Logger2.print(Log.ERROR, tag, msgs);
    }

    /** Whether the app's log output is on (as {@link Logger2#init(boolean)} set it). */
    public static boolean queryConfig() {
        // Returns the flag itself, so the result reflects any later Logger2.init as well.
        return Logger2.showLog;
    }
}
