/*
 * Supplies ButterKnife's ViewBinder for RelieveFriendlyDialog: bind delegates to createUnbinder,
 * which returns a ViewUnbinder built from the target, finder and source objects.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ViewUnbinder;

public final class RelieveFriendlyDialog_ViewBinder implements ViewBinder<RelieveFriendlyDialog> {
  @Override
  public Unbinder bind(Finder finder, RelieveFriendlyDialog target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, RelieveFriendlyDialog target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }
}
