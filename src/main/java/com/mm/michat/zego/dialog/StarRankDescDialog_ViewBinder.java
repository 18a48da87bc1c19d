/*
 * Butter Knife entry point for StarRankDescDialog: bind returns a StarRankDescDialogBinding
 * created from the finder, dialog and source, and it serves as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.StarRankDescDialogBinding;

public final class StarRankDescDialog_ViewBinder implements ViewBinder<StarRankDescDialog> {
    @Override
    public Unbinder bind(Finder finder, StarRankDescDialog target, Object source) {
        return new StarRankDescDialogBinding<>(target, finder, source);
    }
}
