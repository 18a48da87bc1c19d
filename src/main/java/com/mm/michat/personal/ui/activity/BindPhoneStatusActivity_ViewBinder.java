/*
 * Supplies Butter Knife's ViewBinder for BindPhoneStatusActivity; every bind returns a new
 * BindPhoneStatusActivityBinding built from target, finder and source.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BindPhoneStatusActivityBinding;

public final class BindPhoneStatusActivity_ViewBinder implements ViewBinder<BindPhoneStatusActivity> {
  @Override
  public Unbinder bind(Finder finder, BindPhoneStatusActivity target, Object source) {
    // The returned binding fills bindedphonenumber and rbChangephonenumber, which onCreate sets
    // right after binding.
    return new BindPhoneStatusActivityBinding<>(target, finder, source);
  }
}
