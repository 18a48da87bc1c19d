/*
 * A plain text dialog. onViewCreated copies the "desc" argument into tv_desc and makes the back
 * arrow dismiss the dialog.
 */
package com.mm.michat.zego.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * The rules of the star ranking (argument "desc") with a back arrow that closes it.
 */
public class StarRankDescDialog extends BaseDialogFragment {
    public ImageView iv_back;
    public TextView tv_desc;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_star_rank_desc;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // With no arguments the text is set to null, and the TextView shows nothing.
        tv_desc.setText(args != null ? args.getString("desc") : null);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
