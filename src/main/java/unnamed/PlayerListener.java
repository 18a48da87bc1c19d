/*
 * Callback contract between a player bridge and the views that play on it. It covers preparation,
 * buffering, seeking, errors, size changes, full-screen exit, and pause and resume.
 */
package unnamed;

/**
 * Events of a video player: sent by a {@link VideoViewBridge} to the view that plays on it and to
 * the observer a screen sets with setPlayerListener.
 */
public interface PlayerListener {

    void onPrepared();

    /** Playback reached the end (also once per pass while looping). */
    void onAutoCompletion();

    /** This listener's playback was stopped because another view took the player. */
    void onCompletion();

    /**
     * percent is the buffered share of the media, from 0 to 100.
     */
    void onBufferingUpdate(int percent);

    void onSeekComplete();

    /**
     * what and extra are passed on exactly as the player reported them.
     */
    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onVideoSizeChanged();

    void onBackFullscreen();

    void onVideoPause();

    void onVideoResume();

    void onVideoResume(boolean seek);
}
