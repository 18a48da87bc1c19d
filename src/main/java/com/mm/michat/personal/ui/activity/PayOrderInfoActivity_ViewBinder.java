/*
 * Connects ButterKnife to PayOrderInfoActivity: bind passes target, finder and source to
 * PayOrderInfoBinding and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PayOrderInfoBinding;

public final class PayOrderInfoActivity_ViewBinder implements ViewBinder<PayOrderInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, PayOrderInfoActivity target, Object source) {
    return new PayOrderInfoBinding<>(target, finder, source);
  }
}
