/*
 * Supplies ButterKnife's binding for the photo row holder: bind returns a PhotoViewHolderBinder3
 * built from the holder, finder and source, and it serves as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PhotoViewHolderBinder3;

public final class MyselfUserInfoActivity$PhotoViewHolder_ViewBinder implements ViewBinder<MyselfUserInfoActivity.PhotoViewHolder> {
    @Override
    public Unbinder bind(Finder finder, MyselfUserInfoActivity.PhotoViewHolder target, Object source) {
        return new PhotoViewHolderBinder3<>(target, finder, source);
    }
}
