/*
 * Hands Butter Knife the binder for PersonalTailorGiftActivity's GiftInfoViewHolder: bind builds a
 * GiftInfoViewHolderBinder over the target, finder and source and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftInfoViewHolderBinder;

public final class PersonalTailorGiftActivity$GiftInfoViewHolder_ViewBinder implements ViewBinder<PersonalTailorGiftActivity.GiftInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PersonalTailorGiftActivity.GiftInfoViewHolder target, Object source) {
    return new GiftInfoViewHolderBinder<>(target, finder, source);
  }
}
