/*
 * Registers a global layout listener on the decor view. After each layout it measures how much of
 * the window the visible frame leaves uncovered at the bottom, and it reports only changes between
 * shown and hidden. The listener is never removed, so it lives as long as the decor view.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a listener when the soft keyboard of an activity opens or closes, with its height in
 * pixels: the visible part of the window is compared with the window's full height after each
 * layout.
 */
public class KeyboardHelper {

    public interface OnConfirmListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

    public static void attachKeyboardListener(Activity activity, final OnConfirmListener listener) {
        final View root = activity.getWindow().getDecorView();
        // 150 dp in pixels: a gap of 150 dp or less counts as no keyboard. At density 3 the
        // threshold is 450 px.
        final int threshold = (int) (150 * activity.getResources().getDisplayMetrics().density);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts as false, so a keyboard that is already open at attach time is reported on
            // the first layout.
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                // A decor height of 2000 with a visible bottom of 1200 gives 800, which is over
                // 450 and counts as shown.
                int keyboardHeight = root.getHeight() - visible.bottom;
                boolean nowShown = keyboardHeight > threshold;
                // Repeated layouts in the same state are ignored, so a change of height while the
                // keyboard stays open is not reported.
                if (nowShown == shown) {
                    return;
                }
                shown = nowShown;
                if (nowShown) {
                    listener.onKeyboardShown(keyboardHeight);
                } else {
                    listener.onKeyboardHidden(keyboardHeight);
                }
            }
        });
    }
}
