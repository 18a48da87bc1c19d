/*
 * Gives ButterKnife its binder for UserInfoItemFragment: bind builds a UserInfoItemFragmentBinding
 * from target, finder and source and returns it as the Unbinder for later unbinding.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserInfoItemFragmentBinding;

public final class UserInfoItemFragment_ViewBinder implements ViewBinder<UserInfoItemFragment> {
    @Override
    public Unbinder bind(Finder finder, UserInfoItemFragment target, Object source) {
        return new UserInfoItemFragmentBinding<>(target, finder, source);
    }
}
