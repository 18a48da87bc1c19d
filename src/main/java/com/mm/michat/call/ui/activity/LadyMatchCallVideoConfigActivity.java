package com.mm.michat.call.ui.activity;

import com.mm.michat.common.base.MichatBaseActivity;

/**
 * The anchor's speed-match setting screen (in://anchorsetting → RechargeHelper.openAnchorSetting).
 * Only its ButterKnife view binder is left in the tree: its layout, views and calls are lost, so it
 * has no members of its own and all behaviour comes from MichatBaseActivity (as VideoEditActivity).
 */
public class LadyMatchCallVideoConfigActivity extends MichatBaseActivity {

}
