/*
 * Connects Butter Knife's bind call for RankContentFragmentK1 to RankContentFragmentK1Binding,
 * passing the fragment, finder and source.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankContentFragmentK1Binding;

public final class RankContentFragmentK1_ViewBinder implements ViewBinder<RankContentFragmentK1> {
  @Override
  public Unbinder bind(Finder finder, RankContentFragmentK1 target, Object source) {
    return new RankContentFragmentK1Binding<>(target, finder, source);
  }
}
