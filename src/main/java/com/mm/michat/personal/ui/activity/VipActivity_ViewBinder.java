/*
 * Lets ButterKnife bind VipActivity: bind hands target, finder and source to a new
 * VipActivityBinder and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VipActivityBinder;

public final class VipActivity_ViewBinder implements ViewBinder<VipActivity> {
  @Override
  public Unbinder bind(Finder finder, VipActivity target, Object source) {
    return new VipActivityBinder<>(target, finder, source);
  }
}
