// Stand-in for the Tencent iLiveSDK / CallSDK / AVSDK (interactive audio-video engine): accepts the
// app's calls and reports what the engine reports for them; no media, no network.
package com.tencent.callsdk;

public interface ILVIncomingListener {
    void onNewIncomingCall(int callId, int callType, ILVIncomingNotification notification);
}
