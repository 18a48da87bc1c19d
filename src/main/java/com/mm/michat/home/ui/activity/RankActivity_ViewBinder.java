/*
 * ButterKnife binder for RankActivity: bind returns a new RankActivityBinding made from target,
 * finder and source.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankActivityBinding;

public final class RankActivity_ViewBinder implements ViewBinder<RankActivity> {
  @Override
  public Unbinder bind(Finder finder, RankActivity target, Object source) {
    return new RankActivityBinding<>(target, finder, source);
  }
}
