/*
 * Supplies view binding for one price row holder: bind passes the row holder, finder and source to
 * PriceInfoViewHolderBinding and returns that object as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PriceInfoViewHolderBinding;

public final class SetUserPriceFragment$PriceInfoViewHolder_ViewBinder implements ViewBinder<SetUserPriceFragment.PriceInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SetUserPriceFragment.PriceInfoViewHolder target, Object source) {
    return new PriceInfoViewHolderBinding<>(target, finder, source);
  }
}
