/*
 * Connects FragmentforPkRankListSubPage to ButterKnife's ViewBinder: bind passes the target,
 * Finder and source to PkRankSubPageBinder and returns that object as the Unbinder.
 */
package com.mm.michat.liveroom.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PkRankSubPageBinder;

public final class FragmentforPkRankListSubPage_ViewBinder implements ViewBinder<FragmentforPkRankListSubPage> {
    @Override
    public Unbinder bind(Finder finder, FragmentforPkRankListSubPage target, Object source) {
        return new PkRankSubPageBinder<>(target, finder, source);
    }
}
