// Stand-in (plain) for ijkplayer's IMediaPlayer, the FFmpeg-based native player: only the interface type, which the
// app names in its own player interfaces; playback in the app goes through Android's MediaPlayer.
package tv.danmaku.ijk.media.player;

/**
 * Declares no methods, unlike ijkplayer's IMediaPlayer with its playback and listener calls, so
 * the type can be named but cannot play anything.
 */
public interface IMediaPlayer {
}
