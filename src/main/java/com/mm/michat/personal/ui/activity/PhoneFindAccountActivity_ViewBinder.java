/*
 * Butter Knife entry point for PhoneFindAccountActivity: bind passes target, finder and source to
 * PhoneFindAccountBinding and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PhoneFindAccountBinding;

public final class PhoneFindAccountActivity_ViewBinder implements ViewBinder<PhoneFindAccountActivity> {
  @Override
  public Unbinder bind(Finder finder, PhoneFindAccountActivity target, Object source) {
    return new PhoneFindAccountBinding<>(target, finder, source);
  }
}
