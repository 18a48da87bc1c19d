/*
 * Connects SessionListFragment to ButterKnife: bind makes a SessionListFragmentBinding for the
 * target and its source and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SessionListFragmentBinding;

public final class SessionListFragment_ViewBinder implements ViewBinder<SessionListFragment> {
  @Override
  public Unbinder bind(Finder finder, SessionListFragment target, Object source) {
    return new SessionListFragmentBinding<>(target, finder, source);
  }
}
