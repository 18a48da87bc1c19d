package com.mm.michat.home.ui.fragment;

/**
 * The K1 variant of RankListFragment, on the same layout and list view.
 */
public class RankListFragmentK1 extends RankListFragment {
}
