/*
 * Connects ChooseGiftGridFragment.GiftInfoViewHolder to Butter Knife: bind passes holder, finder
 * and source to ChooseGiftGridHolderBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ChooseGiftGridHolderBinding;

public final class ChooseGiftGridFragment$GiftInfoViewHolder_ViewBinder implements ViewBinder<ChooseGiftGridFragment.GiftInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ChooseGiftGridFragment.GiftInfoViewHolder target, Object source) {
    return new ChooseGiftGridHolderBinding<>(target, finder, source);
  }
}
