// Stand-in for the Tencent TRTC / LiteAV real-time audio-video engine: accepts the app's calls and
// reports to its listeners what the engine reports for them (room entered and left, remote users
// joining and leaving, their audio and video on or off); no media, no network.
package com.tencent.rtmp;

import android.content.Context;

/**
 * Live stream player (no stream is played).
 */
public class TXLivePlayer {
    private final Context context;

    public TXLivePlayer(Context context) {
        this.context = context;
    }
}
