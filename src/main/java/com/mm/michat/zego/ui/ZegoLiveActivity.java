/*
 * Runs a live room screen on the Zego SDK for both roles: the anchor, who publishes, and the
 * audience, who plays streams. The activity logs into the room, registers room, IM, player and
 * publisher callbacks, and forwards most events to the listener held by LiveRoomMessageSender. It
 * also drives PK and link sessions by rebinding playView, pkPlayView and linkPlayView to streams.
 * For the anchor, a mixer joins its own stream and the opponent's into one output. Group
 * stream-update messages tell other members when a PK starts or ends and how the mix went. A
 * main-thread handler retries login reporting and runs the timed front-camera and background
 * checks.
 */
package com.mm.michat.zego.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveMemberJoin;
import com.mm.michat.zego.base.BaseSubLiveActivity;
import com.mm.michat.zego.bean.RecvCustomCommandBean;
import com.mm.michat.zego.fragment.RoomFragment;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;
import com.mm.michat.zego.model.LinkReqResultEntity;
import com.mm.michat.zego.model.StreamUpdateEntity;
import com.mm.michat.zego.widgets.ViewLive;
import com.umeng.analytics.MobclickAgent;
import com.zego.zegoavkit2.mixstream.IZegoMixStreamCallback;
import com.zego.zegoavkit2.mixstream.ZegoCompleteMixStreamInfo;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamInfo;
import com.zego.zegoavkit2.mixstream.ZegoStreamMixer;
import com.zego.zegoliveroom.callback.IZegoEndJoinLiveCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoRoomInfo;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ResultCallback;
import unnamed.DisplayUtils2;
import unnamed.StringUtils;
import unnamed.CallLogger;
import unnamed.UmengEventReporter;
import unnamed.ToastUtil;
import unnamed.ForegroundTracker;
import unnamed.UserApi;
import unnamed.LiveRoomApi;
import unnamed.UserSession;
import unnamed.LiveRoomMessageSender;
import unnamed.RoomStateListener;
import unnamed.ZegoApiManager;
import unnamed.LiveChatManager;
import unnamed.ChatMessageCallback;
import unnamed.LinkStateNotifier;
import unnamed.Logger2;
import unnamed.UserInfoNavigator;

/**
 * Role comes from the static LiveConstants.isAnchor, so every branch reads that flag and not a
 * field. Room, stream and view fields such as myRoomId, zegoLiveRoom, roomFragment and the play
 * views are inherited from BaseSubLiveActivity.
 */
public class ZegoLiveActivity extends BaseSubLiveActivity {

    /**
     * Set to the current time on each audience room switch; its former value moves to
     * previousSwitchTime first.
     */
    public long lastSwitchTime;
    public long previousSwitchTime;
    String TAG;
    /**
     * Ensures an audience instance appends its starting room to LiveConstants.liveListInfos only
     * once, even if readIntentExtras runs again.
     */
    private boolean isQueued = false;
    /**
     * Input layout for the anchor's mixer. Entry 0 is the anchor's own stream and entry 1 is the
     * linked stream; an empty list ends the mix.
     */
    protected List<ZegoMixStreamInfo> mixStreamInfos = new ArrayList<>();
    private ZegoStreamMixer streamMixer = new ZegoStreamMixer();
    /**
     * Sequence number passed with each mix request. It goes up by one after each call, so the
     * first request uses 1 and the next uses 2.
     */
    private int mixSequence = 1;
    /**
     * Stream the link view last played. Later PK steps stop it before playing a new opponent
     * stream or when the PK ends.
     */
    public String lastLinkStreamId = "";
    public boolean isPking = false;
    public boolean isPkOpponentReady = false;
    /**
     * True while a PK is shown. While it is set, onStreamUpdated ignores room stream changes and
     * pk_status commands update the prize bar. setPkFlags keeps it equal to isLayoutHidden.
     */
    public boolean isPkActive = false;
    /**
     * Set from the last reported video size: true when width >= height. streamUpdateInfo reads it
     * to pick the single-view height after a PK ends.
     */
    private boolean isPortraitStream = false;
    /**
     * Set when pauseLive runs for the anchor. resumeLive acts only while it is true, so a resume
     * without a prior pause sends no message.
     */
    private boolean isResumePending = false;
    public long initialSwitchTime;
    /**
     * Main-looper handler. what 0 turns the front camera back on. what 1 reports a room create or
     * login failure whose code is carried in obj as text; a null obj gives code 0. switchRoom
     * clears every pending message and runnable on it.
     */
    Handler mHandler;
    /**
     * Created on the first custom command and then reused.
     */
    private Gson gson;

