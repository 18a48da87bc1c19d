/*
 * Butter Knife binder factory for VipPayActivity: bind builds a VipPayActivityBinder for the
 * target, finder and source and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VipPayActivityBinder;

public final class VipPayActivity_ViewBinder implements ViewBinder<VipPayActivity> {
  @Override
  public Unbinder bind(Finder finder, VipPayActivity target, Object source) {
    return new VipPayActivityBinder<>(target, finder, source);
  }
}
