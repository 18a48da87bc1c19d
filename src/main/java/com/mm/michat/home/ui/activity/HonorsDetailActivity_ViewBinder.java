/*
 * ButterKnife binder for HonorsDetailActivity: bind casts the target to that activity and returns
 * a new HonorsDetailActivityBinder built from the target, finder and source.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HonorsDetailActivityBinder;

public final class HonorsDetailActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createBinder(finder, (HonorsDetailActivity) target, source);
  }

  public Unbinder createBinder(Finder finder,
      HonorsDetailActivity target, Object source) {
    return new HonorsDetailActivityBinder<HonorsDetailActivity>(target, finder, source);
  }
}
