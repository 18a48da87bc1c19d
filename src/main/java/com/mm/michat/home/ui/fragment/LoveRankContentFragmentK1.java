package com.mm.michat.home.ui.fragment;

/**
 * The K1 variant of LoveRankContentFragment, on the same layout and views.
 */
public class LoveRankContentFragmentK1 extends LoveRankContentFragment {
}
