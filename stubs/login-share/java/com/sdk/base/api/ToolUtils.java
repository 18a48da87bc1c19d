// Stand-in (plain) for the carrier SDK's ToolUtils: no carrier sign-in data is cached here, so there is nothing to
// clear.
package com.sdk.base.api;

import android.content.Context;

public class ToolUtils {

    public static void clearCache(Context context) {
    }
}
