/*
 * Connects UserHeadFragment to ButterKnife: bind makes a UserHeadFragmentBinding for the target
 * and source and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserHeadFragmentBinding;

public final class UserHeadFragment_ViewBinder implements ViewBinder<UserHeadFragment> {
    @Override
    public Unbinder bind(Finder finder, UserHeadFragment target, Object source) {
        return new UserHeadFragmentBinding<>(target, finder, source);
    }
}
