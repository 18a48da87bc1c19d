package com.mm.michat.home.ui.fragment;

/**
 * The video variant of TrendsListFragment, on the same layout and list view.
 */
public class VideoTrendsListFragment extends TrendsListFragment {
}
