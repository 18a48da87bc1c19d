package unnamed;

import android.content.Context;

import com.tencent.qalsdk.service.QalService;

/**
 * Sets up the IM layer once per process: the IM transport gets the application context. needsReinit
 * sets it up again when it was lost and tells whether it did; loginIm starts the IM login.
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
        if (initialized && QalService.context != null) {
            return false;
        }
        initWith(context);
        return true;
    }

    public static void loginIm(Context context) {
        if (!initialized) {
            initWith(context);
        }
        ImClient.getInstance().postLoginIm();
    }
}
