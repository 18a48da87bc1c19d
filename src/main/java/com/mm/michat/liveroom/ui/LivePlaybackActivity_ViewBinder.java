/*
 * Lets Butter Knife bind LivePlaybackActivity by passing target, finder and source to a
 * LivePlaybackBinding, which it returns as the Unbinder.
 */
package com.mm.michat.liveroom.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LivePlaybackBinding;

public final class LivePlaybackActivity_ViewBinder implements ViewBinder<LivePlaybackActivity> {
    @Override
    public Unbinder bind(Finder finder, LivePlaybackActivity target, Object source) {
        return new LivePlaybackBinding<>(target, finder, source);
    }
}
