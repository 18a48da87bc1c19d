package unnamed;

import android.support.annotation.Nullable;
import android.util.Log;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.model.MsgPay;
import com.mm.michat.chat.model.OtherUserModel;
import com.mm.michat.chat.model.OtherUserModel_Table;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.impush.IMEventService;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMValueCallBack;
import com.tencent.ilivesdk.ILiveSDK;

import java.util.ArrayList;
import java.util.List;

public class ChatService {
    public static final int PAGE_SIZE = 20;

    private static final String TAG = "ChatService";

    private TIMConversation conversation;

    private String peerId = "";

    public ChatService(String peerId, TIMConversationType type) {
        // When the IM session has no logged-in user and the shanyan switch is on, the live SDK is
        // reinitialised before the conversation is fetched, so the conversation is not taken from
        // an empty session.
        if (StringUtils.isEmpty(TIMManager.getInstance().getLoginUser()) && MiChatApplication.shanyanEnabled) {

            //检测IM登录是否在线
            if (!AppUtils.isServiceRunning(MiChatApplication.instance(), IMEventService.class.getName()))
                MiChatApplication.instance().stopImService();

            //走SDK初始化
            reinitLiveSdk(0);

            CallLogger.log(TAG, "IM登录账户为空的情况下获取用户会话");
            Logger2.d(TAG, "IM重新登录账户");
        } else {
            Logger2.d(TAG, "IM登录账户正常或者不需要自动登录");
        }

        // The conversation is bound once here; later sends reuse it, except sendC2CMessage, which
        // can replace it.
        conversation = TIMManager.getInstance().getConversation(type, peerId);

        this.peerId = peerId;
    }

    public TIMConversation getConversation() {
        return conversation;
    }


    public void sendMessage(final ChatMessage chatMessage, final DataCallback<ChatMessage> callback) {
        if (PreferenceStore.readInt(PreferenceStore.newMessageVoiceKey) == 1) {
            // Messages that are also ItemClickListener instances are sent without the send sound.
            if (!(chatMessage instanceof ItemClickListener)) {
                if (!SoundPlayer.isPlaying())
                    SoundPlayer.play(SoundPlayer.sendMessageRes);
            }
        }
        conversation.sendMessage(chatMessage.getTimMessage(), new TIMValueCallBack<TIMMessage>() {

            @Override
            public void onError(int code, String desc) {
                Logger2.e("onError---->code=" + code + ", desc=" + desc);
                CallLogger.log(TAG, "onError---->code=" + code + ", desc=" + desc);
                handleSendFailure(code, desc, chatMessage, peerId, "");
                MessageStatusManager.getInstance().updateStatus(chatMessage, false, code, desc, null);
                if (callback != null)
                    callback.onFail(code, desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                Logger2.e("onSuccess---->msg" + msg);
                // Success is recorded with code 1 and an empty description; failures keep the
                // SDK's code and description.
                MessageStatusManager.getInstance().updateStatus(chatMessage, true, 1, "", null);
                if (callback != null)
                    callback.onSuccess(chatMessage);
            }
        });

        // Dispatch runs right after sendMessage returns, before either callback fires, so
        // listeners see the message while it is still pending.
        TimMessageDispatcher.getInstance().dispatchMessage(chatMessage.getTimMessage());
    }

    /**
     * Unlike sendMessage, the caller decides through needSound whether the send sound plays; the
     * per-user voice setting still has to equal 1.
     */
    public void sendMessageTracked(final ChatMessage chatMessage, boolean needSound, final DataCallback<ChatMessage> callback) {
        if (PreferenceStore.readInt(PreferenceStore.newMessageVoiceKey) == 1) {
            if (needSound) {
                if (!SoundPlayer.isPlaying())
                    SoundPlayer.play(SoundPlayer.sendMessageRes);
            }
        }
        conversation.sendMessage(chatMessage.getTimMessage(), new TIMValueCallBack<TIMMessage>() {

            @Override
            public void onError(int code, String desc) {
                Logger2.e("onError---->code=" + code + ", desc=" + desc);
                CallLogger.log(TAG, "onError---->code=" + code + ", desc=" + desc);
                handleSendFailure(code, desc, chatMessage, peerId, "");
                MessageStatusManager.getInstance().updateStatus(chatMessage, false, code, desc, null);
                if (callback != null)
                    callback.onFail(code, desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                Logger2.e("onSuccess---->msg" + msg);
                MessageStatusManager.getInstance().updateStatus(chatMessage, true, 1, "", null);
                if (callback != null)
                    callback.onSuccess(chatMessage);
            }
        });

        TimMessageDispatcher.getInstance().dispatchMessage(chatMessage.getTimMessage());
    }

    public void sendMessageWithCallback(final ChatMessage3 target, final ChatMessage chatMessage, final MessageListener listener) {
        conversation.sendMessage(chatMessage.getTimMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                listener.onChatMessage(target, chatMessage, code);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                listener.onChatMessage(target, chatMessage, 0);
            }
        });
    }

