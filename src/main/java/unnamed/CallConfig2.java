/*
 * Holds process-wide speed-match state and drives the match-queue heartbeat. startHeartbeat
 * schedules a Timer whose task posts a message to a main-looper Handler, which calls
 * sendHeartbeat("heart") to report to the server through MatchApi, and repeated heart failures
 * post a QuitMatchCallVideoEvent. The flags, counters and timer are static, so every instance
 * shares them, while callInfo and the lists live on the singleton from getInstance. stopHeartbeat
 * must run before startHeartbeat can schedule again, and tryStartMatchCall uses the stored
 * callInfo to reopen the match video call page.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.event.QuitMatchCallVideoEvent;
import com.mm.michat.call.ui.activity.IliveMatchVideoCallActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.greenrobot.eventbus.EventBus;

public class CallConfig2 {

    String TAG = getClass().getSimpleName();

    /**
     * Only its getter and setter touch this; the timer logic keeps its own isSend flag.
     */
    private static boolean heartbeatOn = false;
    //心跳任务是否已启动
    private static boolean isSend = false;
    //最大失败次数,达到这个次数退出速配
    private static int heart_error_count = 3;
    //发送心跳失败的次数记录
    private static int heartFailCount = 0;
    //心跳时间间隔单位(秒)
    private static int heartIntervalSeconds=10;
    /**
     * Static, so the instance setters change it for the whole process; isCallPending and
     * setCallPending are aliases for it.
     */
    private static boolean matchActive = false;
    private CallInfo2 callInfo;

    private static CallConfig2 instance;

    public String[] matchSlogans = {"快来锁定身边缘分，遇见有趣的人", "聊天真诚主动，你的受欢迎程度会更高", "与在线用户实时匹配，聊天回复率翻倍", "匹配懂你的人，满足你的表达欲"};
    /**
     * Arrays.asList gives a fixed-size list backed by matchSlogans, so add or remove throws while
     * set writes through to the array.
     */
    public List<String> matchSuccess_Cdr = Arrays.asList(matchSlogans);

    public CallInfo2 getCallInfo() {
        return callInfo;
    }

    public void setCallInfo(final CallInfo2 callInfo) {
        this.callInfo = callInfo;
    }


    public List<String> getMatchSuccess_Cdr() {
        return matchSuccess_Cdr;
    }

    public static int getHeartErrorCount() {
        return heart_error_count;
    }

    public static void setHeartErrorCount(final int heart_error_count) {
        CallConfig2.heart_error_count = heart_error_count;
    }

    public boolean isHeartbeatOn() {
        return heartbeatOn;
    }

    public void setHeartbeatOn(final boolean heartbeatOn) {
        CallConfig2.heartbeatOn = heartbeatOn;
    }

    public boolean isMatchActive() {
        return matchActive;
    }

    public void setMatchActive(final boolean matchActive) {
        CallConfig2.matchActive = matchActive;
    }

    // The speed-match state under the names CallSessionController uses: a "pending call" is a place in the match queue.

    public boolean isCallPending() {
        return isMatchActive();
    }

    public void setCallPending(final boolean pending) {
        setMatchActive(pending);
    }

    /** A call connected or ended normally: the match queue heartbeat stops. */
    public void clearCallPending() {
        // Only the timer is cancelled; matchActive and callInfo stay as they are and no quit is
        // sent.
        stopHeartbeat();
    }

    /** The call failed: leaves the match queue (stops the heartbeat, tells the server "quit"). */
    public void cancelCallPending() {
        stopHeartbeat();
        // The timer is cancelled before the quit is sent, and a failed quit never counts toward
        // heartFailCount.
        quitMatch();
    }

    /** Forgets the call of the last match, so no later check re-enters it. */
    public void resetCallPending() {
        // With callInfo null, tryStartMatchCall returns false.
        setCallInfo(null);
    }

    public int getHeartInterval() {
        return heartIntervalSeconds;
    }

    public void setHeartInterval(final int heartIntervalSeconds) {
        // Read only when startHeartbeat schedules the timer, so a change affects the next start,
        // not a running timer.
        CallConfig2.heartIntervalSeconds = heartIntervalSeconds;
    }

    public void setMatchSuccess_Cdr(final List<String> matchSuccess_Cdr) {
        this.matchSuccess_Cdr = matchSuccess_Cdr;
    }

    public List<String> getMatchHeadphoPv() {
        return matchHeadphoPv;
    }

    public void setMatchHeadphoPv(final List<String> matchHeadphoPv) {
        this.matchHeadphoPv = matchHeadphoPv;
    }

    public List<String> matchHeadphoPv = new ArrayList<>();


    public static CallConfig2 getInstance() {
        if (instance == null) {
            synchronized (CallConfig2.class) {
                if (instance == null) {
                    instance = new CallConfig2();
                }
            }
        }
        return instance;
    }

    //开始心跳任务方法
    public synchronized void startHeartbeat() {
        // isSend turns repeated starts into no-ops until stopHeartbeat clears it, so this method
        // runs at most one timer.
        if (!isSend){
            isSend=true;
            heartTimer = new Timer();
            // First tick after 2000 ms, then every heartIntervalSeconds * 1000 ms, which is one
            // heart every 10000 ms at the default 10. The task runs on the Timer thread and only
            // posts message 0, so the request starts on the main thread.
            heartTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    heartHandler.sendEmptyMessage(0);
                    Logger2.i("CallHeartTimer", "send calling heart");
                }
            }, 2000, heartIntervalSeconds * 1000);
        }else {
            Logger2.i(TAG, "invitecallMessage正在发送");
        }

    }

    public static Timer heartTimer;

    //取消心跳任务
    public synchronized void stopHeartbeat() {
        // isSend is cleared only here, so a stop lets the next start build a fresh Timer, since a
        // cancelled Timer cannot be scheduled again.
        if (heartTimer != null) {
            heartTimer.cancel();
            heartTimer = null;
            isSend=false;
        } else {
            Logger2.d("CallHeartTimer", "heartTimer == null");
        }
    }

    /**
     * Bound to the application's main looper; only what == 0 triggers a heart.
     */
    Handler heartHandler = new Handler(MiChatApplication.instance().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                sendHeartbeat("heart");
            }
            super.handleMessage(msg);
        }
    };

    public void quitMatch(){

        // Listeners learn the match ended before the quit request goes out; the post does not wait
        // for the server.
        EventBus.getDefault().post(new MatchStatusEvent(false));

        sendHeartbeat("quit");
    }


    public void sendHeartbeat(final String cmd) {
        MatchApi matchApi2 = new MatchApi();
        matchApi2.updateMatchQueue(cmd, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Any success, quit included, resets the count of consecutive failures.
                heartFailCount = 0;
                Logger2.d(data);

            }

            @Override
            public void onFail(int error, String message) {
                // Only heart failures count: with heart_error_count 3, three failures in a row
                // with no success between post one QuitMatchCallVideoEvent and restart the count
                // at 0.
                if (cmd.equals("heart")) {
                    heartFailCount++;
                    if (heartFailCount >= heart_error_count) {
                        heartFailCount = 0;
                        EventBus.getDefault().post(new QuitMatchCallVideoEvent("网络连接失败,已退出速配", 1));
                    }
                }
                Logger2.d("错误码=" + error + "--错误内容=" + message);
            }

        });

    }


    /**
     * 满足条件时重新进入匹配视频通话页面
     */
    public boolean tryStartMatchCall(boolean isRestart) {
        // A true result needs every check: calls enabled, sessionSeq equal to 2, scene equal to
        // matchVideoType, IliveMatchVideoCallActivity not showing and callInfo set. isRestart only
        // decides whether the page is launched, so false makes this a pure check.
        if (AppConfig.isCallEnabled()) {
            if (MiChatApplication.sessionSeq == 2) {

                if (CallNotifier.getInstance().getCallScene().equals(PickerDialogFactory.matchVideoType)) {//匹配中,直接进入匹配视频页面

                    if (!ActivityTaskManager.getInstance().isActivityShowing(IliveMatchVideoCallActivity.class.getName())) {
                        if (callInfo != null) {
                            if (isRestart) {
                                Logger2.i("TokenListener", "通话信息不为null");
                                // callMode 1 uses the TRTC launcher with callState and both sides'
                                // user ids and signatures; any other mode calls
                                // startMatchVideoCall with a fixed -1 and true.
                                if (callInfo.callMode == 1) {
                                    CallLauncher.startTrtcMatchVideoCall(ActivityTaskManager.getInstance().getCurrentContext(), callInfo.callState, callInfo.trtcInitiativeUserid, callInfo.trtcInitiativeUsersign,
                                            callInfo.trtcPassivityUserid, callInfo.trtcPassivityUsersign, callInfo.toUserid, callInfo.userInfo, callInfo.aVRoomID,
                                            callInfo.timeout, callInfo.callScene, callInfo.calledTips, callInfo.callPrice, callInfo.callFrom);
                                } else {
                                    CallLauncher.startMatchVideoCall(ActivityTaskManager.getInstance().getCurrentContext(), callInfo.toUserid, callInfo.userInfo, callInfo.aVRoomID, callInfo.timeout, callInfo.callScene, callInfo.calledTips, -1, callInfo.callPrice, callInfo.callFrom, true);
                                }
                            }
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

}
