/*
 * Declares the fragment_rankcontent layout and two bound views, a tab strip and a pager. Every
 * lifecycle hook is empty, so this class creates no tabs or pages itself.
 */
package com.mm.michat.home.ui.fragment;

import android.support.v4.view.ViewPager;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;

/**
 * The tabbed variant of RankFragment: a CommonTabLayout over a ViewPager of rank lists.
 * Nothing in the app opens it; the views come from RankContentFragmentBinding.
 */
public class RankContentFragment extends MichatBaseFragment {
    public CommonTabLayout commonTabLayout;
    public ViewPager viewPager;

    @Override
    protected int getContentView() {
        return R.layout.fragment_rankcontent;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadLazyData() {
    }
}
