/*
 * Binds PersonalTailorGiftActivity by passing the target, finder and source to a new
 * PersonalTailorGiftActivityBinder, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PersonalTailorGiftActivityBinder;

public final class PersonalTailorGiftActivity_ViewBinder implements ViewBinder<PersonalTailorGiftActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonalTailorGiftActivity target, Object source) {
    return new PersonalTailorGiftActivityBinder<>(target, finder, source);
  }
}
