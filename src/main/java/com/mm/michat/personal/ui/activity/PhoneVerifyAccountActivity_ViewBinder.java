/*
 * Butter Knife entry point for PhoneVerifyAccountActivity: bind hands target, finder and source to
 * PhoneVerifyAccountActivityBinding and returns that object as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PhoneVerifyAccountActivityBinding;

public final class PhoneVerifyAccountActivity_ViewBinder implements ViewBinder<PhoneVerifyAccountActivity> {
  @Override
  public Unbinder bind(Finder finder, PhoneVerifyAccountActivity target, Object source) {
    return new PhoneVerifyAccountActivityBinding<>(target, finder, source);
  }
}
