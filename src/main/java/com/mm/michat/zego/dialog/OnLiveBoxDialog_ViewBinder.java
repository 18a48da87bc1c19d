/*
 * Butter Knife view binder for OnLiveBoxDialog: bind wraps target, finder and source in an
 * OnLiveBoxDialogBinder and returns it as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OnLiveBoxDialogBinder;

public final class OnLiveBoxDialog_ViewBinder implements ViewBinder<OnLiveBoxDialog> {
    @Override
    public Unbinder bind(Finder finder, OnLiveBoxDialog target, Object source) {
        return new OnLiveBoxDialogBinder<>(target, finder, source);
    }
}
