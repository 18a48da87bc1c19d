// Stand-in (plain) for the WeBank analytics logger: writes to android.util.Log.
package com.webank.simple.wbanalytics;

import android.util.Log;

public class WBSLogger {

    public static void d(String tag, String format, Object... args) {
        Log.d(tag, args.length == 0 ? String.valueOf(format) : String.format(format, args));
    }

    public static void e(String tag, String format, Object... args) {
        Log.e(tag, args.length == 0 ? String.valueOf(format) : String.format(format, args));
    }
}
