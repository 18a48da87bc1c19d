/*
 * ButterKnife ViewBinder for MyGradeCourseViewHolder: bind passes the finder, the target holder
 * and the source to MyGradeCourseViewHolderBinder and returns that object as the Unbinder.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyGradeCourseViewHolderBinder;

public final class MyGradeCourseViewHolder_ViewBinder implements ViewBinder<MyGradeCourseViewHolder> {
    @Override
    public Unbinder bind(Finder finder, MyGradeCourseViewHolder target, Object source) {
        return new MyGradeCourseViewHolderBinder<>(target, finder, source);
    }
}
