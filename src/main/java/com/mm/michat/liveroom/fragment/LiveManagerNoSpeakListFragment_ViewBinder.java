/*
 * Connects LiveManagerNoSpeakListFragment to ButterKnife's ViewBinder by forwarding the target,
 * Finder and source to LiveManagerNoSpeakListBinder, which is returned as the Unbinder.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveManagerNoSpeakListBinder;

public final class LiveManagerNoSpeakListFragment_ViewBinder implements ViewBinder<LiveManagerNoSpeakListFragment> {
    @Override
    public Unbinder bind(Finder finder, LiveManagerNoSpeakListFragment target, Object source) {
        return new LiveManagerNoSpeakListBinder<>(target, finder, source);
    }
}
