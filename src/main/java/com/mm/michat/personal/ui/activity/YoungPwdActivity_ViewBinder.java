/*
 * Butter Knife binder factory for YoungPwdActivity: bind returns a YoungPwdActivityBinder made
 * from the target, finder and source.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.YoungPwdActivityBinder;

public final class YoungPwdActivity_ViewBinder implements ViewBinder<YoungPwdActivity> {
  @Override
  public Unbinder bind(Finder finder, YoungPwdActivity target, Object source) {
    return new YoungPwdActivityBinder<>(target, finder, source);
  }
}
