package com.mm.michat.trtc.callvideo.videolayout;

import android.content.Context;
import android.util.AttributeSet;

import com.mm.michat.R;
import com.mm.michat.call.ui.widget.CallBottomView;

/**
 * The call button bar of the TRTC call screens: the same bar as the other call screens, driven
 * by the TRTC screen's own calls (caller/callee layout, connected, speaker and mute state; the
 * gift button takes taps while the gift list loads).
 */
public class TRTCCallBottomView extends CallBottomView {

    public TRTCCallBottomView(Context context) {
        super(context);
    }

    public TRTCCallBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The ringing caller: hang up only. */
    public void showCallerLayout() {
        showNormalButtons();
        hideButtons();
    }

    /** The ringing callee: answer, decline, quick reply. */
    public void showCalleeLayout() {
        showCalleeButtons();
    }

    /** 2 is a voice call (no camera buttons). */
    public void setState(int state) {
        setMicMode(state);
    }

    public void showConnected() {
        showBottomView();
    }

    public void setHandsFree(boolean on) {
        speakerIcon.setImageResource(on ? R.drawable.ic_call_speaker_selected : R.drawable.ic_call_speaker_nomal);
    }

    public void setMicMute(boolean muted) {
        muteText.setText(muted ? "取消静音" : "静音");
    }

    /**
     * The gift list is loading. The gift button stays as it is: the screen ends the loading only when it has
     * no peer, and its gift tap opens the panel, which it fills once the list is there.
     */
    public void showLoading() {
    }

    public void hideLoading() {
        giftButton.setEnabled(true);
        giftButton.setAlpha(1f);
    }
}
