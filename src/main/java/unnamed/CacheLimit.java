/*
 * Declares only getPlayer, which gives access to the IMediaPlayer the implementer is bound to.
 */
package unnamed;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Something bound to one media player, which its events are reported with.
 */
public interface CacheLimit {
    IMediaPlayer getPlayer();
}
