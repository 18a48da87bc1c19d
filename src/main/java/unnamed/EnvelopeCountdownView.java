/*
 * Drives a shaking countdown badge: create fixes the countdown length, bind attaches the layout
 * that shakes and the button that shows the time, and setShown or start begins a fresh cycle.
 * Every start first calls release, so only one timer and one animation run at a time. Views may
 * stay unbound, because every view step checks for null; the timer still runs without them.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import com.mm.framework.widget.RoundButton;

/**
 * The live room's red envelope (红包) badge: the envelope shakes while the time left until it can
 * be grabbed counts down on its button (mm:ss); at zero the button says "抢". keepTime is the
 * countdown of the next badge, inherentTime the envelope's total time, both in milliseconds.
 */
public class EnvelopeCountdownView {
    public static long keepTime;
    public static long inherentTime;

    private final long countdownMillis;
    private RelativeLayout envelopeLayout;
    private RoundButton timeButton;
    private CountDownTimer timer;

    /**
     * The length is fixed per instance, so a different countdown needs a new instance from create.
     */
    private EnvelopeCountdownView(long countdownMillis) {
        this.countdownMillis = countdownMillis;
    }

    public static EnvelopeCountdownView create(long countdownMillis) {
        return new EnvelopeCountdownView(countdownMillis);
    }

    /**
     * Binding after start still lets later ticks write to the new button, since onTick reads the
     * field each time, but the shake only begins on the next start.
     */
    public void bind(RelativeLayout envelopeLayout, RoundButton timeButton) {
        this.envelopeLayout = envelopeLayout;
        this.timeButton = timeButton;
    }

    /** Shows or hides the badge; shown, it shakes and starts counting down. */
    public void setShown(boolean shown) {
        if (envelopeLayout != null) {
            envelopeLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        if (shown) {
            start();
        } else {
            // Hiding clears only the animation; a running timer keeps ticking until release or the
            // next start.
            stopAnimation();
        }
    }

    /** Starts (again) the shaking and the countdown from the full time. */
    public void start() {
        // Cancelling any earlier timer first keeps two timers from writing to the same button.
        release();
        if (envelopeLayout != null) {
            // Swings between -10 and 10 degrees around the layout's center, 150 ms each way,
            // reversing until clearAnimation.
            RotateAnimation shake = new RotateAnimation(-10f, 10f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            shake.setDuration(150);
            shake.setRepeatMode(Animation.REVERSE);
            shake.setRepeatCount(Animation.INFINITE);
            envelopeLayout.startAnimation(shake);
        }
        timer = new CountDownTimer(countdownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (timeButton != null) {
                    // Whole seconds left, truncated: 125900 ms gives 125 s, which shows as 02:05.
                    long seconds = millisUntilFinished / 1000;
                    timeButton.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
                }
            }

            @Override
            public void onFinish() {
                if (timeButton != null) {
                    timeButton.setText("抢");
                }
            }
        };
        timer.start();
    }

    public void stopAnimation() {
        if (envelopeLayout != null) {
            envelopeLayout.clearAnimation();
        }
    }

    /** Stops the countdown and the shaking. */
    public void release() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        stopAnimation();
    }
}
