/*
 * onCreateView inflates getLayoutRes() and runs the three view hooks. onStart then shapes the
 * window: transparent background, dimming, full width, height from getHeight() and bottom gravity.
 * show(FragmentManager) tags the fragment with the subclass's simple name.
 */
package com.mm.michat.common.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog fragment that rises from the bottom across the full width: it shows the layout of
 * getLayoutRes(), getHeight() dp tall (or as tall as its content when that is not positive), dims
 * what is behind and closes on a tap outside.
 */
public abstract class BaseBottomDialog extends DialogFragment {

    public abstract int getLayoutRes();

    /** Height in dp; 0 or less wraps the content. */
    public int getHeight() {
        // -1 makes onStart use WRAP_CONTENT.
        return -1;
    }

    // The subclasses fill their views in a hook of one of these names; each runs once the layout
    // is inflated.
    public void bindViews(View view) {
    }

    public void initViews(View view) {
    }

    public void initView(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is not shown as a dialog. The title feature must
        // be requested before the dialog's content is set, which happens after this method.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(true);
        }
        View view = inflater.inflate(getLayoutRes(), container, false);
        // All three hooks get the same root, in this order, so a subclass may use any one of them.
        bindViews(view);
        initViews(view);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        // The window's own background is cleared so only the layout's background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.2f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // dp are turned into pixels: 300 at density 3 gives 900 px.
        params.height = getHeight() > 0
                ? (int) (getHeight() * getResources().getDisplayMetrics().density)
                : WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public void show(FragmentManager fragmentManager) {
        // Distinct subclasses get distinct tags; two instances of one subclass share a tag.
        show(fragmentManager, getClass().getSimpleName());
    }
}
