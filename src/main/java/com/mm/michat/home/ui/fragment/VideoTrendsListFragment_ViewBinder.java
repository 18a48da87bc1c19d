/*
 * Gives ButterKnife its binder for VideoTrendsListFragment: bind builds a
 * VideoTrendsListFragmentBinder from target, finder and source and returns it as the Unbinder to
 * keep.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VideoTrendsListFragmentBinder;

public final class VideoTrendsListFragment_ViewBinder implements ViewBinder<VideoTrendsListFragment> {
  @Override
  public Unbinder bind(Finder finder, VideoTrendsListFragment target, Object source) {
    return new VideoTrendsListFragmentBinder<>(target, finder, source);
  }
}
