package com.mm.michat.liveroom.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.base.MichatBaseActivity;

import unnamed.LiveRoomUtils;
import unnamed.StringUtils;
import unnamed.UserSession;

/**
 * Shown to the anchor after ending a broadcast: the anchor's head picture and name, how long the
 * broadcast ran ("live_duration", ms), how many watched ("watch_num") and what was received
 * ("recv_total"). "确定" closes the screen.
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
        liveDuration = getIntent().getLongExtra("live_duration", 0);
        watchNum = getIntent().getStringExtra("watch_num");
        recvTotal = getIntent().getStringExtra("recv_total");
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
    }

    public void onViewClicked() {
        finish();
    }
}
