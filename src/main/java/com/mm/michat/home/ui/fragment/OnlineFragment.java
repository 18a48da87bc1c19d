/*
 * Declares an online user list page with its fields for ButterKnife and the fragment_online
 * layout; its setup, data and lazy-load hooks are empty, so it fills nothing itself.
 */
package com.mm.michat.home.ui.fragment;

import android.webkit.WebView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;

/**
 * The online variant of RecommendFragment (在线): one user list under a web ad. Nothing the app starts
 * opens this variant.
 */
public class OnlineFragment extends MichatBaseFragment {
    public EasyRecyclerView recyclerView;
    public WebView wvAd;

    @Override
    public int getContentView() {
        return R.layout.fragment_online;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadLazyData() {
    }
}
