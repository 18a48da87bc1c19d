/*
 * Counts down a fixed duration by having a Handler repost MSG_TICK to itself, calling onTick with
 * the time left about once per countDownInterval and onFinish once the elapsedRealtime deadline
 * passes. start, cancel and the handler share isCancelled and stopTimeMillis under the instance
 * lock. The Handler uses the Looper of the thread constructing the timer, and tick callbacks run
 * there.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class FaceCountDownTimer {
    private static final String TAG = "CloudFaceCountDownTimer";

    private static final int MSG_TICK = 1;
    private final long countDownInterval;

    private long stopTimeMillis;

    private final long millisInFuture;

    private boolean isCancelled = false;

    public FaceCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public final synchronized void cancel() {
        isCancelled = true;
        mHandler.removeMessages(MSG_TICK);
    }

    public abstract void onFinish();

    public abstract void onTick(long millisUntilFinished);

    public final synchronized FaceCountDownTimer start() {
        isCancelled = false;
        // A zero or negative duration calls onFinish at once, on the caller's thread, without
        // posting.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG_TICK));
        return this;
    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (FaceCountDownTimer.this) {
                if (isCancelled) {
                    return;
                }

                final long millisLeft = stopTimeMillis - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < countDownInterval) {//剩余时间小于间隔时，直接等到结束
                    sendMessageDelayed(obtainMessage(MSG_TICK), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();

                    // If onTick overruns, whole intervals are skipped: a 1000 ms interval and a
                    // 2500 ms onTick give delay -1500, raised to 500.
                    while (delay < 0) {
                        delay += countDownInterval;
                    }
                    sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                }
            }
        }
    };

}
