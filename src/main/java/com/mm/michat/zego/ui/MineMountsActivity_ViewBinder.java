/*
 * Connects MineMountsActivity to its views for Butter Knife; bind delegates to
 * MineMountsActivityBinder and returns it as the Unbinder.
 */
package com.mm.michat.zego.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MineMountsActivityBinder;

public final class MineMountsActivity_ViewBinder implements ViewBinder<MineMountsActivity> {
    @Override
    public Unbinder bind(Finder finder, MineMountsActivity target, Object source) {
        return new MineMountsActivityBinder<>(target, finder, source);
    }
}
