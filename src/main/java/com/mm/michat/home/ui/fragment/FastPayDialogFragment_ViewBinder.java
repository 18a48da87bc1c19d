/*
 * Hooks FastPayDialogFragment into ButterKnife: bind passes target, finder and source to
 * FastPayDialogBinder, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FastPayDialogBinder;

public final class FastPayDialogFragment_ViewBinder implements ViewBinder<FastPayDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, FastPayDialogFragment target, Object source) {
    return new FastPayDialogBinder<>(target, finder, source);
  }
}
