/*
 * Lets ButterKnife bind SetUserLikeLabelActivity2: bind hands the target, finder and source to
 * SetUserLikeLabelActivity2Binder and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetUserLikeLabelActivity2Binder;

public final class SetUserLikeLabelActivity2_ViewBinder implements ViewBinder<SetUserLikeLabelActivity2> {
  @Override
  public Unbinder bind(Finder finder, SetUserLikeLabelActivity2 target, Object source) {
    return new SetUserLikeLabelActivity2Binder<>(target, finder, source);
  }
}
