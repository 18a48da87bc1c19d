/*
 * A centred dialog with a transparent window listing the gifts in an opened chest. onViewCreated
 * adds one TextView per "box_gift" entry to ll_content and wires the confirm button to dismiss.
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
import com.mm.michat.zego.model.OpenLiveBoxEntity;

import java.util.ArrayList;

/**
 * Lists the gifts found in an opened anchor-challenge treasure chest ("box_gift"), one per line.
 * "确定" closes it.
 */
public class ChallengeGiftDialog extends BaseDialogFragment {
    public LinearLayout ll_content;
    public RoundButton rb_sure;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_challenge_gift;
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
        // No arguments or no "box_gift" list give null, and the list stays empty.
        ArrayList<OpenLiveBoxEntity.DataBean> gifts = getArguments() == null ? null : getArguments().<OpenLiveBoxEntity.DataBean>getParcelableArrayList("box_gift");
        if (gifts != null) {
            for (OpenLiveBoxEntity.DataBean gift : gifts) {
                TextView line = new TextView(getContext());
                line.setTextColor(Color.parseColor("#333333"));
                line.setTextSize(14);
                line.setPadding(0, 6, 0, 6);
                // Example: name "Rose", num 3 gives "Rose x3".
                line.setText(gift.getName() + " x" + gift.getNum());
                // Lines are added in list order below whatever the layout already holds.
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
