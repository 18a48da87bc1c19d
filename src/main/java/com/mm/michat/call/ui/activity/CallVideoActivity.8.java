package com.mm.michat.call.ui.activity;
import android.animation.AnimatorSet;
import android.hardware.Sensor;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.michat.call.ui.widget.CallAudioCenterView;
import com.mm.michat.call.ui.widget.CallBottomView;
import com.mm.michat.call.ui.widget.CallVideoTopView;
import com.mm.michat.chat.bean.CallSystemTipsBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElemType;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import unnamed.CallLogger;
import unnamed.CallNotifier;
import unnamed.CallState;
import unnamed.CallViewListener;
import unnamed.ChatMessageHolder;
import unnamed.ChatService;
import unnamed.ConfirmDialog2;
import unnamed.EventSubscribe;
import unnamed.JsonHolder;
import unnamed.Logger;
import unnamed.MessageBody;
import unnamed.MessageJsonUtils;
import unnamed.ResultCallback;
import unnamed.SoundPlayer;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UmengEventReporter;
import unnamed.UpdateDialogManager;
import unnamed.UserSession;

/**
 * Video call screen: decides on each touch whether to hide or show the overlay controls, and
 * reacts to bus events about call state, system tips, chat messages from the peer and the peer's
 * camera state.
 */
public class CallVideoActivity extends CallBaseActivity implements CallViewListener {
    public static AudioManager audioManager;
    //ui
    private RelativeLayout callLayout;
    private LinearLayout bottomLayout;
    private LinearLayout bottomBarLayout;
    private LinearLayout beautifulDetailLayout;
    private CallVideoTopView topView; //头部标题
    private CallBottomView bottomView; //底部按钮
    private CallAudioCenterView audioCenterView; //中间头像 文字提示
    private AnimatorSet animatorSet;
    private AnimatorSet secondAnimatorSet;
    private Sensor sensor;
    private TextView cameraStatusTips;
    private TextView hintText;
    private boolean beautyShown = false;
    private Runnable hideControlsTask;





    private static final String TAG;
    private boolean controlsVisible = true;



