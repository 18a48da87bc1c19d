/*
 * ButterKnife ViewBinder for MyGradePrivilegeViewHolder: bind passes the finder, the target holder
 * and the source to MyGradePrivilegeViewHolderBinder and returns that object as the Unbinder.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyGradePrivilegeViewHolderBinder;

public final class MyGradePrivilegeViewHolder_ViewBinder implements ViewBinder<MyGradePrivilegeViewHolder> {
    @Override
    public Unbinder bind(Finder finder, MyGradePrivilegeViewHolder target, Object source) {
        return new MyGradePrivilegeViewHolderBinder<>(target, finder, source);
    }
}
