/*
 * Shows the current room's number and closes the hosting screen on request. Both views are public
 * fields that must be set before initData runs.
 */
package com.mm.michat.liveroom.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.zego.fragment.RoomBaseFragment;

/**
 * The simple (简洁) overlay of a live room, the liveroom variant of RoomSimapleFragment: the room
 * number of the current room and an exit button that closes the room screen.
 */
public class LiveSimpleFragment extends RoomBaseFragment {
    public TextView txtLiveId;
    public ImageView imgLiveExit;

    public static LiveSimpleFragment newInstance() {
        return new LiveSimpleFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_simple_fragment;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData() {
        // With no current room, the text keeps whatever the layout holds; for room_id 1234 it
        // reads 房间号:1234.
        if (LiveConstants.currentLiveInfo != null) {
            txtLiveId.setText("房间号:" + LiveConstants.currentLiveInfo.room_id);
        }
    }

    public void onViewClicked() {
        // A detached fragment has no activity, so the tap is then ignored.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View view) {
    }
}
