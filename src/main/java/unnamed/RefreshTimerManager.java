/*
 * Drives periodic refreshes of three tabs. Setting a last-refresh time restarts that tab's Timer,
 * whose task checks on the Timer thread how long ago the tab was refreshed. When that is longer
 * than the period, the task sends a message to a main-looper Handler, which posts a
 * TabRefreshEvent on the default EventBus ("first", "trends" or "live"). The recommend and hall
 * timers use TIME_OUT, 30 minutes, and the live timer uses refreshInterval, 5 minutes.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;
import org.greenrobot.eventbus.EventBus;

/**
 * tab页切换时的timer管理类
 * 管理3个timer:推荐频道刷新的timer,大厅频道刷新的timer,直播频道刷新的timer
 */

public class RefreshTimerManager {

    /**
     * Epoch milliseconds compared with System.currentTimeMillis. Left at 0, the first check 100 ms
     * after a direct start fires a refresh at once.
     */
    public long lastRecommendTime = 0;
    public long lastHallTime = 0;
    public long lastLiveTime = 0;
    static RefreshTimerManager instance;
    String TAG = RefreshTimerManager.class.getSimpleName();

    Timer recommendTimer = null;
    Timer hallTimer = null;
    Timer liveTimer = null;
    int TIME_OUT = 1000*60 *30; //30分钟一次刷新
    public static int refreshInterval = 1000*60*5;


    /**
     * Lazy creation without locking: two threads calling this at the same time could each build an
     * instance.
     */
    public static RefreshTimerManager getInstance() {
        if(instance == null) {
            instance = new RefreshTimerManager();
        }
        return instance;
    }


    public long getLastRecommendTime() {
        return lastRecommendTime;
    }

    /**
     * Example: set at time T, the check at T+100 ms sees 100 ms elapsed and does nothing, and the
     * next check at T+30 min+100 ms exceeds TIME_OUT and refreshes.
     */
    public void setLastRecommendTime(long recommendTime) {
        this.lastRecommendTime = recommendTime;
        startRecommendTimer();
    }

    public long getLastHallTime() {
        return lastHallTime;
    }

    public void setLastHallTime(long hallTime) {
        this.lastHallTime = hallTime;
        startHallTimer();
    }

    public void setLastLiveTime(long liveTime) {
        this.lastLiveTime = liveTime;
        startLiveTimer();
    }

    /**
     * Stops the old timer first, so at most one recommend Timer thread runs even when called
     * repeatedly.
     */
    public void startRecommendTimer() {
        stopRecommendTimer();
        recommendTimer =  new Timer();
        recommendTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread; the Handler moves the EventBus post onto the
                // main thread.
                if(System.currentTimeMillis()-lastRecommendTime > TIME_OUT) {
                    mHandler.sendEmptyMessage(1);
                    Log.i(TAG, " refreshRecommendTimer");
                }
            }
        }, 100, TIME_OUT);
    }

    /**
     * cancel stops future runs and ends the Timer thread; nulling makes a repeated stop harmless.
     */
    public void stopRecommendTimer() {
        if(recommendTimer != null ) {
            recommendTimer.cancel();
            recommendTimer = null;
        }
    }


    public void startHallTimer() {
        stopHallTimer();
        hallTimer =  new Timer();
        hallTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(System.currentTimeMillis()-lastHallTime > TIME_OUT) {
                    mHandler.sendEmptyMessage(2);
                    Log.i(TAG, " refreshHallTimer");
                }
            }
        }, 100, TIME_OUT);
    }

    public void stopHallTimer() {
        if(hallTimer != null) {
            hallTimer.cancel();
            hallTimer = null;
        }
    }

    public void startLiveTimer(){
        stopLiveTimer();
        liveTimer = new Timer();
        liveTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // refreshInterval is read on each run, but the period was fixed when the task was
                // scheduled, so changing it affects only the threshold until the timer restarts.
                if(System.currentTimeMillis()-lastLiveTime > refreshInterval ) {
                    mHandler.sendEmptyMessage(3);
                }
            }
        },100,refreshInterval);

    }

    public void stopLiveTimer(){
        if(liveTimer != null) {
            liveTimer.cancel();
            liveTimer = null;
        }
    }


    /**
     * Bound to the main looper, so subscribers receive the refresh events on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://刷新推荐频道
                    EventBus.getDefault().post(new TabRefreshEvent("first"));
                    break;
                case 2://刷新大厅频道
                    EventBus.getDefault().post(new TabRefreshEvent("trends"));
                    break;
                case 3://刷新直播频道
                    EventBus.getDefault().post(new TabRefreshEvent("live"));
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

}
