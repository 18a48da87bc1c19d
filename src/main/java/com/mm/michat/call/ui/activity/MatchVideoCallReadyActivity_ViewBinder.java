/*
 * Butter Knife view binder for MatchVideoCallReadyActivity. bind hands off to createBinding, which
 * builds a MatchVideoCallReadyActivity_Binding from the target, the Finder and the source.
 */
package com.mm.michat.call.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MatchVideoCallReadyActivity_Binding;

public final class MatchVideoCallReadyActivity_ViewBinder implements ViewBinder<com.mm.michat.call.ui.activity.MatchVideoCallReadyActivity> {
  @Override
  public Unbinder bind(Finder finder, com.mm.michat.call.ui.activity.MatchVideoCallReadyActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(final Finder finder, final com.mm.michat.call.ui.activity.MatchVideoCallReadyActivity target, Object source) {
    // The activity keeps this Unbinder to release its bound views later.
    return new MatchVideoCallReadyActivity_Binding<>(target, finder, source);
  }
}
