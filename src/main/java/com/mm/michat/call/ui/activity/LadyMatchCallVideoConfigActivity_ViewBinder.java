/*
 * Butter Knife view binder for LadyMatchCallVideoConfigActivity. bind hands off to createBinding,
 * which builds a LadyMatchCallVideoConfigActivity_Binding from the target, the Finder and the
 * source.
 */
package com.mm.michat.call.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LadyMatchCallVideoConfigActivity_Binding;

public final class LadyMatchCallVideoConfigActivity_ViewBinder implements ViewBinder<com.mm.michat.call.ui.activity.LadyMatchCallVideoConfigActivity> {
  @Override
  public Unbinder bind(Finder finder, com.mm.michat.call.ui.activity.LadyMatchCallVideoConfigActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(final Finder finder, final com.mm.michat.call.ui.activity.LadyMatchCallVideoConfigActivity target, Object source) {
    // The returned binding is the Unbinder the activity calls later to release its bound views.
    return new LadyMatchCallVideoConfigActivity_Binding<>(target, finder, source);
  }
}
