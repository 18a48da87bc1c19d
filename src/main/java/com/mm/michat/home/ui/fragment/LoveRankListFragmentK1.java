package com.mm.michat.home.ui.fragment;

/**
 * The K1 variant of LoveRankListFragment, on the same layout and list view.
 */
public class LoveRankListFragmentK1 extends LoveRankListFragment {
}
