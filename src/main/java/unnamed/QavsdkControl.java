/*
 * Keeps the application context rather than the one passed in, so a passed Activity is not held by
 * the static field.
 */
package unnamed;

import android.content.Context;

/**
 * Set-up of the audio-video SDK before the call SDK starts (CallSessionController.ensureSdkReady):
 * keeps the application context the SDK runs with.
 */
public class QavsdkControl {

    private static Context appContext;

    public static void init(Context context) {
        // Must run before anything reads appContext, since the field is null until then.
        appContext = context.getApplicationContext();
    }
}
