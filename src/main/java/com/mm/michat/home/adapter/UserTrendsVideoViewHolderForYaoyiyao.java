/*
 * Like the photo variant, a self-contained holder inflates its own layout, binds its views with
 * ButterKnife in the constructor, and stores the fragment manager, type and route. setData fills
 * in the head photo, nickname, time text, title and like count. It then wires two destinations:
 * the play button opens the video trend, while a tap elsewhere on the row opens the trend detail.
 * Both listeners capture the bound model and read the adapter position at tap time, not at bind
 * time.
 */
package com.mm.michat.home.adapter;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.widget.VideoImage;
import com.mm.michat.home.ui.widget.DrawableCenterButton;
import com.mm.michat.personal.model.TrendsModel;

import unnamed.BaseViewHolder2;
import unnamed.ImageLoader2;
import unnamed.RechargeHelper;
import unnamed.UserInfoNavigator;

/**
 * A video trend row of the trends list in its plain style: author, text, video and like count;
 * a tap on the row opens the trend.
 */
public class UserTrendsVideoViewHolderForYaoyiyao extends BaseViewHolder2<TrendsModel> {
    public CircleImageView cirheadpho;
    public TextView tvNickname;
    public TextView tvSeecount;
    public ImageView ivMore;
    public ImageView ivDelete;
    public LinearLayout llFollow;
    public TextView tvFollow;
    public TextView tvTitle;
    public VideoImage videoimage;
    public LinearLayout llReason;
    public TextView tvReson;
    public LinearLayout llUseroperation;
    public DrawableCenterButton dcbSayhellow;
    public RelativeLayout layoutEvaluationok;
    public ShineButton sbEvaluationok;
    public TextView tvEvaluationok;
    public LinearLayout llShare;
    public TextView tvShare;
    public ImageView ivShare;
    FragmentManager fragmentManager;
    String type;
    String route;

    public UserTrendsVideoViewHolderForYaoyiyao(ViewGroup parent, FragmentManager fragmentManager, String type, String route) {
        super(parent, R.layout.item_trendslist_video_yaoyiyao);
        // The views must be bound here before setData, because every view field is null until
        // ButterKnife fills it.
        ButterKnife.bind(this, itemView);
        this.fragmentManager = fragmentManager;
        this.type = type;
        this.route = route;
    }

    @Override
    public void setData(final TrendsModel model) {
        ImageLoader2.load(getContext(), model.smallheadpho, cirheadpho);
        tvNickname.setText(model.nickname);
        tvSeecount.setText(model.timedes);
        tvTitle.setText(model.title);
        tvEvaluationok.setText(model.evaluationok);
        // The cover comes from the first picture's converurl. It is set only when the list has an
        // entry, so a null or empty list never reaches get(0).
        if (model.pictures != null && !model.pictures.isEmpty()) {
            videoimage.setContentImage(model.pictures.get(0).converurl);
        }
        // The play button gets its own listener, separate from the row's, so it leads to the video
        // rather than the detail page.
        videoimage.setPlayimageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoNavigator.openTrendVideo(getContext(), model, model.trendid, getAdapterPosition());
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoNavigator.openTrendDetail(getContext(), model, model.trendid, getAdapterPosition());
            }
        });
    }
}
