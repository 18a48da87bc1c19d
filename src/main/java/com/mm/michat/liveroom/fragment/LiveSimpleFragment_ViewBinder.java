/*
 * Lets ButterKnife bind LiveSimpleFragment by handing the target, finder and source to
 * LiveSimpleFragmentBinding, whose instance serves as the Unbinder.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveSimpleFragmentBinding;

public final class LiveSimpleFragment_ViewBinder implements ViewBinder<LiveSimpleFragment> {
    @Override
    public Unbinder bind(Finder finder, LiveSimpleFragment target, Object source) {
        return new LiveSimpleFragmentBinding<>(target, finder, source);
    }
}
