// Stand-in for the Tencent TRTC / LiteAV real-time audio-video engine: accepts the app's calls and
// reports to its listeners what the engine reports for them (room entered and left, remote users
// joining and leaving, their audio and video on or off); no media, no network.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Live stream player (no stream is played).
 */
public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    private final Context context;
    private TXCloudVideoView playerView;
    private ITXLivePlayListener playListener;

    public TXLivePlayer(Context context) {
        this.context = context;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.playListener = listener;
    }

    /**
     * Takes the stream url; 0 = started (no stream is fetched, so no play event follows).
     */
    public int startPlay(String playUrl, int playType) {
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        if (clearLastFrame && playerView != null) {
            playerView.removeVideoView();
        }
        return 0;
    }
}
