/*
 * Shows one entry button that starts BlinddateVideoChatActivity. The SysParamBean passed in is
 * stored in the arguments, but no method here reads it back.
 */
package com.mm.michat.liveroom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.ui.activity.BlinddateVideoChatActivity;
import com.mm.michat.personal.model.SysParamBean;

/**
 * The home "videochat" tab for a user who is not a waiting anchor (HomeActivity; anchors get
 * LiveVideoFragment): the entry to the video-chat hall. Its button opens BlinddateVideoChatActivity,
 * as the "videochat" menu item does (UpdateDialogManager.handleMenuClick). Argument: the tab's
 * SysParamBean, kept as LiveVideoFragment keeps it.
 */
public class LiveTakeTwoAudiceFragment extends MichatBaseFragment {
    /**
     * Argument key; putParcelable below requires SysParamBean to be Parcelable.
     */
    private static final String TITLE_KEY = "title";

    public static LiveTakeTwoAudiceFragment newInstance(SysParamBean title) {
        Bundle args = new Bundle();
        args.putParcelable(TITLE_KEY, title);
        LiveTakeTwoAudiceFragment fragment = new LiveTakeTwoAudiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_live_take_two_entry;
    }

    @Override
    protected void initView() {
        // rootLayout comes from the base class and must already hold the inflated layout, with
        // btn_start a TextView, or the cast or the call fails.
        TextView enter = (TextView) rootLayout.findViewById(R.id.btn_start);
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), BlinddateVideoChatActivity.class));
            }
        });
    }

    /**
     * Nothing to fetch here or in loadLazyData: the screen is static apart from the button.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void loadLazyData() {
    }
}
