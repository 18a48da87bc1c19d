/*
 * Butter Knife entry point for SetCoverPhoActivity: bind passes target, finder and source to
 * SetCoverPhoActivityBinder and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetCoverPhoActivityBinder;

public final class SetCoverPhoActivity_ViewBinder implements ViewBinder<SetCoverPhoActivity> {
  @Override
  public Unbinder bind(Finder finder, SetCoverPhoActivity target, Object source) {
    return new SetCoverPhoActivityBinder<>(target, finder, source);
  }
}
