/*
 * Holds mutable static state shared across the process; MAX_TIME starts at 2000 and can be
 * reassigned.
 */
package com.mm.michat.chat.model;

// 接受和拒绝电话设置免打扰
public class AcceptCallNoUnread {
    public static long time;
    public static long MAX_TIME= 2000;
    public static boolean isAcceptOrReject = false;
    public static String userId;
}
