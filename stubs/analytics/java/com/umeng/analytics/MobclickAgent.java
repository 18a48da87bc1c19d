// Stand-in (plain) for Umeng's MobclickAgent, the analytics reporter: accepts page, session, event, sign-in and
// error reports and sends nothing anywhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Every method is empty; Umeng's own records these calls and uploads them.
 */
public class MobclickAgent {

    public enum PageMode {
        LEGACY_MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String viewName) {
    }

    public static void onPageEnd(String viewName) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }

    public static void onProfileSignIn(String puid) {
    }

    public static void onProfileSignIn(String provider, String puid) {
    }

    public static void reportError(Context context, String error) {
    }
}
