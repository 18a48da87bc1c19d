/*
 * A compound view inflated from view_call_bottom. The constructor wires one click handler to
 * thirteen buttons, and onClick maps the pressed id to an OperationType for the listener. The show
 * and hide methods switch which of the three rows is visible. setAllControls fills the in-call row
 * but leaves out the camera, switch-camera and beauty buttons once setMicMode(2) has set
 * voiceOnly. setCallControl should come before mute or camera states are shown, because both read
 * the controller's flags.
 */
package com.mm.michat.call.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.faceunity.ui.MyBeautyControlView;
import com.mm.michat.R;
import com.mm.michat.call.entity.OperationType;

import unnamed.CallActionListener;
import unnamed.CallMediaController;

/**
 * Button bar of the voice and video call screens. It has three rows: answer/decline/quick reply
 * for an incoming call, accept/decline for a simulated invite, and the in-call controls (mute,
 * speaker, hang up, switch and close camera, beauty, gifts, minimize), plus the beauty panel.
 * Each press is passed to the listener as an OperationType.
 */
public class CallBottomView extends LinearLayout implements View.OnClickListener {

    /**
     * These fields are public, so the hosting screen can change the speaker and camera icons and
     * the beauty panel directly.
     */
    public ImageView speakerIcon;
    public ImageView cameraButton;
    public MyBeautyControlView beautyView;

    private View calleeRow;
    private View inviteRow;
    private TextView inviteTips;
    private View controlRow;
    private View beautyPanel;
    private View muteButton;
    private View switchCameraButton;
    private View beautyButton;
    protected View giftButton;
    private View packupButton;
    protected TextView muteText;

    /**
     * The listener is null until setOnControlListener is called; presses before that reach no one.
     */
    private CallActionListener listener;
    /**
     * The controller may stay null: refreshMute then does nothing, and toggleCamera treats the
     * camera as on.
     */
    private CallMediaController callControl;
    /** 1: video call as caller, 2: as callee (or a voice call, see setMicMode). */
    private int callMode = 1;
    /**
     * Set only by setMicMode. setAllControls reads it every time the in-call row is shown, so the
     * voice-only choice lasts across later show calls.
     */
    private boolean voiceOnly;

    public CallBottomView(Context context) {
        this(context, null);
    }

