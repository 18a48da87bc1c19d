/*
 * Lets ButterKnife bind the profile page's HonorsViewHolder: bind passes target, finder and source
 * to a HonorsViewHolderBinder2 and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HonorsViewHolderBinder2;

public final class OtherUserInfoFormiliao$HonorsViewHolder_ViewBinder implements ViewBinder<OtherUserInfoFormiliao.HonorsViewHolder> {
    @Override
    public Unbinder bind(Finder finder, OtherUserInfoFormiliao.HonorsViewHolder target, Object source) {
        return new HonorsViewHolderBinder2<>(target, finder, source);
    }
}
