/*
 * A thin wrapper over android.util.Log that passes tag and message through unchanged. The
 * Throwable variant reorders its arguments into Log.e's (tag, msg, throwable) order, which also
 * logs the stack trace.
 */
package unnamed;

import android.util.Log;

/**
 * Log of the face-verification camera (preview, parameters, recording): each line goes to the
 * system log under the caller's tag.
 */
public class CameraLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, Throwable e, String msg) {
        Log.e(tag, msg, e);
    }
}
