/*
 * Lets ButterKnife bind SetUserInfoActivity: bind hands the target, finder and source to
 * SetUserInfoBinding and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetUserInfoBinding;

public final class SetUserInfoActivity_ViewBinder implements ViewBinder<SetUserInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, SetUserInfoActivity target, Object source) {
    return new SetUserInfoBinding<>(target, finder, source);
  }
}
