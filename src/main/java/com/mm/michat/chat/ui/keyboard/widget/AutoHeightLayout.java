/*
 * Detects the soft keyboard by measuring, on every global layout, how far the window's visible
 * frame stops short of the bottom of the screen. The listener is registered while the view is
 * attached and removed on detach. The state moves between closed and open. The first open calls
 * onKeyboardShown, later height changes while open call onKeyboardHeightChanged, and closing calls
 * onKeyboardHidden and then onViewReady.
 */
package com.mm.michat.chat.ui.keyboard.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * A layout that watches the soft keyboard: it compares the window's visible frame with the screen
 * on every layout pass and reports the keyboard opening (with its height), its height changing and
 * its closing. The last keyboard height is kept so panels shown in its place can take the same
 * height.
 */
public abstract class AutoHeightLayout extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Last measured keyboard height in pixels. It starts at 260dp, so panels have a height before
     * the keyboard has ever opened.
     */
    protected int mSoftKeyboardHeight;
    protected boolean mIsSoftKeyboardPop;
    /**
     * Reused on every layout pass instead of creating a new Rect each time.
     */
    private final Rect frame = new Rect();

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mSoftKeyboardHeight = (int) (260 * density);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onGlobalLayout() {
        View root = getRootView();
        if (root == null) {
            return;
        }
        root.getWindowVisibleDisplayFrame(frame);
        int screenHeight = root.getHeight();
        // Inside an Activity, the decor view's height replaces the root view's height as the
        // screen height.
        if (getContext() instanceof Activity) {
            screenHeight = ((Activity) getContext()).getWindow().getDecorView().getHeight();
        }
        // Example: a 2000px screen whose visible frame ends at 1200 gives a keyboard height of
        // 800.
        int keyboardHeight = screenHeight - frame.bottom;
        // The keyboard counts as open only when it covers more than a fifth of the screen, so
        // smaller gaps below the frame are not taken for it; 800 of 2000 passes, since 800 > 400.
        // A screen height of 0 before the first layout reads as closed.
        boolean pop = screenHeight > 0 && keyboardHeight > screenHeight / 5;
        if (pop) {
            // changed is taken before the stored height is overwritten. On the first open only
            // onKeyboardShown fires, even if the height differs from the stored one.
            boolean changed = keyboardHeight != mSoftKeyboardHeight;
            mSoftKeyboardHeight = keyboardHeight;
            if (!mIsSoftKeyboardPop) {
                mIsSoftKeyboardPop = true;
                onKeyboardShown(keyboardHeight);
            } else if (changed) {
                onKeyboardHeightChanged(keyboardHeight);
            }
        } else if (mIsSoftKeyboardPop) {
            mIsSoftKeyboardPop = false;
            onKeyboardHidden();
            onViewReady();
        }
    }

    public boolean isSoftKeyboardPop() {
        return mIsSoftKeyboardPop;
    }

    public int getSoftKeyboardHeight() {
        return mSoftKeyboardHeight;
    }

    /** The soft keyboard opened with the given height. */
    public void onKeyboardShown(int height) {
    }

    /** The soft keyboard closed. */
    public void onKeyboardHidden() {
    }

    /** Called after onKeyboardHidden, once the layout is back without the keyboard. */
    public void onViewReady() {
    }

    /** The open keyboard changed its height. */
    public abstract void onKeyboardHeightChanged(int height);
}
