/*
 * Only bindMedia of the profile picture holder is overridden, and item_trendslist_video_k1 and
 * fromUserInfo are passed up, so the badge, follow, title and share binding stay those of
 * UserTrendsPhotoViewHolderK1.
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
 * A video trend in the trends page of a profile: UserTrendsPhotoViewHolderK1's row with the video
 * cover (opening the trend's video) in place of the picture grid.
 */
public class UserTrendsVideoViewHolderK1 extends UserTrendsPhotoViewHolderK1 {
    public static final String VIDEO = "1";

    public VideoImage videoimage;

    public UserTrendsVideoViewHolderK1(ViewGroup parent, FragmentManager fragmentManager, String type, String route, boolean fromUserInfo) {
        super(parent, R.layout.item_trendslist_video_k1, fragmentManager, type, route, fromUserInfo);
    }

    @Override
    protected void bindMedia(final TrendsModel model, boolean isSelf) {
        // With no pictures the cover is hidden and nothing else is bound. Otherwise the first
        // picture's converurl becomes a cover with a corner size of 6.
        if (model.pictures == null || model.pictures.isEmpty()) {
            videoimage.setVisibility(View.GONE);
            return;
        }
        videoimage.setVisibility(View.VISIBLE);
        videoimage.setContentRoundSize(6);
        videoimage.setContentRoundImage(model.pictures.get(0).converurl);
        // The cover and the play button share one listener that opens the video trend at the row's
        // position when tapped.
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
