// Replacement (small, working) for BasePopup's BasePopupWindow, on android.widget.PopupWindow: the subclass makes
// the content view; size, offsets, background and outside-touch dismissal are set through the setter
// names the app calls; show(anchor) places it by the anchor with the show animation, dismiss() plays the dismiss
// animation first.
package razerdp.basepopup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    public enum GravityMode {
        /** The popup sits beside the anchor on the side the gravity names (TOP: above it). */
        RELATIVE_TO_ANCHOR
    }

    private final Context context;
    private final View contentView;
    private final PopupWindow popupWindow;
    private int offsetX;
    private int offsetY;
    private GravityMode gravityMode = GravityMode.RELATIVE_TO_ANCHOR;
    private int popupGravity = Gravity.BOTTOM;
    private boolean dismissing;

    /**
     * No dimmed layer is put behind the popup; BasePopup dims the screen behind it by default.
     */
    public BasePopupWindow(Context context) {
        this.context = context;
        this.contentView = onCreateContentView();
        this.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.popupWindow.setOutsideTouchable(true);
    }

    public abstract View onCreateContentView();

    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    /** The context the popup was made with. */
    public Context getContext() {
        return context;
    }

    /** Width in pixels. */
    public BasePopupWindow setWidth(int width) {
        popupWindow.setWidth(width);
        return this;
    }

    /** Height in pixels. */
    public BasePopupWindow setHeight(int height) {
        popupWindow.setHeight(height);
        return this;
    }

    /** Horizontal offset from the anchor, in pixels. */
    public BasePopupWindow setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    /** Vertical offset from the anchor, in pixels. */
    public BasePopupWindow setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    /** Background colour of the popup window. */
    public BasePopupWindow setBackgroundColor(int color) {
        // Colours the popup window itself; in BasePopup this colour fills the dimming layer behind
        // the popup, and no such layer exists here.
        popupWindow.setBackgroundDrawable(new ColorDrawable(color));
        return this;
    }

    /** Whether a touch outside the popup dismisses it. */
    public BasePopupWindow setAllowDismissWhenTouchOutside(boolean dismissOnOutsideTouch) {
        popupWindow.setOutsideTouchable(dismissOnOutsideTouch);
        popupWindow.setFocusable(dismissOnOutsideTouch);
        return this;
    }

    public BasePopupWindow setPopupGravity(GravityMode mode, int gravity) {
        this.gravityMode = mode;
        this.popupGravity = gravity;
        return this;
    }

    /** Animation played when the popup is dismissed; none by default. */
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Animation played when the popup is shown; none by default. */
    protected Animation onCreateShowAnimation() {
        return null;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void show(View anchor) {
        int height = popupWindow.getHeight() > 0 ? popupWindow.getHeight() : contentView.getMeasuredHeight();
        int y = offsetY;
        // Only a TOP vertical gravity moves the popup; any other gravity, horizontal bits
        // included, gives a plain drop-down under the anchor's left edge, where BasePopup places
        // the popup by every gravity bit.
        if (gravityMode == GravityMode.RELATIVE_TO_ANCHOR && (popupGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
            y = -anchor.getHeight() - height + offsetY;
        }
        dismissing = false;
        popupWindow.showAsDropDown(anchor, offsetX, y);
        Animation showAnimation = onCreateShowAnimation();
        if (showAnimation != null) {
            contentView.startAnimation(showAnimation);
        }
    }

    public void dismiss() {
        if (!popupWindow.isShowing() || dismissing) {
            return;
        }
        Animation dismissAnimation = onCreateDismissAnimation();
        if (dismissAnimation == null) {
            popupWindow.dismiss();
            return;
        }
        dismissing = true;
        dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissing = false;
                popupWindow.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentView.startAnimation(dismissAnimation);
    }
}
