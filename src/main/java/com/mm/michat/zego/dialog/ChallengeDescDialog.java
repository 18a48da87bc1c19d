/*
 * A full-width bottom sheet with a transparent window showing the challenge rules. onCreateView
 * drops the title and sets size and gravity before the base inflates; onViewCreated joins the
 * "treasure_chest_mark" strings into the text view and wires the back icon to dismiss.
 */
package com.mm.michat.zego.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;

import java.util.ArrayList;

/**
 * Explains the anchor challenge (主播闯关): the rules sent with the room's treasure chests
 * ("treasure_chest_mark"), one per line. The back icon closes it.
 */
public class ChallengeDescDialog extends BaseDialogFragment {
    public ImageView iv_back;
    public TextView tv_desc;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_challenge_desc;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full width at the bottom; the base onActivityCreated keeps this size.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // No arguments or no list leave the text empty.
        ArrayList<String> marks = getArguments() == null ? null : getArguments().getStringArrayList("treasure_chest_mark");
        StringBuilder text = new StringBuilder();
        if (marks != null) {
            for (String mark : marks) {
                // A newline goes only between entries: ["a", "b"] gives "a\nb" with no trailing
                // line.
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(mark);
            }
        }
        tv_desc.setText(text);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
