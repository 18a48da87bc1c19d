/*
 * The holder hands its row layout to BaseViewHolder2, then binds the public view fields from
 * itemView. It overrides nothing, so no row data is put into those views here.
 */
package com.mm.michat.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.personal.model.RankModel;

import butterknife.ButterKnife;
import unnamed.BaseViewHolder2;

/**
 * The gift-wall variant of UserRankViewHolderK1: a rank row with head, age, ranking and gift value.
 * Nothing in the app creates it; its views come from its binding class.
 */
public class GiftWallRankListAdapter extends BaseViewHolder2<RankModel> {
    public com.mm.framework.widget.CircleImageView cirheadpho;
    public LinearLayout ll_age;
    public ImageView iv_sex;
    public TextView tv_age;
    public ImageView iv_ranking;
    public TextView tv_ranking;
    public TextView nickname;
    public TextView tv_value;

    public GiftWallRankListAdapter(ViewGroup parent) {
        super(parent, R.layout.item_giftwallranklist);
        // Runs after super so that itemView exists; the fields are set only from this point on.
        ButterKnife.bind(this, itemView);
    }
}
