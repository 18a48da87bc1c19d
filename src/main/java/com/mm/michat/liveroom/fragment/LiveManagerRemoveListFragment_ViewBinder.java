/*
 * Lets ButterKnife bind the removed-member list fragment: bind passes the target, finder and
 * source to LiveManagerRemoveListFragmentBinding and returns that as the Unbinder.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveManagerRemoveListFragmentBinding;

public final class LiveManagerRemoveListFragment_ViewBinder implements ViewBinder<LiveManagerRemoveListFragment> {
    @Override
    public Unbinder bind(Finder finder, LiveManagerRemoveListFragment target, Object source) {
        return new LiveManagerRemoveListFragmentBinding<>(target, finder, source);
    }
}
