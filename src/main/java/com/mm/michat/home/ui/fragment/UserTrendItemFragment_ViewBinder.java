/*
 * Gives ButterKnife its binder for UserTrendItemFragment: bind builds a
 * UserTrendItemFragmentBinding from target, finder and source and returns it as the Unbinder for
 * later unbinding.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserTrendItemFragmentBinding;

public final class UserTrendItemFragment_ViewBinder implements ViewBinder<UserTrendItemFragment> {
    @Override
    public Unbinder bind(Finder finder, UserTrendItemFragment target, Object source) {
        return new UserTrendItemFragmentBinding<>(target, finder, source);
    }
}
