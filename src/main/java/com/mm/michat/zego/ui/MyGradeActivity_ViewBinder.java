/*
 * Butter Knife's binding hook for MyGradeActivity: bind passes the target, finder and source to
 * MyGradeActivityBinder and returns it as the Unbinder.
 */
package com.mm.michat.zego.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyGradeActivityBinder;

public final class MyGradeActivity_ViewBinder implements ViewBinder<MyGradeActivity> {
    @Override
    public Unbinder bind(Finder finder, MyGradeActivity target, Object source) {
        return new MyGradeActivityBinder<>(target, finder, source);
    }
}
