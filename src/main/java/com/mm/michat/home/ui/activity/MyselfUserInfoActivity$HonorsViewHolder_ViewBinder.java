/*
 * Supplies ButterKnife's binding for the honor row holder: bind returns a HonorsViewHolderBinder3
 * built from the holder, finder and source, and it serves as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HonorsViewHolderBinder3;

public final class MyselfUserInfoActivity$HonorsViewHolder_ViewBinder implements ViewBinder<MyselfUserInfoActivity.HonorsViewHolder> {
    @Override
    public Unbinder bind(Finder finder, MyselfUserInfoActivity.HonorsViewHolder target, Object source) {
        return new HonorsViewHolderBinder3<>(target, finder, source);
    }
}
