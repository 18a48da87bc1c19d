/*
 * Lets ButterKnife bind SingleHeadPhoPreviewActivity: bind hands target, finder and source to a
 * new SingleHeadPhoPreviewBinding and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SingleHeadPhoPreviewBinding;

public final class SingleHeadPhoPreviewActivity_ViewBinder implements ViewBinder<SingleHeadPhoPreviewActivity> {
  @Override
  public Unbinder bind(Finder finder, SingleHeadPhoPreviewActivity target, Object source) {
    return new SingleHeadPhoPreviewBinding<>(target, finder, source);
  }
}
