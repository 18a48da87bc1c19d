/*
 * Row holder for one MountsBean of the hour-rank reward: the name, the image url passed to
 * LiveRoomUtils.loadImage, and the picked mark.
 */
package com.mm.michat.liveroom.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;

import butterknife.ButterKnife;
import unnamed.BaseViewHolder2;
import unnamed.LiveRoomUtils;

/**
 * One mount of the hour-rank reward list: its picture and name, and a mark when it is the picked
 * one (is_checked 1).
 */
public class HourUserMountViewHolder extends BaseViewHolder2<LiveOnlineMemberEntityReqParam.HourRankReward.MountsBean> {
    public ImageView iv_isselected;
    public ImageView iv_mount;
    public TextView tv_name;

    public HourUserMountViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_hour_user_mount);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(LiveOnlineMemberEntityReqParam.HourRankReward.MountsBean data) {
        tv_name.setText(data.getName());
        LiveRoomUtils.loadImage(data.getImg(), iv_mount);
        // Only is_checked == 1 shows the mark; 0 or any other value hides it with INVISIBLE, which
        // keeps its space so the name and image don't move between picked and unpicked rows.
        iv_isselected.setVisibility(data.getIs_checked() == 1 ? View.VISIBLE : View.INVISIBLE);
    }
}