    boolean callEstablished = false;
    /**
     * The flag is inverted: true hides the controls and clears controlsVisible, false shows them.
     * The work is posted to the UI thread, so callers may run on any thread, and controlsVisible
     * changes only when the Runnable runs.
     */
    private void setControlsVisible(final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    controlsVisible = false;
                    topView.setVisibility(View.INVISIBLE);
                    // The center view is hidden here but never made visible again in the other
                    // branch.
                    audioCenterView.setVisibility(View.GONE);
                    bottomView.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    controlsVisible = true;
                    topView.setVisibility(View.VISIBLE);
                    bottomView.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logger.d("dispatchTouchEvent " );
        // Only ACTION_DOWN is inspected. Move and up events go straight to the window below.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            final int x = (int) ev.getRawX();
            final int y = (int) ev.getRawY();
            // Once the call is connected, a tap outside an open gift or beauty panel closes it,
            // restores the bottom bar, shows the controls and restarts the hide timer. With no
            // panel open, a tap toggles the controls.
            if (callEstablished) {
                if (giftPanelShown) {
                    if (!isTouchInside(sendGiftView, x, y)) {
                        hideGiftPanel();
                        bottomBarLayout.setVisibility(View.VISIBLE);
                        setControlsVisible(false);
                        startHideTimer();

                    }
                } else if (beautyShown) {
                    if (!isTouchInside(beautifulDetailLayout, x, y)) {
                        beautyShown = false;
                        beautifulDetailLayout.setVisibility(View.GONE);
                        bottomBarLayout.setVisibility(View.VISIBLE);
                        setControlsVisible(false);
                        startHideTimer();
                    }
                } else {
                    if (controlsVisible) {
                        // Taps on the bottom bar or the call layout keep the controls up, so their
                        // buttons stay usable.
                        if (!isTouchInside(bottomBarLayout, x, y)
                                && !isTouchInside(callLayout, x, y)) {
                            setControlsVisible(true);
                        }
                    } else {
                        setControlsVisible(false);
                        startHideTimer();
                    }
                }
            } else {
                // Before the call connects, controls are never hidden. Only the open panel is
                // closed when the tap lands outside the beauty layout.
                if (!callEstablished) {
                    if (!isTouchInside(beautifulDetailLayout, x, y)) {
                        if (beautyShown) {
                            beautifulDetailLayout.setVisibility(View.GONE);
                            bottomBarLayout.setVisibility(View.VISIBLE);
                            beautyShown = false;
                        } else if (giftPanelShown) {
                            if (!isTouchInside(sendGiftView, x, y)) {
                                hideGiftPanel();
                                bottomBarLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
            onUserInteraction();
        }

        // Both branches return onTouchEvent, so the result of the window dispatch never changes
        // the return value.
        if (getWindow().superDispatchTouchEvent(ev)) {
            Log.i(TAG, "dispatchTouchEvent11111111 ");
            return onTouchEvent(ev);
        }
        return onTouchEvent(ev);
    }
    /**
     * Each system tip adds this value to elapsedSeconds, for example 5 + 5 = 10 after one tip.
     */
    int hideCountdownStart = 5;
    int elapsedSeconds = hideCountdownStart;

    /**
     * Hit test against the view's on-screen bounds, edges included. Raw coordinates are compared
     * with getLocationOnScreen, so both use screen space. A null view never counts as hit. An
     * unmeasured view has size 0 and only matches its top-left point.
     */
    private boolean isTouchInside(View targetView, int x, int y) {
        if (targetView == null) {
            return false;
        }
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);

        int left = location[0];
        int top = location[1];
        int right = left + targetView.getMeasuredWidth();
        int bottom = top + targetView.getMeasuredHeight();
        return y >= top && y <= bottom && x >= left && x <= right;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown max:" + keyCode);
        try {

            // The volume keys adjust the call audio through the shared static AudioManager. They
            // are still passed to super afterwards.
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                SoundPlayer.callVolumeUp(audioManager);
            }

            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                SoundPlayer.callVolumeDown(audioManager);
            }
            switch (keyCode) {
                // Back is always consumed, so it never leaves the call screen. It only closes the
                // gift panel when that panel is open.
                case KeyEvent.KEYCODE_BACK://点击了返回键
                    if (giftPanelShown) {
                        hideGiftPanel();
                    }
                    return true;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while handling a key triggers the notification policy check.
            UpdateDialogManager.getInstance().checkNotificationPolicy(this);
        }

        return super.onKeyDown(keyCode, event);
    }

    private int callRole;

    private boolean giftPanelShown; //打赏 全局变量

    private Handler mMainHandler ;

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallState data) {
        CallLogger.logDebug(TAG, "TIMCallStateEvent data = " + data.status);
        Log.i(TAG, "TIMCallStateEvent data = " + data.status + "---通话类型= " + data.level);
        // Level 1 events are ignored entirely.
        if (data.level == 1) {
            return;
        }
        if (data.status == 3) {
            onCallEstablish(data.callid);
            // 1 * 1000 * 10 = 10000 ms, so the controls auto-hide 10 s after the call connects.
            mMainHandler.postDelayed(hideControlsTask, 1 * 1000 * 10);
        } else if (data.status == 4) {
            Log.e("CallVideoActivity", "onEventBus TIMCallStateEvent");
            Log.e("CallVideoActivity", "onEventBus endResult=" + data.endResult + "---endInfo" + data.token);
            // The remote end is handled only for the current call id. The timers are removed for
            // any call id.
            if (data.callid == currentCallId) {
                Log.e("CallVideoActivity", "onEventBus 2");
                onRemoteCallEnd(data.callid, data.endResult);
            }

            removeTimers();
        } else if (data.status == 5) {
        } else if (data.status == 6) {

            ToastUtil.postShortToast("对方已挂断");
            endCall();
            // The report puts the caller first: the local user when callRole is 1, the friend when
            // it is 0. Other role values send no report.
            if (callRole == 1){
                UmengEventReporter.getInstance().reportEndCallInfo(UserSession.getUserid(),friendId,String.valueOf(currentCallId),"通话接听异常挂断","6");
            }else if (callRole == 0){
                UmengEventReporter.getInstance().reportEndCallInfo(friendId,UserSession.getUserid(),String.valueOf(currentCallId),"通话接听异常挂断","6");
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallSystemTipsBean callSystemTipsBean) {
        CallLogger.logDebug(TAG, "callSystemTipsBean");
        // isDestroyed needs API 17, so on older devices only the annotation guards it and the
        // check is skipped. The same guard protects every handler below from touching views after
        // finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (CallVideoActivity.this.isFinishing() || CallVideoActivity.this.isDestroyed()) {
                return;
            }
        }
        Log.i(TAG, "onEventBus CallSystemTipsBean");
        if (callSystemTipsBean != null) {
            try{
            showSystemTips(callSystemTipsBean);
            elapsedSeconds += hideCountdownStart;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ChatMessageHolder chatMessageEvent) {
        CallLogger.logDebug(TAG, "ChatMessageEvent");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (CallVideoActivity.this.isFinishing() || CallVideoActivity.this.isDestroyed()) {
                return;
            }
        }

        ChatMessage chatMessage = chatMessageEvent.getChatMessage();
        if (chatMessage == null) {
            return;
        }
        // Only messages from the current peer are handled. getSender must be non-null or this
        // throws.
        if (chatMessage.getSender().equals(friendId) ) {//判断当前通话 对象 ;

            Log.i(TAG, "onEventBus1 FriendID =  " + friendId + " getSender = " + chatMessage.getSender());
            CallLogger.logDebug(TAG, "onEventBus1 FriendID =  " + friendId + " getSender = " + chatMessage.getSender());
            int userAction = MessageJsonUtils.getMessageType(chatMessage.getDesc());
            // Type 1000 ends the call and is reported with code "7".
            if (userAction == 1000) {
                Log.i(TAG, "onEventBus1 userAction =  " + userAction);
                CallLogger.logDebug(TAG, "onEventBus  userAction = " + userAction);
                endCall();
                CallLogger.logInfo(TAG,"收到通话时长消息挂断");
                if (callRole == 1){
                    UmengEventReporter.getInstance().reportEndCallInfo(UserSession.getUserid(),friendId,String.valueOf(currentCallId),"收到通话时长消息挂断","7");
                }else if (callRole == 0){
                    UmengEventReporter.getInstance().reportEndCallInfo(friendId,UserSession.getUserid(),String.valueOf(currentCallId),"收到通话时长消息挂断","7");
                }

            }else{
                try {
                    // A received text whose second element is a custom element with desc "1" means
                    // the peer can't answer. Both dialog buttons end the call. Any failure here is
                    // only logged.
                    if (chatMessage.getMessageType().equals(ChatMessage.MessageType.RECEIVE_TEXT) && chatMessage.getTimMessage().getElementCount() > 1){
                        Logger.d("callaudio chatMessage","chatMessage"+chatMessage.getTimMessage().getElement(1));
                        if (chatMessage.getTimMessage().getElement(1).getType().equals(TIMElemType.Custom) ){
                            String desc = ((TIMCustomElem) chatMessage.getTimMessage().getElement(1)).getDesc();
                            if (!StringUtils.isEmpty(desc)&& desc.equals("1")){
                                ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(this).init();
                                confirmDialog2.setContent("对方暂时不方便接听~");
                                confirmDialog2.setTitle(chatMessage.getDesc());
                                confirmDialog2.setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        endCall();
                                    }
                                });
                                confirmDialog2.setNegativeButton("关闭", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        endCall();
                                    }
                                });
                                confirmDialog2.show();
                            }
                        }
                    }
                }catch(Exception e){
                    Logger.d(e.getMessage());
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(JsonHolder callVideoCamearEvent) {
        CallLogger.logDebug(TAG, "callVideoCamearEvent");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (CallVideoActivity.this.isFinishing() || CallVideoActivity.this.isDestroyed()) {
                return;
            }
        }
        Log.i(TAG, "onEventBus callVideoCamearEvent");
        try {
            String userId = "";
            String camera_status = "";
            JSONObject object = new JSONObject(callVideoCamearEvent.json);
            if (object.has("userId")) {
                userId = object.getString("userId");
            }
            if (object.has("camera_status")) {
                camera_status = object.getString("camera_status");
            }

            // Camera status "0" from the peer shows the tip and sets CallNotifier.isInCall to
            // true. Any other value, including an absent field, hides the tip. Events for other
            // users are ignored. Bad JSON is caught and only printed.
            if (userId.equals(friendId)) {
                if (camera_status.equals("0")) {
                    CallNotifier.isInCall = true;
                    cameraStatusTips.setVisibility(View.VISIBLE);
                } else {
                    CallNotifier.isInCall = false;
                    cameraStatusTips.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param message
     */
    protected void sendCallRequest(String message) {
        // Sends the message as a C2C message to the peer conversation. rejectCall runs right away
        // and then again on success or failure, so it runs twice per send.
        ChatService chatService = new ChatService(peerConversationId, TIMConversationType.C2C);
        MessageBody messageBody = new MessageBody(message, 1);
        chatService.sendMessageBody(messageBody, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                onMessageSent((ChatMessage) data);
            }

            public void onMessageSent(ChatMessage data) {
                Logger.d(data);
                rejectCall();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                Logger.d(errorMsg);
                rejectCall();
            }
        });

        rejectCall();
    }

}
