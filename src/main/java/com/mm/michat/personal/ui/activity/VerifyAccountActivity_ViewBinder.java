/*
 * Lets ButterKnife bind VerifyAccountActivity: bind hands target, finder and source to a new
 * VerifyAccountActivityBinder and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VerifyAccountActivityBinder;

public final class VerifyAccountActivity_ViewBinder implements ViewBinder<VerifyAccountActivity> {
  @Override
  public Unbinder bind(Finder finder, VerifyAccountActivity target, Object source) {
    return new VerifyAccountActivityBinder<>(target, finder, source);
  }
}
