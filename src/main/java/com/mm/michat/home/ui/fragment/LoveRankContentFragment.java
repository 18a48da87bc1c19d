package com.mm.michat.home.ui.fragment;

/**
 * The love-rank variant of RankContentFragment, on the same layout and views.
 */
public class LoveRankContentFragment extends RankContentFragment {
}