    public ZegoLiveActivity() {
        TAG = getClass().getSimpleName();
        initialSwitchTime = System.currentTimeMillis();
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Logger2.e("???", "activity_mHandler:" + msg.what);
                switch (msg.what) {
                    case 0: {
                        // Second half of the camera toggle in the login callback, which turns the
                        // front camera off and posts this message 200 ms later.
                        zegoLiveRoom.setFrontCam(true);
                        break;
                    }
                    case 1: {
                        try {
                            int errorCode = 0;
                            if (msg.obj != null) {
                                // obj is an Integer when posted after a failed login, so toString
                                // gives back the same number; a value that does not parse is
                                // caught below.
                                errorCode = Integer.parseInt(msg.obj.toString());
                            }
                            if (LiveConstants.isAnchor) {
                                LiveRoomMessageSender.getInstance().getMessageListener().onCreateRoomFailed(errorCode, null);
                            } else {
                                LiveRoomMessageSender.getInstance().getMessageListener().onLoginRoomFailed(errorCode, null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }

                    default:
                        break;
                }
            }
        };
    }

    /**
     * Posted one second after onPause. If the app is still not in the foreground by then, the
     * anchor's live is paused. Errors are swallowed so the check never crashes the screen.
     */
    private Runnable backgroundCheckTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (!ForegroundTracker.getInstance().isForeground()) {
                    pauseLive();
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Mix geometry in output pixels. The anchor's tile spans x 0 to 270 and y 0 to 400. The link
     * tile starts at 270 + margin, so with margin 0 it spans x 270 to 540 and y 0 to 400.
     */
    int mixOutputWidth = 270;
    int mixOutputHeight = 400;
    int margin = 0;
    int mixPlayWidth = 270;
    int mixPlayHeight = 400;
    String defaultMixStreamId = "mix-81071834";

    @Override
    protected void readIntentExtras(Bundle savedInstanceState) {
        // Reads the intent only on a fresh start. After recreation the static LiveConstants state
        // is kept as it was.
        if (savedInstanceState == null) {
            LiveConstants.currentLiveInfo = (LiveListInfo) getIntent().getParcelableExtra("LiveListInfo");
            // Only the audience builds the swipe list; the anchor never adds its own room to it.
            if (!LiveConstants.isAnchor && !isQueued) {
                LiveConstants.liveListInfos.add(LiveConstants.currentLiveInfo);
                isQueued = true;
            }
        }
    }

    @Override
    protected void switchRoom(int position) {
        if (this == null || this.isFinishing()) {
            return;
        }
        Logger2.i(TAG, "switchRoom index = " + position);
        // State is reset and all handler work is dropped before anything else, so no retry or
        // background check from the old room fires into the new one.
        resetRoomState();

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        clearLinkViews();
        // Audience only, and only with at least two rooms to move between. The new room's id is
        // set before the Zego logout, and setIMCallbacks then logs into it or starts URL playback.
        if (!LiveConstants.isAnchor && LiveConstants.liveListInfos.size() > 1) {
            resetLinkLayout();
            roomFragment.resetRoomData();
            roomFragment.applyLiveInfo(LiveConstants.liveListInfos.get(position));
            // Must be set before setIMCallbacks, because loginRoomWithMode reads myRoomId.
            myRoomId = LiveConstants.liveListInfos.get(position).room_id;
            zegoLiveRoom.logoutRoom();
            setIMCallbacks();
            LiveRoomApi.getInstance().onSwitchRoom();
            previousSwitchTime = lastSwitchTime;
            lastSwitchTime = System.currentTimeMillis();
        }


    }

    @Override
    protected void doBusiness(Bundle savedInstanceState) {
        super.doBusiness(savedInstanceState);
        Logger2.i(TAG, "doBusiness");
        // Fixes myRoomId before setIMCallbacks logs in, which uses that id.
        bindZegoLiveRoom();
        setIMCallbacks();
    }

    void bindZegoLiveRoom() {
        try {
            // Hands the SDK object to the shared sender so its messages go through this room
            // instance.
            LiveRoomMessageSender.getInstance().setZegoLiveRoom(zegoLiveRoom);
            if (LiveConstants.isAnchor) {
                // The anchor's room id comes from its user id, and the same value names its own
                // stream for mixing. Example: if the lookup returns 12345, myRoomId and
                // myMixStreamId are both "12345".
                myRoomId = "" + UserApi.getInstance().getRoomIdForUser(UserSession.getUserid());
                myMixStreamId = myRoomId;
            } else {
                // The audience's room comes from the LiveListInfo read in readIntentExtras. A
                // failure here is printed and myRoomId keeps its old value.
                myRoomId = LiveConstants.currentLiveInfo.room_id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void setIMCallbacks() {
        // When the separate player is ready, the room's video_url is played directly and no Zego
        // login or callbacks are set up.
        if (LiveRoomApi.getInstance().isPlayerReady()) {
            LiveRoomApi.getInstance().startVideoPlayback(roomFragment, this, videoPlaybackContainer, videoPlaybackView, LiveConstants.currentLiveInfo.video_url);
        } else {
            // Login goes first. The room, IM and publisher callbacks follow for both roles. Only
            // the anchor gets the publisher state and mixer callbacks; only the audience gets
            // player callbacks.
            loginRoomWithMode(LiveConstants.isAnchor);
            setRoomCallbacks();
            setPublisherCallbacks();
            if (LiveConstants.isAnchor) {
                setPublisherCallbacksExtra();
            } else {
                setPlayerCallbacks();
            }
        }
    }

    @Override
    public void loginRoomWithMode(final boolean isHost) {
        // Role code for loginRoom: 1 for the anchor, 2 for the audience.
        zegoLiveRoom.setRoomConfig(false, true);
        int role = isHost ? 1 : 2;

        Logger2.i(TAG, "setZegoLoginRoom mRoomID = " + myRoomId);
        // The completion runs later on the SDK's thread. The listener it reports to may not exist
        // yet, so each path keeps a delayed retry.
        zegoLiveRoom.loginRoom(myRoomId, role, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
                CallLogger.logMessage(TAG, "errorCode:" + errorCode);
                // Reported on every completion, success or failure, with the raw error code.
                UmengEventReporter.getInstance().onCreateRoomSuccessHandled(isHost, errorCode);
                Logger2.i(TAG, "loginRoom errorCode = " + errorCode);
                // Error code 0 means login succeeded. Anything else goes to the failure path,
                // which stops all play first.
                if (errorCode == 0) {
                    if (isHost) {
                        showPlayBackground();
                        if (LiveRoomMessageSender.getInstance().getMessageListener() != null) {
                            LiveRoomMessageSender.getInstance().getMessageListener().onCreateRoomSuccess(errorCode, zegoStreamInfos);
                        } else {
                            // If the room listener is not registered yet, success is retried once
                            // after 2000 ms. If it is still missing, message 1 is posted 1000 ms
                            // later, and the handler then reports a create failure with code 0
                            // because obj is null.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    RoomStateListener roomStateListener = LiveRoomMessageSender.getInstance().getMessageListener();
                                    if (roomStateListener != null) {
                                        roomStateListener.onCreateRoomSuccess(errorCode, zegoStreamInfos);
                                    } else {
                                        mHandler.sendEmptyMessageDelayed(1, 1000);
                                        CallLogger.logMessage(TAG, "主播端-延迟2S后zego回调还是为null");
                                    }
                                }
                            }, 2000L);
                        }
                        // Camera toggle: front camera off now, and handler message 0 turns it on
                        // again 200 ms later.
                        if (isFrontCamOnStart) {
                            zegoLiveRoom.setFrontCam(false);
                            mHandler.sendEmptyMessageDelayed(0, 200);
                        }
                    } else {
                        RoomStateListener roomStateListener = LiveRoomMessageSender.getInstance().getMessageListener();
                        // An audience member entering a room that already has streams plays them
                        // right away, before the listener hears of the login.
                        if (zegoStreamInfos != null && zegoStreamInfos.length > 0) {
                            playLinkStream(zegoStreamInfos);
                        }
                        if (roomStateListener != null) {
                            roomStateListener.onLoginRoomSuccess(errorCode, zegoStreamInfos);
                        } else {
                            Logger2.e("???", "zegoMsgRecvCallback是null,要延迟");
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    RoomStateListener roomStateListener = LiveRoomMessageSender.getInstance().getMessageListener();
                                    if (roomStateListener != null) {
                                        roomStateListener.onLoginRoomSuccess(errorCode, zegoStreamInfos);
                                    } else {
                                        mHandler.sendEmptyMessageDelayed(1, 1000);
                                        CallLogger.logMessage(TAG, "延迟2S后zego回调还是为null");
                                    }
                                }
                            }, 2000L);
                        }
                    }
                } else {
                    pauseAllPlay(errorCode);
                    if (LiveRoomMessageSender.getInstance().getMessageListener() != null) {
                        if (isHost) {
                            LiveRoomMessageSender.getInstance().getMessageListener().onCreateRoomFailed(errorCode, zegoStreamInfos);
                        } else {
                            LiveRoomMessageSender.getInstance().getMessageListener().onLoginRoomFailed(errorCode, zegoStreamInfos);
                        }
                    } else {
                        // With no listener, the failure is deferred 800 ms through handler message
                        // 1. obj carries the boxed error code, which the handler parses back.
                        // Example: code 1000000 is posted, then parsed, and passed to
                        // onLoginRoomFailed or onCreateRoomFailed by role.
                        Message message = new Message();
                        message.obj = errorCode;
                        message.what = 1;
                        mHandler.sendMessageDelayed(message, 800);
                    }
                }
            }
        });

        // For the audience, only logs each quick-play id; nothing here starts playback.
        if (!isHost && quickPlayStreamIds != null && quickPlayStreamIds.size() > 0) {
            Iterator<String> it = quickPlayStreamIds.iterator();
            while (it.hasNext()) {
                String url = it.next();
                Logger2.w("SingleAnchorPlayA", "Quick play: " + url);
            }
        }
    }

    /**
     * Registers the IM callback for both roles. Events are forwarded only when a room listener
     * exists and are otherwise dropped, apart from the online count.
     */
    void setPublisherCallbacks() {
        zegoLiveRoom.setZegoIMCallback(new IZegoIMCallback() {
            @Override
            public void onUserUpdate(ZegoUserState[] zegoUserStates, int i) {
                if (LiveRoomMessageSender.getInstance().getMessageListener() != null) {
                    LiveRoomMessageSender.getInstance().getMessageListener().onUserUpdate(zegoUserStates, i);
                }
                Logger2.i(TAG, "onUserUpdate ");
            }

            @Override
            public void onRecvRoomMessage(String s, ZegoRoomMessage[] zegoRoomMessages) {
                if (LiveRoomMessageSender.getInstance().getMessageListener() != null) {
                    LiveRoomMessageSender.getInstance().getMessageListener().onRecvRoomMessage(s, zegoRoomMessages);
                }
                Logger2.i(TAG, "onRecvRoomMessage roomID=" + s);
            }

            @Override
            public void onUpdateOnlineCount(String s, int i) {
                Logger2.i(TAG, "onUpdateOnlineCount Count: " + i);
                // Stored in static LiveConstants so other screens can read it without a listener.
                LiveConstants.onlineCount = i;
            }

            @Override
            public void onRecvBigRoomMessage(String roomId, ZegoBigRoomMessage[] messageList) {
                Logger2.i(TAG, "onRecvBigRoomMessage " + roomId);
                if (LiveRoomMessageSender.getInstance().getMessageListener() != null) {
                    LiveRoomMessageSender.getInstance().getMessageListener().onRecvBigRoomMessage(roomId, messageList);
                }
            }
        });
    }

    /**
     * Audience player callback. State 0 means a stream started; any other state goes to the
     * mix-failure handler with the stream id.
     */
    void setPlayerCallbacks() {
        zegoLiveRoom.setZegoLivePlayerCallback(new IZegoLivePlayerCallback() {
            @Override
            public void onPlayStateUpdate(int stateCode, String streamId) {
                Logger2.i(TAG, "onPlayStateUpdate stateCode = " + stateCode + " streamID = " + streamId);
                if (stateCode == 0) {
                    onStreamPlaySuccess(streamId);
                } else {
                    CallLogger.logMessage(TAG, "setZegoPlayCallback onPlayStateUpdate stateCode = " + stateCode + "failed streamID = " + streamId);
                    onMixStreamFailure(stateCode, streamId);
                }
            }
            @Override
            public void onPlayQualityUpdate(String s, ZegoPlayStreamQuality zegoPlayStreamQuality) {

            }
            @Override
            public void onInviteJoinLiveRequest(int i, String s, String s1, String s2) {
                Logger2.i(TAG, "onInviteJoinLiveRequest");
            }
            @Override
            public void onRecvEndJoinLiveCommand(String s, String s1, String s2) {
                Logger2.i(TAG, "onRecvEndJoinLiveCommand");
                // The link is torn down on the room fragment when the SDK ends a join-live
                // session.
                roomFragment.resetLinkState();
            }

            @Override
            public void onVideoSizeChangedTo(String streamId, int width, int height) {
                Logger2.i(TAG, "onVideoSizeChangedTo streamID|" + streamId
                        + "|width|" + width
                        + "|height|" + height);
                onVideoSizeChanged(streamId, width, height);
                // Width >= height sets isPortraitStream, so a square video counts too. Only a
                // strictly wider video gets the 400 dp frame below.
                if (width >= height) {
                    isPortraitStream = true;
                } else {
                    isPortraitStream = false;
                }
                if (playView != null && placeholderView != null) {
                    ViewGroup.LayoutParams layoutParams = playView.getLayoutParams();
                    // Example: 1280x720 with the layout shown gives the placeholder and a 400 dp
                    // tall play view. 720x1280, 720x720, or any size during a PK (isLayoutHidden)
                    // gives MATCH_PARENT with the placeholder hidden.
                    if (width > height && !isLayoutHidden) {
                        placeholderView.setVisibility(View.VISIBLE);
                        layoutParams.height = DisplayUtils2.dp2px(ZegoLiveActivity.this, 400.0F);
                    } else {
                        placeholderView.setVisibility(View.GONE);
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    playView.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * Room callback for both roles. Connection and kick events go to the room listener. Stream add
     * and remove events and server custom commands are handled here.
     */
    void setRoomCallbacks() {
        zegoLiveRoom.setZegoRoomCallback(new IZegoRoomCallback() {
            @Override
            public void onKickOut(int i, String s, String s1) {
                if (LiveRoomMessageSender.getInstance().getMessageListener() != null) {
                    LiveRoomMessageSender.getInstance().getMessageListener().onKickOut(i, s);
                }
            }

            @Override
            public void onDisconnect(int i, String s) {
                if (LiveRoomMessageSender.getInstance().getMessageListener() != null) {
                    LiveRoomMessageSender.getInstance().getMessageListener().onDisconnect(i, s);
                }
            }

            @Override
            public void onReconnect(int i, String s) {
                if (LiveRoomMessageSender.getInstance().getMessageListener() != null) {
                    LiveRoomMessageSender.getInstance().getMessageListener().onReconnect(i, s);
                }
            }

            @Override
            public void onTempBroken(int i, String s) {
                if (LiveRoomMessageSender.getInstance().getMessageListener() != null) {
                    LiveRoomMessageSender.getInstance().getMessageListener().onTempBroken(i, s);
                }
            }

            @Override
            public void onStreamUpdated(int i, ZegoStreamInfo[] zegoStreamInfos, String s) {
                // An empty or null stream list is ignored, so nothing is logged or played.
                if (zegoStreamInfos != null && zegoStreamInfos.length > 0) {
                    Logger2.i(TAG, "onStreamUpdated");
                    String allStreamId = "";
                    for (int index = 0; index < zegoStreamInfos.length; index++) {
                        // Builds the ids as "|a|b" for the log line only.
                        allStreamId = allStreamId + "|" + zegoStreamInfos[index].streamID;
                    }
                    CallLogger.logMessage(TAG, "onStreamUpdated pking = " + isPkActive + " type = " + i + " allStreamId =" + allStreamId);
                    // During a PK or an accepted link (linkState 1), stream changes are ignored,
                    // because the PK views are driven by group messages instead.
                    if (isPkActive || roomFragment.linkState == 1) {
                        Logger2.i(TAG, "onStreamUpdated 11111");
                        return;
                    }
                    switch (i) {
                        // Type 2001 starts playing the listed streams and 2002 stops them; other
                        // types are ignored.
                        case 2001: {
                            startPlayLinkStreamUpdate(zegoStreamInfos, s);
                            break;
                        }
                        case 2002: {
                            stopPlayLinkStreamUpdate(zegoStreamInfos, s);
                            break;
                        }
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] zegoStreamInfos, String s) {
                Logger2.i(TAG, "onStreamExtraInfoUpdated");
            }

            @Override
            public void onRecvCustomCommand(String fromUserID, String fromUserName, String content, final String roomID) {
                Logger2.e("?????", fromUserID + "-----" + roomID + "----" + content);
                CallLogger.logMessage(TAG, "ZeGo接收服务器指定信令数据：" + fromUserID + "-----" + roomID + "----" + content);
                try {
                    if (gson == null) {
                        gson = new Gson();
                    }
                    // The content is JSON. A command is dropped unless the callback's roomID is
                    // non-empty and equals the room_id inside the payload. Any parse or number
                    // error falls to the catch below and is only logged.
                    RecvCustomCommandBean commandBean = gson.fromJson(content, RecvCustomCommandBean.class);
                    if (commandBean != null) {
                        String ext = commandBean.getExt();
                        if (TextUtils.isEmpty(roomID) || !roomID.equals(commandBean.getRoom_id())) {
                            return;
                        }
                        if ("pk_status".equals(ext)) {
                            if (isPkActive) {
                                // Prizes are parsed as ints and raised to the floors minPkPrize
                                // and minOtherPkPrize. Example: with a floor of 10, "5" becomes 10
                                // and an empty prize also becomes 10. A positive PK mode sends
                                // pkStateOne; otherwise a positive PK state sends pkStateTwo.
                                int myselfPrize = 0, others = 0;
                                if (!TextUtils.isEmpty(commandBean.getPkPrize())) {
                                    myselfPrize = Integer.parseInt(commandBean.getPkPrize());
                                }
                                if (!TextUtils.isEmpty(commandBean.getOtherPkPrize())) {
                                    others = Integer.parseInt(commandBean.getOtherPkPrize());
                                }
                                if (myselfPrize < minPkPrize) {
                                    myselfPrize = minPkPrize;
                                }
                                if (others < minOtherPkPrize) {
                                    others = minOtherPkPrize;
                                }
                                if (roomFragment.getPkMode() > 0) {
                                    sendPkPrizeUpdate(myselfPrize, others, pkStateOne);
                                } else if (roomFragment.getPkState() > 0 && roomFragment.getPkMode() <= 0) {
                                    sendPkPrizeUpdate(myselfPrize, others, pkStateTwo);
                                }
                            }
                        } else if ("live_message".equals(ext)) {
                            // A non-empty userid_arr targets the message at listed users only. The
                            // current user gets one delivery per matching entry, so a duplicated
                            // id delivers it twice. An empty or missing list delivers it to
                            // everyone.
                            if (commandBean.getUserid_arr() != null && commandBean.getUserid_arr().size() != 0) {
                                for (String userId : commandBean.getUserid_arr()) {
                                    if (!TextUtils.isEmpty(userId) && userId.equals(UserSession.getUserid())) {
                                        roomFragment.handleMessages(content, false);
                                    }
                                }
                            } else {
                                roomFragment.handleMessages(content, false);
                            }
                        } else if ("show_dialog".equals(ext)) {
                            // Same targeting as live_message. The whole content is parsed again as
                            // a CommonHintBean for the dialog.
                            if (commandBean.getUserid_arr() != null && commandBean.getUserid_arr().size() != 0) {
                                for (String userId : commandBean.getUserid_arr()) {
                                    if (!TextUtils.isEmpty(userId) && userId.equals(UserSession.getUserid())) {
                                        UserInfoNavigator.showHintDialog(MiChatApplication.instance(), gson.fromJson(content, CommonHintBean.class));
                                    }
                                }
                            } else {
                                UserInfoNavigator.showHintDialog(MiChatApplication.instance(), gson.fromJson(content, CommonHintBean.class));
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger2.e("?????", e.getMessage());
                    CallLogger.logMessage("相亲接口", "ZeGo接收服务器指定信令报错：" + e.getMessage());
                }
            }

            @Override
            public void onRoomInfoUpdated(ZegoRoomInfo zegoRoomInfo, String s) {

            }
        });
    }

    /**
     * Anchor only. The publisher callback handles the local result first, then forwards the state
     * to the room listener. The mixer callback routes mix results to handleMixStreamState.
     */
    void setPublisherCallbacksExtra() {
        zegoLiveRoom.setZegoLivePublisherCallback(new IZegoLivePublisherCallback() {
            @Override
            public void onPublishStateUpdate(int stateCode, String streamId, HashMap<String, Object> info) {
                CallLogger.logMessage(TAG, "onPublishStateUpdate streamID =" + streamId + " stateCode =" + stateCode);
                // State 0 means publishing started; other codes are treated as publish failures
                // for that stream.
                if (stateCode == 0) {
                    onPublishSuccess(streamId, info);
                } else {
                    onPublishFailed(stateCode, streamId);
                }
                if (LiveRoomMessageSender.getInstance().getMessageListener() != null) {
                    LiveRoomMessageSender.getInstance().getMessageListener().onPublishStateUpdate(stateCode, streamId, info);
                }
            }

            @Override
            public void onPublishQualityUpdate(String s, ZegoPublishStreamQuality zegoPublishStreamQuality) {

            }

            @Override
            public void onCaptureVideoSizeChangedTo(int width, int height) {
                Logger2.d(TAG, "onCaptureVideoSizeChangedTo width| " + width + "|height|" + height);
            }

            @Override
            public void onCaptureAudioFirstFrame() {

            }

            @Override
            public void onCaptureVideoFirstFrame() {

            }

            @Override
            public void onJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomId) {
                Logger2.d(TAG, "onJoinLiveRequest seq| " + seq + " fromUserID|" + fromUserId + " fromUserName|" + fromUserName + " roomID|" + roomId);
                // Join requests from viewers go to the base class handler with the request
                // sequence number.
                onJoinLiveRequestHandler(seq, fromUserId, fromUserName, roomId);
            }
        });

        streamMixer.setCallback(new IZegoMixStreamCallback() {
            @Override
            public void onMixStreamConfigUpdate(int errorCode, String mixStreamID, HashMap<String, Object> info) {
                handleMixStreamState(errorCode, mixStreamID, info);
            }
        });
    }

    @Override
    protected void showLiveView() {
        // The loading view is only touched when the background view exists; with no background
        // view both stay as they are.
        if (null != backgroundView) {
            backgroundView.setVisibility(View.VISIBLE);
            if (null != loadingView) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.show();
            }
        }
    }

    @Override
    protected void hideLiveView() {
        if (null != backgroundView) {
            backgroundView.setVisibility(View.GONE);
            if (null != loadingView) {
                loadingView.setVisibility(View.GONE);
                loadingView.hide();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Layout is recomputed for the new orientation; the activity is not recreated.
        setLayoutParamsAsync(newConfig);
    }

    @Override
    protected void onLinkAccepted() {
        // Chat callbacks are reset before the link is marked accepted. Link state 1 is what makes
        // onStreamUpdated ignore room stream changes.
        LiveChatManager.getInstance().resetAllCallbacks();
        LinkStateNotifier.getInstance().setLinkState(new LinkReqResultEntity(1));
        roomFragment.showLinkSection(true);
        roomFragment.linkState = 1;
        // An accepted link reuses the PK flags, which also hides the landscape frame in
        // onVideoSizeChangedTo, and hides the PK view.
        setPkFlags(true);
        setPkViewVisible(false);
    }

    @Override
    protected void onPkStartedEmpty() {

    }

    @Override
    protected void onLinkRejected() {
        // State 2 tells listeners the link request was refused.
        LinkStateNotifier.getInstance().setLinkState(new LinkReqResultEntity(2));
    }

    @Override
    protected void audienceEndLink() {
        Logger2.i(TAG, "audicenEndLink linkState = " + roomFragment.linkState);
        // An audience member whose link was not yet accepted cancels the pending request. The
        // anchor, or a linked viewer, resets the link state instead.
        if (!LiveConstants.isAnchor && roomFragment.linkState != 1) {
            roomFragment.cancelLinkRequest();
        } else {
            roomFragment.resetLinkState();
        }
    }
    
    @Override
    protected void stopLinkStream(ViewLive linkPlayView, String linkStreamId) {
        
    }
    
    @Override
    public void onBackPressed() {
        
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. When keys are locked the user leaves the room; otherwise the
        // fragment releases resources with true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isKeyLocked) {
                roomFragment.exitLiveRoom();
            } else {
                roomFragment.releaseRes(true);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        Logger2.i(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        Logger2.i(TAG, "onResume");
        MobclickAgent.onPageStart(getClass().getSimpleName());
        // The anchor resumes before super.onResume; for the audience resumeLive returns at once.
        resumeLive();
        super.onResume();
    }

    @Override
    protected void onStop() {
        Logger2.i(TAG, "onStop");
        super.onStop();
    }

    @Override
    protected void onPause() {
        Logger2.i(TAG, "onPause");
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        // The pause is not applied at once. After one second backgroundCheckTask pauses only if
        // the app is still in the background.
        mHandler.postDelayed(backgroundCheckTask, 1 * 1000);
        super.onPause();
    }

    public RoomFragment getRoomFragment() {
        return roomFragment;
    }

    public void logoutAndRelease() {
        try {
            // Resources are released before the logout, and any error in either step is printed,
            // not thrown.
            releaseLiveResources();
            if (zegoLiveRoom != null) {
                zegoLiveRoom.logoutRoom();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void stopPlayingLive(ViewLive viewLive, String linkStreamId) {
        // The stream stops before the view is freed, so the view can be reused for another stream.
        zegoLiveRoom.stopPlayingStream(linkStreamId);
        viewLive.setFree();
    }

    public void pauseLive() {
        // Only the anchor pauses; viewers keep playing.
        if (!LiveConstants.isAnchor) {
            return;
        }
        // The start time is kept in static LiveConstants, so resumeLive can add the elapsed time
        // to the total.
        isResumePending = true;
        LiveConstants.pauseStartTime = System.currentTimeMillis();
        resetMixLayout();
        CallLogger.logMessage(TAG, "pauseLive");
        // Tells the room the anchor has stepped away; the second argument is passed through to the
        // sender as is.
        LiveRoomMessageSender.getInstance().sendTextMessage("主播暂时离开，稍后回来", 4096);
        if (isPkActive) {
        }
    }

    public void resumeLive() {
        if (!LiveConstants.isAnchor) {
            return;
        }
        if (isResumePending) {
            isResumePending = false;
            // Example: paused at 10000 ms and resumed at 13500 ms adds 3500 ms to
            // totalPauseDuration.
            long curDur = System.currentTimeMillis() - LiveConstants.pauseStartTime;
            LiveConstants.totalPauseDuration += curDur;
            if (!isPkActive) {
                CallLogger.logMessage(TAG, "resumeToLive 111" );
                setAnchorViewVisible(true);
            } else {
                // During a PK the split views are rebuilt: playView is attached to pkPlayView and
                // freed, and the last link stream plays again in linkPlayView.
                resetLinkLayout();
                setAnchorViewVisible(true);
                pkPlayView.setVisibility(View.VISIBLE);
                playView.attachView(pkPlayView);
                playView.setFree();
                startPlayLinkStream(lastLinkStreamId, linkPlayView);
                hideLiveView();
                CallLogger.logMessage(TAG, "resumeToLive 222" );
            }
            LiveRoomMessageSender.getInstance().sendTextMessage("主播回来了，精彩马上继续！", 4096);
        }
    }

    public void stopPkPlay(String pkStreamId){
        System.currentTimeMillis();
        // If the link view is still showing, the previous opponent stream is stopped and the new
        // one plays in the same view. Otherwise playView is first attached to pkPlayView and
        // freed.
        if (linkPlayView.getVisibility() == View.VISIBLE){
            stopPlayStream(lastLinkStreamId);
            startPlayLinkStream(pkStreamId, linkPlayView);
            CallLogger.logMessage("PK闪退","第一步：acceptPkReq---上次的未结束" );
        }else {
            pkPlayView.setVisibility(View.VISIBLE);
            playView.attachView(pkPlayView);
            playView.setFree();
            startPlayLinkStream(pkStreamId, linkPlayView);
            CallLogger.logMessage("PK闪退","第一步：acceptPkReq---startPlay" );
        }

        setPkViewVisible(true);
        CallLogger.logMessage("PK闪退", "第一步：acceptPkReq---setPkViewVisiable");

        hideLiveView();
        CallLogger.logMessage("PK闪退", "第一步：acceptPkReq---hidePlayBackground");
        // Type 3 tells group members a PK started. lastLinkStreamId then records the opponent, and
        // the prize bar starts at 0:0.
        pushMixStreamToGroup(3);
        CallLogger.logMessage("PK闪退", "第一步：acceptPkReq---pushMsgUpdateMixStreamToGroup");
        lastLinkStreamId = pkStreamId;
        sendPkPrizeUpdate(0, 0, pkStateOne);
        CallLogger.logMessage("PK闪退", "第一步：acceptPkReq---setPKProgress");
        roomFragment.adjustTopMargin(true);
        roomFragment.pkLayout.setVisibility(View.GONE);
    }

    public void endPkRequest(AnchorLinkMsgEntity msgEntity,boolean hasPkEnd) {
        long startTime = System.currentTimeMillis();
        // Flags are cleared first, so even an early return leaves isPkActive false.
        setPkFlags(false);
        try {
            // A visible playView means the single view is already restored, so the rest is
            // skipped.
            if (playView.getVisibility() == View.VISIBLE)
                return;
            hideLiveView();
            sendPkPrizeUpdate(0,0,pkRoleFlag);
            playView.setVisibility(View.VISIBLE);
            // pkPlayView is attached to playView and both split views are freed. With no message
            // entity, nothing is stopped or sent.
            pkPlayView.attachView(playView);
            pkPlayView.setFree();
            linkPlayView.setFree();
            if (msgEntity == null) {
                return;
            }
            // Type 4 tells the group the PK ended, then the last link stream is stopped.
            pushMixStreamToGroup(4);
            if (!StringUtils.isEmpty(lastLinkStreamId)) {
                stopPlayStream(lastLinkStreamId);
                CallLogger.logMessage(TAG,"endPkReq  lastLinkPlayStreamId= "+lastLinkStreamId);
            }
            // The opponent's stream depends on the current user's role: the inviter stops
            // to_stream_id and the invitee stops stream_id.
            if (UserSession.getUserid().equals(msgEntity.getInvite())) {
                stopPlayStream(msgEntity.getTo_stream_id());
                CallLogger.logMessage(TAG,"endPkReq  stopPlay1= "+msgEntity.getTo_stream_id());
            } else {
                stopPlayStream(msgEntity.getStream_id());
                CallLogger.logMessage(TAG,"endPkReq  stopPlay2= "+msgEntity.getStream_id());
            }
            CallLogger.logMessage(TAG, "endPkReq11 = " + (System.currentTimeMillis() - startTime) + " myself streamid = " + myRoomId);
            // Without hasPkEnd, the end message (type 3 on the link channel) and the fragment
            // refresh are skipped.
            if (!hasPkEnd) return;
                LiveRoomMessageSender.getInstance().sendAnchorLinkMessage(msgEntity, 3, new ChatMessageCallback() {
                    @Override
                    public void onChatMessage(ChatMessage chatMessage) {
                        CallLogger.logMessage(TAG, "endPkReq sendAuchorLinkMsg Success data = " + chatMessage.getDesc());
                    }
    
                    @Override
                    public void onFail(int i, String s) {
                        CallLogger.logMessage(TAG, "endPkReq sendAuchorLinkMsg error  = " + i + " message" + s);
                    }
                });
            // Runs right after the send is queued, without waiting for its callback.
            roomFragment.refreshPkState();
        } catch (Exception e) {
            e.printStackTrace();
            CallLogger.logMessage(TAG, "endPkReq exception = " + e.toString());
        }
        // Logs the elapsed time however the method ended.
        Logger2.i(TAG, "endPkReqtime = " + (System.currentTimeMillis() - startTime));
        CallLogger.logMessage(TAG, "endPkReq22 = " + (System.currentTimeMillis() - startTime));
    }

    public void stopPkPlayOnly(String mediaId){
        stopPlayStream(mediaId);
    }

    public void audienceEndLinkAsync() {
        try {
            Logger2.i(TAG, "audienceEndLink");
            // The flag is set before the layout reset, so code that reads it during the reset sees
            // the link as ended.
            isAudienceLinkEnded = true;
            resetMixLayout();
            setPkViewVisible(true);
        } catch (Exception e) {

        }
    }

    public void anchorEndLink() {
        // Ends the join-live session for myStreamIdForEnd; the result only goes to the log.
        zegoLiveRoom.endJoinLive(myStreamIdForEnd, new IZegoEndJoinLiveCallback() {
            @Override
            public void onEndJoinLive(int i, String s) {
                Logger2.i(TAG, "anchorEndLink onEndJoinLive");
            }
        });
    }

    public void afterJoinMemberStreamUpdate(final LiveMemberJoin memberJoinEntity) {
        // Returns on a null entry or an empty link stream id, before any view is changed.
        if (memberJoinEntity == null) return;
        if (StringUtils.isEmpty(memberJoinEntity.getLinkUser().getStreamId())) {
            CallLogger.logMessage(TAG,"afterJoinMemberStreamUpdate stream_id  is null");
            return;
        }
        resetLinkLayout();
        roomFragment.startPkTimerWithTimes(memberJoinEntity.getPkTime(),memberJoinEntity.getPkPuniTime());
        // PK status 1 and 2 both start the bar in pkStateTwo at 0:0; any other status leaves the
        // bar as it is.
        if (memberJoinEntity.getPkStatus() == 1) {
            sendPkPrizeUpdate(0, 0, pkStateTwo);
        } else if (memberJoinEntity.getPkStatus() == 2) {
            sendPkPrizeUpdate(0, 0, pkStateTwo);
        }
        pkPlayView.setFree();
        linkPlayView.setFree();
        // The own stream is stopped, then played again bound to pkPlayView. The opponent's stream
        // plays in linkPlayView beside it.
        stopPlayStream(myRoomId);
        startPlayLinkStream(myRoomId, pkPlayView);
        startPlayLinkStream(memberJoinEntity.getLinkUser().getStreamId(), linkPlayView);
        setLinkVisible(true);
        Logger2.i(TAG, "afterJoinMemberStreamUpdate add mRoomID = " + myRoomId + " other_room = " + memberJoinEntity.getLinkUser().getStreamId());
        CallLogger.logMessage(TAG, "afterJoinMemberStreamUpdate stream_id  = " + memberJoinEntity.getLinkUser().getStreamId());
    }

    public void streamUpdateInfo(StreamUpdateEntity streamUpdate) {
        Logger2.i(TAG, "streamUpdateInfo");
        if (streamUpdate == null) return;
        // Updates the current user sent are ignored; only the other side's messages change the
        // views.
        if (UserSession.getUserid().equals(streamUpdate.getUser_id())) {
            return;
        }
        // Type 3 (PK start) splits the screen: own stream in pkPlayView, the other stream in
        // linkPlayView, and the prize bar reset to pkStateOne.
        if (streamUpdate.getType() == 3){
                resetLinkLayout();
                sendPkPrizeUpdate(0, 0, pkStateOne);
            pkPlayView.setFree();
            linkPlayView.setFree();
            stopPlayStream(myRoomId);
            startPlayLinkStream(myRoomId, pkPlayView);
            startPlayLinkStream(streamUpdate.getStream_id(), linkPlayView);
            setLinkVisible(true);
            CallLogger.writeLog(TAG, "streamUpdateInfo_add stream_id =" + streamUpdate.getStream_id() + " userId = " + streamUpdate.getUser_id() + " roomid=" + streamUpdate.getRoom_id());
            Logger2.i(TAG, "streamUpdateInfo add mRoomID = " + myRoomId + " other_room = " + streamUpdate.getStream_id());
        } else if (streamUpdate.getType() == 4) {
            CallLogger.writeLog(TAG, "streamUpdateInfo_delete stream_id =" + streamUpdate.getStream_id() + " userId = " + streamUpdate.getUser_id() + " roomid=" + streamUpdate.getRoom_id());
            resetRoomState();
            roomFragment.stopPkTimer(false);
            setLinkVisible(false);
            pkPlayView.setFree();
            linkPlayView.setFree();
            stopPlayStream(streamUpdate.getStream_id());
            playView.setStreamID(myRoomId);
            playView.setPlayView(true);
            playView.setVisibility(View.VISIBLE);
            zegoLiveRoom.updatePlayView(myRoomId, playView.getTextureView());
            if (playView != null && placeholderView != null) {
                ViewGroup.LayoutParams layoutParams = playView.getLayoutParams();
                // A video last reported with width >= height gets a 550 dp frame and the
                // placeholder; otherwise playView fills its parent.
                if (isPortraitStream) {
                    layoutParams.height = DisplayUtils2.dp2px(this, 550.0F);
                    placeholderView.setVisibility(View.VISIBLE);
                } else {
                    placeholderView.setVisibility(View.GONE);
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                playView.setLayoutParams(layoutParams);
            }
            Logger2.i(TAG, "streamUpdateInfo del mRoomID = " + myRoomId + " other_room = " + streamUpdate.getStream_id());
        }
    }

    void refreshMixStream() {
        // Builds the anchor's own tile only when the list is empty, so repeat calls never add it
        // twice.
        if (mixStreamInfos.size() != 0) {
            return;
        }

        // Example: myMixStreamId "12345" gives the output id "mix-12345", which is also sent to
        // the group in stream updates.
        outputMixStreamId = "mix-" + myMixStreamId;
        ZegoMixStreamInfo streamInfo = new ZegoMixStreamInfo();
        streamInfo.streamID = myMixStreamId;

        streamInfo.contentControl = 0;
        streamInfo.left = 0;
        streamInfo.top = 0;
        streamInfo.right = mixOutputWidth;
        streamInfo.bottom = mixOutputHeight;
        mixStreamInfos.add(streamInfo);
    }

    protected void addPlayingStreamToMix(ZegoStreamInfo playingStream, String playingView) {
        ZegoApiManager.getInstance().getAvConfig();
        if (playingStream != null) {
            // The link tile is added only when the list holds just the own tile, so the mix has at
            // most two inputs. The playingView string is used as the input stream id.
            if (mixStreamInfos.size() == 1) {
                ZegoMixStreamInfo linkStream = new ZegoMixStreamInfo();
                linkStream.streamID = playingView;
                linkStream.contentControl = 0;
                linkStream.left = mixOutputWidth + margin;
                linkStream.top = 0;
                linkStream.right = mixOutputWidth + margin + mixPlayWidth;
                linkStream.bottom = mixPlayHeight;

                mixStreamInfos.add(linkStream);

                // Each added stream sends the new layout to the mixer at once.
                mixStreamCall();
            }
        }
    }

    /**
     * Sends the current layout to the mixer. An empty list sent to the mix output is how
     * clearMixStreamInfos ends the mix. Each request gets a new sequence
     * number, starting at 1.
     */
    private void mixStreamCall() {
        // Copies the list into the array the SDK expects, in list order, so the own tile stays
        // first.
        int size = mixStreamInfos.size();
        ZegoMixStreamInfo[] mixStreamInfo = new ZegoMixStreamInfo[size];
        for (int i = 0; i < size; i++) {
            mixStreamInfo[i] = mixStreamInfos.get(i);
        }
        ZegoCompleteMixStreamInfo mixStreamInfoTest = new ZegoCompleteMixStreamInfo();
        mixStreamInfoTest.inputStreamList = mixStreamInfo;
        if (size == 0) {
            mixStreamInfoTest.outputStreamId = outputMixStreamId;
        } else {
            mixStreamInfoTest.outputStreamId = outputMixStreamId;
        }

        mixStreamInfoTest.outputIsUrl = false;
        // The output size follows the capture resolution, not the 270x400 tile geometry above.
        mixStreamInfoTest.outputWidth = ZegoApiManager.getInstance().getAvConfig().getVideoCaptureResolutionWidth();
        mixStreamInfoTest.outputHeight = ZegoApiManager.getInstance().getAvConfig().getVideoCaptureResolutionHeight();
        // Fixed output at 15 fps and a bitrate of 600000 bits per second.
        mixStreamInfoTest.outputFps = 15;
        mixStreamInfoTest.outputBitrate = 600000;
        mixStreamInfoTest.outputBackgroundColor = 0xC8C8C800;

        // Post-increment: this request uses the current value and the next one gets it plus one.
        streamMixer.mixStream(mixStreamInfoTest, mixSequence++);
    }

    public void clearMixStreamInfos() {
        // Clearing and then sending an empty input list stops the mix on outputMixStreamId.
        if (mixStreamInfos != null) {
            mixStreamInfos.clear();
        }
        mixStreamCall();
    }

    protected void handleMixStreamState(int errorCode, String mixStreamID, HashMap<String, Object> extraInfo) {
        // The mixer's sequence number is read from extra info; it stays -1 when there is none and
        // is only logged.
        int sql = -1;
        if (extraInfo != null) {
            sql = (Integer) extraInfo.get("mixConfigSeq");
        }
        if (errorCode == 0) {
            ViewLive linkPlayView = getViewLiveByStreamId(myMixStreamId);
            // On success the first URL is taken as HLS and the second as RTMP.
            List<String> hlsAndRtmp = extractShareUrls(extraInfo);
            if (hlsAndRtmp.size() == 0) {
                Logger2.i(TAG, "混流失败 errorCode =  " + errorCode + " sql =  " + sql);
            } else {
                Logger2.i(TAG, "混流成功 errorCode =  " + errorCode + " sql =  " + sql);
            }
            // Both URLs and a view bound to the own mix stream are needed before the URLs are
            // stored and group type 1 is sent. With fewer URLs nothing is sent.
            if (linkPlayView != null && hlsAndRtmp.size() >= 2) {
                linkPlayView.setListShareUrls(hlsAndRtmp);
                Map<String, String> shareUrls = new HashMap<>();
                shareUrls.put("first", String.valueOf(true));
                shareUrls.put("mixStreamID", mixStreamID);
                shareUrls.put("Hls", hlsAndRtmp.get(0));
                shareUrls.put("rtmp", hlsAndRtmp.get(1));
                Gson gson = new Gson();
                // The URL map is serialised only for the log.
                String json = gson.toJson(shareUrls);
                Logger2.i(TAG, "handleMixStreamStateUpdate mixStreamID = " + mixStreamID);
                Logger2.i(TAG, "handleMixStreamStateUpdate gson  = " + json);

                pushMixStreamToGroup(1);
            }
        } else {
            Logger2.i(TAG, "handleMixStreamStateUpdate error = " + errorCode);
            // Any non-zero mix error sends group type 2.
            pushMixStreamToGroup(2);
        }
    }

    /**
     * Type codes used here: 1 mix ok, 2 mix failed, 3 PK started, 4 PK ended. Any exception while
     * building or sending shows a toast and nothing is sent.
     */
    public void pushMixStreamToGroup(int type) {
        try {
            Logger2.i(TAG, "pushMsgUpdateMixStreamToGroup");
            final StreamUpdateEntity streamEntity = new StreamUpdateEntity();
            String beInviteId;
            // When the current user sent the invite, the opponent is the invitee and its stream is
            // to_stream_id. Otherwise the opponent is the inviter with stream_id.
            if (roomFragment.anchorLinkMsg.getInvite().equals(UserSession.getUserid())) {
                streamEntity.setStream_id(roomFragment.anchorLinkMsg.getTo_stream_id());
                beInviteId = roomFragment.anchorLinkMsg.beInvite;
            } else {
                streamEntity.setStream_id(roomFragment.anchorLinkMsg.getStream_id());
                beInviteId = roomFragment.anchorLinkMsg.invite;
            }
            streamEntity.setUser_id(beInviteId);
            streamEntity.setPkTime(roomFragment.anchorLinkMsg.getPkTime());
            streamEntity.setPkPuniTime(roomFragment.anchorLinkMsg.getPkPuniTime());
            streamEntity.setTimeOut(roomFragment.anchorLinkMsg.getTimeOut());
            // Receivers compare room and mix ids with their own in streamUpdateInfo.
            streamEntity.setRoom_id(myRoomId);
            streamEntity.setMix_stream_id(outputMixStreamId);
            streamEntity.setType(type);
            // Success and error replies are only logged; the first argument is passed to the
            // sender as is.
            LiveRoomMessageSender.getInstance().sendStreamUpdateMessage(10000, streamEntity, new ResultCallback() {
                @Override
                public void onSuccess(Object object) {
                    onStreamUpdatedReply((StreamUpdateEntity) object);
                }

                public void onStreamUpdatedReply(StreamUpdateEntity entity) {
                    Logger2.i(TAG, "sendStreamUpdateGrounpMsg onSuccess");
                }

                @Override
                public void onError(String desc, int code, String data) {
                    Logger2.i(TAG, "sendStreamUpdateGrounpMsg onError");
                }
            });
        } catch (Exception e) {
            ToastUtil.postShortToast("通知群成员PK失败");
        }
    }

    @Override
    public void sendLinkMessage(String userID) {
        // Enters the given user's room through the fragment, and does nothing before the fragment
        // exists.
        if (roomFragment != null) {
            roomFragment.enterRoom(userID);
        }
    }


    /**
     * One call sets both flags, so PK mode and the hidden landscape frame always change together.
     */
    public void setPkFlags(boolean isPking) {
        isPkActive = isPking;
        isLayoutHidden = isPking;
    }

    @Override
    protected void onPkStateEmpty() {
        
    }
    
    @Override
    protected void onPkPrizeEmpty() {
        
    }
    
    @Override
    protected void onPkEndedEmpty() {
    
    }
    
    @Override
    protected void hideLinkViews() {
        
    }
}
