/*
 * A lazily created singleton holding one MediaPlayer that callers reach through its public field.
 */
package unnamed;

import android.media.MediaPlayer;

/**
 * The one MediaPlayer shared by the JieCao video players: a player plays through it, and releasing all videos
 * releases it and makes a fresh one.
 */
public class PlayerHolder {

    private static PlayerHolder instance;

    public MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * Synchronized, so two threads asking for it first both get the same instance.
     */
    public static synchronized PlayerHolder getInstance() {
        if (instance == null) {
            instance = new PlayerHolder();
        }
        return instance;
    }

    /** Releases the current player and puts a new idle one in its place. */
    public void releaseMediaPlayer() {
        // Anyone still holding the old player reference must read the field again after this call,
        // because that old player is released.
        mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
    }
}
