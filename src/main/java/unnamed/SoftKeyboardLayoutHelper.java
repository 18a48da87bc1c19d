/*
 * Shrinks an activity's root content view to the visible window height while a soft keyboard
 * covers a large part of the screen, and restores the full height once the keyboard goes away.
 * attach creates a helper that registers a global layout listener. On each layout pass the helper
 * measures the visible frame and, only if its height changed, resets the view's layout height and
 * requests a new layout.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 更新布局的软键盘处理辅助类
 */
public class SoftKeyboardLayoutHelper {

    private View                         contentView;
    private FrameLayout.LayoutParams     contentLayoutParams;
    private int                          lastVisibleHeight;

    public static void attach(Activity activity) {
        // The instance is not stored. The listener registered in the constructor keeps it
        // reachable for as long as the view tree observer holds that listener.
        new SoftKeyboardLayoutHelper(activity);
    }

    private SoftKeyboardLayoutHelper(Activity activity) {
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustLayoutForKeyboard();
            }
        });
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void adjustLayoutForKeyboard() {
        int visibleHeight = getVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            int displayHeight = contentView.getRootView().getHeight();
            int keyboardHeight = displayHeight - visibleHeight;
            // A gap of more than a quarter of the screen counts as a keyboard. With a 2000 px root
            // and 1200 px visible, the 800 px gap exceeds 500, so the height becomes 1200. With
            // 1900 px visible, the 100 px gap is below 500, so the height stays at 2000.
            if (keyboardHeight > (displayHeight / 4)) {
                contentLayoutParams.height = displayHeight - keyboardHeight;
            } else {
                contentLayoutParams.height = displayHeight;
            }
            contentView.requestLayout();
            // The height is recorded after the layout request, so the layout pass that the request
            // triggers sees no change and does not adjust again.
            lastVisibleHeight = visibleHeight;
        }
    }

    private int getVisibleHeight() {
        Rect displayFrame = new Rect();
        contentView.getWindowVisibleDisplayFrame(displayFrame);
        return displayFrame.bottom - displayFrame.top;
    }
}
