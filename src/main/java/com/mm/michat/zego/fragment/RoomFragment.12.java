package com.mm.michat.zego.fragment;

import android.os.Handler;
import android.view.View;

import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.zego.base.BaseSubLiveActivity;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.mm.michat.zego.widgets.UserApproachView;
import com.mm.michat.zego.widgets.giftAnimal.GiftRootLayout;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.LiveOnlineMemberAdapter;
import unnamed.LiveChatAdapter;
import unnamed.LiveNavigator;
import unnamed.CallLogger;
import unnamed.EmoticonManager;
import unnamed.LiveRoomUtils;
import unnamed.ChatManager2;
import unnamed.RoomEventListener;
import unnamed.RoomStateListener;
import unnamed.EventBus;
import unnamed.Logger2;

/**
 * 直播间
 */
public class RoomFragment extends MichatBaseFragment implements View.OnClickListener,
        EmoticonsFuncView.EmoticonFuncListener, EmoticonsToolBarView.EmoticonToolBarListener
        , RoomEventListener, RoomStateListener {


    public static ArrayList<LiveOnlineMemberEntity> onlineMembers;
    public static ArrayList<ChatEntity> chatEntities;
    public static LiveChatAdapter alphaAnimation;
    String TAG = getClass().getSimpleName();
    private int giftCount;

    private String firstUrl;
    private int is_luck_local;

    public static PkParamEntiry pkParam;


    /**
     * 常用于连麦逻辑
     */
    public AnchorLinkMsgEntity anchorLinkMsg;


    private int countdownLeft;
    Handler mHandler;
    /**
     * PK 总时间计时
     */
    private Timer pkTimer;
    private Timer timer2;
    private UserApproachView userApproachView;


    /**
     * 倒计时相关数据
     */
    private Timer countdownTimer;
    public String room_id;
    public String anchor_id;

    private GiftRootLayout giftRootLayout;
    private LiveOnlineMemberAdapter chatAdapter;

    private int pkElapsed;
    private long elapsedMs;
    private int heartbeatPeriod;
    private Timer heartbeatTimer;
    private int pkRoundSeconds;


    private int leftSeconds;
    private int leftSecondsTotal;
    private int lastRankIndex;
    private String currentRankName;
    private boolean canRedeemPk;

    /**
     * Tears down the room's timers, chat state and shared static state. The finally block runs
     * even if an earlier step throws, for example when getActivity() is null after the fragment is
     * detached. That way the statics, the EventBus registration and the message timer are always
     * cleared.
     */
    public void releaseRes(boolean needFinish) {
        Logger2.i(TAG, "releaseRes");
        try {
            if (LiveConstants.liveFlag4) {
                stopAnchorLink();
            }
            lastRankIndex = -1;
            pkRoundSeconds = 0;
            giftCount = 0;
            reportExitRoom();
            stopPkCountdown();
            stopTimer();
            stopPkTimer(false);
            stopCountdown();
            LiveRoomUtils.stopHeartbeat();
            ChatManager2.getInstance().clean();
            EmoticonManager.getInstance().clearCache();


            if (needFinish) {
                if (userApproachView != null) {
                    userApproachView.clear();
                }
                resetRoom();
                if (LiveConstants.liveFlag4) {
                    if (((ZegoLiveActivity) getActivity()).pkEnabled) {
                        // The duration passed to the host exit screen is the current time minus
                        // the two stored durations. It is computed here, before the finally block
                        // and the lines below reset both durations to 0.
                        long timeDue = System.currentTimeMillis() - LiveConstants.liveDuration1 - LiveConstants.liveDuration2;
                        LiveNavigator.openHostExit(getActivity(), timeDue, "0", "0", ((ZegoLiveActivity) getActivity()).myRoomId, currentRankName);
                        currentRankName = "";
                    }

                }
                // finish() runs before the static durations are reset and before logoutAndRelease.
                // Both still execute within this call.
                getActivity().finish();
            }
            LiveConstants.liveDuration1 = 0;
            LiveConstants.liveDuration2 = 0;
            LiveConstants.liveDuration3 = 0;
            ((ZegoLiveActivity) getActivity()).logoutAndRelease();

        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            CallLogger.e(TAG, "releaseRes exception = " + e.toString());
        } finally {
            LiveConstants.liveFlag4 = false;
            LiveConstants.memberJoinInfo = null;
            LiveConstants.currentLiveInfo = null;
            if (EventBus.getInstance() != null) {
                EventBus.getInstance().unregister(this);
            }

            if (LiveConstants.liveListInfos != null) {
                LiveConstants.liveListInfos.clear();
            }
            // Refreshes the list adapter after liveListInfos is cleared, so it does not keep
            // showing rooms from the cleared list.
            if ((BaseSubLiveActivity) activity != null && ((BaseSubLiveActivity) activity).liveAdapter != null) {
                ((BaseSubLiveActivity) activity).liveAdapter.notifyDataSetChanged();
            }
            stopMessageTimer();

            if (alphaAnimation != null) {
                alphaAnimation.clear();
                alphaAnimation.notifyDataSetChanged();
                alphaAnimation = null;
            }

            if (chatAdapter != null) {
                chatAdapter.clear();
                chatAdapter = null;
            }

            // chatEntities is set to null here, so the size check just below never finds a list.
            // The later clear only applies if another thread sets the list again in between.
            if (RoomFragment.chatEntities != null) {
                RoomFragment.chatEntities.clear();
                RoomFragment.chatEntities = null;

            }

            if (chatEntities != null && chatEntities.size() > 0) {
                chatEntities.clear();
            }

            if (onlineMembers != null) {
                onlineMembers.clear();
                onlineMembers = null;
            }
            LiveConstants.liveCodeZeroA = 0;
            LiveConstants.liveCodeMinus1B = -1;

            if (giftRootLayout != null) {
                giftRootLayout.clearAnimation();
                giftRootLayout.removeAllViews();
            }
        }

    }


    public void startTimer() {

        stopTimer();
        // The first tick comes after 1000 ms or 5000 ms, depending on liveFlag4. After that it
        // repeats every heartbeatPeriod ms, and Timer.schedule throws if that value is 0 or less.
        int repeatPeriodMs = !LiveConstants.liveFlag4 ? 1000 : 5000;
        heartbeatTimer = new Timer();
        heartbeatTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
            }
        }, repeatPeriodMs, heartbeatPeriod);
    }

    public void startMessageTimer() {
        stopMessageTimer();
        timer2 = new Timer();
        timer2.schedule(new TimerTask() {
            @Override
            public void run() {
                // While canRedeemPk is true the timer keeps running but posts nothing. Message 11
                // starts again as soon as the flag clears.
                if (!canRedeemPk)
                    mHandler.sendEmptyMessage(11);

            }
        }, 0, 1000);
    }

    public void stopMessageTimer() {
        try {
            if (timer2 != null) {
                timer2.cancel();
                timer2.purge();//将原任务从队列中移除
                timer2 = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopTimer() {
        try {
            // The elapsed count is reset even when no timer exists, so the next startTimer always
            // starts from 0.
            elapsedMs = 0;
            if (heartbeatTimer != null) {
                heartbeatTimer.cancel();
                heartbeatTimer.purge();
                heartbeatTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startPkCountdown() {
        stopPkCountdown();
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // This runs on the Timer thread, not the handler's thread. countdownLeft is only
                // reset when stopPkCountdown finds a live timer, so it has to be set up before
                // this starts. Once it drops to 0 or below, message 0 is posted again every 5 s
                // until the countdown is stopped.
                countdownLeft -= 5000;
                if (countdownLeft <= 0) {
                    mHandler.sendEmptyMessage(0);
                }
            }
        }, 100, 5000);

    }

    public void stopPkCountdown() {
        try {
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer.purge();
                countdownTimer = null;
                countdownLeft = LiveConstants.liveCode300000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Link data wins over pkParam here, but resolvePkTimeout checks them in the opposite order.
     * The 300 fallback is used when neither is set or when either getter throws.
     */
    int resolvePkTime() {
        try {
            //5分钟
            if (anchorLinkMsg != null) {
                return anchorLinkMsg.getPkTime();
            } else if (pkParam != null) {
                return pkParam.getPkTime();
            }
            return 300;
        } catch (Exception e) {

        }
        return 300;
    }


    int resolvePkTimeout() {
        try {
            if (pkParam != null) {
                return pkParam.getTimeOut();
            } else if (anchorLinkMsg != null) {
                return anchorLinkMsg.getTimeOut();
            }
            return 30;
        } catch (Exception e) {

        }
        return 30;
    }

    int resolvePkPunishTime() {
        try {
            //3分钟
            if (anchorLinkMsg != null) {
                return anchorLinkMsg.getPkPuniTime();
            } else if (pkParam != null) {
                return pkParam.getPkPuniTime();
            }
            return 180;
        } catch (Exception e) {

        }
        return 180;
    }


    /**
     * An is_luck_local value of 1 or 2 opens the main turntable dialog. Any other value opens the
     * luck dialog with firstUrl. Taps that isClickAllowed rejects are ignored.
     */
    private void showLuckOrApproachDialog() {
        if (LiveRoomUtils.isClickAllowed()) {
            if (is_luck_local == 1 || is_luck_local == 2) {
                LiveRoomUtils.showTurntableMainDialog(getActivity().getSupportFragmentManager(), anchor_id, room_id);
            } else {
                LiveRoomUtils.showLuckTurntableDialog(getActivity().getSupportFragmentManager(), firstUrl, anchor_id, room_id);
            }
        }

    }

    /**
     * Runs one 1 s tick that drives one of two countdowns. With local false it counts down the
     * timeout from resolvePkTimeout() and posts message 3 each second. With local true it counts
     * down the PK time, then the punish time, posting 4, then 5, then 6 at the end. Any earlier PK
     * timer is cancelled first, so only one runs at a time.
     */
    public void startPkTimers(final boolean local) {

        stopPkTimer(true);
        pkElapsed = resolvePkTimeout();
        leftSeconds = resolvePkTime();
        leftSecondsTotal = resolvePkPunishTime();

        pkTimer = new Timer();
        pkTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (!local) {
                    pkElapsed--;
                    // The count reaches -1 before stopping, so a timeout of 30 posts message 3
                    // thirty times, for the values 29 down to 0.
                    if (pkElapsed < 0) {
                        stopPkTimer(false);
                    } else {
                        mHandler.sendEmptyMessage(3);
                    }

                } else {
                    leftSeconds--;
                    if (leftSeconds < 0) {
                        // The punish countdown starts only after the PK countdown has gone below
                        // zero. With 300 and 180 that gives 300 ticks of message 4 and 180 ticks
                        // of message 5, and message 6 comes on the 481st tick.
                        leftSecondsTotal--;
                        if (leftSecondsTotal >= 0) {
                            mHandler.sendEmptyMessage(5);
                        }

                    } else {
                        mHandler.sendEmptyMessage(4);
                    }
                    // This can also be true on the very first tick if both resolved times are 0 or
                    // less, so message 6 may arrive without any 4 or 5.
                    if (leftSeconds <= 0 && leftSecondsTotal <= 0) {
                        //倒计时结束
                        mHandler.sendEmptyMessage(6);
                        stopPkTimer(false);

                    }
                }

            }
        }, 100, 1000);
    }

}
