/*
 * Supplies HourRankBaseFragment with what differs on the users' hourly ranking page: the layout,
 * the three column captions, the "user" datatype and HourUserViewHolder rows.
 */
package com.mm.michat.zego.fragment;

import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.HourUserViewHolder;

import unnamed.BaseViewHolder2;

/**
 * The users' contribution ranking of the current hour (HourDialog's second page).
 * Arguments: anchor_id, room_id.
 */
public class HourRankUserFragment extends HourRankBaseFragment {
    public TextView tv_head;
    public TextView tv_nickname;

    public static HourRankUserFragment newInstance(String anchor_id, String room_id) {
        HourRankUserFragment fragment = new HourRankUserFragment();
        // The argument Bundle comes from the base class's arguments helper, not from keys of this
        // class.
        fragment.setArguments(arguments(anchor_id, room_id));
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hour_rank_user;
    }

    @Override
    protected void setColumnTitles() {
        // tv_contribution is inherited from the base class; tv_head and tv_nickname are this
        // page's own columns.
        tv_head.setText("头像");
        tv_nickname.setText("昵称");
        tv_contribution.setText("贡献值");
    }

    @Override
    protected String datatype() {
        return "user";
    }

    @Override
    protected BaseViewHolder2 createHolder(ViewGroup parent) {
        return new HourUserViewHolder(parent);
    }
}
