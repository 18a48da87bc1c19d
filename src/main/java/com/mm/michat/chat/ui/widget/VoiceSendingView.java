/*
 * The constructor builds all three children in code, and three calls drive them. showRecording
 * resets the hint and starts an endless alpha pulse on the microphone. setRecording switches the
 * hint between its two states as the finger moves. release stops the pulse and restores full
 * opacity. The pulse animator is the only state kept between calls.
 */
package com.mm.michat.chat.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * The box shown in the middle of the chat while a voice message is recorded: a pulsing microphone,
 * the time recorded so far, and the hint "slide up to cancel" (or "release to cancel" once the
 * finger has left the talk button).
 */
public class VoiceSendingView extends LinearLayout {
    /** The recorded time; the chat screen writes it under either name. */
    public TextView timeText;
    /**
     * The same TextView object as timeText; it is assigned at the end of the constructor.
     */
    public TextView tvTime;
    private final TextView hintText;
    private final ImageView micView;
    /**
     * Null when no pulse is running; showRecording replaces it and release clears it.
     */
    private ObjectAnimator pulse;

    public VoiceSendingView(Context context) {
        this(context, null);
    }

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 16 dp in pixels, for example 48 at density 3. The microphone size (pad * 4), the corner
        // radius (pad / 2) and the hint padding all derive from it.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // ARGB with alpha 0xAA, so the panel is a translucent black.
        bg.setColor(0xAA000000);
        bg.setCornerRadius(pad / 2f);
        setBackgroundDrawable(bg);

        micView = new ImageView(context);
        micView.setImageResource(R.drawable.btn_voice_pressed);
        addView(micView, new LayoutParams(pad * 4, pad * 4));

        timeText = new TextView(context);
        timeText.setTextColor(Color.WHITE);
        timeText.setTextSize(16);
        timeText.setText("00:00");
        addView(timeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvTime = timeText;

        hintText = new TextView(context);
        hintText.setTextColor(Color.WHITE);
        hintText.setTextSize(13);
        hintText.setPadding(pad / 2, pad / 4, pad / 2, pad / 4);
        addView(hintText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The view starts in the normal, non-cancelling hint state.
        setRecording(false);
    }

    /**
     * isCancel true: the finger is outside the talk button and releasing drops the recording.
     */
    public void setRecording(boolean isCancel) {
        if (isCancel) {
            hintText.setText("松开手指，取消发送");
            hintText.setBackgroundColor(0xFFB33A3A);
        } else {
            hintText.setText("手指上滑，取消发送");
            hintText.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /** Starts the microphone pulse for a new recording. */
    public void showRecording() {
        setRecording(false);
        // Any earlier pulse is cancelled first, so repeated calls never leave two animators
        // running on the microphone.
        release();
        pulse = ObjectAnimator.ofFloat(micView, "alpha", 1f, 0.4f);
        pulse.setDuration(600);
        // With REVERSE and INFINITE, alpha goes from 1 to 0.4 over 600 ms and back, again and
        // again, until release cancels it.
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.start();
    }

    /** Stops the pulse. */
    public void release() {
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
        }
        // This runs even when there is no pulse, so after release the microphone is always fully
        // opaque.
        micView.setAlpha(1f);
    }
}
