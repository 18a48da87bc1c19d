/*
 * Serves VipHintViewHolder's ButterKnife.bind(this, itemView) call: bind wraps holder, finder and
 * source in a new VipHintViewBinder, returned as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VipHintViewBinder;

public final class VipChooseTimeActivity$VipHintViewHolder_ViewBinder implements ViewBinder<VipChooseTimeActivity.VipHintViewHolder> {
  @Override
  public Unbinder bind(Finder finder, VipChooseTimeActivity.VipHintViewHolder target, Object source) {
    return new VipHintViewBinder<>(target, finder, source);
  }
}
