/*
 * Gives ButterKnife its binder for UserinfoFragment: bind builds a UserinfoFragmentBinder from
 * target, finder and source and returns it as the Unbinder to keep.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserinfoFragmentBinder;

public final class UserinfoFragment_ViewBinder implements ViewBinder<UserinfoFragment> {
  @Override
  public Unbinder bind(Finder finder, UserinfoFragment target, Object source) {
    return new UserinfoFragmentBinder<>(target, finder, source);
  }
}
