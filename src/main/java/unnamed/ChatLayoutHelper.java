/*
 * Registers itself as the root view's position callback at construction, and each position change
 * then shifts every bound view sideways by the swipe's x. bindViews replaces the list and marks
 * the panel visible, and attachBanner adds one more view. hidePanel resets the shifts and empties
 * the list, so bindViews must run again before swipes move anything.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the room's overlay views (chat, buttons, banners …) along with the clean-screen swipe of
 * the root view, so swiping clears them off the video and back. While the keyboard is up the
 * panel is released (views back in place, nothing follows the swipe) and bound again afterwards.
 */
public class ChatLayoutHelper implements PositionCallback {
    private final Context context;
    private final SlideContainer rootView;
    private final List<View> views = new ArrayList<>();
    private boolean panelVisible;

    public ChatLayoutHelper(Context context, SlideContainer rootView) {
        this.context = context;
        this.rootView = rootView;
        // A null root is accepted: then no swipe callbacks arrive and clear-event listeners are
        // dropped.
        if (rootView != null) {
            rootView.setIPositionCallBack(this);
        }
    }

    /** The views that follow the swipe from now on. */
    public void bindViews(View... bound) {
        views.clear();
        // Null entries are skipped, so callers can pass views that a given layout lacks.
        for (View v : bound) {
            if (v != null) {
                views.add(v);
            }
        }
        panelVisible = true;
    }

    /** Lets the banner follow the swipe too. */
    public void attachBanner(View banner) {
        // Skips null and any banner already in the list.
        if (banner != null && !views.contains(banner)) {
            views.add(banner);
        }
    }

    public void setIClearEvent(ClearEventListener listener) {
        if (rootView != null) {
            rootView.setIClearEvent(listener);
        }
    }

    public boolean isPanelVisible() {
        return panelVisible;
    }

    /** Puts the views back in place and stops them following the swipe. */
    public void hidePanel() {
        for (View v : views) {
            // Each view is reset before the list is cleared, because views removed from the list
            // are no longer moved by later swipes.
            v.setTranslationX(0);
        }
        views.clear();
        panelVisible = false;
    }

    @Override
    public void onPositionChanged(int x, int y) {
        for (View v : views) {
            // Sets the translation rather than adding to it, so x = 300 puts every view exactly
            // 300 px to the right, whatever its earlier offset.
            v.setTranslationX(x);
        }
    }
}
