/*
 * Builds one pager page from two arguments. newInstance stores the photo URL and the video URL in
 * the fragment's arguments. initView reads them back and loads the photo into cover. It sets up
 * recordPreview as a play button only when a video URL is present.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;

import unnamed.ImageLoader;
import unnamed.RechargeHelper;
import unnamed.StringUtils;

/**
 * One page of a user's head-photo pager: the photo ("headpho"); when the page is a video
 * ("videourl"), the play mark shows over it and a tap plays the video.
 */
public class UserHeadFragment extends MichatBaseFragment {

    public ImageView cover;
    public ImageView recordPreview;

    public static UserHeadFragment newInstance(String headpho, String videourl) {
        Bundle args = new Bundle();
        args.putString("headpho", headpho);
        args.putString("videourl", videourl);
        UserHeadFragment fragment = new UserHeadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.item_otheruserheadbanner;
    }

    @Override
    protected void initView() {
        // Without arguments, both values become empty, so the page shows the placeholder and no
        // play mark.
        final String headpho = getArguments() == null ? "" : getArguments().getString("headpho");
        final String videourl = getArguments() == null ? "" : getArguments().getString("videourl");
        // The placeholder shows until the photo loads; DiskCacheStrategy.ALL keeps both the source
        // and the transformed image on disk.
        ImageLoader.with(getContext()).load(headpho).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.head_default).into(cover);
        // When StringUtils reports the video URL empty, the mark is hidden and gets no click
        // listener.
        if (StringUtils.isEmpty(videourl)) {
            recordPreview.setVisibility(View.GONE);
        } else {
            recordPreview.setVisibility(View.VISIBLE);
            recordPreview.setImageResource(android.R.drawable.ic_media_play);
            recordPreview.setScaleType(ImageView.ScaleType.CENTER);
            // The layout stacks the photo over the mark; the mark is brought above it.
            recordPreview.bringToFront();
            recordPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The photo URL is passed along with the video URL.
                    RechargeHelper.playVideo(getContext(), videourl, headpho);
                }
            });
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadLazyData() {
    }
}
