package com.mm.michat.home.ui.fragment;

/**
 * The K1 variant of RankContentFragment, on the same layout and views.
 */
public class RankContentFragmentK1 extends RankContentFragment {
}
