/*
 * Fills the end-of-broadcast summary in two passes: first from the intent extras that
 * getIntentData copies into fields, then from the server's reply to the exitRoom call, which
 * replaces the watcher and income counts. initView reads those fields, so getIntentData must
 * already have run when it does. The head picture, blurred background and name come from
 * UserSession, not from the intent.
 */
package com.mm.michat.liveroom.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.base.MichatBaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DataCallback;
import unnamed.LiveApi;
import unnamed.LiveRoomUtils;
import unnamed.StringUtils;
import unnamed.UserSession;

/**
 * Shown to the anchor after ending a broadcast: the anchor's head picture and name, how long the
 * broadcast ran ("live_duration", ms), how many watched ("watch_num") and what was received
 * ("recv_total"). The anchor's closing call for the room ("room_id") ends it on the server, whose reply gives
 * the room's numbers. "确定" closes the screen.
 */
public class HostExitActivity extends MichatBaseActivity {
    public ImageView ivHeadbg;
    public CircleImageView rivHeadpho;
    public TextView txtNickname;
    public TextView txtWatchNum;
    public TextView txtRecvTotal;
    public RoundButton btnOk;
    public TextView txtLiveDuration;
    public LinearLayout layout_center;
    public RelativeLayout layout_bottom;
    public RelativeLayout ll_sure;
    public LinearLayout ll_cancel;
    public TextView tv_cancel_time;

    private long liveDuration;
    private String watchNum;
    private String recvTotal;
    private String roomId;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_host_exit;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // A missing extra leaves the duration at 0, and formatDuration shows that 0.
        liveDuration = getIntent().getLongExtra("live_duration", 0);
        watchNum = getIntent().getStringExtra("watch_num");
        recvTotal = getIntent().getStringExtra("recv_total");
        roomId = getIntent().getStringExtra("room_id");
    }

    @Override
    protected void initView() {
        super.initView();
        LiveRoomUtils.loadImage(UserSession.getHeadpho(), rivHeadpho);
        LiveRoomUtils.loadImageWithBlur(UserSession.getHeadpho(), ivHeadbg);
        txtNickname.setText(UserSession.getNickname());
        txtWatchNum.setText(watchNum);
        txtRecvTotal.setText(recvTotal);
        txtLiveDuration.setText(StringUtils.formatDuration(liveDuration));
        // The extras are already on screen before this reply arrives, so a slow or failed call
        // still leaves them showing; onFail does nothing and keeps them.
        LiveApi.getInstance().exitRoom(UserSession.getUserid(), roomId, new DataCallback<String>() {
            @Override
            public void onSuccess(String reply) {
                try {
                    JSONObject data = new JSONObject(reply).getJSONObject("data");
                    // optString falls back to the extra's value when a key is absent, so a reply
                    // of {"data":{"watch_num":"12"}} shows 12 watchers and keeps the recv_total
                    // extra unchanged.
                    txtWatchNum.setText(data.optString("watch_num", watchNum));
                    txtRecvTotal.setText(data.optString("recv_total", recvTotal));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int error, String message) {
            }
        });
    }

    public void onViewClicked() {
        finish();
    }
}
