/*
 * Connects Butter Knife's bind call for RankContentFragment to RankContentFragmentBinding, passing
 * the fragment, finder and source.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankContentFragmentBinding;

public final class RankContentFragment_ViewBinder implements ViewBinder<RankContentFragment> {
  @Override
  public Unbinder bind(Finder finder, RankContentFragment target, Object source) {
    return new RankContentFragmentBinding<>(target, finder, source);
  }
}
