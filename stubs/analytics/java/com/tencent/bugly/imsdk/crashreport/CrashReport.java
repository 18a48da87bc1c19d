// Stand-in (plain) for Bugly's crash reporter (the copy bundled in the IM SDK): accepts the settings and user id and
// reports no crashes anywhere.
package com.tencent.bugly.imsdk.crashreport;

import android.content.Context;

public class CrashReport {

    /**
     * Empty here; Bugly's own starts catching crashes and uploading reports.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
    }

    public static void setUserId(String userId) {
    }

    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        public UserStrategy setUploadProcess(boolean uploadProcess) {
            return this;
        }
    }
}
