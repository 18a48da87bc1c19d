/*
 * A centred dialog with a transparent window showing a prop bag reward. onViewCreated loads the
 * picture and writes name and count from the arguments; onViewClick closes the dialog.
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
 * Shows what the user got from a fans prop bag (粉丝道具包): the gift's picture ("gift_img"), its
 * name and count. "确定" closes it.
 */
public class FansPropBagDialog extends BaseDialogFragment {
    public ImageView iv_gif;
    public TextView tv_gif;
    public TextView tv_describe;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fans_prop_bag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        // The title and background are set before the base inflates the layout.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            LiveRoomUtils.loadImage(args.getString("gift_img"), iv_gif);
            // Example: name "Rose", count "5" gives "Rose x5" and "恭喜获得Rose". Missing keys give
            // empty parts.
            tv_gif.setText(args.getString("gift_name", "") + " x" + args.getString("gift_count", ""));
            tv_describe.setText("恭喜获得" + args.getString("gift_name", ""));
        }
    }

    /**
     * Dismisses whatever view is passed in; the view is not checked.
     */
    public void onViewClick(View v) {
        dismiss();
    }
}
