package com.mm.michat.call.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.model.CallVideoCamera;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager2;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.zego.dialog.GoLuckDialog;
import com.tencent.TIMConversationType;
import com.tencent.ilivesdk.view.AVRootView;

import org.greenrobot.eventbus.ThreadMode;
import unnamed.CallNotifier;
import unnamed.DisplayUtils2;
import unnamed.PreferenceStore;
import unnamed.StringUtils;
import unnamed.CallLogger;
import unnamed.LiveRoomUtils;
import unnamed.UserSession;
import unnamed.Subscribe;
import unnamed.Logger2;
import unnamed.CallManager;
import unnamed.PickerDialogFactory;
import unnamed.DataCallback;
import unnamed.HostOfflineEvent;
import unnamed.CallViewListener;
import unnamed.GiftItem;
import unnamed.ChatService;
import unnamed.GiftListEvent;
import unnamed.CallResponse;
import unnamed.ConfirmDialog2;

public class CallVideoActivity extends CallBaseActivity implements CallViewListener {
    private static final String TAG;
    private AVRootView avRootView;
    private int countdownSeconds2;
    private boolean hangupPending;
    private Handler mMainHandler;
    private Runnable countdownTask;
    private TextView blackScreenTip;
    private AnimatorSet animatorSet;
    private AnimatorSet bottomAnimator;
    private boolean giftPanelShown;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_call_video;
    }

    /**
     * Sends a camera notice to the friend as a C2C custom message. A failure is only logged, and
     * no retry is made.
     */
    void sendCameraCloseMsg(final String text) {
        try {
            final CallVideoCamera message = new CallVideoCamera(UserSession.getUserid(), text);
            CustomMessage cusmessage = new CustomMessage(message);
            new ChatService(friendId, TIMConversationType.C2C).sendMessage(cusmessage, new DataCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage chatMessage) {
                    Log.i(TAG, "sendCamearCloseMsg onSuccess   " + text);
                }

                @Override
                public void onFail(int i, String s) {
                    Log.i(TAG, "sendCamearCloseMsg onFail   " + text);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(HostOfflineEvent hostExceptionOfflineEvent) {
        Log.i(TAG, "onEventBus hostExceptionOfflineEvent");
        CallLogger.i(TAG, " hostExceptionOfflineEvent");
        if (hostExceptionOfflineEvent == null) {
            return;
        }
        // A malformed JSON payload or a null parse result ends up in the catch, so the call state
        // is left as it was.
        try {
            String data = hostExceptionOfflineEvent.getData();
            CallResponse CallResponse = new Gson().fromJson(data, CallResponse.class);
            int responseCallId = CallResponse.getCallid();
            String responseHostId = CallResponse.getUserid();
            Logger2.d("涉黄提示", " mCallId= " + currentCallId + "服务器下发callid=" + responseCallId);
            Logger2.d("涉黄提示", " FriendID= " + friendId + "服务器下发userid=" + responseHostId);
            // Only act when the server's call id is non-zero and matches the current call, and its
            // user id is non-empty and equals friendId; events for any other call are dropped.
            if (responseCallId != 0 && responseCallId == currentCallId && !StringUtils.isEmpty(responseHostId) && responseHostId.equals(friendId)) {

                // Action 1 restores the remote video: the countdown is reset to 0, the video view
                // is shown again, the black-screen tip is hidden and any pending countdown tick is
                // removed.
                if (CallResponse.getAction() == 1) {
                    Logger2.d("涉黄提示", " 服务器打开摄像头");
                    countdownSeconds2 = 0;
                    avRootView.setVisibility(View.VISIBLE);
                    blackScreenTip.setVisibility(View.GONE);
                    mMainHandler.removeCallbacks(countdownTask);
                } else if (CallResponse.getAction() == 2) {
                    Logger2.d("涉黄提示", " 服务器关闭摄像头  开始计时");
                    avRootView.setVisibility(View.GONE);
                    countdownSeconds2 = CallResponse.getCountdownSeconds();
                    // A zero delay runs the first countdown tick on the next main-loop pass rather
                    // than one period later.
                    mMainHandler.postDelayed(countdownTask, 0);
                    showTipDialog(CallResponse.getText());
                } else if (CallResponse.getAction() == 3) {
                    avRootView.setVisibility(View.GONE);
                    countdownSeconds2 = CallResponse.getCountdownSeconds();
                    mMainHandler.postDelayed(countdownTask, 0);
                    showTipDialog(CallResponse.getText());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showTipDialog(String tips) {
        if (StringUtils.isEmpty(tips)) return;

        final ConfirmDialog2 tipDialog = new ConfirmDialog2(this).build();
        tipDialog.setTitle("提示");
        tipDialog.setMessage(tips);
        tipDialog.setPositiveButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });
        tipDialog.show();
    }


    private void initSendGiftAnimators() {

        sendGiftView = findViewById(R.id.sendGiftView);
        // The slide distance is 311 dp converted to pixels, for example 933 px at a density of
        // 3.0.
        int height = DisplayUtils2.dp2px(this, 311);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(sendGiftView, "translationY", height, 0);
        animator1.setDuration(400);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(sendGiftView, "alpha", 0.f, 1f);
        animator2.setDuration(400);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator1, animator2);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // hangupPending is true while either panel animation runs; showGiftPanel and
                // hideGiftPanel return early on it, so a second start cannot overlap a running
                // one.
                hangupPending = true;
                giftPanelShown = true;
                if (sendGiftView != null) {
                    // The panel is made visible when the slide-in starts, because it would
                    // otherwise stay GONE from a previous hide.
                    sendGiftView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                hangupPending = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The hide runs faster than the show: 200 ms to slide down and 300 ms to fade, against 400
        // ms for both on show.
        final ObjectAnimator animator3 = ObjectAnimator.ofFloat(sendGiftView, "translationY", 0, height);
        animator3.setDuration(200);
        final ObjectAnimator animator4 = ObjectAnimator.ofFloat(sendGiftView, "alpha", 1f, 0f);
        animator4.setDuration(300);
        bottomAnimator = new AnimatorSet();
        bottomAnimator.playTogether(animator3, animator4);

        bottomAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                hangupPending = true;
                // giftPanelShown turns false at the start of the hide, not the end, so the panel
                // counts as closed while it is still sliding out.
                giftPanelShown = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is only set to GONE after the slide-out ends, so the fade stays
                // visible.
                if (sendGiftView != null) {
                    sendGiftView.setVisibility(View.GONE);
                }
                hangupPending = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    private void showGiftPanel() {
        // This does nothing until initSendGiftAnimators has built the animator set, or while an
        // animation is already running.
        if (hangupPending || sendGiftView == null || animatorSet == null) return;
        sendGiftView.clearAnimation();
        animatorSet.start();
    }

    private void hideGiftPanel() {
        if (hangupPending || sendGiftView == null || bottomAnimator == null) return;
        sendGiftView.clearAnimation();
        bottomAnimator.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(GiftItem item) {
        // isDestroyed only exists from API 17, so this check is limited to API 18 and up; older
        // devices only skip the finishing check.
        if (Build.VERSION.SDK_INT >= 18 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (item == null) {
            return;
        }
        SendGiftBean sendGiftBean = item.getBean();
        if (sendGiftBean == null) {
            return;
        }
        if (sendGiftView != null){
            sendGiftView.setMoneyData(sendGiftBean.money);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftListEvent giftListEvent) {
        if (Build.VERSION.SDK_INT >= 18 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (giftListEvent == null) {
            return;
        }
        GiftsListsInfo.GiftBean bean = giftListEvent.getBean();
        if (bean == null) return;
        showLuckWheel(bean.mark, bean.choosenum);
        updateGiftCount(bean.choosenum, bean.giftModel, bean.chooseIndex);
    }

    /**
     * Only updates the backpack count when the gift came from the message knapsack type; a count
     * that cannot be parsed becomes 0.
     */
    public void updateGiftCount(String giftCount, String giftItemKnapsackType, int position) {
        try {
            if (!TextUtils.equals(PickerDialogFactory.messageKnapsackType, giftItemKnapsackType)) {
                return;
            }
            if (sendGiftView != null) {
                int count = StringUtils.parseIntOrDefault(giftCount, 0);
                sendGiftView.updateBackpackGift("update_prop_gift", count);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLuckWheel(String mark, String uid) {
        try {
            // The luck wheel opens only for the "100zhongjiang" mark, only when the "is_show_luck"
            // preference is on (default true), and only with a non-empty uid.
            if (TextUtils.isEmpty(mark) || !TextUtils.equals("100zhongjiang", mark))
                return;
            boolean isShowLuckWheel = new PreferenceStore(PreferenceStore.commonKey).getBoolean("is_show_luck", true);
            if (!isShowLuckWheel || TextUtils.isEmpty(uid))
                return;

            LiveRoomUtils.showGoLuckyBagDialog(getSupportFragmentManager(), uid, "1", new GoLuckDialog.LuckDialogListener() {
                @Override
                public void onLuckWheelClosed() {
                    // Closing the wheel leads into the turntable dialog for the current friend.
                    continueCallAfterLuck();
                }
            });
        } catch (Exception e) {
            Logger2.e("showDialogForLuckWheel ,e:" + e.getMessage());
        }
    }

    private void continueCallAfterLuck() {
        // Does nothing when there is no friendId.
        if (!TextUtils.isEmpty(friendId)) {
            LiveRoomUtils.showTurntableMainDialog(getSupportFragmentManager(), friendId, "");
        }
    }

    /**
     * Ends the call when a broadcast names the current host: it cancels the call on the server
     * side, stops the call timer, then finishes the screen.
     */
    public class MessageChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            CallLogger.d(TAG, "MessageChangeReceiver");
            String userId = intent.getStringExtra("userId");
            // The callId extra is read but not used; only userId decides whether the call ends.
            intent.getStringExtra("callId");

            if (userId != null && userId.equals(CallBaseActivity.hostId)) {
                CallLogger.d(TAG, "MessageChangeReceiver mHostId = " + CallBaseActivity.hostId);
                CallManager.getInstance().cancelCall(CallBaseActivity.currentCallId);
                CallNotifier.getInstance().stopCallTimer();
                finishCall();
            }
            Log.i(TAG, "onReceive boardcast");
        }

    }

}
