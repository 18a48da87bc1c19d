/*
 * Forwards every call to Logger2.print with a fixed priority: log and logDebug use DEBUG, logInfo
 * uses INFO, and logError uses ERROR. The one-argument forms log under the tag "ErrorLogger"; the
 * others take the tag first and pass the rest on as the varargs array.
 */
package unnamed;

import android.util.Log;

/**
 * Log calls under another name; written through {@link Logger2}.
 */
public class ErrorLogger {

    public static void log(Object msg) {
        Logger2.print(Log.DEBUG, "ErrorLogger", msg);
    }

    public static void log(String tag, Object... msgs) {
        Logger2.print(Log.DEBUG, tag, msgs);
    }

    public static void logDebug(Object msg) {
        Logger2.print(Log.DEBUG, "ErrorLogger", msg);
    }

    public static void logDebug(String tag, Object... msgs) {
        Logger2.print(Log.DEBUG, tag, msgs);
    }

    public static void logInfo(Object msg) {
        Logger2.print(Log.INFO, "ErrorLogger", msg);
    }

    public static void logInfo(String tag, Object... msgs) {
        Logger2.print(Log.INFO, tag, msgs);
    }

    public static void logError(Object msg) {
        Logger2.print(Log.ERROR, "ErrorLogger", msg);
    }

    public static void logError(String tag, Object... msgs) {
        Logger2.print(Log.ERROR, tag, msgs);
    }
}
