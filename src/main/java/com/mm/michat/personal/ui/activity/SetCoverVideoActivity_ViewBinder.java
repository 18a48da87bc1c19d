/*
 * Butter Knife entry point for SetCoverVideoActivity: bind passes target, finder and source to
 * CoverVideoBinding, which is returned as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CoverVideoBinding;

public final class SetCoverVideoActivity_ViewBinder implements ViewBinder<SetCoverVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, SetCoverVideoActivity target, Object source) {
    return new CoverVideoBinding<>(target, finder, source);
  }
}
