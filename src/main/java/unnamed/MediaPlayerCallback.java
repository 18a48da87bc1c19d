/*
 * Listener that receives a player event along with the player that raised it.
 */
package unnamed;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 *
 * 播放监听回调接口
 *
 */

public interface MediaPlayerCallback {
    void onPlayerEvent(IMediaPlayer mp, MediaPlayerEvent event);
}
