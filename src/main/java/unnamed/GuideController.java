/*
 * Holds the overlay and its listener for one shown guide. remove() detaches the overlay and
 * reports to the listener once only.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** A shown guide overlay; remove() takes it off the screen and tells the guide listener. */
public class GuideController {
    private final View overlay;
    private final OnGuideListener listener;
    private boolean removed;

    GuideController(View overlay, OnGuideListener listener) {
        this.overlay = overlay;
        this.listener = listener;
    }

    public void remove() {
        // Repeat calls do nothing, so onRemoved is delivered only once.
        if (removed) {
            return;
        }
        removed = true;
        // An overlay with no parent, or whose parent is not a ViewGroup, is left alone, but the
        // listener is still told.
        if (overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        if (listener != null) {
            listener.onRemoved(this);
        }
    }
}
