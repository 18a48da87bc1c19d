/*
 * A centred dialog with a transparent window that lists what a first recharge brought.
 * onCreateView drops the title and background before the base inflates the layout; onViewCreated
 * adds one TextView per item from the "box_gift" argument and wires the confirm button to dismiss.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.model.LiveActivityEntity;

import java.util.ArrayList;

/**
 * Lists what the first recharge (首充) brought ("box_gift"): each item with its count and the
 * days it lasts. "确定" closes it.
 */
public class BuyFirstPunchDialog extends BaseDialogFragment {
    /**
     * Filled by ButterKnife when the base onCreateView binds the layout.
     */
    public LinearLayout ll_content;
    public RoundButton rb_sure;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_buy_first_punch;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the dialog gets its content, which
        // DialogFragment does after onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            // A colour of 0 is fully transparent, so only the layout's own background shows.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // No arguments or no "box_gift" list give null, and no lines are added.
        ArrayList<LiveActivityEntity.FirstPunchListBean> gifts = getArguments() == null ? null : getArguments().<LiveActivityEntity.FirstPunchListBean>getParcelableArrayList("box_gift");
        if (gifts != null) {
            for (LiveActivityEntity.FirstPunchListBean gift : gifts) {
                TextView line = new TextView(getContext());
                line.setTextColor(Color.parseColor("#333333"));
                line.setTextSize(14);
                // Padding is in pixels; setTextSize(14) is in sp.
                line.setPadding(0, 6, 0, 6);
                // Example: name "Car", num 1, validity 7 gives "Car x1  7天".
                line.setText(gift.getName() + " x" + gift.getNum() + "  " + gift.getValidity() + "天");
                ll_content.addView(line);
            }
        }
        rb_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
