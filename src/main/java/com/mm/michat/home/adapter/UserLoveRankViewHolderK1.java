/*
 * Holds the views of a love-rank row in the K1 layout, item_userloverank_k1. The constructor only
 * inflates and binds; no data is set on the views here.
 */
package com.mm.michat.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.personal.model.LoveRankModel;

import butterknife.ButterKnife;
import unnamed.BaseViewHolder2;

/**
 * The K1 variant of UserLoveRankViewHolder: a row with both heads, names, ranking and relationship.
 * Nothing in the app creates it; its views come from its binding class.
 */
public class UserLoveRankViewHolderK1 extends BaseViewHolder2<LoveRankModel> {
    public com.mm.framework.widget.CircleImageView cirladyheadpho;
    public com.mm.framework.widget.CircleImageView cirmanheadpho;
    public TextView tvMannickname;
    public TextView tvLadynickname;
    public RelativeLayout rlLadypho;
    public ImageView iv_ranking;
    public TextView tv_ranking;
    public TextView tv_fristrankcharmvalue;
    public TextView tv_relationship;

    public UserLoveRankViewHolderK1(ViewGroup parent) {
        super(parent, R.layout.item_userloverank_k1);
        // Fills the public view fields from itemView. No other code in the class assigns them, so
        // they are null before this call.
        ButterKnife.bind(this, itemView);
    }
}
