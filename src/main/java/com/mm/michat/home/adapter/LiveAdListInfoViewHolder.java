/*
 * setData gives the banner the entry's adlist, with an AdBannerHolder to draw each page. It also
 * sets a click listener that opens the clicked picture's gotourl through UrlHandler.
 */
package com.mm.michat.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.mm.michat.R;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.entity.AdBaseBean;
import com.mm.michat.home.entity.UserlistInfo;

import unnamed.AdBannerHolder;
import unnamed.BaseViewHolder2;
import unnamed.UrlHandler;
import unnamed.ViewBinder2;
import unnamed.ViewHolderProvider;

/**
 * An ad banner between the user cards (itemtype "2"): the entry's ad pictures page by page; a tap
 * opens the picture's link.
 */
public class LiveAdListInfoViewHolder extends BaseViewHolder2<UserlistInfo> {
    public MZBannerView adBanner;

    public LiveAdListInfoViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_live_adlistinfo);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final UserlistInfo data) {
        adBanner.setPages(data.adlist, new ViewHolderProvider() {
            @Override
            public ViewBinder2 getViewHolder() {
                return new AdBannerHolder();
            }
        });
        adBanner.setBannerPageClickListener(new MZBannerView.OnPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // The page position indexes the same adlist the banner was given, read from the
                // data captured at setData.
                AdBaseBean.AdContent content = data.adlist.get(position);
                UrlHandler.handleUrl(content.gotourl, getContext());
            }
        });
        // A single picture stays still; autoplay starts only with two or more.
        if (data.adlist.size() > 1) {
            adBanner.start();
        }
    }
}
