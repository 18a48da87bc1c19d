/*
 * Builds a white title bar of fixed height whose items are added and removed through a
 * TitleBarManager, with a BarItemFactory making each item. Every setter clears one side through
 * the manager before adding, so a side shows only its latest item. Clicks reach dispatchClick by
 * view id and are forwarded to the listener from setTitleBarCall. The status-bar helpers act on
 * the activity: one sets the translucent flag, the other lays a coloured strip over the top of the
 * content and pushes the content down by its height.
 */
package com.mm.framework.titlebar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.mm.framework.R;
import com.mm.framework.titlebar.barHelper.BarPosition;

import unnamed.BarIdResolver;
import unnamed.BarItemData;
import unnamed.BarItemFactory;
import unnamed.TitleBarClickListener;
import unnamed.TitleBarManager;

/**
 * The 48dp title bar of a screen: up to two items on the left, one centered title and up to three
 * items on the right, each in its fixed slot (BarIdResolver). Clicks go to the TitleBarClickListener
 * set with setTitleBarCall.
 */
public class TitleBarView extends RelativeLayout {

    private TitleBarClickListener titleBarCall;
    private TitleBarManager manager;
    private BarItemFactory factory;
    private View statusBarView;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both helpers receive this view and are created before any setter can use them.
        manager = new TitleBarManager(this);
        factory = new BarItemFactory(this);
        // The 48 is converted from dp to pixels, e.g. 144px on a screen of density 3.0.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics())));
        setBackgroundColor(Color.WHITE);
    }

    public void setTitleBarCall(TitleBarClickListener titleBarCall) {
        this.titleBarCall = titleBarCall;
    }

    /**
     * Routes a click on one of the slots to the listener; the first left slot is the back button.
     */
    public void dispatchClick(int id) {
        // Without a listener every click is dropped; ids that match no slot are ignored as well.
        if (titleBarCall == null) {
            return;
        }
        if (id == R.id.titlebar_left_1) {
            titleBarCall.left_1_click(true);
        } else if (id == R.id.titlebar_left_2) {
            titleBarCall.left_2_click();
        } else if (id == R.id.titlebar_center) {
            titleBarCall.center_click();
        } else if (id == R.id.titlebar_right_1) {
            titleBarCall.right_1_click();
        } else if (id == R.id.titlebar_right_2) {
            titleBarCall.right_2_click();
        } else if (id == R.id.titlebar_right_3) {
            titleBarCall.right_3_click();
        }
    }

    public void setLeftImage(int resId) {
        // Clearing the side first makes each call replace what was there rather than add beside
        // it; if the factory returns null the side is left empty.
        manager.removeItems(BarPosition.Left);
        add(factory.createImage(BarPosition.Left, resId));
    }

    public void setRightImage(int resId) {
        manager.removeItems(BarPosition.Right);
        add(factory.createImage(BarPosition.Right, resId));
    }

    public void setRightText(String text, int colorRes) {
        manager.removeItems(BarPosition.Right);
        add(factory.createText(BarPosition.Right, text, colorRes, false, true));
    }

    public void setCenterText(String text, int colorRes) {
        manager.removeItems(BarPosition.Center);
        add(factory.createText(BarPosition.Center, text, colorRes, false, true));
    }

    public View getCenterView() {
        // findViewById yields null when no child carries the centre id, so callers must check.
        return findViewById(BarIdResolver.centerId());
    }

    public void showRightButton() {
        // Only the first right slot is made visible; a missing view is skipped.
        View right = findViewById(BarIdResolver.rightId(com.mm.framework.titlebar.barHelper.BarOrder.First));
        if (right != null) {
            right.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleBarBackColor(int colorRes) {
        // Takes a colour resource id, not a colour value; the id is resolved through the
        // resources.
        setBackgroundColor(getResources().getColor(colorRes));
    }

    /**
     * Lets the window draw under the status bar (API 19+), so the bar's own status-bar strip can
     * take its colour.
     */
    public void setStatusBarEnabled(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Puts a strip of the status bar's height with the given background at the top of the
     * activity's content, above this bar.
     */
    public void setStatusBarResource(Activity activity, int resId) {
        // Below API 19 there is no translucent status bar to fill, so nothing is added.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        int height = 0;
        // The height comes from the system's status_bar_height dimension; if it is not found the
        // strip gets height 0 and nothing is shifted.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            height = getResources().getDimensionPixelSize(id);
        }
        // The strip is created only on the first call; later calls just change its background, so
        // the content is not pushed down twice.
        if (statusBarView == null) {
            statusBarView = new View(activity);
            // the bar and the page below it move down by the strip's height, once
            for (int i = 0; i < content.getChildCount(); i++) {
                View child = content.getChildAt(i);
                // Children with other kinds of layout params keep their position; e.g. with a 72px
                // status bar a topMargin of 0 becomes 72.
                if (child.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
                    lp.topMargin = lp.topMargin + height;
                    child.setLayoutParams(lp);
                }
            }
            // Added after the shifted children and at the top of the frame, so it fills the gap
            // they left and is drawn above them.
            content.addView(statusBarView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        }
        statusBarView.setBackgroundResource(resId);
    }

    private void add(BarItemData data) {
        // A null item from the factory is ignored rather than passed to the manager.
        if (data != null) {
            manager.addItem(data);
        }
    }
}
