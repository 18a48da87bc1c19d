/*
 * Hooks ExclusiveGiftFragment into ButterKnife: bind passes the fragment, the finder and the
 * source to ExclusiveGiftFragmentBinder, returned as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ExclusiveGiftFragmentBinder;

public final class ExclusiveGiftFragment_ViewBinder implements ViewBinder<ExclusiveGiftFragment> {
  @Override
  public Unbinder bind(Finder finder, ExclusiveGiftFragment target, Object source) {
    return new ExclusiveGiftFragmentBinder<>(target, finder, source);
  }
}
