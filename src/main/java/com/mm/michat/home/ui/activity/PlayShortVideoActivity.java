/*
 * Shows the activity_play_short_video layout and does nothing else: initView is empty, so
 * horizontalViewPager gets no adapter, pages or listener in this class, only the view the binder
 * assigns.
 */
package com.mm.michat.home.ui.activity;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.widget.HorizontalViewPager;

/**
 * The short-video player screen that pages videos side by side. Only its binding class is left in the tree
 * (unnamed/PlayShortVideoActivityBinding) and nothing starts it, so it holds just the pager the binding fills.
 */
public class PlayShortVideoActivity extends MichatBaseActivity {

    public HorizontalViewPager horizontalViewPager;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_play_short_video;
    }

    @Override
    protected void initView() {
    }
}
