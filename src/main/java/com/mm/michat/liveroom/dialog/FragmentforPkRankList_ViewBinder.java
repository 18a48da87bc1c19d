/*
 * Connects FragmentforPkRankList to ButterKnife's ViewBinder by handing the target, Finder and
 * source to PkRankListBinder, which is returned as the Unbinder.
 */
package com.mm.michat.liveroom.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PkRankListBinder;

public final class FragmentforPkRankList_ViewBinder implements ViewBinder<FragmentforPkRankList> {
    @Override
    public Unbinder bind(Finder finder, FragmentforPkRankList target, Object source) {
        return new PkRankListBinder<>(target, finder, source);
    }
}
