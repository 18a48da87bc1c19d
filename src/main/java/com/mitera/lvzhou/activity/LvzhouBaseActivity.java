package com.mitera.lvzhou.activity;

import android.os.Bundle;

import com.mm.michat.common.base.GiftBaseActivity;

import unnamed.ActivityHelper;
import unnamed.StatusBarHelper;

/**
 * Base for the lvzhou screens: each gets an ActivityHelper and a status bar setup once the parent
 * onCreate has run.
 */
public class LvzhouBaseActivity extends GiftBaseActivity {

    public ActivityHelper activityHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created after super.onCreate so the helper sees an initialised activity; subclasses can
        // use activityHelper only after this call.
        activityHelper = ActivityHelper.create(this);
        activityHelper.init();

        StatusBarHelper.setup(this, true);

    }

}
