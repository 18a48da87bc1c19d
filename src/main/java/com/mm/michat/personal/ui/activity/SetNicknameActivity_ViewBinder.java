/*
 * Lets ButterKnife bind SetNicknameActivity: bind hands the target, finder and source to
 * SetNicknameActivityBinder and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetNicknameActivityBinder;

public final class SetNicknameActivity_ViewBinder implements ViewBinder<SetNicknameActivity> {
  @Override
  public Unbinder bind(Finder finder, SetNicknameActivity target, Object source) {
    return new SetNicknameActivityBinder<>(target, finder, source);
  }
}
