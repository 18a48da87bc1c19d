/*
 * Gives ButterKnife the binding for RankFragmentForFengliao: bind builds a
 * RankFragmentForFengliaoBinding over the target and the view source, and returns that object as
 * the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankFragmentForFengliaoBinding;

public final class RankFragmentForFengliao_ViewBinder implements ViewBinder<RankFragmentForFengliao> {
  @Override
  public Unbinder bind(Finder finder, RankFragmentForFengliao target, Object source) {
    return new RankFragmentForFengliaoBinding<>(target, finder, source);
  }
}
