package com.mitera.lvzhou.activity;

import com.mm.michat.home.ui.activity.QuickSetUserInfoBySelfActivity2;

/**
 * The lvzhou entry of the page that completes a new account's data (head photo, nickname,
 * birthday, area, label, signature); it is {@link QuickSetUserInfoBySelfActivity2} under the name
 * the lvzhou navigation starts.
 */
public class LvzhouQuickSetUserInfoBySelfActivity2 extends QuickSetUserInfoBySelfActivity2 {
}
