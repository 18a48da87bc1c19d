/*
 * Row holder for one user of the hour ranking, built from a DevoteTopMemberInfo: the ranking as
 * text, the head picture, the nickname, and num as the contribution.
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
 * One user of the hour ranking: place, head picture, nickname and contribution.
 */
public class HourUserViewHolder extends BaseViewHolder2<DevoteTopMemberInfo> {
    public ImageView iv_ranking;
    public TextView tv_ranking;
    public CircleImageView cir_head_user;
    public TextView tv_user;
    public TextView tv_num;

    public HourUserViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_hour_user);
        // The view fields are assigned only through this binding, so it must come before setData.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(DevoteTopMemberInfo data) {
        tv_ranking.setText(data.ranking);
        // The ranking image is hidden on every bind, so the place always shows as the ranking
        // text, even for the top rows.
        iv_ranking.setVisibility(View.GONE);
        LiveRoomUtils.loadImage(data.headpho, cir_head_user);
        tv_user.setText(data.nickname);
        tv_num.setText(data.num);
    }
}
