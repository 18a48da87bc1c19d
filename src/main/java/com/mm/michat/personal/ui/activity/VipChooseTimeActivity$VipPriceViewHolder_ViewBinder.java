/*
 * Serves VipPriceViewHolder's ButterKnife.bind(this, itemView) call: bind wraps holder, finder and
 * source in a new VipPriceViewBinder, returned as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VipPriceViewBinder;

public final class VipChooseTimeActivity$VipPriceViewHolder_ViewBinder implements ViewBinder<VipChooseTimeActivity.VipPriceViewHolder> {
  @Override
  public Unbinder bind(Finder finder, VipChooseTimeActivity.VipPriceViewHolder target, Object source) {
    return new VipPriceViewBinder<>(target, finder, source);
  }
}
