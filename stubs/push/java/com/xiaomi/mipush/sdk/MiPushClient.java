// Stand-in (plain) for the Xiaomi push SDK's MiPushClient: there is no Xiaomi push service here, so registering
// never yields a registration id.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appID, String appKey) {
    }

    public static void unregisterPush(Context context) {
    }
}
