// Stand-in for the Zego LiveRoom SDK (real-time live audio-video engine): accepts the app's login,
// publish, play, mix and message calls and reports them to its callbacks as the engine does; no media.
package com.zego.zegoavkit2.mixstream;

import java.util.HashMap;

public interface IZegoMixStreamCallback {
    void onMixStreamConfigUpdate(int errorCode, String mixStreamID, HashMap<String, Object> streamInfo);
}
