/*
 * Lets Butter Knife bind NoLiveAnchorActivity by passing target, finder and source to a
 * NoLiveAnchorBinding, which it returns as the Unbinder.
 */
package com.mm.michat.liveroom.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NoLiveAnchorBinding;

public final class NoLiveAnchorActivity_ViewBinder implements ViewBinder<NoLiveAnchorActivity> {
    @Override
    public Unbinder bind(Finder finder, NoLiveAnchorActivity target, Object source) {
        return new NoLiveAnchorBinding<>(target, finder, source);
    }
}
