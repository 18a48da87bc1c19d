/*
 * ButterKnife ViewBinder for DivinePeachFragment: bind casts the target to that fragment, which
 * fails with ClassCastException for any other type, and returns a new DivinePeachFragmentBinder
 * built from target, finder and source.
 */
package com.mitera.lvzhou.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DivinePeachFragmentBinder;

public final class DivinePeachFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (DivinePeachFragment) target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      DivinePeachFragment target, Object source) {
    return new DivinePeachFragmentBinder<>(target, finder, source);
  }
}