    public CallBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_call_bottom, this, true);
        beautyPanel = findViewById(R.id.ll_beautifuldetail);
        beautyView = (MyBeautyControlView) findViewById(R.id.call_beauty_view);
        calleeRow = findViewById(R.id.call_callee_row);
        inviteRow = findViewById(R.id.call_invite_row);
        inviteTips = (TextView) findViewById(R.id.call_invite_tips);
        controlRow = findViewById(R.id.ll_control_layout);
        muteButton = findViewById(R.id.call_btn_mute);
        // The mute id in the layout must be a TextView, or construction fails with a
        // ClassCastException.
        muteText = (TextView) muteButton;
        speakerIcon = (ImageView) findViewById(R.id.call_btn_speaker);
        cameraButton = (ImageView) findViewById(R.id.call_btn_camera);
        switchCameraButton = findViewById(R.id.call_btn_switch_camera);
        beautyButton = findViewById(R.id.call_btn_beauty);
        giftButton = findViewById(R.id.call_btn_gift);
        packupButton = findViewById(R.id.call_btn_packup);
        // Every id here must exist in the inflated layout; a missing one makes findViewById return
        // null, and the loop throws.
        int[] clickable = {R.id.call_btn_reject, R.id.call_btn_accept, R.id.call_btn_quick_reply,
                R.id.call_btn_invite_reject, R.id.call_btn_invite_accept, R.id.call_btn_mute,
                R.id.call_btn_speaker, R.id.call_btn_hangup, R.id.call_btn_switch_camera,
                R.id.call_btn_camera, R.id.call_btn_beauty, R.id.call_btn_gift, R.id.call_btn_packup};
        for (int id : clickable) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnControlListener(CallActionListener listener) {
        this.listener = listener;
    }

    public void setCallControl(CallMediaController callControl) {
        this.callControl = callControl;
        // The mute label is updated at once, so it matches the controller from the start.
        refreshMute();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        OperationType type = null;
        // Each id maps to exactly one action; an id not in the chain leaves type null, and nothing
        // is sent.
        if (id == R.id.call_btn_reject) {
            type = OperationType.Reject;
        } else if (id == R.id.call_btn_accept) {
            type = OperationType.Accept;
        } else if (id == R.id.call_btn_quick_reply) {
            type = OperationType.QuickReply;
        } else if (id == R.id.call_btn_invite_reject) {
            type = OperationType.SimulaterReject;
        } else if (id == R.id.call_btn_invite_accept) {
            type = OperationType.SimulaterAccept;
        } else if (id == R.id.call_btn_mute) {
            type = OperationType.Muted;
        } else if (id == R.id.call_btn_speaker) {
            type = OperationType.LoudSpeaker;
        } else if (id == R.id.call_btn_hangup) {
            type = OperationType.Hangup;
        } else if (id == R.id.call_btn_switch_camera) {
            type = OperationType.ChangeCamera;
        } else if (id == R.id.call_btn_camera) {
            type = OperationType.CloseCamear;
        } else if (id == R.id.call_btn_beauty) {
            type = OperationType.Beauty;
        } else if (id == R.id.call_btn_gift) {
            type = OperationType.SendGift;
        } else if (id == R.id.call_btn_packup) {
            type = OperationType.Packup;
        }
        // With no listener, a press only refreshes the mute label when the mute button was
        // pressed.
        if (type != null && listener != null) {
            listener.onAction(type);
        }
        // This refresh runs after the listener has handled the press, so the label reads the
        // controller's state as it stands afterwards.
        if (type == OperationType.Muted) {
            refreshMute();
        }
    }

    private void refreshMute() {
        if (callControl != null) {
            // The controller's flag flips after the SDK call, so it holds the state after the
            // press: true means the microphone is off.
            muteText.setText(callControl.isMicEnabled() ? "取消静音" : "静音");
        }
    }

    /** The in-call row of a call placed by this side. */
    public void showNormalButtons() {
        calleeRow.setVisibility(GONE);
        inviteRow.setVisibility(GONE);
        controlRow.setVisibility(VISIBLE);
        // With voiceOnly set, the three video buttons stay hidden even here.
        setAllControls(VISIBLE);
    }

    /**
     * Before the call is connected: the caller's row stays as showNormalButtons set it (the call SDK's video
     * screen shows nothing again on connect; its minimize says 未接通视频 until then), without the callee rows.
     */
    public void hideNormalButtons() {
        // controlRow and its buttons are left exactly as they were.
        calleeRow.setVisibility(GONE);
        inviteRow.setVisibility(GONE);
    }

    /** Hides the controls that only work in a connected call (mute, gifts, minimize, camera off). */
    public void hideButtons() {
        // The speaker, switch-camera and beauty buttons keep their current visibility.
        muteButton.setVisibility(GONE);
        giftButton.setVisibility(GONE);
        packupButton.setVisibility(GONE);
        cameraButton.setVisibility(GONE);
    }

    /** Answer, decline and quick reply for an incoming call. */
    public void showCalleeButtons() {
        // Only the callee row stays on screen; the in-call controls are hidden, not reset.
        calleeRow.setVisibility(VISIBLE);
        inviteRow.setVisibility(GONE);
        controlRow.setVisibility(GONE);
    }

    /** Accept and decline for a simulated invite. */
    public void showInviteButtons() {
        inviteRow.setVisibility(VISIBLE);
        calleeRow.setVisibility(GONE);
        controlRow.setVisibility(GONE);
    }

    public void setInviteCalledTips(String tips) {
        inviteTips.setText(tips);
        // The tip line is always made visible here, and no method of this view hides it again.
        inviteTips.setVisibility(VISIBLE);
    }

    /** The connected call's controls (for the side that answered). */
    public void showAnswerButton() {
        // This does the same as showHangupButton and showBottomView: every side gets the same
        // in-call row.
        showConnected();
    }

    /** The connected call's controls (for the side that placed the call). */
    public void showHangupButton() {
        showConnected();
    }

    private void showConnected() {
        calleeRow.setVisibility(GONE);
        inviteRow.setVisibility(GONE);
        controlRow.setVisibility(VISIBLE);
        setAllControls(VISIBLE);
    }

    private void setAllControls(int visibility) {
        muteButton.setVisibility(visibility);
        speakerIcon.setVisibility(visibility);
        giftButton.setVisibility(visibility);
        packupButton.setVisibility(visibility);
        // Example: with voiceOnly true and visibility VISIBLE, the camera, switch-camera and
        // beauty buttons still get GONE.
        int videoOnly = voiceOnly ? GONE : visibility;
        cameraButton.setVisibility(videoOnly);
        switchCameraButton.setVisibility(videoOnly);
        beautyButton.setVisibility(videoOnly);
    }

    public void setCallMode(int mode) {
        this.callMode = mode;
    }

    /** 1 shows the speaker as on, anything else as off. */
    public void setSpeakerState(int state) {
        // Any value other than 1, such as 0 or 2, shows the off icon.
        speakerIcon.setImageResource(state == 1 ? R.drawable.ic_call_speaker_selected : R.drawable.ic_call_speaker_nomal);
    }

    /** Shows the camera button in the state the call control reports. */
    public void toggleCamera() {
        // This only repaints the icon and does not switch the camera. With no controller, the
        // camera-on icon is shown.
        boolean on = callControl == null || callControl.isCameraEnable();
        cameraButton.setImageResource(on ? R.drawable.call_camera_close_normal_icon : R.drawable.call_camera_close_press_icon);
    }

    public void showGiftButton() {
        giftButton.setVisibility(VISIBLE);
    }

    public void hideGiftButton() {
        giftButton.setVisibility(GONE);
    }

    // ---- voice call screen

    /** Mode 2 is a voice call: the camera and beauty buttons are left out. */
    public void setMicMode(int mode) {
        // Any other mode clears voiceOnly but does not show the video buttons again; they return
        // on the next setAllControls.
        voiceOnly = mode == 2;
        if (voiceOnly) {
            cameraButton.setVisibility(GONE);
            switchCameraButton.setVisibility(GONE);
            beautyButton.setVisibility(GONE);
        }
    }

    public void hideMicView() {
        // Only the mute button is hidden; the rest of the row is untouched.
        muteButton.setVisibility(GONE);
    }

    /** The connected voice call: all controls of the in-call row. */
    public void showBottomView() {
        // A voice-screen name for showConnected, so both call screens share one row layout.
        showConnected();
    }

    /** The incoming voice call: answer, decline, quick reply. */
    public void showCallBottom() {
        // A voice-screen name for showCalleeButtons.
        showCalleeButtons();
    }
}
