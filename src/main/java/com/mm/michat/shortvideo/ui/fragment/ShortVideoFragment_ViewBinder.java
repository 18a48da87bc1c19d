/*
 * Each bind call returns a fresh ShortVideoFragmentUnbinder made from target, finder and source;
 * the binder holds no state, so one instance serves any number of fragments.
 */
package com.mm.michat.shortvideo.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ShortVideoFragmentUnbinder;

/**
 * ButterKnife binder that creates the view binding for a ShortVideoFragment; the returned Unbinder releases
 * those views.
 */
public final class ShortVideoFragment_ViewBinder implements ViewBinder<ShortVideoFragment> {
  @Override
  public Unbinder bind(Finder finder, ShortVideoFragment target, Object source) {
    return new ShortVideoFragmentUnbinder<>(target, finder, source);
  }
}
