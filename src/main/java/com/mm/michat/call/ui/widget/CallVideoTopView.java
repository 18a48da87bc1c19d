/*
 * Builds the video call's top bar from a layout inflated into itself, and passes clicks on its
 * three buttons to a CallActionListener as OperationType values. setCustomParam, setUserInfo and
 * showTips all fill the header through showUser, which also records userId. updateFollowState and
 * showHeaderInfo read that userId, so the peer must be set before them or the follow button shows
 * as unfollowed. The style methods only switch child visibility, and resetStyle hides what the
 * others show.
 */
package com.mm.michat.call.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.call.entity.OperationType;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.call.model.InviteCalledUserInfo;

import unnamed.CallActionListener;
import unnamed.CallMediaController;
import unnamed.OtherUserInfoStore;
import unnamed.StringUtils;

/**
 * Top bar of the video call screen: the peer's head, nickname and call status, a follow button,
 * a switch-camera button and a minimize button, and a line for the peer's memo.
 */
public class CallVideoTopView extends LinearLayout implements View.OnClickListener {

    private View callLayout;
    private View headerInfo;
    private ImageView headImage;
    private TextView nickname;
    private TextView callStatus;
    private TextView followButton;
    private ImageView cameraImage;
    private View packupButton;
    private TextView tipsText;

    private CallActionListener listener;
    private CallMediaController callControl;
    /** The peer shown in the bar. */
    private String userId = "";

    public CallVideoTopView(Context context) {
        this(context, null);
    }

    public CallVideoTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
        // which is why the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_call_video_top, this, true);
        callLayout = findViewById(R.id.ll_call_layout);
        headerInfo = findViewById(R.id.call_top_header);
        headImage = (ImageView) findViewById(R.id.call_top_head);
        nickname = (TextView) findViewById(R.id.call_top_nickname);
        callStatus = (TextView) findViewById(R.id.call_top_status);
        followButton = (TextView) findViewById(R.id.call_top_follow);
        cameraImage = (ImageView) findViewById(R.id.call_top_switch_camera);
        packupButton = findViewById(R.id.call_top_packup);
        tipsText = (TextView) findViewById(R.id.call_top_tips);
        // Only these three views are clickable, and onClick tells them apart by identity.
        followButton.setOnClickListener(this);
        cameraImage.setOnClickListener(this);
        packupButton.setOnClickListener(this);
    }

    public void setOnControlListener(CallActionListener listener) {
        this.listener = listener;
    }

    public void setCallControl(CallMediaController callControl) {
        this.callControl = callControl;
    }

    @Override
    public void onClick(View v) {
        // Clicks that come before setOnControlListener has been called are dropped, not queued.
        if (listener == null) {
            return;
        }
        if (v == followButton) {
            listener.onAction(OperationType.Follow);
        } else if (v == cameraImage) {
            listener.onAction(OperationType.ChangeCamera);
        } else if (v == packupButton) {
            listener.onAction(OperationType.Packup);
        }
    }

    /** The plain bar: status line only, no header, tips or buttons. */
    public void resetStyle() {
        headerInfo.setVisibility(GONE);
        tipsText.setVisibility(GONE);
        followButton.setVisibility(GONE);
        packupButton.setVisibility(GONE);
        cameraImage.setVisibility(VISIBLE);
        // Stops the endless fade that startHeaderAnimation starts; hiding the header alone would
        // not end it.
        headImage.clearAnimation();
    }

    /** While this side's call rings at the peer: the peer's header above the status. */
    public void setCallingStyle() {
        headerInfo.setVisibility(VISIBLE);
    }

    public void setCallStatus(String status) {
        callStatus.setText(status);
    }

    public void setCamearImageVisiable(boolean visible) {
        // GONE rather than INVISIBLE, so the button gives up its space in the layout.
        cameraImage.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows the peer of a normal call. */
    public void setCustomParam(SendCallCustomParam param) {
        showUser(param.userid, param.nickname, param.headpho);
    }

    /** Shows the peer of a simulated invite. */
    public void setUserInfo(InviteCalledUserInfo info) {
        showUser(info.getUserId(), info.getNickName(), info.getHeadUrl());
    }

    private void showUser(String id, String name, String head) {
        // A null id is stored as "", which updateFollowState treats as no peer, so it shows the
        // follow button.
        userId = id == null ? "" : id;
        nickname.setText(name);
        // With a URL, Glide shows the default head until the image loads; without one, the default
        // head is set at once.
        if (!StringUtils.isEmpty(head)) {
            Glide.with(getContext()).load(head).placeholder(R.drawable.callvideo_headpho).into(headImage);
        } else {
            headImage.setImageResource(R.drawable.callvideo_headpho);
        }
        headerInfo.setVisibility(VISIBLE);
    }

    /** The connected call's header: peer, follow state and minimize. */
    public void showHeaderInfo() {
        headerInfo.setVisibility(VISIBLE);
        packupButton.setVisibility(VISIBLE);
        updateFollowState();
    }

    /** Lets the head fade in and out while the call connects. */
    public void startHeaderAnimation() {
        // Alpha goes from 1 to 0.4 in 800 ms and back again, forever, so one full pulse takes 1.6
        // s until resetStyle clears it.
        AlphaAnimation animation = new AlphaAnimation(1f, 0.4f);
        animation.setDuration(800);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        headImage.startAnimation(animation);
    }

    /** Shows the peer in the header (an answered call's screen names it nowhere else) and the peer's memo under it. */
    public void showTips(SendCallCustomParam param) {
        showUser(param.userid, param.nickname, param.headpho);
        // An empty memo leaves the tips line as it was; only resetStyle hides it.
        if (!StringUtils.isEmpty(param.memoText)) {
            tipsText.setText(param.memoText);
            tipsText.setVisibility(VISIBLE);
        }
    }

    public void setFollowed() {
        followButton.setText("已关注");
        // Followed peers get no button at all; setUnfollowed is the only place that makes it
        // visible again.
        followButton.setVisibility(GONE);
    }

    public void setUnfollowed() {
        followButton.setText("关注");
        followButton.setVisibility(VISIBLE);
    }

    /** Shows the follow button as the stored follow state of the peer says. */
    public void updateFollowState() {
        // With userId "" the store is never asked and the button is shown as unfollowed.
        if (!StringUtils.isEmpty(userId) && OtherUserInfoStore.isOtherUserFollowed(userId)) {
            setFollowed();
        } else {
            setUnfollowed();
        }
    }
}
