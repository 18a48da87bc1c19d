/*
 * Lets Butter Knife bind LiveEndActivity by passing target, finder and source to a LiveEndBinding,
 * which it returns as the Unbinder.
 */
package com.mm.michat.liveroom.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveEndBinding;

public final class LiveEndActivity_ViewBinder implements ViewBinder<LiveEndActivity> {
    @Override
    public Unbinder bind(Finder finder, LiveEndActivity target, Object source) {
        return new LiveEndBinding<>(target, finder, source);
    }
}
