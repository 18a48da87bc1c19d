/*
 * Keeps a static map from key to CacheManager, so every caller naming the same key shares one
 * VideoManager and its player. get creates an entry on first use, and release removes the entry,
 * detaches its listener and stops playback. pause and resume look the key up and notify both the
 * manager's listener() and its playerListener. The remaining methods are aliases for different
 * call sites.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Video players by key: the video views that use one key (a short-video channel, a trend list, a
 * player screen) share one player, which a screen fetches with get(key) to observe, pause, resume
 * or stop it, and release(key) frees.
 */
public class CacheManager extends VideoManager {

    /**
     * get and release guard this map with the class lock, but pause and resume read it without
     * that lock.
     */
    private static final Map<String, CacheManager> managers = new HashMap<>();

    public static synchronized CacheManager get(String key) {
        CacheManager manager = managers.get(key);
        if (manager == null) {
            manager = new CacheManager();
            managers.put(key, manager);
        }
        return manager;
    }

    public static synchronized void release(String key) {
        // Removing the entry first means a later get(key) builds a fresh manager instead of
        // returning the stopped one. An unknown key does nothing.
        CacheManager manager = managers.remove(key);
        if (manager != null) {
            manager.setPlayerListener(null);
            manager.stop();
        }
    }

    /** Pauses the view playing on the player of key. */
    public void pause(String key) {
        // The lookup uses key rather than this instance, so any manager can pause another key's
        // player. Nothing happens when the key is unknown or no view is listening.
        CacheManager manager = managers.get(key);
        if (manager != null && manager.listener() != null) {
            manager.listener().onVideoPause();
            if (manager.playerListener != null) manager.playerListener.onVideoPause();
        }
    }

    /** Resumes the view paused on the player of key, from where it stopped. */
    public void resume(String key) {
        CacheManager manager = managers.get(key);
        if (manager != null && manager.listener() != null) {
            manager.listener().onVideoResume(false);
            if (manager.playerListener != null) manager.playerListener.onVideoResume(false);
        }
    }

    // The screens name the same calls in several ways.

    /** The same as get. */
    public static CacheManager create(String key) {
        return get(key);
    }

    /** The same as setPlayerListener. */
    public void setVideoListener(PlayerListener listener) {
        setPlayerListener(listener);
    }

    /**
     * Whether the player plays without sound: a list that starts its videos by itself passes true,
     * a detail screen false (the same as setNeedMute).
     */
    public void setAutoPlay(boolean muted) {
        setNeedMute(muted);
    }

    /** The same as setAutoPlay. */
    public void setCacheEnabled(boolean muted) {
        setNeedMute(muted);
    }

    /** The same as resume. */
    public void play(String key) {
        resume(key);
    }

    /** The same as pause. */
    public void saveCache(String key) {
        pause(key);
    }

    /** The same as resume. */
    public void loadCache(String key) {
        resume(key);
    }

    /** The same as release. */
    public void clearCache(String key) {
        release(key);
    }
}
