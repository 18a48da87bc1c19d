/*
 * Rebuilds the tag row from the arguments each time initData runs. flow_layout is a public field
 * that must be set beforehand.
 */
package com.mm.michat.liveroom.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.zego.fragment.RoomBaseFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

/**
 * The audience side of a take-two (相亲) room: the anchor's tags in a flow layout, added as plain
 * text views as PersonalInfoFragment does. The code names no caller; the tags come in the
 * arguments ("tags", a string list).
 */
public class LiveTakeTwoAudiceFragmentK1 extends RoomBaseFragment {
    public TagFlowLayout flow_layout;

    /**
     * The list is stored as given; a null list makes initData show no tags.
     */
    public static LiveTakeTwoAudiceFragmentK1 newInstance(ArrayList<String> tags) {
        Bundle args = new Bundle();
        args.putStringArrayList("tags", tags);
        LiveTakeTwoAudiceFragmentK1 fragment = new LiveTakeTwoAudiceFragmentK1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_take_two_audience;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData() {
        // Clearing first keeps repeat calls from stacking duplicate tags.
        flow_layout.removeAllViews();
        ArrayList<String> tags = getArguments() != null ? getArguments().getStringArrayList("tags") : null;
        // No arguments or no tags list leaves the row empty.
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            TextView tv = new TextView(getContext());
            tv.setText(tag);
            // Padding is raw pixels, 20 left and right and 8 top and bottom, so it looks smaller
            // on denser screens.
            tv.setPadding(20, 8, 20, 8);
            flow_layout.addView(tv);
        }
    }

    @Override
    public void onClick(View view) {
    }
}
