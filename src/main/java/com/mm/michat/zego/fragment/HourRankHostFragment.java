/*
 * The anchors' page of the hourly ranking. It supplies the column titles, the "anchor" data type
 * and HourHostViewHolder rows to HourRankBaseFragment. When a result arrives, it fills the bottom
 * bar from the my_ranking entry, or hides the bar when there is none.
 */
package com.mm.michat.zego.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.HourHostViewHolder;
import com.mm.michat.liveroom.model.DevoteTopMemberInfo;

import unnamed.BaseViewHolder2;
import unnamed.LiveRoomUtils;

/**
 * The anchors' ranking of the current hour (HourDialog's first page): the list, and at the
 * bottom the place of this room's anchor (my_ranking). Arguments: anchor_id, room_id.
 */
public class HourRankHostFragment extends HourRankBaseFragment {
    public ImageView iv_ranking;
    public TextView tv_ranking;
    public CircleImageView cir_head;
    public TextView tv_living;
    public TextView nickname;
    public TextView tv_hot_value;
    public TextView tv_value;
    public LinearLayout ll_rush_rank;
    public TextView tv_host;

    /**
     * The arguments come from the shared helper, so the base class finds "anchor_id" and "room_id"
     * under the keys it expects.
     */
    public static HourRankHostFragment newInstance(String anchor_id, String room_id) {
        HourRankHostFragment fragment = new HourRankHostFragment();
        fragment.setArguments(arguments(anchor_id, room_id));
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hour_rank_host;
    }

    @Override
    protected void setColumnTitles() {
        // These are the titles for the host column and the heat column that follow the rank
        // column.
        tv_host.setText("主播");
        tv_contribution.setText("热度");
    }

    @Override
    protected String datatype() {
        return "anchor";
    }

    @Override
    protected BaseViewHolder2 createHolder(ViewGroup parent) {
        return new HourHostViewHolder(parent);
    }

    @Override
    protected void showMine(DevoteTopMemberInfo mine) {
        // With no entry of its own, the bottom bar is hidden entirely.
        if (mine == null) {
            ll_rush_rank.setVisibility(View.GONE);
            return;
        }
        ll_rush_rank.setVisibility(View.VISIBLE);
        // In this bar the place is always shown as text, so the rank icon is hidden.
        iv_ranking.setVisibility(View.GONE);
        // An empty ranking is shown as the "not on the list" text; otherwise the server's ranking
        // string is shown as it is.
        tv_ranking.setText(TextUtils.isEmpty(mine.ranking) ? "未上榜" : mine.ranking);
        LiveRoomUtils.loadImage(mine.headpho, cir_head);
        nickname.setText(mine.nickname);
        // The live marker is always hidden in the bar, and the value label always reads "heat",
        // followed by the entry's num.
        tv_living.setVisibility(View.GONE);
        tv_hot_value.setText("热度");
        tv_value.setText(mine.num);
    }
}
