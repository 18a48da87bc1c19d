/*
 * Fans each event out: onCallback calls onAnimation, onResult and onEvent in that order, all empty
 * by default, so a subclass that overrides two of them handles each event twice.
 */
package unnamed;

/**
 * Told of an animation's events (its end …) with the event's data. The animation calls
 * {@link #onCallback}; screens override it or one of the other names, which it passes on to.
 */
public abstract class AnimationCallback {

    public void onCallback(int event, Object data) {
        onAnimation(event, data);
        onResult(event, data);
        onEvent(event, data);
    }

    public void onAnimation(int event, Object data) {
    }

    public void onResult(int event, Object data) {
    }

    public void onEvent(int event, Object data) {
    }
}
