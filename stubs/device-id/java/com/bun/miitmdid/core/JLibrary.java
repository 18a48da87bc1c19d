// Stand-in (plain) for the MSA OAID SDK's JLibrary, which loads the native library: nothing to load.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
