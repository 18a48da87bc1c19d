/*
 * Butter Knife view binder for LiveBottomMoreDialog: bind builds a LiveBottomMoreDialogBinding
 * from target, finder and source and returns it as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveBottomMoreDialogBinding;

public final class LiveBottomMoreDialog_ViewBinder implements ViewBinder<LiveBottomMoreDialog> {
    @Override
    public Unbinder bind(Finder finder, LiveBottomMoreDialog target, Object source) {
        return new LiveBottomMoreDialogBinding<>(target, finder, source);
    }
}