    public void sendMessageWithPay(final ChatMessage chatMessage, final MsgPay pay, final DataCallback<ChatMessage> callback) {
        if (PreferenceStore.readInt(PreferenceStore.newMessageVoiceKey) == 1) {
            if (!(chatMessage instanceof ItemClickListener)) {
                if (!SoundPlayer.isPlaying())
                    SoundPlayer.play(SoundPlayer.sendMessageRes);
            }
        }
        conversation.sendMessage(chatMessage.getTimMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Logger2.e("onError---->code=" + code + ", desc=" + desc);
                CallLogger.log(TAG, "sendMessage onError---->code=" + code + ", desc=" + desc);
                handleSendFailure(code, desc, chatMessage, peerId, "");
                MessageStatusManager.getInstance().updateStatus(chatMessage, false, code, desc, null);
                if (callback != null)
                    callback.onFail(code, desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                Logger2.e("onSuccess---->msg" + msg);
                CallLogger.log(TAG, "sendMessage  onSuccess ---->MsgId()=" + chatMessage.getMsgId() + ", MsgSeq=" + chatMessage.getMsgSeq());
                // Only the pay variants pass the MsgPay on to the status update; the other senders
                // pass null.
                MessageStatusManager.getInstance().updateStatus(chatMessage, true, 1, "", pay);
                if (callback != null)
                    callback.onSuccess(chatMessage);
            }
        });
        TimMessageDispatcher.getInstance().dispatchMessage(chatMessage.getTimMessage());
    }

    public void sendOnlineMessage(TIMMessage message) {

        conversation.sendOnlineMessage(message, new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc) {//发送消息失败
            }

            @Override
            public void onSuccess(TIMMessage msg) {//发送消息成功
            }
        });

    }

    public void sendC2CMessage(final ChatMessage chatMessage, final DataCallback<ChatMessage> callback) {
        // 会话类型丢失时改用默认的单聊会话
        if (conversation.getType() == null) {
            conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, ChatConstants.keepAlivePeerId);
        }
        conversation.sendMessage(chatMessage.getTimMessage(), new TIMValueCallBack<TIMMessage>() {

            @Override
            public void onError(int code, String desc) {
                if (callback != null)
                    callback.onFail(code, desc);
                // The callback is told of the failure before recovery runs, unlike the other
                // senders, which update the message status first.
                handleSendFailure(code, desc, chatMessage, peerId, "keeplive");
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                Logger2.e("onSuccess---->msg" + msg);

                if (callback != null)
                    callback.onSuccess(chatMessage);
            }
        });

        TimMessageDispatcher.getInstance().dispatchMessage(chatMessage.getTimMessage());
    }

    public void sendCallHeartMessage(final ChatMessage chatMessage, final DataCallback<ChatMessage> callback) {
        conversation.sendMessage(chatMessage.getTimMessage(), new TIMValueCallBack<TIMMessage>() {

            @Override
            public void onError(int code, String desc) {
                Logger2.e("onError---->code=" + code + ", desc=" + desc);
                handleSendFailure(code, desc, chatMessage, peerId, "callheart");
                // On failure the error code is written into the message's custom int, so later
                // readers of this message can tell why the heartbeat failed.
                chatMessage.getTimMessage().setCustomInt(code);
                if (callback != null)
                    callback.onFail(code, desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                Logger2.e("onSuccess---->msg" + msg);

                if (callback != null)
                    callback.onSuccess(chatMessage);
            }
        });

        TimMessageDispatcher.getInstance().dispatchMessage(chatMessage.getTimMessage());
    }

    public void sendLiveTakeTwoHeartMessage(final ChatMessage chatMessage, final DataCallback<ChatMessage> callback) {
        conversation.sendMessage(chatMessage.getTimMessage(), new TIMValueCallBack<TIMMessage>() {

            @Override
            public void onError(int code, String desc) {
                Logger2.e("onError---->code=" + code + ", desc=" + desc);
                handleSendFailure(code, desc, chatMessage, peerId, "LiveTakeTwocallheart");

                if (callback != null)
                    callback.onFail(code, desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                Logger2.e("onSuccess---->msg" + msg);

                if (callback != null)
                    callback.onSuccess(chatMessage);
            }
        });

        TimMessageDispatcher.getInstance().dispatchMessage(chatMessage.getTimMessage());
    }

    public void sendCustomVoiceMessage(final ChatMessage chatMessage, final DataCallback<ChatMessage> callback) {
        if (PreferenceStore.readInt(PreferenceStore.newMessageVoiceKey) == 1) {
            if (!SoundPlayer.isPlaying())
                SoundPlayer.play(SoundPlayer.sendMessageRes);
        }
        conversation.sendMessage(chatMessage.getTimMessage(), new TIMValueCallBack<TIMMessage>() {

            @Override
            public void onError(int code, String desc) {
                Logger2.e("onError---->code=" + code + ", desc=" + desc);
                CallLogger.log(TAG, "sendCustomVoiceMessage onError---->code=" + code + ", desc=" + desc);
                // Voice sends update the message status but never call handleSendFailure, so their
                // failures trigger no re-login and no event report.
                MessageStatusManager.getInstance().updateStatus(chatMessage, false, code, desc, null);
                if (callback != null)
                    callback.onFail(code, desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                Logger2.e("onSuccess---->msg" + msg);
                MessageStatusManager.getInstance().updateStatus(chatMessage, true, 1, "", null);
                if (callback != null)
                    callback.onSuccess(chatMessage);
            }
        });

        TimMessageDispatcher.getInstance().dispatchMessage(chatMessage.getTimMessage());
    }

    public void sendCustomVoiceMessageWithPay(final ChatMessage chatMessage, final MsgPay pay, final DataCallback<ChatMessage> callback) {
        if (PreferenceStore.readInt(PreferenceStore.newMessageVoiceKey) == 1) {
            if (!SoundPlayer.isPlaying())
                SoundPlayer.play(SoundPlayer.sendMessageRes);
        }
        conversation.sendMessage(chatMessage.getTimMessage(), new TIMValueCallBack<TIMMessage>() {

            @Override
            public void onError(int code, String desc) {
                Logger2.e("onError---->code=" + code + ", desc=" + desc);
                CallLogger.log(TAG, "sendCustomVoiceMessage onError---->code=" + code + ", desc=" + desc);
                MessageStatusManager.getInstance().updateStatus(chatMessage, false, code, desc, null);
                if (callback != null)
                    callback.onFail(code, desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                Logger2.e("onSuccess---->msg" + msg);
                CallLogger.log(TAG, "sendCustomVoiceMessage  onSuccess ---->MsgId()=" + chatMessage.getMsgId() + ", MsgSeq=" + chatMessage.getMsgSeq());
                MessageStatusManager.getInstance().updateStatus(chatMessage, true, 1, "", pay);
                if (callback != null)
                    callback.onSuccess(chatMessage);
            }
        });

        TimMessageDispatcher.getInstance().dispatchMessage(chatMessage.getTimMessage());
    }

    private void handleSendFailure(final int code, String desc, final ChatMessage chatMessage, String receiverId, String hartfrom) {
        try {
            if (code == ErrorCodes.BIND_MOBILE_CODE) {
                //跳转绑定手机页面
                UrlHandler.handleUrl("in://bindmobile?type=livecommonmessage", ActivityTaskManager.getInstance().getCurrentContext());
            }
            // Codes of 120000 and above return here, so they skip both the event report and the
            // failure log below, and never reach the 6013/6004/6014/6205 re-login handling at the
            // end of this method.
            if (code >= 120000) return;
            // Only ordinary sends, which pass an empty tag, are reported as call failures; the
            // keep-alive and heartbeat senders pass a non-empty tag and skip the report.
            if (StringUtils.isEmpty(hartfrom)) {
                UmengEventReporter.getInstance().reportCallFailure(String.valueOf(code),
                        desc, chatMessage.getDesc(), receiverId);
            }
        } catch (Exception e) {
            Logger2.d(e.getMessage());
        }

        try {
            CallLogger.logFailure(TAG, "发送消息失败--错误码=" + code + "--错误信息=" + desc + "--失败消息内容描述=" + chatMessage.getDesc()
                    + "--失败消息ID=" + chatMessage.getMsgId() + "--发送者ID=" + UserSession.getUserid() + "--接受者ID=" + receiverId);
        } catch (Exception e) {
            Logger2.e(e.getMessage());
        }

        // 6013, 6004 and 6014 go through the full live SDK reinit, while 6205 only reinitialises
        // IM and logs in again; any other code ends here with no recovery.
        if (code == 6013
                || code == 6004
                || code == 6014) {
            //重新登录
            reinitLiveSdk(code);
        } else if (code == 6205) {
            ImInitializer.reinit(MiChatApplication.instance());
            // Logout and login happen only when no IM user is logged in and the shanyan switch is
            // on, so a session that is already logged in is never torn down.
            if (StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())
                    && MiChatApplication.shanyanEnabled) {//闪验开关开启才重新登录
                ImClient.getInstance().logout();
                ImClient.getInstance().login();
                CallLogger.logFailure(TAG, "发送消息失败--错误码 = " + code + "重新登录");
            }
        }
    }

    private void reinitLiveSdk(int code) {
        // When a dispatch object exists, its resources are released and its pending tasks
        // processed; only when it is null are the video SDK and call SDK initialised from scratch.
        if (ILiveSDK.getInstance().getDispatch() != null) {
            ILiveSDK.getInstance().getDispatch().releaseResource("surfaceview", null);
            ILiveSDK.getInstance().getDispatch().debug();
            ILiveSDK.getInstance().getDispatch().processTask();
        } else {
            //重新视频SDK的初始化
            QqSdk.init(MiChatApplication.instance());
            CallManager.getInstance().initSdk(MiChatApplication.instance());
        }
        // needsReinit sets the IM layer up and tells whether that went well; the login check below
        // then logs a logged-out session in again.
        if (ImInitializer.needsReinit(MiChatApplication.instance())) {
            CallLogger.logFailure(TAG, "发送消息失败--错误码 = " + code + "初始化IM= ok");
            if (StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())
                    && MiChatApplication.shanyanEnabled) { //闪验开关开启才重新登录
                ImClient.getInstance().logout();
                ImClient.getInstance().login();
                CallLogger.logFailure(TAG, "发送消息失败--错误码 = " + code + "重新登录");
            } else
                CallLogger.logFailure(TAG, "发送消息失败--错误码 = " + code + "不需要重新登录");
        }
    }

    public void loadHistoryMessages(@Nullable TIMMessage lastTimMessage, final DataCallback<List<ChatMessage>> callback) {
        // One page holds up to PAGE_SIZE (20) messages, fetched backwards from lastTimMessage;
        // null starts from the newest. On error the callback gets onFail.
        conversation.getMessage(PAGE_SIZE, lastTimMessage, new TIMValueCallBack<List<TIMMessage>>() {
            public void onError(int code, String desc) {
                Log.e(TAG, "get message error" + desc);
                if (callback != null)
                    callback.onFail(code, desc);
            }

            public void onSuccess(List<TIMMessage> msgs) {
                if (msgs != null) {
                    List<ChatMessage> chatMessageList = new ArrayList<ChatMessage>();
                    int index = -1;

                    for (TIMMessage timMessage : msgs) {
                        index++;
                        ChatMessage chatMessage = ChatMessageFactory.create(timMessage, 0L);
                        OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                        otherUserInfoReqParam.userid = timMessage.getSender();
                        if (otherUserInfoReqParam != null) {
                            chatMessage.fillUserInfo(otherUserInfoReqParam);
                        }
                        int type = MessageJsonUtils.getMessageType(chatMessage.getDesc());
                        // Types 129 to 135 and 803 are deleted from local storage, but the filter
                        // below still decides whether they are shown.
                        if ((128 < type && type < 136) || (type == 803)) {
                            chatMessage.getTimMessage().remove();
                        }
                        Log.i(TAG, "desrc = " + chatMessage.getDesc() + " status = " + chatMessage.getStatus() + " len = " + chatMessage.getDesc().length());
                        Log.i(TAG, "summary = " + chatMessage.getSummary() + " getCustomStr = " + chatMessage.getCustomStr());
                        // Only types of 1000 and above, -1, 800, 801 and 8888 reach the list; any
                        // other type is dropped.
                        if (type >= 1000 || type == -1 || type == 800 || type == 801 || type == 8888) {
                            // Each kept message is linked to the next raw message in the page even
                            // when that one is filtered out; the last message of the page is
                            // linked to null.
                            if (index != msgs.size() - 1) {
                                chatMessage.setNextTimMessage(msgs.get(index + 1));
                            } else
                                chatMessage.setNextTimMessage(null);
                            chatMessageList.add(chatMessage);
                        }


                    }
                    // If the SDK returns a null list the callback is never called, while an empty
                    // list gives an empty result.
                    if (callback != null) {
                        callback.onSuccess(chatMessageList);
                    }
                }
            }
        });
    }

    /**
     * 获取服务器端最新消息的seq
     *
     * @return 最新消息的seq
     */
    public long getLastMessageSeq() {
        List<TIMMessage> message = new ArrayList<>();
        // The first entry of getLastMsgs is taken as the newest; an empty or null result gives 0.
        message = conversation.getLastMsgs(System.currentTimeMillis());
        if (message != null && message.size() > 0) {
            long seq = message.get(0).getSeq();
            Logger2.d("MESSAGETEST", "服务器1111消息seq为：" + seq);
            return seq;
        }
        return 0;
    }

    public long getUnreadMessageNum() {
        return conversation.getUnreadMessageNum();
    }

    public void markRead() {
        conversation.setReadMessage();
    }

    public void clearLocalMessages(TIMCallBack TIMCallBack) {
        conversation.deleteLocalMessage(TIMCallBack);
    }


    public void updateDraft(TIMMessage timMessage) {
        // The old draft is always cleared first, so passing null or a message with no elements
        // simply removes the draft.
        conversation.setDraft(null);
        if (timMessage == null || timMessage.getElementCount() <= 0) {
            return;
        }

        TIMMessageDraft timMessageDraft = new TIMMessageDraft();
        // The elements are added to the draft in their original order, so a restored draft has the
        // same layout.
        for (int i = 0; i < timMessage.getElementCount(); i++) {
            timMessageDraft.addElem(timMessage.getElement(i));
        }

        conversation.setDraft(timMessageDraft);
    }

    /**
     * Null, empty and unknown ids, as well as query failures, all give null, so callers have to
     * check the result.
     */
    public static OtherUserModel findOtherUser(String userid) {
        if (userid == null) {
            return null;
        }
        if (userid.equals("")) {
            return null;
        }

        OtherUserModel otherUserModel = null;
        try {
            otherUserModel = new Select().from(OtherUserModel.class).where(OtherUserModel_Table.userid.eq(userid)).querySingle();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return otherUserModel;
    }
}
