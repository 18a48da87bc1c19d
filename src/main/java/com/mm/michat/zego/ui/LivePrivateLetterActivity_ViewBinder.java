/*
 * Connects LivePrivateLetterActivity to its views for Butter Knife; bind delegates to
 * LivePrivateLetterActivityBinding and returns it as the Unbinder that releases the bound views.
 */
package com.mm.michat.zego.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LivePrivateLetterActivityBinding;

public final class LivePrivateLetterActivity_ViewBinder implements ViewBinder<LivePrivateLetterActivity> {
    @Override
    public Unbinder bind(Finder finder, LivePrivateLetterActivity target, Object source) {
        return new LivePrivateLetterActivityBinding<>(target, finder, source);
    }
}
