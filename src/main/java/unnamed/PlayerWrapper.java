/*
 * Couples one TXLivePlayer to its TXCloudVideoView for a hall slot and forwards the player's play
 * events to a callback tagged with that slot. The view is attached once in the constructor. Each
 * play() replaces the listener, so events always carry the latest index and entry.
 */
package unnamed;

import android.os.Bundle;

import com.mm.michat.liveroom.model.LiveTakeTwoEntity;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * One live slot of the video-chat hall: a live player drawing into its video view. play() starts
 * the slot's stream (RTMP/FLV by url) and reports every player event with the slot index and
 * entry; stopPlay() stops it, destroy() also clears the view.
 */
public class PlayerWrapper {
    private final TXLivePlayer player;
    private final TXCloudVideoView videoView;

    public PlayerWrapper(TXLivePlayer player, TXCloudVideoView videoView) {
        this.player = player;
        this.videoView = videoView;
        player.setPlayerView(videoView);
    }

    /**
     * Returns false for an empty url without touching the player. Otherwise it returns true only
     * when startPlay returns 0.
     */
    public boolean play(String url, final int index, final LiveTakeTwoEntity entity, final TakeTwoCallback callback) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                // A null callback is allowed; events are then dropped.
                if (callback != null) {
                    callback.onResult(event, param, index, entity);
                }
            }

            // Network status reports are ignored.
            @Override
            public void onNetStatus(Bundle status) {
            }
        });
        // Only a leading "rtmp" selects RTMP. Anything else, such as an http address of an .flv
        // stream, is played as FLV.
        int type = url.startsWith("rtmp") ? TXLivePlayer.PLAY_TYPE_LIVE_RTMP : TXLivePlayer.PLAY_TYPE_LIVE_FLV;
        return player.startPlay(url, type) == 0;
    }

    public void stopPlay() {
        // true also clears the last shown frame from the view.
        player.stopPlay(true);
    }

    public void destroy() {
        player.stopPlay(true);
        videoView.onDestroy();
    }
}
