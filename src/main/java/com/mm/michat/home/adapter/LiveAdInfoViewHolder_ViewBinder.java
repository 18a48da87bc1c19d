/*
 * ButterKnife binding entry for the inline ad slot: bind passes target, finder and source to
 * LiveAdInfoViewBinder and returns it as the Unbinder.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveAdInfoViewBinder;

public final class LiveAdInfoViewHolder_ViewBinder implements ViewBinder<LiveAdInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LiveAdInfoViewHolder target, Object source) {
    return new LiveAdInfoViewBinder<>(target, finder, source);
  }
}
