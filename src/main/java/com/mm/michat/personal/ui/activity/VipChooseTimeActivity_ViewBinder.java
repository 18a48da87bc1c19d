/*
 * Butter Knife binder factory for VipChooseTimeActivity: bind passes the target, finder and source
 * to VipChooseTimeActivityBinder and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VipChooseTimeActivityBinder;

public final class VipChooseTimeActivity_ViewBinder implements ViewBinder<VipChooseTimeActivity> {
  @Override
  public Unbinder bind(Finder finder, VipChooseTimeActivity target, Object source) {
    return new VipChooseTimeActivityBinder<>(target, finder, source);
  }
}
