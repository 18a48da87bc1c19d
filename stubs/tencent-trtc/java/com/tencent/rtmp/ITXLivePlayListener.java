// Stand-in for the Tencent TRTC / LiteAV real-time audio-video engine: accepts the app's calls and
// reports to its listeners what the engine reports for them (room entered and left, remote users
// joining and leaving, their audio and video on or off); no media, no network.
package com.tencent.rtmp;

import android.os.Bundle;

/**
 * Told by a {@link TXLivePlayer} of its play events and network status.
 */
public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
