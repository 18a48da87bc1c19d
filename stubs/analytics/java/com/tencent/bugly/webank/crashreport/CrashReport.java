// Stand-in (plain) for Bugly's crash reporter (the copy bundled in the WeBank face SDK): accepts the settings, extra
// data and crash callback and reports no crashes anywhere.
package com.tencent.bugly.webank.crashreport;

import android.content.Context;

import java.util.Map;

public class CrashReport {

    public static void setSdkExtraData(Context context, String sdkAppId, String sdkVersion) {
    }

    public static void putUserData(Context context, String key, String value) {
    }

    /**
     * Empty here, so no crash handler is installed and the strategy's callback never runs; Bugly's
     * own installs one.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
    }

    /** Called when a crash is being handled; returns extra key-value data to attach. */
    public static class CrashHandleCallback {
        public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }
    }

    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        public UserStrategy setCrashHandleCallback(CrashHandleCallback callback) {
            return this;
        }

        public UserStrategy setAppChannel(String appChannel) {
            return this;
        }

        public UserStrategy setAppPackageName(String appPackageName) {
            return this;
        }

        public UserStrategy setAppVersion(String appVersion) {
            return this;
        }
    }
}
