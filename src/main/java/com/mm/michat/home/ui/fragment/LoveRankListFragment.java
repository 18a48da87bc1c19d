package com.mm.michat.home.ui.fragment;

/**
 * The love-rank variant of RankListFragment, on the same layout and list view.
 */
public class LoveRankListFragment extends RankListFragment {
}
