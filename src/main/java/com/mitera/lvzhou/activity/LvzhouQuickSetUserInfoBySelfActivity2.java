/*
 * Starts the same account-data page as QuickSetUserInfoBySelfActivity2 and changes only where it
 * goes when the data is done.
 */
package com.mitera.lvzhou.activity;

import com.mm.michat.home.ui.activity.QuickSetUserInfoBySelfActivity2;

import unnamed.ActivityNavigator;

/**
 * The lvzhou entry of the page that completes a new account's data (head photo, nickname,
 * birthday, area, label, signature); it is {@link QuickSetUserInfoBySelfActivity2} under the name
 * the lvzhou navigation starts, which opens the lvzhou home once the data is set.
 */
public class LvzhouQuickSetUserInfoBySelfActivity2 extends QuickSetUserInfoBySelfActivity2 {
    /**
     * Called by the parent page when it finishes. It opens the home page through ActivityNavigator
     * with the argument "first".
     */
    @Override
    protected void openHome() {
        ActivityNavigator.openHomePage(this, "first");
    }
}
