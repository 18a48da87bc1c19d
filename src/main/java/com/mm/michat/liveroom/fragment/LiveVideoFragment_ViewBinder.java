/*
 * Lets ButterKnife bind LiveVideoFragment by passing the target, finder and source to
 * LiveVideoFragmentBinder, which it returns as the Unbinder.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveVideoFragmentBinder;

public final class LiveVideoFragment_ViewBinder implements ViewBinder<LiveVideoFragment> {
    @Override
    public Unbinder bind(Finder finder, LiveVideoFragment target, Object source) {
        return new LiveVideoFragmentBinder<>(target, finder, source);
    }
}
