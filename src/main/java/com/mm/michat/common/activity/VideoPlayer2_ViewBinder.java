/*
 * ButterKnife binder for VideoPlayer2: bind casts the target to VideoPlayer2, and createUnbinder
 * passes it, with the finder and source, to VideoPlayer2Binder, whose instance is returned as the
 * Unbinder.
 */
package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VideoPlayer2Binder;

public final class VideoPlayer2_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return this.createUnbinder(finder, (VideoPlayer2)target, source);
    }

    public Unbinder createUnbinder(Finder finder, VideoPlayer2 target, Object source) {
        return new VideoPlayer2Binder<>(target, finder, source);
    }
}
