/*
 * Row holder with the same binding as the online guard row, but built from
 * item_guard_people_outline, so only the layout tells the two sections apart.
 */
package com.mm.michat.liveroom.adapters;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.DevoteTopMemberInfo;

import butterknife.ButterKnife;
import unnamed.BaseViewHolder2;
import unnamed.LiveRoomUtils;

/**
 * One row for a guard who is not in the room now (the guard list's second section): head picture, nickname and the guard
 * amount, from the guard lists' DevoteTopMemberInfo (getDevoteTopMember, datatype "anchor_user").
 */
public class GuardPeopleOutLineViewHolder extends BaseViewHolder2<DevoteTopMemberInfo> {
    public CircleImageView cir_head;
    public ImageView iv_guard_bg;
    public TextView tv_user_name;
    public TextView tv_guard_time;

    public GuardPeopleOutLineViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_guard_people_outline);
        // The view fields are assigned only through this binding, so it must run before setData
        // reads them.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(DevoteTopMemberInfo data) {
        LiveRoomUtils.loadImage(data.headpho, cir_head);
        tv_user_name.setText(data.nickname);
        // iv_guard_bg is never written here, so it keeps the layout's image in every row.
        tv_guard_time.setText(data.num);
    }
}
