/*
 * Connects FansMedalActivity to its views for Butter Knife; bind delegates to
 * FansMedalActivityBinding and returns it as the Unbinder.
 */
package com.mm.michat.zego.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FansMedalActivityBinding;

public final class FansMedalActivity_ViewBinder implements ViewBinder<FansMedalActivity> {
    @Override
    public Unbinder bind(Finder finder, FansMedalActivity target, Object source) {
        return new FansMedalActivityBinding<>(target, finder, source);
    }
}
