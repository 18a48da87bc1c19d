package com.mm.michat.trtc.callvideo.ui;

/**
 * The video call of a speed-match over TRTC. CallLauncher starts it with the TRTC video call
 * screen's extras plus the match's room ("roomid"), so it is that screen; CallInterceptManager and
 * the match screens tell it apart by its class name.
 */
public class TRTCMatchVideoCallActivity extends TRTCVideoCallActivity {
}
