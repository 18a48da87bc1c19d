/*
 * Owns at most one MediaPlayer at a time. prepare releases the previous player, routes all player
 * events back here and starts asynchronous preparation. The prepared flag, set only in onPrepared
 * and cleared in releaseVideo, guards start, pause, seek and the position queries, so none of them
 * touch a player that is still preparing. Each event goes first to listener, the view now playing,
 * then to playerListener. The surface is kept in a field so a player created later receives it.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;

/**
 * A {@link VideoViewBridge} over Android's MediaPlayer. It forwards the player's events to the
 * playing view and to the observer; looping is done here (seek to 0 and start again) so that every
 * pass is reported with onAutoCompletion.
 */
public class VideoManager implements VideoViewBridge, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    protected Context context;
    protected MediaPlayer mediaPlayer;
    /**
     * The view now playing; stop detaches it before reporting to it.
     */
    protected PlayerListener listener;
    /**
     * Second receiver of every player event; stop does not clear it and does not report the stop
     * to it.
     */
    protected PlayerListener playerListener;
    protected Surface surface;
    protected boolean looping;
    protected boolean needMute;
    protected boolean prepared;
    protected int bufferedPercentage;
    protected String playTag = "";
    /**
     * Starting value, returned until setPlayPosition is called.
     */
    protected int playPosition = -22;

    @Override
    public void initContext(Context context) {
        this.context = context;
    }

    @Override
    public PlayerListener listener() {
        return listener;
    }

    @Override
    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void setPlayerListener(PlayerListener listener) {
        this.playerListener = listener;
    }

    @Override
    public void prepare(String url, boolean looping, boolean mute) {
        // Releasing first means a repeated prepare leaves no earlier player alive, and it resets
        // prepared, so calls made before the new onPrepared are ignored.
        releaseVideo();
        this.looping = looping;
        this.needMute = mute;
        this.bufferedPercentage = 0;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The listeners are attached before setDataSource, so failures while loading are reported
        // as well.
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            mediaPlayer.setDataSource(url);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            applyMute();
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A bad url or data source failure goes through the same onError path as player errors
            // and reaches both listeners. The player stays unprepared.
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void applyMute() {
        if (mediaPlayer != null) {
            float volume = needMute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void start() {
        // A start before onPrepared is dropped, not queued.
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /** Stops and releases the player; the view that played on it goes back to its normal state. */
    @Override
    public void stop() {
        // The listener is detached before release and told afterwards. The playing view therefore
        // hears onCompletion, not onAutoCompletion, and no later player event reaches it.
        PlayerListener playing = listener;
        listener = null;
        releaseVideo();
        if (playing != null) {
            playing.onCompletion();
        }
    }

    @Override
    public void seekTo(long position) {
        if (mediaPlayer != null && prepared) {
            // MediaPlayer takes the position as int milliseconds.
            mediaPlayer.seekTo((int) position);
        }
    }

    @Override
    public void releaseVideo() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Cleared even when there was no player, so the guards agree after any release.
        prepared = false;
        bufferedPercentage = 0;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 rather than querying a player that is missing or not ready.
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getBufferedPercentage() {
        return bufferedPercentage;
    }

    @Override
    public void setDisplay(Surface surface) {
        this.surface = surface;
        // Applied at once to a live player; otherwise prepare applies the stored surface.
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void setNeedMute(boolean needMute) {
        // Takes effect at once on a live player, but the next prepare replaces it with its own
        // mute argument.
        this.needMute = needMute;
        applyMute();
    }

    @Override
    public String getPlayTag() {
        return playTag;
    }

    @Override
    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    @Override
    public int getPlayPosition() {
        return playPosition;
    }

    @Override
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Only from here on do start, pause, seek and the queries reach the player.
        prepared = true;
        if (listener != null) listener.onPrepared();
        if (playerListener != null) playerListener.onPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Both listeners hear the end of every pass, including each loop, before the replay
        // starts.
        if (listener != null) listener.onAutoCompletion();
        if (playerListener != null) playerListener.onAutoCompletion();
        if (looping && mediaPlayer != null && prepared) {
            // The player stays prepared, so the replay brings no new onPrepared.
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferedPercentage = percent;
        if (listener != null) listener.onBufferingUpdate(percent);
        if (playerListener != null) playerListener.onBufferingUpdate(percent);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (listener != null) listener.onSeekComplete();
        if (playerListener != null) playerListener.onSeekComplete();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (listener != null) listener.onError(what, extra);
        if (playerListener != null) playerListener.onError(what, extra);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion afterwards.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (listener != null) listener.onInfo(what, extra);
        if (playerListener != null) playerListener.onInfo(what, extra);
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (listener != null) listener.onVideoSizeChanged();
        if (playerListener != null) playerListener.onVideoSizeChanged();
    }
}
