/*
 * Hooks FastFragment into ButterKnife: bind passes target, finder and source to FastFragmentBinder
 * and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FastFragmentBinder;

public final class FastFragment_ViewBinder implements ViewBinder<FastFragment> {
  @Override
  public Unbinder bind(Finder finder, FastFragment target, Object source) {
    return new FastFragmentBinder<>(target, finder, source);
  }
}
