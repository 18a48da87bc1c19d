package com.mm.michat.utils;

/**
 * Keeps the unread count shown on the app icon badge.
 */
public class BadgeUtil {
    private static int badgeCount;

    public static void setBadgeCount(int count) {
        badgeCount = Math.max(count, 0);
    }

    public static int getBadgeCount() {
        return badgeCount;
    }
}
