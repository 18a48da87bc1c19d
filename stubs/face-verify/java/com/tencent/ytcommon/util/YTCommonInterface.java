// Stand-in (plain) for YouTu's YTCommonInterface, whose initAuth checks the YouTu licence in native code: there is no
// licence service here, so the licence is always refused (a non-zero code); no licence passes.
package com.tencent.ytcommon.util;

import android.content.Context;

public class YTCommonInterface {

    /** Result of initAuth: the licence could not be verified. */
    public static final int LICENCE_NOT_VERIFIED = -1;

    /** 0 would mean a usable licence; this always answers LICENCE_NOT_VERIFIED. */
    public static int initAuth(Context context, String licence, int mode) {
        return LICENCE_NOT_VERIFIED;
    }
}
