/*
 * ButterKnife binder for RankActivityK1: bind returns a new RankK1Binding made from target, finder
 * and source.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankK1Binding;

public final class RankActivityK1_ViewBinder implements ViewBinder<RankActivityK1> {
  @Override
  public Unbinder bind(Finder finder, RankActivityK1 target, Object source) {
    return new RankK1Binding<>(target, finder, source);
  }
}
