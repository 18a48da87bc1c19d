/*
 * Connects ShortVideoPlayerActivity to view binding: bind delegates to createUnbinder, which
 * passes target, finder and source to ShortVideoPlayerActivityUnbinder and returns that Unbinder
 * to the caller.
 */
package com.mm.michat.shortvideo.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ShortVideoPlayerActivityUnbinder;

public final class ShortVideoPlayerActivity_ViewBinder implements ViewBinder<ShortVideoPlayerActivity> {
    @Override
    public Unbinder bind(final Finder finder, final ShortVideoPlayerActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(final Finder finder, final ShortVideoPlayerActivity target,
                                      Object source) {
        return new ShortVideoPlayerActivityUnbinder<>(target, finder, source);
    }
}
