package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HourDialogBinder;

public final class HourDialog_ViewBinder implements ViewBinder<HourDialog> {
    @Override
    public Unbinder bind(Finder finder, HourDialog target, Object source) {
        return new HourDialogBinder<>(target, finder, source);
    }
}
