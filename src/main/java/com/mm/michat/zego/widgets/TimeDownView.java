/*
 * Shows a number counting down in centred text, one step per timer interval, and reports each step
 * to a listener. A java.util.Timer runs TimeDownTask on its own thread, and the task only posts a
 * message to TimeHandler. TimeHandler was created on the thread that built the view and calls tick
 * there, so text changes and redraws happen on that thread. currentCount and totalCount are read
 * by both threads, but only tick changes currentCount. Calling cancel, or hiding the view with
 * GONE, stops the timer.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class TimeDownView extends AppCompatTextView {
    private TimeHandler handler;
    private Timer timer;
    private TimeDownTask timerTask;
    /**
     * The value the next step shows; tick decrements it after each step.
     */
    private int currentCount;
    /**
     * The count at which onFinish fires; the run ends one step later, when the count reaches
     * totalCount - 1.
     */
    private int totalCount;

    public TimeDownView.OnTimeDownListener listener = null;
    private final int defaultVisibleState = 1;
    private final int defaultHiddenState = 0;
    /**
     * When this is 0, onDraw draws nothing, so the text vanishes while the view keeps its size.
     */
    private int drawEnabled = 1;
    private final int defaultEnabledState = 1;
    private final int defaultDisabledState = 0;
    /**
     * When this is 1, the final step hides the text; setAfterDownNoDimiss and setAferDownDimiss
     * switch it.
     */
    private int dismissOnEnd = 1;
    /**
     * stopAnimation clears this, and nothing in this class sets it back, so animations stay off
     * after that.
     */
    private boolean animationEnabled = true;
    private AnimationSet animationSet;
    private long startDelay;
    private long interval;

    public TimeDownView(Context context) {
        this(context, (AttributeSet) null);
    }

    public TimeDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    @RequiresApi(
            api = 21
    )
    public TimeDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    private void init() {
        if (this.animationSet == null) {
            this.animationSet = new AnimationSet(true);
        }

        if (this.handler == null) {
            this.handler = new TimeHandler(new WeakReference<>(this));
        }

        // 17 is Gravity.CENTER, so the number sits centred in the view.
        this.setGravity(17);
    }

    public void startCountDown(int seconds) {
        // Counts the given seconds down to 0, with no delay and a one-second step.
        this.scheduleCountDown(seconds, 0, 0L, 1000L);
    }

    /**
     * Counts from seconds down to afterEnd, then one more tick stops the timer. For example,
     * seconds=3 and afterEnd=0 with a 1000 ms interval show 3, 2, 1, 0 and finish on the fifth
     * tick. Each call adds two more animations to the shared set and cancels any earlier Timer
     * before starting a new one.
     */
    public void scheduleCountDown(int seconds, int afterEnd, long startDelay, long interval) {
        this.currentCount = seconds;
        this.totalCount = afterEnd;
        this.startDelay = startDelay;
        this.interval = interval;
        this.initAnimation();
        this.cancel();
        this.timerTask = new TimeDownTask();
        this.timer = new Timer();
        // Timer.schedule runs with a fixed delay, so each run starts interval ms after the
        // previous run actually started.
        this.timer.schedule(this.timerTask, startDelay, interval);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // 8 is View.GONE. Only GONE stops the countdown; INVISIBLE leaves the timer running. The
        // timer is dropped, so counting again needs a new scheduleCountDown call.
        if (8 == visibility && this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skipping super.onDraw hides the digits without changing the layout.
        if (this.drawEnabled == 0) {
            return;
        }
        super.onDraw(canvas);
    }

    public void cancel() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    public void setOnTimeDownListener(TimeDownView.OnTimeDownListener listener) {
        this.listener = listener;
    }

    /**
     * Runs once per timer run on the handler's thread, and onTick gets every count. While
     * currentCount >= totalCount, it shows the number and plays the shrink-and-fade. At
     * currentCount == totalCount it also calls onFinish. The next step, at totalCount - 1, may
     * hide the text, stops the timer and calls onAlmostFinish. With afterEnd 0, the listener sees
     * onTick 3, 2, 1, 0, then onFinish(0), then onTick(-1) and onAlmostFinish(-1).
     */
    private void tick() {
        if (this.listener != null) {
            this.listener.onTick(this.currentCount);
        }
        if (this.currentCount >= this.totalCount - 1) {
            // Drawing is turned back on so a new run shows its digits even after an earlier run
            // hid them.
            this.drawEnabled = 1;
            if (this.currentCount >= this.totalCount) {
                this.setText("" + this.currentCount);
                this.playAnimation();
                if (this.currentCount == this.totalCount && this.listener != null) {
                    this.listener.onFinish(this.currentCount);
                }
            } else if (this.currentCount == this.totalCount - 1) {
                if (this.dismissOnEnd == 1) {
                    this.drawEnabled = 0;
                }

                // Forces a redraw so onDraw sees drawEnabled 0 and the last number disappears.
                this.invalidate();
                if (this.timer != null) {
                    this.timer.cancel();
                }

                if (this.listener != null) {
                    this.listener.onAlmostFinish(this.currentCount);
                }
            }
            // The decrement comes after the step, so once the count drops below totalCount - 1 the
            // timer task stops posting messages.
            --this.currentCount;
        }
    }

    public void setAfterDownNoDimiss() {
        this.dismissOnEnd = 0;
    }

    public void setAferDownDimiss() {
        this.dismissOnEnd = 1;
    }

    public void stopAnimation() {
        // Resetting the set and clearing the flag keeps later steps from restarting the animation.
        this.animationSet.reset();
        this.animationEnabled = false;
    }

    private void playAnimation() {
        if (this.animationEnabled) {
            // startNow restarts the shared set on this view; initAnimation attached it with
            // setAnimation.
            this.animationSet.startNow();
        }

    }

    private void initAnimation() {
        if (this.animationSet == null) {
            this.animationSet = new AnimationSet(true);
        }

        // Shrinks the view to half size around its own centre (pivot type 1, at 0.5) and fades it
        // to 30% alpha. Both animations last one interval, so the effect fits between steps.
        ScaleAnimation scaleAnim = new ScaleAnimation(1.0F, 0.5F, 1.0F, 0.5F, 1, 0.5F, 1, 0.5F);
        scaleAnim.setDuration(this.interval);
        AlphaAnimation alphaAnim = new AlphaAnimation(1.0F, 0.3F);
        alphaAnim.setDuration(this.interval);
        this.animationSet.addAnimation(scaleAnim);
        this.animationSet.addAnimation(alphaAnim);
        this.animationSet.setInterpolator(new AccelerateInterpolator());
        this.setAnimation(this.animationSet);
    }

    class TimeDownTask extends TimerTask {
        private TimeDownTask() {
        }

        @Override
        public void run() {
            // Runs on the Timer thread. It reads the counts but only posts message 1, so tick
            // itself runs on the handler's thread.
            if (TimeDownView.this.currentCount >= TimeDownView.this.totalCount - 1) {
                Message message = Message.obtain();
                message.what = 1;
                TimeDownView.this.handler.sendMessage(message);
            }

        }
    }

    /**
     * Holds the view through a WeakReference so queued messages don't keep it alive. As a
     * no-argument Handler, it uses the Looper of the thread that created the view.
     */
    static class TimeHandler extends Handler {
        private WeakReference<TimeDownView> ownerRef;

        public TimeHandler(WeakReference<TimeDownView> ownerRef) {
            this.ownerRef = ownerRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the only one handled, and it runs one countdown step.
            if (msg.what == 1) {
                ((TimeDownView) this.ownerRef.get()).tick();
            }

        }
    }

    /**
     * onTick is called on every step, onFinish when the count equals the end value, and
     * onAlmostFinish on the one extra step below that value.
     */
    public interface OnTimeDownListener {
        void onTick(int count);

        void onFinish(int count);

        void onAlmostFinish(int count);

    }
}
