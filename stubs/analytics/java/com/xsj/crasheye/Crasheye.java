// Stand-in (plain) for Crasheye, a crash reporter: accepts the key and user id and reports no crashes anywhere.
package com.xsj.crasheye;

import android.content.Context;

public class Crasheye {

    /**
     * Empty; the real init starts crash capture.
     */
    public static void init(Context context, String appKey) {
    }

    public static void setUserIdentifier(String userIdentifier) {
    }
}
