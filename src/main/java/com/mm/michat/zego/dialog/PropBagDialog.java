/*
 * Shows one prop bag item, read from arguments the caller fills, in a dialog with a transparent
 * window.
 */
package com.mm.michat.zego.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;

import unnamed.LiveRoomUtils;

/**
 * Shows a prop bag (道具包) item: its picture ("gif_img"), its name ("gif_type") and its
 * description ("gif_describe"). "确定" closes it.
 */
public class PropBagDialog extends BaseDialogFragment {
    public ImageView iv_gif;
    public TextView tv_gif;
    public TextView tv_describe;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_prop_bag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title is removed before the base view is built. Only the background is cleared here,
        // so this dialog sets no width or gravity, unlike the bottom sheets.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            LiveRoomUtils.loadImage(args.getString("gif_img"), iv_gif);
            // The name and description fall back to an empty string when their keys are missing.
            // The image URL has no fallback, so it can reach loadImage as null.
            tv_gif.setText(args.getString("gif_type", ""));
            tv_describe.setText(args.getString("gif_describe", ""));
        }
    }

    /**
     * Dismisses for whichever view calls it, without checking the id.
     */
    public void onViewClick(View v) {
        dismiss();
    }
}
