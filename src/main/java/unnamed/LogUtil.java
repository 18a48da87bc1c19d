/*
 * Each method forwards to Logger2.print with a fixed priority, so Logger2.init also switches these
 * calls on or off. The one-argument forms use the tag "LogUtil". The tagged forms join their parts
 * as Logger2.message does, with spaces between parts and stack traces for Throwables.
 */
package unnamed;

import android.util.Log;

/**
 * Log calls under another name; written through {@link Logger2}.
 */
public class LogUtil {

    /**
     * msg becomes the only part of the message, so a Throwable msg still prints its stack trace.
     */
    public static void d(Object msg) {
        Logger2.print(Log.DEBUG, "LogUtil", msg);
    }

    public static void d(String tag, Object... msgs) {
        Logger2.print(Log.DEBUG, tag, msgs);
    }

    public static void i(Object msg) {
        Logger2.print(Log.INFO, "LogUtil", msg);
    }

    public static void i(String tag, Object... msgs) {
        Logger2.print(Log.INFO, tag, msgs);
    }

    public static void info(Object msg) {
        Logger2.print(Log.INFO, "LogUtil", msg);
    }

    public static void info(String tag, Object... msgs) {
        Logger2.print(Log.INFO, tag, msgs);
    }

    public static void e(Object msg) {
        Logger2.print(Log.ERROR, "LogUtil", msg);
    }

    public static void e(String tag, Object... msgs) {
        Logger2.print(Log.ERROR, tag, msgs);
    }

    public static void error(Object msg) {
        Logger2.print(Log.ERROR, "LogUtil", msg);
    }

    public static void error(String tag, Object... msgs) {
        Logger2.print(Log.ERROR, tag, msgs);
    }
}
