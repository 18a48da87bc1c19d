/*
 * Hooks HallFragmentforhuliao into ButterKnife: bind passes target, finder and source to
 * HallFragmentBinder, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HallFragmentBinder;

public final class HallFragmentforhuliao_ViewBinder implements ViewBinder<HallFragmentforhuliao> {
  @Override
  public Unbinder bind(Finder finder, HallFragmentforhuliao target, Object source) {
    return new HallFragmentBinder<>(target, finder, source);
  }
}
