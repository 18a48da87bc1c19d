/*
 * ButterKnife binder for HonorsDetailByIdActivity: bind casts the target to that activity and
 * returns a new HonorsDetailByIdActivityBinder created from the target, finder and source.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HonorsDetailByIdActivityBinder;

public final class HonorsDetailByIdActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createBinder(finder, (HonorsDetailByIdActivity) target, source);
  }

  public Unbinder createBinder(Finder finder,
      HonorsDetailByIdActivity target, Object source) {
    return new HonorsDetailByIdActivityBinder<HonorsDetailByIdActivity>(target, finder, source);
  }
}
