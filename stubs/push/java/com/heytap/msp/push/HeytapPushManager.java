// Stand-in (plain) for the OPPO/HeyTap push SDK's HeytapPushManager: there is no HeyTap push service here, so push
// is reported as not supported and registration does nothing.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {

    public static void init(Context context, boolean debug) {
    }

    /** False: the device has no HeyTap push service. */
    public static boolean isSupportPush() {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
    }

    public static void unRegister() {
    }

    public static void requestNotificationPermission() {
    }
}
