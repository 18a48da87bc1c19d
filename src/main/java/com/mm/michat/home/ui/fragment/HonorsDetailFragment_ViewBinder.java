/*
 * Hooks HonorsDetailFragment into ButterKnife: bind passes target, finder and source to
 * HonorsDetailFragmentBinder and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HonorsDetailFragmentBinder;

public final class HonorsDetailFragment_ViewBinder implements ViewBinder<HonorsDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, HonorsDetailFragment target, Object source) {
    return new HonorsDetailFragmentBinder<>(target, finder, source);
  }
}
