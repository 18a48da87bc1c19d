/*
 * Connects ButterKnife to PayOrderInfo2Activity: bind passes target, finder and source to
 * PayOrderInfo2ActivityBinding and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PayOrderInfo2ActivityBinding;

public final class PayOrderInfo2Activity_ViewBinder implements ViewBinder<PayOrderInfo2Activity> {
  @Override
  public Unbinder bind(Finder finder, PayOrderInfo2Activity target, Object source) {
    return new PayOrderInfo2ActivityBinding<>(target, finder, source);
  }
}
