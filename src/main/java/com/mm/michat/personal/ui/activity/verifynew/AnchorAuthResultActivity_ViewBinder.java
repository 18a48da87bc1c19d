/*
 * ButterKnife view binder: hands the activity, finder and view source to
 * AnchorAuthResultActivityBinder and returns it as the Unbinder that releases the bindings.
 */
package com.mm.michat.personal.ui.activity.verifynew;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AnchorAuthResultActivityBinder;

public final class AnchorAuthResultActivity_ViewBinder implements ViewBinder<AnchorAuthResultActivity> {
  @Override
  public Unbinder bind(Finder finder, AnchorAuthResultActivity target, Object source) {
    return new AnchorAuthResultActivityBinder<>(target, finder, source);
  }
}
