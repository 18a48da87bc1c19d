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

    /** Drops the engines (voice and video) and builds and initialises fresh ones, with the incoming-call listeners on them. */
    public static void reinit() {
        TrtcCloudWrapper.destroySharedInstance();
        CallVideoController.destroySharedInstance();
        getInstance().init();
        ErrorReporter.getInstance().reinit();
    }
}
