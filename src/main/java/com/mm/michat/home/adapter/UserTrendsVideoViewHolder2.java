/*
 * Only bindMedia of the picture trend holder is overridden, and item_trendslist_video2 is passed
 * up through the layout constructor, so the rest of the row binds exactly as for a picture trend.
 * The first entry of model.pictures supplies the video cover.
 */
package com.mm.michat.home.adapter;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.mm.michat.R;
import com.mm.michat.common.widget.VideoImage;
import com.mm.michat.personal.model.TrendsModel;

import unnamed.UserInfoNavigator;

/**
 * A video trend in a trends list: as the picture trend, with the video's cover and play button
 * in place of the grid; a tap opens the full-screen video trend.
 */
public class UserTrendsVideoViewHolder2 extends UserTrendsPhotoViewHolder2 {
    public static final String VIDEO = "1";

    public VideoImage videoimage;

    public UserTrendsVideoViewHolder2(ViewGroup parent, FragmentManager fragmentManager, String type, String route) {
        super(parent, R.layout.item_trendslist_video2, fragmentManager, type, route);
    }

    @Override
    protected void bindMedia(final TrendsModel model, boolean isSelf) {
        // A null or empty list hides the video view and returns before get(0) can run.
        if (model.pictures == null || model.pictures.isEmpty()) {
            videoimage.setVisibility(View.GONE);
            return;
        }
        videoimage.setVisibility(View.VISIBLE);
        videoimage.setContentRoundSize(6);
        videoimage.setContentRoundImage(model.pictures.get(0).converurl);
        // One listener serves both the cover and the play button, so either opens the video trend
        // with the row's position at tap time.
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoNavigator.openTrendVideo(getContext(), model, model.trendid, getAdapterPosition());
            }
        };
        videoimage.setOnClickListener(open);
        videoimage.setPlayimageListener(open);
    }
}
