/*
 * onCreateView inflates the layout, records its root width and hands the view to bindView, which
 * calls initView by default. onStart runs after the dialog is shown and applies dimming, size and
 * centring. It also writes the recorded width back onto the root, because the dialog's own params
 * would otherwise replace it. show(FragmentManager) uses one fixed tag for every subclass.
 */
package com.mm.michat.common.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog fragment shown in the middle of the screen. Subclasses give the layout in
 * getLayoutRes() and find their views in bindView / initView; the window is centred, dimmed by
 * getDimAmount() and as high as getHeight() when that is positive (else wrap-content); an outside
 * tap closes it unless isCancelableOnTouchOutside() says false.
 */
public abstract class BaseCenterDialog extends DialogFragment {
    private static final String TAG = "base_center_dialog";
    /**
     * Read through getDialog's onStart via getDimAmount; changing it takes effect at the next
     * onStart.
     */
    private float dimAmount = 0.2f;
    /**
     * Root width in pixels, or MATCH_PARENT (-1) or WRAP_CONTENT (-2), as written in the layout.
     */
    private int layoutWidth;

    public abstract int getLayoutRes();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(isCancelableOnTouchOutside());
        }
        // inflated against a parent so the root's own width (300dp ...) is read; the dialog puts the root in as match_parent,
        // which the wrapping window makes only as wide as the root's fixed-width children
        View v = inflater.inflate(getLayoutRes(), new android.widget.FrameLayout(inflater.getContext()), false);
        // getLayoutParams() is not null here because inflating against a parent generates params
        // even when the view is not attached.
        layoutWidth = v.getLayoutParams().width;
        bindView(v);
        return v;
    }

    /** Called with the inflated layout; the default hands it to initView. */
    public void bindView(View v) {
        initView(v);
    }

    public void initView(View v) {
    }

    /** Whether a tap outside the dialog closes it (default true). */
    public boolean isCancelableOnTouchOutside() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // getHeight() is taken as pixels here; no dp scaling is applied.
        params.height = getHeight() > 0 ? getHeight() : WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        // Written before setAttributes so the next layout pass uses the root's own width, for
        // example 300dp, inside the WRAP_CONTENT window.
        if (getView() != null) getView().getLayoutParams().width = layoutWidth;
        window.setAttributes(params);
    }

    public int getHeight() {
        return -1;
    }

    public float getDimAmount() {
        return dimAmount;
    }

    /**
     * Narrowed to float; applied at the next onStart.
     */
    public void setDimAmount(double dimAmount) {
        this.dimAmount = (float) dimAmount;
    }

    public void show(FragmentManager fragmentManager) {
        // Every subclass uses the same tag, so findFragmentByTag cannot tell two centre dialogs
        // apart.
        show(fragmentManager, TAG);
    }
}
