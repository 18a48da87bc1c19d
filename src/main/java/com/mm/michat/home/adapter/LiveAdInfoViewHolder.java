/*
 * The constructor binds the views and wires the ad layout's window-visibility callback to the host
 * listener once. setData then splits the entry's gotourl into the ad link and a mode number and
 * hands both to the layout.
 */
package com.mm.michat.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.mm.michat.R;
import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.home.entity.UserlistInfo;

import unnamed.BaseViewHolder2;
import unnamed.StringUtils;

/**
 * An inline ad slot between the user cards (itemtype "1"): a NewAdLayout that loads the ads of
 * the slot's link ("url&mode=n", as the header banner). The host hears when the slot's window
 * shows or hides, to start or stop the banner.
 */
public class LiveAdInfoViewHolder extends BaseViewHolder2<UserlistInfo> {
    public NewAdLayout adLayout;
    private OnAdListener listener;

    public interface OnAdListener {
        void onAdVisibilityChanged(NewAdLayout adLayout, boolean visible);
    }

    public LiveAdInfoViewHolder(ViewGroup parent, OnAdListener listener) {
        super(parent, R.layout.item_live_adinfo);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        adLayout.setWindowVisibilityChangedListener(new NewAdLayout.WindowVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                // Reads the field at callback time; with a null host listener, visibility changes
                // are dropped.
                if (LiveAdInfoViewHolder.this.listener != null) {
                    LiveAdInfoViewHolder.this.listener.onAdVisibilityChanged(adLayout, visible);
                }
            }
        });
    }

    public NewAdLayout getAdLayout() {
        return adLayout;
    }

    @Override
    public void setData(UserlistInfo data) {
        // Without a gotourl nothing is set and the layout's visibility is left as it was.
        if (StringUtils.isEmpty(data.gotourl)) {
            return;
        }
        String[] parts = data.gotourl.split("&");
        String mode = "";
        for (String part : parts) {
            // Any part containing "mode" counts and the last one wins; e.g. "path?id=5&mode=2"
            // gives the link "path?id=5" and the mode "2".
            if (part.contains("mode")) {
                mode = part.replace("mode=", "");
            }
        }
        adLayout.setUrl(parts[0]);
        adLayout.setMode(StringUtils.toInt(mode));
        adLayout.setVisibility(View.VISIBLE);
    }
}
