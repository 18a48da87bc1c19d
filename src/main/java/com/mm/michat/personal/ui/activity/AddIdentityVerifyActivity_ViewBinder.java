/*
 * Supplies Butter Knife's ViewBinder for AddIdentityVerifyActivity; each bind call hands the
 * activity, finder and source to a new AddIdentityVerifyActivityBinding, which is returned as the
 * Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AddIdentityVerifyActivityBinding;

public final class AddIdentityVerifyActivity_ViewBinder implements ViewBinder<AddIdentityVerifyActivity> {
  @Override
  public Unbinder bind(Finder finder, AddIdentityVerifyActivity target, Object source) {
    // A new binding object is created for every bind, so each one is unbound on its own.
    return new AddIdentityVerifyActivityBinding<>(target, finder, source);
  }
}
