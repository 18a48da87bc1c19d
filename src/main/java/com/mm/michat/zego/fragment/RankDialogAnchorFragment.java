/*
 * Anchor ranking page: reuses RankDialogFragment's layout, request and RoomRankViewHolder rows,
 * changing only the title and sending datatype "anchor".
 */
package com.mm.michat.zego.fragment;

import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

/**
 * The anchors' ranking (RankDialog's second page).
 */
public class RankDialogAnchorFragment extends RankDialogFragment {
    public RoundButton rb_rush_rank;
    public TextView tv_anchor_disparity_value;

    public static RankDialogAnchorFragment newInstance(String anchor_id, String room_id) {
        RankDialogAnchorFragment fragment = new RankDialogAnchorFragment();
        fragment.setArguments(RankDialogFragment.newInstance(anchor_id, room_id).getArguments());
        return fragment;
    }

    @Override
    protected String title() {
        return "主播榜";
    }

    @Override
    protected String datatype() {
        return "anchor";
    }

    @Override
    protected int otherRushButton() {
        // Returns the user page's button id, so the base hides rb_user_rush_rank and this page
        // keeps rb_rush_rank visible.
        return R.id.rb_user_rush_rank;
    }
}
