/*
 * Binds a LiveAdListInfoViewHolder by passing the target, finder and source to a new
 * AdListInfoViewBinding, which is returned as the Unbinder.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AdListInfoViewBinding;

public final class LiveAdListInfoViewHolder_ViewBinder implements ViewBinder<LiveAdListInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LiveAdListInfoViewHolder target, Object source) {
    return new AdListInfoViewBinding<>(target, finder, source);
  }
}
