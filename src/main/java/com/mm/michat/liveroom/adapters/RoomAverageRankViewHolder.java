/*
 * Row holder for one DevoteTopMemberInfo of the room ranking: the ranking as text, the head
 * picture, the nickname, an age badge and a sex icon shown only when their values exist, and num
 * as the amount.
 */
package com.mm.michat.liveroom.adapters;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.DevoteTopMemberInfo;

import butterknife.ButterKnife;
import unnamed.BaseViewHolder2;
import unnamed.LiveRoomUtils;

/**
 * One row of the room's ranking page (RankAndUserDialog): place, head picture, nickname, sex and
 * age, and the amount that placed the member there.
 */
public class RoomAverageRankViewHolder extends BaseViewHolder2<DevoteTopMemberInfo> {
    public CircleImageView cirheadpho;
    public LinearLayout ll_age;
    public ImageView iv_sex;
    public TextView tv_age;
    public ImageView iv_ranking;
    public TextView tv_ranking;
    public TextView nickname;
    public TextView tv_value;
    public ImageView ivRankupdown;

    public RoomAverageRankViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_room_average_rank);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(DevoteTopMemberInfo data) {
        tv_ranking.setText(data.ranking);
        iv_ranking.setVisibility(View.GONE);
        LiveRoomUtils.loadImage(data.headpho, cirheadpho);
        nickname.setText(data.nickname);
        tv_age.setText(data.age);
        // An age of "" or null hides the whole age badge, even though tv_age was just set; any
        // non-empty age, such as "22", shows it.
        ll_age.setVisibility(TextUtils.isEmpty(data.age) ? View.GONE : View.VISIBLE);
        // Only whether sex is present matters here: any non-empty value shows iv_sex, and setData
        // never changes its image.
        iv_sex.setVisibility(TextUtils.isEmpty(data.sex) ? View.GONE : View.VISIBLE);
        tv_value.setText(data.num);
        // The up/down arrow and the ranking image are hidden on every bind, so the place shows
        // only as text.
        ivRankupdown.setVisibility(View.GONE);
    }
}
