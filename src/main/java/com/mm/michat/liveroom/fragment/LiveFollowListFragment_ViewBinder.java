/*
 * Connects LiveFollowListFragment to ButterKnife's ViewBinder: bind forwards the target, Finder
 * and source to LiveFollowListFragmentBinding and returns it as the Unbinder.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveFollowListFragmentBinding;

public final class LiveFollowListFragment_ViewBinder implements ViewBinder<LiveFollowListFragment> {
    @Override
    public Unbinder bind(Finder finder, LiveFollowListFragment target, Object source) {
        return new LiveFollowListFragmentBinding<>(target, finder, source);
    }
}
