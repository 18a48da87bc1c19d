package unnamed;

import android.content.Context;
import android.media.MediaPlayer;

import com.bumptech.glide.Glide;

import java.io.IOException;

/**
 * Two helpers in one: an audio player for a voice memo (an instance: play a file or url, stop,
 * with start/stop reported to a listener), and the image cache of the lists (static: clear the
 * memory cache while a long list scrolls, pause a screen's image loads when it stops).
 */
public class AudioManager2 {

    public interface OnConfirmListener {
        void onStartPlay();

        void onStopPlay();

        void onComplete();
    }

    private MediaPlayer player;
    private OnConfirmListener listener;

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /** Plays the file or url; the listeners hear of its end or failure. */
    public void play(String path, MediaPlayer.OnCompletionListener completionListener, MediaPlayer.OnErrorListener errorListener) {
        stopPlayer();
        player = new MediaPlayer();
        player.setOnCompletionListener(completionListener);
        player.setOnErrorListener(errorListener);
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
            if (listener != null) {
                listener.onStartPlay();
            }
        } catch (IOException | RuntimeException e) {
            Logger2.e("AudioManager2", "play " + path + ": " + e);
            stopPlayer();
            if (listener != null) {
                listener.onStopPlay();
            }
        }
    }

    /** Stops the playing (if any) and tells the listener. */
    public void onStopPlay() {
        stopPlayer();
        if (listener != null) {
            listener.onStopPlay();
        }
    }

    private void stopPlayer() {
        if (player != null) {
            try {
                if (player.isPlaying()) {
                    player.stop();
                }
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
    }

    // ---------------------------------------------------------------- image cache

    public static void clearCache(Context context) {
        Glide.get(context).clearMemory();
    }

    public static void clearMemoryCache(Context context) {
        clearCache(context);
    }

    public static void clearImageCache(Context context) {
        clearCache(context);
    }

    /** Pauses the screen's image loads (it is stopping). */
    public static void cancelRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    public static void unregister(Context context) {
        cancelRequests(context);
    }

    /** The screen is closing: its images leave the memory cache. */
    public static void release(Context context) {
        clearCache(context);
    }

    public static void releaseAudio(Context context) {
        clearCache(context);
    }
}
