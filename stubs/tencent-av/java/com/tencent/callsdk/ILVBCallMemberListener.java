// Stand-in for the Tencent iLiveSDK / CallSDK / AVSDK (interactive audio-video engine): accepts the
// app's calls and reports what the engine reports for them; no media, no network.
package com.tencent.callsdk;

public interface ILVBCallMemberListener {
    void onCameraEvent(String id, boolean enable);

    void onMicEvent(String id, boolean enable);
}
