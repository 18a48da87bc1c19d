/*
 * Keeps a process-wide flag recording that the IM transport was handed the application context.
 * Callers can set it again or start a login through ImClient.
 */
package unnamed;

import android.content.Context;

import com.tencent.qalsdk.service.QalService;

/**
 * Sets up the IM layer once per process: the IM transport gets the application context. needsReinit
 * sets it up again and tells whether that went well; loginIm starts the IM login.
 */
public class ImInitializer {

    private static boolean initialized;

    public static synchronized void initWith(Context context) {
        QalService.context = context.getApplicationContext();
        initialized = true;
    }

    public static synchronized void reinit(Context context) {
        initialized = false;
        initWith(context);
    }

    public static synchronized boolean needsReinit(Context context) {
        // Always sets the context again before testing it, so the result is true whenever
        // getApplicationContext returned non-null.
        initWith(context);
        return QalService.context != null;
    }

    public static void loginIm(Context context) {
        // Initializes only when no earlier call set the flag, then posts the login whatever the
        // state.
        if (!initialized) {
            initWith(context);
        }
        ImClient.getInstance().postLoginIm();
    }
}
