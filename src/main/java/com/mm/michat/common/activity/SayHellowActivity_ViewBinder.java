/*
 * Gives ButterKnife the Unbinder for a SayHellowActivity by building a SayHellowActivityBinder
 * from the Finder, target and source; it holds no state itself.
 */
package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SayHellowActivityBinder;

/**
 * ButterKnife binder for SayHellowActivity; hands the view binding to SayHellowActivityBinder.
 */
public final class SayHellowActivity_ViewBinder implements ViewBinder<SayHellowActivity> {
  @Override
  public Unbinder bind(Finder finder, SayHellowActivity target, Object source) {
    return new SayHellowActivityBinder<>(target, finder, source);
  }
}
