/*
 * Callbacks for player lifecycle, video size and progress; most take no arguments, so they only
 * signal that the event happened.
 */
package unnamed;

public interface MediaPlayerListener {
    void onCompletion();
    void onPrepared();
    void onInfo();
    void onBufferingUpdate();
    void onSeekComplete();
    void onStarted();
    void onStopped();
    void onPaused();
    void setLooping(boolean isLooping);

    void onVideoSizeChanged(int width, int height);

    void onResize(int resize, int videoSarNum);

    void onProgress(int percent);
}
