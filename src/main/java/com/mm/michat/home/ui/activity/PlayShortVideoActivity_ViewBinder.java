/*
 * Hands Butter Knife the binder for PlayShortVideoActivity: bind builds a
 * PlayShortVideoActivityBinding over the target, finder and source and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PlayShortVideoActivityBinding;

public final class PlayShortVideoActivity_ViewBinder implements ViewBinder<PlayShortVideoActivity> {
    @Override
    public Unbinder bind(Finder finder, PlayShortVideoActivity target, Object source) {
        return new PlayShortVideoActivityBinding<>(target, finder, source);
    }
}
