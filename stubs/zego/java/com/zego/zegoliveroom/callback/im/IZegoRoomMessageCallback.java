// Stand-in for the Zego LiveRoom SDK (real-time live audio-video engine): accepts the app's login,
// publish, play, mix and message calls and reports them to its callbacks as the engine does; no media.
package com.zego.zegoliveroom.callback.im;

public interface IZegoRoomMessageCallback {
    void onSendRoomMessage(int errorCode, String roomID, long messageID);
}
