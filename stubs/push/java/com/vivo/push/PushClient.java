// Stand-in (plain) for the vivo push SDK's PushClient: there is no vivo push service here, so push is reported as
// not supported, no registration id exists, and switch requests answer with a failure state.
package com.vivo.push;

import android.content.Context;

public class PushClient {

    /** State code: the push service is not supported on this device. */
    private static final int STATE_NOT_SUPPORTED = 101;

    private static PushClient instance;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void initialize() {
    }

    public boolean isSupport() {
        return false;
    }

    public String getRegId() {
        return null;
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(STATE_NOT_SUPPORTED);
    }

    public void turnOffPush(IPushActionListener listener) {
        listener.onStateChanged(STATE_NOT_SUPPORTED);
    }
}
