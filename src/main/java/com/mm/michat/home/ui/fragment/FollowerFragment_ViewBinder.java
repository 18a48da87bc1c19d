/*
 * Hooks FollowerFragment into ButterKnife: bind passes target, finder and source to
 * FollowerFragmentBinder, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FollowerFragmentBinder;

public final class FollowerFragment_ViewBinder implements ViewBinder<FollowerFragment> {
    @Override
    public Unbinder bind(Finder finder, FollowerFragment target, Object source) {
        return new FollowerFragmentBinder<>(target, finder, source);
    }
}
