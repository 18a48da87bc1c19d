/*
 * Butter Knife entry point for SetInterestActivity: bind passes target, finder and source to
 * SetInterestActivityBinder and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetInterestActivityBinder;

public final class SetInterestActivity_ViewBinder implements ViewBinder<SetInterestActivity> {
  @Override
  public Unbinder bind(Finder finder, SetInterestActivity target, Object source) {
    return new SetInterestActivityBinder<>(target, finder, source);
  }
}
