package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VideoPlayerBinding;

/**
 * ButterKnife binder for VideoPlayer3: bind casts the target to VideoPlayer3, and createUnbinder
 * builds a VideoPlayerBinding from it, the finder and the source, and returns that as the
 * Unbinder.
 */
public final class VideoPlayer3_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return this.createUnbinder(finder, (VideoPlayer3)target, source);
    }

    public Unbinder createUnbinder(Finder finder, VideoPlayer3 target, Object source) {
        return new VideoPlayerBinding<>(target, finder, source);
    }
}
