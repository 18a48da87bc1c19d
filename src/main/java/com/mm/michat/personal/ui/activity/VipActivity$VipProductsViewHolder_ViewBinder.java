/*
 * Serves VipProductsViewHolder's ButterKnife.bind(this, itemView) call: bind wraps holder, finder
 * and source in a new VipProductsViewHolderBinder, returned as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VipProductsViewHolderBinder;

public final class VipActivity$VipProductsViewHolder_ViewBinder implements ViewBinder<VipActivity.VipProductsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, VipActivity.VipProductsViewHolder target, Object source) {
    return new VipProductsViewHolderBinder<>(target, finder, source);
  }
}
