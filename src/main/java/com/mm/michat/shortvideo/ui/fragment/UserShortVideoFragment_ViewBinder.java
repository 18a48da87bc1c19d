/*
 * Keeps no state: every bind call constructs a new UserShortVideoFragmentBinding from the
 * fragment, finder and source, and that object is the Unbinder later used to release the views.
 */
package com.mm.michat.shortvideo.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserShortVideoFragmentBinding;

/**
 * ButterKnife binder that creates the view binding for a UserShortVideoFragment; the returned Unbinder releases
 * those views.
 */
public final class UserShortVideoFragment_ViewBinder implements ViewBinder<UserShortVideoFragment> {
  @Override
  public Unbinder bind(Finder finder, UserShortVideoFragment target, Object source) {
    return new UserShortVideoFragmentBinding<>(target, finder, source);
  }
}
