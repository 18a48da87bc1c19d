/*
 * Adds one step to CallVideoActivity's setup: after the parent has built the view, a true
 * isCallConnect extra reports the call as established at once.
 */
package com.mm.michat.call.ui.activity;

/**
 * The video call of a speed-match over the iLive engine. CallLauncher starts it with the video
 * call screen's extras (FriendID, HostId, Make/AcceptUserInfo, CallId, CallType 2, isCall,
 * maxCallTime, callScene …), so it is that screen; CallInterceptManager and the match screens
 * tell it apart by its class name. The caller's match page opens it once the call is connected
 * (isCallConnect), so it takes the call as established.
 */
public class IliveMatchVideoCallActivity extends CallVideoActivity {

    @Override
    protected void initView() {
        super.initView();
        // This runs after super.initView, so the parent's setup is done first. Without the flag,
        // CallVideoActivity's own flow decides when the call is established. CallId falls back to
        // 0 when the extra is missing.
        if (getIntent().getBooleanExtra("isCallConnect", false)) {
            onCallEstablish(getIntent().getIntExtra("CallId", 0));
        }
    }
}
