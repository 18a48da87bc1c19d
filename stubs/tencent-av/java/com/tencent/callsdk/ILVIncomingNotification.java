// Stand-in for the Tencent iLiveSDK / CallSDK / AVSDK (interactive audio-video engine): accepts the
// app's calls and reports what the engine reports for them; no media, no network.
package com.tencent.callsdk;

/**
 * An invitation to a call: who calls, the call's tips text and custom parameter, and when (seconds).
 */
public class ILVIncomingNotification {
    private final String sponsorId;
    private final String notifDesc;
    private final String userInfo;
    private final long timeStamp;

    ILVIncomingNotification(String sponsorId, String notifDesc, String userInfo, long timeStamp) {
        this.sponsorId = sponsorId;
        this.notifDesc = notifDesc;
        this.userInfo = userInfo;
        this.timeStamp = timeStamp;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    public String getNotifDesc() {
        return notifDesc;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public String toString() {
        return "ILVIncomingNotification{sponsorId=" + sponsorId + ", notifDesc=" + notifDesc
                + ", userInfo=" + userInfo + ", timeStamp=" + timeStamp + "}";
    }
}
