/*
 * Defines the calls a video view makes on a shared player: prepare a URL, then start, pause, seek
 * or stop it, and query position, duration and buffering for its controls. Playback events go to
 * the view set as listener and, in addition, to an observer registered through setPlayerListener.
 * The play tag and play position are stored on the player and read back by callers.
 */
package unnamed;

import android.content.Context;
import android.view.Surface;

/**
 * The player a video view plays on: one media player shared by the views that use the same key,
 * with the view currently playing as its listener.
 */
public interface VideoViewBridge {

    void initContext(Context context);

    /** The view playing on this player now, or null. */
    PlayerListener listener();

    void setListener(PlayerListener listener);

    /** An extra observer (a screen) told of the same events as the playing view. */
    void setPlayerListener(PlayerListener listener);

    /** Loads url and prepares it asynchronously; onPrepared follows, or onError. */
    void prepare(String url, boolean looping, boolean mute);

    void start();

    void pause();

    void stop();

    void seekTo(long position);

    /** Releases the media player; the bridge can prepare again later. */
    void releaseVideo();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    int getBufferedPercentage();

    void setDisplay(Surface surface);

    void setNeedMute(boolean needMute);

    String getPlayTag();

    void setPlayTag(String playTag);

    int getPlayPosition();

    void setPlayPosition(int playPosition);
}
