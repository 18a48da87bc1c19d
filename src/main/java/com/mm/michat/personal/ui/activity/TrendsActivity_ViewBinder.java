/*
 * Hands ButterKnife view binding for TrendsActivity to TrendsActivityBinder, which is built from
 * the target, finder and source and returned as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendsActivityBinder;

public final class TrendsActivity_ViewBinder implements ViewBinder<TrendsActivity> {
  @Override
  public Unbinder bind(Finder finder, TrendsActivity target, Object source) {
    return new TrendsActivityBinder<>(target, finder, source);
  }
}
