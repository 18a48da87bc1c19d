/*
 * Holds an optional MediaPlayerCallback and forwards events to it, paired with the player from
 * getPlayer(); subclasses supply the limit logic.
 */
package unnamed;

public abstract class CacheStrategy implements CacheLimit {
    protected MediaPlayerCallback listener;

    public MediaPlayerCallback getListener() {
        return listener;
    }

    public void setListener(MediaPlayerCallback listener) {
        this.listener = listener;
    }

    protected void notifyListener(MediaPlayerEvent event) {
        // Events raised while no listener is set are dropped.
        if (listener != null) {
            listener.onPlayerEvent(getPlayer(), event);
        }
    }
}
