// Stand-in (plain) for Umeng's UMConfigure, the analytics set-up: accepts the keys and settings and does nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static void preInit(Context context, String appkey, String channel) {
    }

    /**
     * Empty; Umeng's own init starts its reporting.
     */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
