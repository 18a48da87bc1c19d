/*
 * Hands Butter Knife the binder for QuickSetUserInfoBySelfActivity: bind builds a
 * QuickSetUserInfoBySelfActivityBinding over the target, finder and source and returns it as the
 * Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.QuickSetUserInfoBySelfActivityBinding;

public final class QuickSetUserInfoBySelfActivity_ViewBinder implements ViewBinder<QuickSetUserInfoBySelfActivity> {
  @Override
  public Unbinder bind(Finder finder, QuickSetUserInfoBySelfActivity target, Object source) {
    return new QuickSetUserInfoBySelfActivityBinding<>(target, finder, source);
  }
}
