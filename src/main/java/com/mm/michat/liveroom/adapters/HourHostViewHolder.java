/*
 * Row holder for one anchor of the hour ranking, built from a DevoteTopMemberInfo: the ranking
 * text, the head picture, the nickname, and num as the hot value.
 */
package com.mm.michat.liveroom.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.DevoteTopMemberInfo;

import butterknife.ButterKnife;
import unnamed.BaseViewHolder2;
import unnamed.LiveRoomUtils;

/**
 * One anchor of the hour ranking: place, head picture, name and hot value.
 */
public class HourHostViewHolder extends BaseViewHolder2<DevoteTopMemberInfo> {
    public ImageView iv_ranking;
    public TextView tv_ranking;
    public CircleImageView cir_head;
    public TextView tv_living;
    public CircleImageView cir_head_user;
    public TextView tv_host;
    public TextView tv_user;
    public TextView tv_hot;
    public RelativeLayout rl_bg;

    public HourHostViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_hour_host);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(DevoteTopMemberInfo data) {
        tv_ranking.setText(data.ranking);
        // The ranking image, live tag, user head and user name are hidden on every bind, so
        // whatever the layout's defaults, only the text place and the anchor fields show.
        iv_ranking.setVisibility(View.GONE);
        LiveRoomUtils.loadImage(data.headpho, cir_head);
        tv_host.setText(data.nickname);
        // num is written unchanged; no formatting or unit is added here.
        tv_hot.setText(data.num);
        tv_living.setVisibility(View.GONE);
        cir_head_user.setVisibility(View.GONE);
        tv_user.setVisibility(View.GONE);
    }
}
