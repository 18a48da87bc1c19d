/*
 * Both getters return the shared engine that TrtcCloudWrapper keeps, and the no-argument one uses
 * the application as context; reinit replaces that engine.
 */
package unnamed;

import android.content.Context;

import com.mm.michat.app.MiChatApplication;

/**
 * Hands out the app's single TRTC call engine (TrtcCloudWrapper) and rebuilds it after the IM
 * account changes.
 */
public class TrtcCallManager {

    public static TrtcCloudWrapper getInstance(Context context) {
        return (TrtcCloudWrapper) TrtcCloudWrapper.getInstance(context);
    }

    public static TrtcCloudWrapper getInstance() {
        return getInstance(MiChatApplication.getInstance());
    }

    /** Drops the engine and builds and initialises a fresh one, with the incoming-call listeners on it. */
    public static void reinit() {
        // Destroyed first, so the next getInstance builds a fresh engine for init to run on;
        // ErrorReporter is reset last.
        TrtcCloudWrapper.destroySharedInstance();
        getInstance().init();
        ErrorReporter.getInstance().reinit();
    }
}
