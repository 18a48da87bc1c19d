/*
 * Routes incoming instant messages from the IM SDK into the app's storage, screens and settings.
 * filterMessage accepts messages from the dispatcher. filterAllMessage drops group traffic and
 * stores text, image, sound and video messages as chat rows. disposeCustomMessage reads a numeric
 * filter code from each custom message and then posts an EventBus event, updates session or host
 * settings, or keeps the message as a chat row. Work that must run on the main thread goes to a
 * static Handler by message code, and the gift, its self flag and the common bean reach that
 * handler through static fields that must be set before the code is sent.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.CallEntity;
import com.mm.michat.call.entity.MatchCallLog;
import com.mm.michat.call.entity.MatchingCallInfo;
import com.mm.michat.call.event.QuitMatchCallVideoEvent;
import com.mm.michat.call.model.InviteCalledUserInfo;
import com.mm.michat.chat.bean.CallMessageType;
import com.mm.michat.chat.bean.CallSystemTipsBean;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.chat.bean.CommonMsgBean;
import com.mm.michat.chat.bean.CustomCancelMsgBean;
import com.mm.michat.chat.bean.SendFailedBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.model.GiftMessageInfo;
import com.mm.michat.chat.model.MissCallRecordBean;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.entity.ShowHonorLightBean;
import com.mm.michat.impush.IMEventService;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.new_message_db.NewChatMessage;
import com.mm.michat.personal.entity.UserConfigInfo;
import com.mm.michat.trtc.model.RestoreCallTimeModel;
import com.mm.michat.zego.bean.BullectChatBean;
import com.mm.michat.zego.bean.LiveSystemParamBean;
import com.mm.michat.zego.bean.WarnMsgBean;
import com.mm.michat.zego.model.UserUpgradeEntity;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import java.util.Observable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PendingGiftHelper {

    /**
     * Log tag passed to most of the logging calls in this class.
     */
    private static String TAG = "\u6cde\u56fe\u8151\u8fab\u4f9b\u6266\u7597\u80fd";
    /**
     * These counters are static for the whole process and are only incremented and logged; no
     * decision in this class reads them.
     */
    private static long normalMessageCount = 0;//普通消息总数
    /**
     * Counts every custom message after disposeCustomMessage returns, including those it removed.
     */
    private static long customMessageCount = 0;
    /**
     * Counts only custom messages whose filter code is in the final list of disposeCustomMessage,
     * which stores them as chat rows.
     */
    private static long validCustomMessageCount = 0;
    /**
     * Counts messages whose first element is not text, image, sound, video or custom; those
     * messages are removed.
     */
    private static long invalidMessageCount = 0;
    /**
     * Gift parsed from the latest 800 message. Handler codes 1, 2 and 4 read it when they run, not
     * when they are sent, so it must be assigned before those codes are sent.
     */
    static GiftMessageInfo giftMessageInfo;
    /**
     * Whether the current user sent that gift; it is set together with giftMessageInfo and decides
     * between handler codes 1 and 2.
     */
    static boolean isSelf;
    /**
     * Bean parsed from the latest 802 message; handler code 5 reads its head photo URL.
     */
    static CommonMsgBean commonMsgBean;

    /**
     * Bound to the application's main looper, so every case in handleMessage runs on the main
     * thread whichever thread sent the message.
     */
    static Handler handler;

    static {
        // Built when the class is first loaded, so MiChatApplication.getInstance() must already
        // return the running application at that moment.
        handler = new Handler(MiChatApplication.getInstance().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {

                // Codes 1, 2 and 4 carry no object and rely only on the static fields. Code 5 uses
                // both msg.obj and commonMsgBean, and codes 3 and 6 to 11 read a string from
                // msg.obj.
                switch (msg.what) {
                    case 1:
                        // Code 1 is sent for a gift the current user sent and code 2 for a
                        // received one; the flag becomes the event's type value.
                        loadGiftImage(true);
                        break;
                    case 2:
                        loadGiftImage(false);
                        break;
                    case 3:
                        // Code 3 comes only from filter 131 and carries the sender id.
                        notifyCallHangup(msg.obj.toString());
                        break;
                    case 4:
                        // Code 4 queues gifts whose animType is not "0"; their user id was already
                        // set before the code was sent.
                        GiftAnimManager.getInstance().enqueueGift(giftMessageInfo, isSelf);
                        break;
                    case 5:
                        //加载头像
                        loadAvatarBitmap(msg.obj.toString());
                        break;
                    case 6:
                        final String data = msg.obj.toString();
                        // Shows a one-button dialog on the application context with the message
                        // text as its content and the sub-title hidden; tapping the button
                        // dismisses it.
                        new SingleButtonDialog(MiChatApplication.getInstance(), com.mm.michat.R.style.BottomDialogEx, data, "", new SingleButtonDialog.SubmitClickListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean noHindFlag) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        }).setSubTitleHidden(true).setSubmitText("我知道啦").setSubmitColor("#ff7a21").show();
                        break;
                    case 7://域名切换
                        // Filter 8895 sends code 7 only when the message comes from the configured
                        // system user.
                        handleLiveSystemParam(msg.obj.toString());
                        break;
                    case 8://模拟视频呼叫
                        // Filter 8896 sends code 8 for every message, whoever sent it.
                        handleInviteCall(msg.obj.toString());
                        break;
                    case 9:
                        // Codes 9, 10 and 11 come from filters 8904, 8906 and 8905. Each one
                        // parses the payload's "text" object and posts the result on EventBus.
                        dispatchMatchingCallInfo(msg.obj.toString());
                        break;
                    case 10:
                        dispatchMatchCallLog(msg.obj.toString());
                        break;
                    case 11:
                        dispatchQuitMatchCallVideo(msg.obj.toString());
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Expects a JSON object whose "text" member is itself an object. That object is serialised
     * again and parsed with Gson into the event type, then posted. A missing "text" key does
     * nothing. Malformed JSON, or a "text" value that is not an object, throws inside the try and
     * is dropped without logging.
     */
    private static void dispatchQuitMatchCallVideo(String desc) {
        try {
            if (TextUtils.isEmpty(desc)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(desc);
            if (jsonObject != null) {
                if (jsonObject.has("text")) {
                    JSONObject dataObject = jsonObject.getJSONObject("text");
                    if (dataObject != null) {
                        QuitMatchCallVideoEvent info = GsonUtils.parseJson(dataObject.toString(), QuitMatchCallVideoEvent.class);
                        if (info != null) {
                            EventBus.getDefault().post(info);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Follows the same parsing path as dispatchQuitMatchCallVideo but produces a MatchCallLog; it
     * is reached through handler code 10 from filter 8906.
     */
    private static void dispatchMatchCallLog(String desc) {
        try {
            if (TextUtils.isEmpty(desc)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(desc);
            if (jsonObject != null) {
                if (jsonObject.has("text")) {
                    JSONObject dataObject = jsonObject.getJSONObject("text");
                    if (dataObject != null) {
                        MatchCallLog info = GsonUtils
                                .parseJson(dataObject.toString(), MatchCallLog.class);
                        if (info != null) {
                            EventBus.getDefault().post(info);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Follows the same path again for MatchingCallInfo; it is reached through handler code 9 from
     * filter 8904.
     */
    private static void dispatchMatchingCallInfo(String desc) {
        try {
            if (TextUtils.isEmpty(desc)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(desc);
            if (jsonObject != null) {
                if (jsonObject.has("text")) {
                    JSONObject dataObject = jsonObject.getJSONObject("text");
                    if (dataObject != null) {
                        MatchingCallInfo info = GsonUtils
                                .parseJson(dataObject.toString(), MatchingCallInfo.class);
                        if (info != null) {
                            EventBus.getDefault().post(info);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Runs on the main thread through handler code 8 for filter 8896. Only invites with type 0 are
     * acted on. The rest of the payload decides whether a status is reported back through
     * CallManager2 or a call screen is launched.
     */
    static void handleInviteCall(String data) {
        try {
            if (TextUtils.isEmpty(data)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject != null) {
                if (jsonObject.has("text")) {
                    JSONObject dataObject = jsonObject.getJSONObject("text");
                    if (dataObject != null) {
                        InviteCalledUserInfo info = GsonUtils.parseJson(dataObject.toString(), InviteCalledUserInfo.class);
                        if (info != null && info.getType() == 0) {
                            // Status "3" is reported unless sessionSeq is 0 and liveFlag4 is false
                            // at the same time. For example, sessionSeq 5 reports "3" whatever
                            // liveFlag4 holds, and so does sessionSeq 0 with liveFlag4 true.
                            if (!(MiChatApplication.sessionSeq == 0 && !LiveConstants.liveFlag4)) {
                                CallManager2.getInstance().reportCallStatus(info.callid, info.userId, "3");
                                return;
                            } else if (!CallManager2.getInstance().isEnabled()) {
                                // Both sides of the timeout test are in seconds: the invite's
                                // timestamp is compared with the local clock divided by 1000.
                                long currTime = System.currentTimeMillis() / 1000;
                                long netTime = info.getTimestamp();
                                int effectTime = info.getTimeout();
                                Logger2.d("currtime= " + currTime + "----msgtime= " + netTime + "---timeout= " + effectTime);
                                // 邀请已超时
                                if (currTime - netTime > effectTime) {
                                    CallManager2.getInstance().reportCallStatus(info.callid, info.userId, "5");
                                    return;
                                } else if (info.inviteCallVersion == 0) {
                                    CallLauncher.startInviteVideoCall(MiChatApplication.getInstance(), info);
                                    CallManager2.inviteInfo = info;
                                } else {
                                    CallLauncher.simulateTrtcCalledVideo(MiChatApplication.getInstance(), info);
                                    CallManager2.inviteInfo = info;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 监听推送过来的switch
     */
    static void handleLiveSystemParam(String data) {
        // Reached through handler code 7. Filter 8895 sends that code only for messages from the
        // configured system user.
        try {
            Log.i(TAG, "parseLiveSwitch");

            if (TextUtils.isEmpty(data)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject != null) {
                if (jsonObject.has("text")) {
                    JSONObject dataObject = jsonObject.getJSONObject("text");
                    if (dataObject != null) {
                        LiveSystemParamBean info = GsonUtils.parseJson(dataObject.toString(), LiveSystemParamBean.class);
                        if (info != null) {
                            if (!StringUtils.isEmpty(info.getHost())) {
                                // Spaces are stripped anywhere in the host, so " a b " becomes
                                // "ab". A host made only of spaces is logged as invalid and leaves
                                // the current host unchanged.
                                String url = info.getHost().replace(" ", "");
                                if (url.length() > 0) {
                                    // The new host takes effect in memory at once. It is also
                                    // persisted under currentHostKey in the systemSettingKey
                                    // store.
                                    MiChatApplication.HOST = url;
                                    PreferenceStore systemSettingPreferences = new PreferenceStore(PreferenceStore.systemSettingKey);
                                    systemSettingPreferences.saveString(PreferenceStore.currentHostKey, url);
                                } else {
                                    Log.i(TAG, "parseLiveSwitch invalid url ");
                                }
                            }

                            // configureAndInit is called only when both appid and key are present.
                            // The init domain name is passed as the bean returns it.
                            if (!StringUtils.isEmpty(info.getAppid()) && !StringUtils.isEmpty(info.getKey())) {
                                ZegoApiManager.getInstance().configureAndInit(info.getAppid(), info.getKey(), info.getZg_init_domain_name());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called through handler code 3 for filter 131 messages. When sessionSeq is non-zero, it
     * schedules a broadcast one second later with action "callStateAction131" and the caller id as
     * the "userId" extra. Otherwise nothing is sent.
     */
    public static void notifyCallHangup(final String userId) {
        try {
            if (MiChatApplication.sessionSeq != 0) {//已登录
                // new Handler() binds to the calling thread's looper. The call arrives from the
                // main-looper handler, so the delayed runnable also runs on the main thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.setAction("callStateAction131");
                        intent.putExtra("userId", userId);
                        MiChatApplication.getInstance().sendBroadcast(intent);
                        Logger2.w(TAG, "收到未接通主叫挂断信令131");

                        CallLogger.logInfo(TAG, "接收到消息通话中收到挂断 filter =" + 131 + " userid = " + userId);
                    }
                }, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载头像
     */
    public static void loadAvatarBitmap(final String data) {
        // Loads the head photo of the bean from the last 802 message asynchronously. The bitmap is
        // passed to UserInfoNavigator together with the raw message text given in data. If no 802
        // message has been parsed yet, nothing happens.
        try {
            if (commonMsgBean != null) {
                ImageLoader.with(MiChatApplication.getInstance()).load(commonMsgBean.getHeadphoto()).asBitmap().into(new BitmapTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, BitmapTransition bitmapTransition) {
                        UserInfoNavigator.setAvatarBitmap(data, bitmap);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 加载礼物图片
     */
    public static void loadGiftImage(final boolean isSelf) {
        // Loads the gift image asynchronously. Once the bitmap is ready, it posts a GiftEvent
        // tagged with the current top activity's name and the gift count. The type argument is 2
        // for a gift the current user sent and 1 for a received one.
        try {
            if (giftMessageInfo != null) {
                ImageLoader.with(MiChatApplication.getInstance()).load(giftMessageInfo.getGifturl()).asBitmap().into(new BitmapTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, BitmapTransition bitmapTransition) {
                        // The top activity and the count from the shared gift field are read when
                        // the bitmap arrives, not when loading started. The count becomes a string
                        // by concatenation, so 3 becomes "3".
                        String topActivityName = AppUtils.getTopActivityName(MiChatApplication.getInstance());
                        if (isSelf) {
                            EventBus.getDefault().post(new ActivityEvents.GiftEvent(topActivityName, "" + giftMessageInfo.getCount(), bitmap, 2));
                        } else {
                            EventBus.getDefault().post(new ActivityEvents.GiftEvent(topActivityName, "" + giftMessageInfo.getCount(), bitmap, 1));

                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 解析消息
     */
    public static synchronized boolean filterMessage(Observable observable, final Object object, Context context) {
        // Returns true whether the message was handled, ignored or threw. Only objects from a
        // TimMessageDispatcher are processed. The object must be a TIMMessage; a failed cast is
        // caught and printed. Holding the class lock here, as filterAllMessage and
        // disposeCustomMessage also do, makes messages go through one at a time.
        try {
            if (observable instanceof TimMessageDispatcher) {
                final TIMMessage timMessage = (TIMMessage) object;
                Log.i(TAG, "messageFillter ");
                filterAllMessage(timMessage, context);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * 解析IM消息
     */
    private static synchronized void filterAllMessage(TIMMessage timMessage, Context context) {
        // Element 0 decides what kind of message this is. Element 1, when present, is an extension
        // whose desc JSON may carry an "Ext" marker.
        if (timMessage == null) {
            return;
        }
        try {
            // A message with zero elements passes through without any effect.
            long count = timMessage.getElementCount();
            ChatMessage chatMessage = null;
            if (count != 0) {
                if (count >= 1) {
                    chatMessage = ChatMessageFactory.create(timMessage, 0);
                }

                // A second element whose desc has Ext "MsgPay" ends processing here, before
                // logging, the group check and any storage.
                if (count > 1) {
                    ChatMessage extChatMessage = ChatMessageFactory.create(timMessage, 1);
                    boolean isMsgPay = isMsgPay(extChatMessage.getDesc());
                    if (isMsgPay) {
                        return;
                    }
                }

                // Every later step dereferences chatMessage, so a factory result of null stops
                // processing here.
                if (chatMessage == null) {
                    return;
                }
                // The same text goes to the info and debug call logs and to the general logger. It
                // records the element type, ids, sequence, peer and element count.
                String logStr = "msg type = " + timMessage.getElement(0).getType()
                        + " msg_id = " + chatMessage.getMsgId()
                        + " msg_timestamp = " + chatMessage.getTimMessage().timestamp()
                        + " msg_sel = " + chatMessage.getMsgSeq()
                        + "   issesf = " + chatMessage.isSelf();
                logStr += "  msg_send =" + chatMessage.getTimMessage().getConversation().getPeer()
                        + "  msg_desrc " + chatMessage.getDesc()
                        + " msg_summary " + chatMessage.getSummary()
                        + "  ElementCount = " + count;

                CallLogger.logInfo(TAG, logStr);
                CallLogger.logDebug(TAG, "" + logStr);
                Logger2.i(TAG, "fillterAllMessage log  = " + logStr);


                /**
                 * 过滤群聊消息
                 */
                if (timMessage.getConversation().getType() == TIMConversationType.Group) {
                    // Group conversation messages stop here, after logging but before storage or
                    // custom handling.
                    return;
                }

                /**
                 * 如果是自己发出的第一条消息，用来计算时间差
                 */
                if (chatMessage.isSelf() && !CallConfig.isMuted) {
                    // The flag is set first, so only the first own message seen while the flag is
                    // false records the offset. The offset is the message's server timestamp minus
                    // local seconds. For example, timestamp 1005 with local 1000 stores 5, and a
                    // local clock that is ahead stores a negative value.
                    CallConfig.isMuted = true;
                    PreferenceStore preferenceStore = new PreferenceStore(PreferenceStore.commonKey);
                    preferenceStore.put("KEY_TX_TIMESTAMP_DIFFERENCE", chatMessage.getTimMessage().timestamp() - System.currentTimeMillis() / 1000);
                    Log.i(TAG, "时间差 = " + (chatMessage.getTimMessage().timestamp() - System.currentTimeMillis() / 1000));
                }

                //判断消息的类型:Text,Image,Sound,Video为普通消息、Custom为自定消息,其他过滤
                if (timMessage.getElement(0).getType() == TIMElemType.Text ||
                        timMessage.getElement(0).getType() == TIMElemType.Image ||
                        timMessage.getElement(0).getType() == TIMElemType.Sound ||
                        timMessage.getElement(0).getType() == TIMElemType.Video) {

                    //普通消息数量统计
                    ++normalMessageCount;
                    // The normal path covers text, image, sound and video. Each such message is
                    // stored as a new chat row and then announced.
                    Log.i(TAG, "normal_message_Count = " + normalMessageCount);

                    /**
                     * 未登录用户发送消息userId获取
                     */
                    String conversationPeer = chatMessage.getTimMessage().getConversation().getPeer();
                    // An empty conversation peer triggers the lookup in the send-failed list;
                    // otherwise the peer is used as the user id.
                    String user_id = conversationPeer;
                    if (conversationPeer.equals("")) {
                        user_id = getNoLoginSendUserId(chatMessage);
                    }

                    // Only text messages get a parsed summary bean; image, sound and video
                    // messages pass null.
                    CommentBean commentBean = timMessage.getElement(0).getType() == TIMElemType.Text ? MessageSummaryParser.parse(chatMessage) : null;

                    if (count == 1) {
                        // The NewChatMessage is constructed and discarded here. Its last argument
                        // is -1 on this path, while the custom path passes its filter code.
                        new NewChatMessage(chatMessage, null, commentBean, user_id, chatMessage.getTimMessage().getConversation().getPeer(), -1);
                        // 处理新消息

                    } else if (count >= 2) {
                        ChatMessage extChatMessage = ChatMessageFactory.create(timMessage, 1);
                        Log.i(TAG, "fillterAllMessage extChatMessage desc = " + extChatMessage.getDesc());
                        Log.i(TAG, "fillterAllMessage extChatMessage summary =" + extChatMessage.getSummary());

                        // The extension element is kept only when its desc has Ext "MsgPay" or
                        // "MsgLose". Otherwise null is passed and only element 0 is stored.
                        boolean isMsgPay = isMsgPay(extChatMessage.getDesc()) || isMsgLose(extChatMessage.getDesc());
                        if (!isMsgPay) {
                            extChatMessage = null;
                        }
                        new NewChatMessage(chatMessage, extChatMessage, commentBean, user_id, chatMessage.getTimMessage().getConversation().getPeer(), -1);
                        // 处理新消息

                    }
                    // After storage, the message is posted for any subscriber and may play the
                    // new-message sound.
                    handleGeneralMessage(chatMessage);

                } else if (timMessage.getElement(0).getType() == TIMElemType.Custom) {

                    // Custom messages are counted after handling, whatever disposeCustomMessage
                    // did with them.
                    disposeCustomMessage(chatMessage, timMessage, context);

                    ++customMessageCount;
                    Log.i(TAG, "custom_message_Count = " + customMessageCount);

                } else {
                    ++invalidMessageCount;
                    Log.i(TAG, "invalid_message_Count = " + invalidMessageCount);
                    // Messages with any other element type are counted and removed from local
                    // storage instead of being shown.
                    removeMessage(chatMessage);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CallLogger.logInfo(TAG, "fillterAllMessage excepton = " + e.toString());
        }
    }

    /**
     * Removes the message when it is not null; any exception is printed and swallowed.
     */
    public static void removeMessage(ChatMessage chatMessage) {
        if (chatMessage != null) {
            try {
                chatMessage.remove();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理一般消息
     */
    public static void handleGeneralMessage(ChatMessage chatMessage) {
        try {
            // Posts the message wrapped in a ChatMessageHolder for any subscriber. For messages
            // from others, the new-message sound plays only when its setting reads 1 and no sound
            // is already playing.
            ChatMessageHolder chatMessageHolder = new ChatMessageHolder(chatMessage);
            EventBus.getDefault().post(chatMessageHolder);

            Logger2.w(TAG, "general message:" + chatMessage.getDesc());
            if (!chatMessage.isSelf()) {
                //新消息通知
                if (PreferenceStore.readInt(PreferenceStore.newMessageVoiceKey) == 1 && !SoundPlayer.isPlaying())
                    SoundPlayer.play(SoundPlayer.newMessageRes);
                if (PreferenceStore.readInt(PreferenceStore.newMessageVibrateKey) == 1 && VibrationHelper.isActive())
                    VibrationHelper.setVibrating(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void markReadAndRemove(ChatMessage chatMessage) {
        // Marks the one-to-one conversation with the sender as read up to this message, then
        // removes the message locally. chatMessage must not be null.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, chatMessage.getSender())
                .setReadMessage(chatMessage.getTimMessage());

        chatMessage.remove();
    }

    /**
     * 处理自定义消息
     */
    public static synchronized void disposeCustomMessage(ChatMessage chatMessage, TIMMessage timMessage, Context context) {

        try {
            // Everything below depends on this filter code. Codes that return early are fully
            // handled at that point. Codes that fall through reach the heartbeat test and then the
            // final list, which stores them as chat rows and notifies. Codes that match nothing
            // are left in place.
            int filter = ChatMessageFactory.getFilterCode(chatMessage.getTimMessage());

            Log.i(TAG, "custom_message_dispose filter = " + filter);

            // 10001 and 10002 hand both the raw and the wrapped message to their call handlers,
            // then mark it read and remove it.
            if (filter == 10001) {// trtc
                TrtcCloudWrapper.getInstance(context).handleCallMessage(timMessage, chatMessage);
                markReadAndRemove(chatMessage);
                return;
            }
            if (filter == 10002) {// trtc 通话
                CallVideoController.getInstance(context).handleCallMessage(timMessage, chatMessage);
                markReadAndRemove(chatMessage);
                return;
            }

            if (filter == 10003) { // 对方挂断
                // The event carries the raw desc text. The message is removed without being marked
                // read.
                EventBus.getDefault().post(new CallHungupEvent(chatMessage.getDesc()));
                chatMessage.remove();
                return;
            }

            if (filter == 10004) {// 对方拒绝
                if (!chatMessage.isSelf()) {
                    EventBus.getDefault().post(new CallRejectEvent(chatMessage.getDesc()));
                }

                // 10004 has no return, so control continues below. No later branch and no entry in
                // the final list matches it, which leaves only the heartbeat test.
                chatMessage.remove();
            }

            // 129 is recorded in callRecordMap keyed by AVRoomID. Because it has no return, it
            // then reaches the 129 to 135 branch further down, which removes it and returns.
            if (filter == 129) {
                CallMessageType callMessageType = ChatMessageFactory.parseCallType(chatMessage.getTimMessage());
                if (callMessageType != null) {
                    MiChatApplication.getInstance().callRecordMap.put(callMessageType.AVRoomID, callMessageType);
                }

                markReadAndRemove(chatMessage);
            }

            // 131 and 132 are recorded in callRecordMapAlt and then go through the else branch
            // below, which adds them to the missed-call records.
            if (filter == 131 || filter == 132) {
                CallMessageType callMessageType = ChatMessageFactory.parseCallType(chatMessage.getTimMessage());
                if (callMessageType != null) {
                    MiChatApplication.getInstance().callRecordMapAlt.put(callMessageType.AVRoomID, callMessageType);
                }
                markReadAndRemove(chatMessage);
            }

            // Every code except 131 and 132 goes through this chain, so the 129 to 135 branch only
            // ever sees 129, 130, 133, 134 and 135.
            if (filter != 131 && filter != 132) {
                if (filter == 800) {//礼物
                    // Both static fields are set before any handler code is sent, so the handler
                    // picks up this gift.
                    GiftMessageInfo giftMessageInfo = MessageJsonUtils.parseGiftMessage(chatMessage.getDesc());
                    if (giftMessageInfo != null) {
                        PendingGiftHelper.giftMessageInfo = giftMessageInfo;
                        isSelf = chatMessage.isSelf();

                        // For animType "0", GiftEvent2 is posted only when giftsvgurl is non-empty
                        // and multnum reaches a positive neednum. For example, neednum 5 with
                        // multnum 5 or 8 posts it, but multnum 4 does not. Otherwise handler code
                        // 1 or 2 loads the bitmap. If neednum parses to 0, the fallback passed in,
                        // the bitmap path is taken.
                        if (TextUtils.equals(giftMessageInfo.getAnimType(), "0")) {
                            int neednum = StringUtils.parseIntOrDefault(giftMessageInfo.neednum, 0);
                            int multnum = StringUtils.parseIntOrDefault(giftMessageInfo.multnum, 0);
                            if (!TextUtils.isEmpty(giftMessageInfo.giftsvgurl) && neednum > 0 && multnum >= neednum) {
                                EventBus.getDefault().post(new ActivityEvents.GiftEvent2(giftMessageInfo.name, giftMessageInfo.giftsvgurl, giftMessageInfo.userid));
                            } else if (isSelf) {
                                handler.sendEmptyMessage(1);
                            } else {
                                handler.sendEmptyMessage(2);
                            }
                        } else {
                            // For other animation types, the gift's user id is overwritten with
                            // the sender before code 4 queues it: the current user's id for own
                            // gifts, the conversation peer otherwise.
                            if (isSelf) {
                                PendingGiftHelper.giftMessageInfo.setUserid(UserSession2.getUserid());
                            } else {
                                PendingGiftHelper.giftMessageInfo.setUserid(chatMessage.getTimMessage().getConversation().getPeer());
                            }
                            handler.sendEmptyMessage(4);

                        }
                    }
                } else if (filter == 817) {
                } else if (filter == 808) {
                    // 808 gets the current time in seconds as its custom string, then reaches the
                    // final list and is stored. The empty branches for 817, 809, 810, 811, 8888
                    // and 813 let those codes skip every later branch and reach the final list
                    // unchanged.
                    chatMessage.getTimMessage().setCustomStr("" + System.currentTimeMillis() / 1000);

                } else if (filter == 809) {
                } else if (filter == 810) {
                } else if (filter == 811) {
                } else if (filter == 8888) {
                } else if (filter == 812) {
                    // 812 posts a GiftItem built with null. 812 is not in the final list, so the
                    // message is neither stored nor removed.
                    GiftItem giftItem = new GiftItem(null);
                    EventBus.getDefault().post(giftItem);
                } else if (filter == 802) {
                    Logger2.w(TAG, "delete filter = 802");
                    // The parsed bean is kept in the shared field because handler code 5 reads its
                    // head photo. A non-empty text opens user info directly with the raw desc. An
                    // empty text sends code 5 to load the avatar, using the raw desc as its key.
                    commonMsgBean = GsonUtils.parseJson(chatMessage.getDesc(), CommonMsgBean.class);
                    if (!commonMsgBean.getText().equals("")) {
                        UserInfoNavigator.openUserInfo(chatMessage.getDesc());
                    } else {
                        Message message = new Message();
                        message.obj = chatMessage.getDesc();
                        message.what = 5;
                        handler.sendMessage(message);
                    }
                    markReadAndRemove(chatMessage);
                    return;
                } else if (filter == 821) {

                    try {
                        // A positiveName equal to the literal "申请主播" shows the apply-host hint;
                        // any other value shows the generic dialog. Parse or display errors are
                        // swallowed, and the message is still marked read and removed.
                        CommonHintBean commonHintBean = GsonUtils.parseJson(chatMessage.getDesc(), CommonHintBean.class);
                        if (TextUtils.equals("申请主播", commonHintBean.positiveName)) {
                            RechargeHelper.showApplyHostHint(MiChatApplication.getInstance(), commonHintBean);
                        } else {
                            UserInfoNavigator.showDialog(MiChatApplication.getInstance(), commonHintBean);
                        }
                    } catch (Exception e) {

                    }
                    markReadAndRemove(chatMessage);

                } else if (filter == 822) {//勋章点亮弹窗
                    Logger2.e("收到勋章点亮对话框提示消息");
                    CallLogger.logInfo("", "收到msg " + 822);
                    try {
                        // Gson returns null for an empty desc, which only logs. Malformed JSON
                        // throws and is printed. In both cases the message is marked read and
                        // removed.
                        ShowHonorLightBean showHonorLightBean = new Gson().fromJson(chatMessage.getDesc(), ShowHonorLightBean.class);
                        if (showHonorLightBean != null) {
                            UserInfoNavigator.showDialog(MiChatApplication.getInstance(), showHonorLightBean);
                        } else {
                            Logger2.e("收到勋章点亮对话框提示消息, 内容接续出错");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    markReadAndRemove(chatMessage);

                } else if (filter == 818) {//随机主播消息

                    // In the foreground the random-user list is fetched at once. In the
                    // background, endTimeStamp only records the time.
                    if (ForegroundTracker.getInstance().isForeground()) {
                        fetchRandSendUsers();
                    } else {
                        MiChatApplication.endTimeStamp = System.currentTimeMillis();
                    }
                    markReadAndRemove(chatMessage);
                    return;
                } else if (filter == 820) {
                    try {
                        if (!StringUtils.isEmpty(chatMessage.getDesc())) {
                            JsonParser parser = new JsonParser();
                            String userid = "";
                            String roomid = "";
                            // Userid and RoomId default to empty strings when absent. The event is
                            // posted only when the desc is a JSON object, and any parse error is
                            // swallowed before the message is marked read and removed.
                            JsonElement parse = parser.parse(chatMessage.getDesc());
                            if (parse != null) {
                                if (parse.isJsonObject()) {
                                    JsonObject jsonObject = parser.parse(chatMessage.getDesc()).getAsJsonObject();
                                    if (jsonObject.has("Userid")) {
                                        userid = jsonObject.get("Userid").getAsString();
                                    }
                                    if (jsonObject.has("RoomId")) {
                                        roomid = jsonObject.get("RoomId").getAsString();
                                    }
                                    EventBus.getDefault().post(new LiveRoomInfoEvent(userid, roomid));
                                }
                            }
                        }

                    } catch (Exception e) {
                    }
                    markReadAndRemove(chatMessage);
                    return;
                } else if (filter == 819) {
                    // A non-empty text with a type opens user info twice, once by type and text
                    // and once by the raw desc. A text without a type clears pending state keyed
                    // by that text. An empty text leads only to the removal.
                    CommonMsgBean infoBean = GsonUtils.parseJson(chatMessage.getDesc(), CommonMsgBean.class);
                    Logger2.d("AppUtil", "commonMsgBean= " + infoBean.toString());
                    if (!StringUtils.isEmpty(infoBean.getText())) {
                        if (!StringUtils.isEmpty(infoBean.getType())) {
                            AppUtils.openUserInfo(infoBean.getType(), infoBean.getText());
                            UserInfoNavigator.openUserInfo(chatMessage.getDesc());
                        } else {
                            AppUtils.clearPending(infoBean.getText());
                        }
                    }
                    markReadAndRemove(chatMessage);
                    return;
                } else if (filter == 803) {

                    Logger2.w(TAG, "delete filter = 803");
                    // The parsed tips bean is posted as it is on EventBus; a null result posts
                    // nothing.
                    CallSystemTipsBean callSystemTipsBean = GsonUtils.parseJson(chatMessage.getDesc(), CallSystemTipsBean.class);
                    if (callSystemTipsBean != null) {
                        EventBus.getDefault().post(callSystemTipsBean);
                    }

                    markReadAndRemove(chatMessage);
                    return;
                } else if (filter >= 129 && filter <= 135) {

                    // The remaining call codes in this range are removed without being marked
                    // read.
                    Logger2.w(TAG, "delete filter = " + filter);
                    chatMessage.remove();
                    return;
                } else if (filter == 804 && !chatMessage.isSelf()) {//撤回消息

                    // An 804 from another user replaces the recalled message. The original is
                    // removed, and a new incoming text row carrying the revoke text, target,
                    // random id, sequence and timestamp is saved. The row is posted and cached
                    // only when the save returns a positive result. An 804 sent by the current
                    // user matches no branch and is left in place.
                    Logger2.w(TAG, "delete revoke = " + filter);
                    chatMessage.remove();
                    ChatMessage3 chatMessage3 = new ChatMessage3();

                    CustomCancelMsgBean customCancelMsgBean = GsonUtils.parseJson(chatMessage.getDesc(), CustomCancelMsgBean.class);
                    if (customCancelMsgBean != null) {
                        chatMessage3.setDirection(MessageDirection.INCOMING);
                        // the open chat puts this row in place of the recalled one: a received text row shows the recall line
                        chatMessage3.setTag(MessageDirection.TEXT);
                        chatMessage3.setLevel(0);
                        chatMessage3.setUser_id(customCancelMsgBean.getTargets());
                        chatMessage3.setMsg_id("" + customCancelMsgBean.getMsgRandom());

                        chatMessage3.setMsg_seq((customCancelMsgBean.getMsgSeq()));
                        chatMessage3.setTimestamp(((customCancelMsgBean.getTimestamp())));
                        chatMessage3.setDesrc(customCancelMsgBean.getRevokeDesc());
                        if (AppCacheUtils.saveRecord(chatMessage3) > 0) {
                            EventBus.getDefault().post(new WrapperHolderOne(chatMessage3));
                            AppCacheUtils.addToCache(chatMessage3);
                        }
                    }
                    return;
                } else if (filter == 813) {
                } else if (filter == 816) {

                    // 816 removes the message and then clears the whole local message cache.
                    chatMessage.remove();
                    AppCacheUtils.clearAll();
                    return;
                } else if (filter == 806) {
                    // 806, 8887, 8889 and 8900 are only removed, with nothing posted.
                    chatMessage.remove();
                    return;
                } else if (filter == 8887) {
                    chatMessage.remove();
                    return;
                } else if (filter == 8886) {// 直播 两端均退出直播
                    // 8886, 8890, 8891 and 8892 each post their raw desc, wrapped in a different
                    // event type, and then remove the message.
                    EventBus.getDefault().post(new JsonMessage(chatMessage.getDesc()));
                    chatMessage.remove();
                    Logger2.w(TAG, "CustomMsgRecord.CUSTOM_LIVE_TAKE_TWO_EXIT");
                    return;
                } else if (filter == 8885) {
                    // 8885 posts a forced-offline room close event before the raw-payload event,
                    // then removes the message.
                    EventBus.getDefault().post(new RoomCloseInfo(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.FROCE_OFFLINE));
                    EventBus.getDefault().post(new JsonPayload(chatMessage.getDesc()));
                    chatMessage.remove();
                    return;
                } else if (filter == 8889) {
                    chatMessage.remove();
                    return;
                } else if (filter == 8890) {
                    EventBus.getDefault().post(new JsonWrapper(chatMessage.getDesc()));
                    chatMessage.remove();
                    return;
                } else if (filter == 1200) {//修改服务器地址

                    // The host change is applied only when the sender equals the stored system
                    // user. The message is removed either way.
                    String newHost = chatMessage.getDesc();
                    Logger2.d("HOSTTEST"," newHost= " + newHost);
                    if (isFromSystemUser(chatMessage)) {
                        setHostFromText(newHost);
                    }

                    chatMessage.remove();
                    return;
                } else if (filter == 1201) {

                    String callInfo = chatMessage.getDesc();
                    Logger2.d("涉黄提示"," callinfo= " + callInfo);
                    // 1201 posts the raw desc as a HostOfflineEvent.
                    EventBus.getDefault().post(new HostOfflineEvent(callInfo));

                    chatMessage.remove();
                    return;
                } else if (filter == 1202) {

                    String phoneInfo = chatMessage.getDesc();

                    // 1202 updates the bound phone number and the login mode from the payload.
                    handleLoginInfo(phoneInfo);

                    Logger2.d("MESSAGETEST", "phoneinfo" + phoneInfo);
                    chatMessage.remove();
                    return;
                } else if (filter == 8891) {
                    EventBus.getDefault().post(new JsonBody(chatMessage.getDesc()));
                    chatMessage.remove();
                    return;
                } else if (filter == 8892) {
                    EventBus.getDefault().post(new JsonHolder(chatMessage.getDesc()));
                    chatMessage.remove();
                    return;
                } else if (filter == 8893) {// 直播 连麦
                    Log.i(TAG, "CUSTOM_LIVE_LINK isself = " + chatMessage.isSelf());
                    // 8893 and 8894 post only for messages from others; copies of the user's own
                    // messages are just removed.
                    if (!chatMessage.isSelf()) {
                        EventBus.getDefault().post(new LinkAcceptJson(chatMessage.getDesc()));
                    }
                    chatMessage.remove();
                    return;
                } else if (filter == 8894) {// 直播 连麦
                    Log.i(TAG, "CUSTOM_LIVE_LINK isself = " + chatMessage.isSelf());
                    if (!chatMessage.isSelf()) {
                        EventBus.getDefault().post(new JsonEnvelope(chatMessage.getDesc()));
                    }
                    chatMessage.remove();
                    return;
                } else if (filter == 8895) {// 直播 切换域名
                    Log.i(TAG, "CUSTOM_LIVE_SWITCH_DOMAIN_MODE  = " + chatMessage.getDesc());
                    Message message = new Message();
                    message.obj = chatMessage.getDesc();
                    message.what = 7;
                    // The domain switch goes to handler code 7 only when the message comes from
                    // the system user. 8895 has no return, so after removal it reaches the
                    // heartbeat test and the final list, which does not contain it.
                    if (isFromSystemUser(chatMessage)) {
                        handler.sendMessage(message);
                    }
                    chatMessage.remove();
                } else if (filter == 8896) {// 模拟视频呼叫
                    Log.i(TAG, "CUSTOM_SIMULATE_CALL_VIDEO isself = " + chatMessage.isSelf());
                    Message message = new Message();
                    message.obj = chatMessage.getDesc();
                    message.what = 8;
                    // 8896 goes to code 8, so handleInviteCall runs on the main thread.
                    handler.sendMessage(message);
                    chatMessage.remove();
                    return;
                } else if (filter == 1203) {
                    EventBus.getDefault().post(new DispatchRefreshEvent());
                    chatMessage.remove();
                    return;
                } else if (filter == 8904) {
                    Log.i(TAG, "CUSTOM_SIMULATE_CALL_VIDEO isself = " + chatMessage.isSelf());
                    Message message = new Message();
                    message.obj = chatMessage.getDesc();
                    message.what = 9;
                    // 8904, 8905 and 8906 map to handler codes 9, 11 and 10 respectively; the last
                    // two do not follow numeric order.
                    handler.sendMessage(message);
                    chatMessage.remove();
                    return;
                } else if (filter == 8905) {
                    Message message = new Message();
                    message.obj = chatMessage.getDesc();
                    message.what = 11;
                    handler.sendMessage(message);
                    chatMessage.remove();
                    return;
                } else if (filter == 8906) {
                    Message message = new Message();
                    message.obj = chatMessage.getDesc();
                    message.what = 10;
                    handler.sendMessage(message);
                    chatMessage.remove();
                    return;
                } else if (filter == 8897) {// 查询房间红包
                    // 8897 posts a LiveRoomData marked "query_room_envelopes", with the raw desc
                    // in its goodsPrice field.
                    LiveRoomData liveRoomData = new LiveRoomData();
                    liveRoomData.setExtraText("query_room_envelopes");
                    liveRoomData.setGoodsPrice(chatMessage.getDesc());
                    EventBus.getDefault().post(liveRoomData);
                    chatMessage.remove();
                    return;
                } else if (filter == 8898) {

                    try {
                        JSONObject jsonObject = new JSONObject(chatMessage.getDesc());
                        // Status "1" sets the user's status to "2". Any other value sets "1",
                        // including a missing key, which is read as "".
                        String statusPush = jsonObject.has("status") ? jsonObject.getString("status") : "";
                        boolean isBusy = statusPush.equals("1");
                        if (isBusy) {
                            UserSession2.setStatus("2");
                        } else {
                            UserSession2.setStatus("1");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    chatMessage.remove();
                    return;
                } else if (filter == 8899) {// 直播聊天自定义消息体
                    if (!chatMessage.isSelf()) {
                        // 8899, 8901 and 8902 parse with Gson and post only for messages from
                        // others.
                        ChatEntity chatEntity = new Gson().fromJson(chatMessage.getDesc(), ChatEntity.class);
                        EventBus.getDefault().post(new ChatEntityHolder(chatEntity));
                    }
                    chatMessage.remove();
                    return;
                } else if (filter == 8900) {
                    chatMessage.remove();
                    return;
                } else if (filter == 8910) {
                    RestoreCallTimeModel restoreCallTimeModel = new Gson().fromJson(chatMessage.getDesc(), RestoreCallTimeModel.class);
                    if (restoreCallTimeModel != null) {
                        String chatId = "";
                        // The chat id is the other party: Targets when the current user is the
                        // sender, otherwise sender. That id, the room id as a string and the call
                        // time select the record that is deleted.
                        if (TextUtils.equals(UserSession2.getUserid(), restoreCallTimeModel.sender)) {
                            chatId = restoreCallTimeModel.Targets;
                        } else {
                            chatId = restoreCallTimeModel.sender;
                        }
                        MessageDao.deleteOneRecordById(chatId, String.valueOf(restoreCallTimeModel.aVRoomID), restoreCallTimeModel.callTime);
                    }
                    chatMessage.remove();
                    return;
                } else if (filter == 8901) {// 弹幕
                    if (!chatMessage.isSelf()) {
                        BullectChatBean bullectChatBean = new Gson().fromJson(chatMessage.getDesc(), BullectChatBean.class);
                        EventBus.getDefault().post(new BulletChatHolder(bullectChatBean));
                    }
                    chatMessage.remove();
                    return;
                } else if (filter == 8902) {
                    if (!chatMessage.isSelf()) {
                        WarnMsgBean warnMsgBean = new Gson().fromJson(chatMessage.getDesc(), WarnMsgBean.class);
                        EventBus.getDefault().post(new WarnMsgHolder(warnMsgBean));
                    }
                    chatMessage.remove();
                    return;
                } else if (filter == 8903) {// 用户升级
                    try {
                        if (!chatMessage.isSelf()) {
                            Logger2.e("收到升级消息:" + chatMessage.getDesc());
                            // The upgrade dialog needs a fragment manager, so it is shown only
                            // when the current context is an AppCompatActivity. A non-empty
                            // hintContent shows the dialog; otherwise hintTitle is shown as a long
                            // toast.
                            if (ActivityTaskManager.getInstance().getCurrentContext() instanceof AppCompatActivity) {
                                UserUpgradeEntity userUpgradeEntity = GsonUtils.parseJson(chatMessage.getDesc(), UserUpgradeEntity.class);
                                if (userUpgradeEntity != null) {
                                    if (!TextUtils.isEmpty(userUpgradeEntity.hintContent)) {
                                        LiveRoomUtils.showUserUpgradeDialog(((AppCompatActivity) ActivityTaskManager.getInstance().getCurrentContext()).getSupportFragmentManager(), userUpgradeEntity);
                                    } else {
                                        ToastUtil.postLongToast(userUpgradeEntity.hintTitle);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger2.e("收到升级消息,错误信息:" + chatMessage.getDesc());
                    }
                    chatMessage.remove();
                    return;
                } else if (filter == 8930) {
                    // 8930 posts a LiveRoomData tagged "hour_rank_tip" with the raw desc.
                    EventBus.getDefault().post(new LiveRoomData("hour_rank_tip", chatMessage.getDesc()));

                    chatMessage.remove();
                    return;
                }
            } else {
                // This branch is reached only for 131 and 132. The missed-call flag is set for
                // every such message, but a record is added only when the sender is not the
                // current user.
                MissCallNotifier.hasNewMissCall = true;

                MissCallRecordBean recordBean = new MissCallRecordBean();
                recordBean.setUserId(chatMessage.getSender());
                recordBean.setTime(chatMessage.getTimMessage().timestamp());
                recordBean.setCallType(MessageJsonUtils.getCallType(chatMessage.getDesc()));
                // Each record counts one call, and the call type comes from the desc.
                recordBean.setNum(1);

                if (!chatMessage.getSender().equals(UserSession2.getUserid()))
                    MiChatApplication.missCallRecords.add(recordBean);

                // Pending state is cleared and a refresh is posted whenever the list holds
                // anything, including records added by earlier messages.
                if (MiChatApplication.missCallRecords != null && MiChatApplication.missCallRecords.size() > 0) {
                    UserInfoNavigator.clearPending();
                    EventBus.getDefault().post(new MissCallRefreshEvent());
                }

                // 131 also triggers the delayed broadcast, through handler code 3 with the sender
                // id.
                if (filter == 131)
                {
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = chatMessage.getSender();
                    handler.sendMessage(msg);
                }
                markReadAndRemove(chatMessage);

            }
            // Messages still here after the chain are tested for a call heartbeat. Heartbeats from
            // others post CallHeartbeatEvent(true). Every heartbeat is removed and stops here,
            // before the final list.
            if (isCallHeartBeat(chatMessage) && null != chatMessage) {
                if (!chatMessage.isSelf()) {
                    EventBus.getDefault().post(new CallHeartbeatEvent(true));
                    Logger2.e("CALLHEART", chatMessage.getDesc());
                    Logger2.w(TAG, "isCallHeartBeatMsg receive");
                }

                chatMessage.remove();
                Logger2.w("心跳", "内容= " + chatMessage.getDesc() + "发送者= " + chatMessage.getSender());
                return;
            }

            // Codes in this list become stored chat rows carrying their filter code and then go
            // through handleGeneralMessage. 1000, 1001, 801, 814, 815, 8907, 8908 and 8909 have no
            // branch above and arrive here unchanged.
            if (filter == 1001 || filter == 1000 || filter == 800 || filter == 808 || filter == 809 || filter == 810 || filter == 811 ||
                    filter == 801 || filter == 8888 || filter == 813 || filter == 814 || filter == 815 || filter == 8907 || filter == 8908 || filter == 8909 || filter == 817) {
                ++validCustomMessageCount;
                Logger2.i(TAG, "valid_custom_message_count = " + validCustomMessageCount);

                /**
                 * 未登录用户发送消息userId获取
                 */
                String conversationPeer = chatMessage.getTimMessage().getConversation().getPeer();
                String user_id = conversationPeer;
                if (conversationPeer.equals("")) {
                    user_id = getNoLoginSendUserId(chatMessage);
                }
                new NewChatMessage(chatMessage, null, null, user_id, chatMessage.getTimMessage().getConversation().getPeer(), filter);
                // 处理新消息
                handleGeneralMessage(chatMessage);

            }
        } catch (Exception e) {
            // Any failure is logged with its message only. The message stays in whatever state the
            // failing step left it.
            Logger2.i(TAG, "custom_message_dispose  e= " + e.getMessage());
        }
    }

    /**
     * 服务器地址只接受系统用户(系统参数 config.systemUser)发来的切换消息
     */
    private static boolean isFromSystemUser(ChatMessage chatMessage) {
        // An empty or unset system user id rejects every sender, so host and domain switches are
        // ignored until that id is stored.
        String systemUser = new PreferenceStore(PreferenceStore.defaultMessageKey).getString(PreferenceStore.systemUserKey, "");
        return !StringUtils.isEmpty(systemUser) && systemUser.equals(chatMessage.getSender());
    }

    /**
     * Expects JSON whose "text" is the bare host. Spaces are removed, and the host is wrapped with
     * HostConfig's prefix and suffix and checked against the platform's web-URL pattern. Only a
     * match updates HOST in memory and under currentHostKey in the commonKey store. Invalid JSON,
     * a missing "text" or a failed match leaves the host unchanged.
     */
    public static void setHostFromText(String newHost) {
        if (!StringUtils.isEmpty(newHost)) {
            try {
                JSONObject jsonObject = new JSONObject(newHost);
                if (jsonObject.has("text"))
                {
                    String hostUrl = jsonObject.getString("text");
                    if (!StringUtils.isEmpty(hostUrl)) {
                        hostUrl = hostUrl.replace(" ", "");
                        if (hostUrl.length() > 0) {
                            // Example: host "a.b" is tested as urlPrefix + "a.b:" + urlSuffix. The
                            // host is stored only when that whole string matches the pattern.
                            String testuUrl = HostConfig.urlPrefix + hostUrl + ":" + HostConfig.urlSuffix;
                            Logger2.d("SERVICETEST", "testuUrl= " + testuUrl);
                            final boolean isMatcher = Patterns.WEB_URL.matcher(testuUrl).matches();
                            if (isMatcher) {
                                Logger2.d("SERVICETEST", "地址合法");
                                MiChatApplication.HOST = hostUrl;
                                PreferenceStore systemSettingPreferences = new PreferenceStore(PreferenceStore.commonKey);
                                systemSettingPreferences.saveString(PreferenceStore.currentHostKey, hostUrl);
                            }else {
                                Logger2.d("SERVICETEST", "地址不合法");
                            }

                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads a "text" object from the JSON. A non-empty bindmobile, with spaces removed, becomes
     * both the bound mobile and the mobile number. A loginmode of exactly "1" sets both the login
     * mode and its flag to "1". Other loginmode values and parse errors change nothing.
     */
    public static void handleLoginInfo(String data) {
        if (!StringUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject==null)
                {
                    return;
                }
                if (jsonObject.has("text"))
                {
                    JSONObject jsonObjectDetail = jsonObject.getJSONObject("text");
                    if (jsonObjectDetail==null)
                    {
                        return;
                    }
                    if (jsonObjectDetail.has("bindmobile"))
                    {
                        String phone = jsonObjectDetail.optString("bindmobile");
                        if (!StringUtils.isEmpty(phone)) {
                            phone = phone.replace(" ", "");
                            if (phone.length() > 0) {
                                Logger2.d("MESSAGETEST", "phone =  " + phone);
                                UserSession2.setBindMobile(phone);
                                UserSession2.setMobile(phone);
                            }
                        }
                    }

                    if (jsonObjectDetail.has("loginmode")) {
                        String loginMode = jsonObjectDetail.optString("loginmode");
                        if (!StringUtils.isEmpty(loginMode)) {
                            if(loginMode.equals("1")) {

                                Logger2.d("MESSAGETEST", "loginmode =  " + loginMode);
                                UserSession2.setLoginMode("1");
                                UserSession2.setLoginModeFlag("1");
                            }

                        }
                    }
                }

            } catch (JSONException e) {
                Logger2.d("MESSAGETEST", "error =  " + e.getMessage());
            } catch (Exception e) {
                Logger2.d("MESSAGETEST", "error =  " + e.getMessage());
            }
        }
    }

    /**
     * 获取未登录IM发送消息的userId
     */
    private static String getNoLoginSendUserId(ChatMessage chatMessage) {
        // The lookup runs only for the user's own messages with an empty peer. It matches both
        // message id and sequence in the shared send-failed list; if several entries match, the
        // last one wins. After the scan the whole list is cleared, unmatched entries included.
        // Messages from others, or no match, return null.
        String user_id = null;
        if (chatMessage.isSelf() && chatMessage.getTimMessage().getConversation().getPeer().equals("")) {
            for (SendFailedBean sendFailedBean : IMEventService.sendFailedList) {
                if (sendFailedBean.getMsg_id().equals(chatMessage.getMsgId()) && sendFailedBean.getMsg_seq() == chatMessage.getMsgSeq()) {
                    user_id = sendFailedBean.getUser_id();
                }
            }

            if (IMEventService.sendFailedList != null)
                IMEventService.sendFailedList.clear();

        }
        Log.i(TAG, "disposeNoLoginIMSendMsg user_id = " + user_id);
        CallLogger.logInfo(TAG, "disposeNoLoginIMSendMsg user_id = " + user_id);

        return user_id;
    }

    /**
     * 是否免打扰
     *
     * @return
     */
    static boolean isPopupNoticeDisabled() {
        // Returns true when the cached user config has a popup_notice other than "1". An empty
        // cache, a null parse result or any exception returns false.
        try {
            UserConfigInfo userConfigInfo = new UserConfigInfo();
            PreferenceStore preference = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT);
            String userInfoCache = preference.getString(HostConfig.UserConfigUrls.USER_INFO_KEY, "");
            if (!StringUtils.isEmpty(userInfoCache)) {
                userConfigInfo = UserConfigInfo.PaseJsonData(userInfoCache);
                if (userConfigInfo != null) {
                    return !userConfigInfo.popup_notice.equals("1") ? true : false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 拉取随机主播数据
     */
    public static void fetchRandSendUsers() {
        // Three guards stop the request: mobInited already true, crash reporting disabled, or the
        // live activity on top. mobInited is set before the request, so repeated 818 messages skip
        // it; this method does not clear it.
        if (MiChatApplication.mobInited)
            return;

        if (MiChatApplication.getInstance().crashReportEnabled == false)
            return;

        //zego正在直播
        String zegoLiveActivity = ZegoLiveActivity.class.getName();
        String topActivityName = AppUtils.getTopActivityName(MiChatApplication.getInstance());
        if (topActivityName.equals(zegoLiveActivity))
            return;

        MiChatApplication.mobInited = true;

        new RandomUserRequest().fetch(new DataCallback() {

            @Override
            public void onSuccess(Object object) {
                onSuccessBean((RandSendUserBean) object);

            }

            public void onSuccessBean(RandSendUserBean random_send_users_data) {

                // Missing data or fewer than three users is reported as a failure. Success stores
                // the users on the current context and restarts the timing pair, with
                // startTimeStamp set to now and endTimeStamp to 0.
                if (random_send_users_data != null && random_send_users_data.data != null && random_send_users_data.data.size() >= 3) {//数据不为空并且大于等于3个

                    UserInfoNavigator.setRandomUsers(ActivityTaskManager.getInstance().getCurrentContext(), random_send_users_data);

                    MiChatApplication.startTimeStamp = System.currentTimeMillis();
                    MiChatApplication.endTimeStamp = 0;
                } else {
                    UmengEventReporter.getInstance().reportFailedEvent(UmengEventReporter.recommendFailedEvent, "请求成功但是data数据为空或者size不足");
                }
            }

            @Override
            public void onFail(int error, String message) {
                // Request failures are reported with their error code and message.
                UmengEventReporter.getInstance().reportFailedEvent(UmengEventReporter.recommendFailedEvent, "请求失败error=" + error + "---message" + message);
            }
        }, 0);


    }


    /**
     * 判断是否是通话心跳包
     */
    private static boolean isCallHeartBeat(ChatMessage chatMessage) {
        // A message counts as a heartbeat only if it is a CustomMessage whose call entity is not
        // null and has userAction 136.
        if (chatMessage != null && chatMessage instanceof CustomMessage) {
            CallEntity callEntity = ((CustomMessage) chatMessage).getCallEntity();
            if (callEntity == null) {
                return false;
            }
            if (callEntity.userAction == 136) {
                Log.i(TAG, "receive call heartBeat");
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when the text parses as a JSON object whose Ext string is exactly
     * "MsgPay". Null, any other value or malformed JSON returns false; malformed JSON also prints
     * a stack trace.
     */
    static boolean isMsgPay(String text) {
        if (text != null) {
            try {
                JSONObject jsonObject = new JSONObject(text);
                if (jsonObject.has("Ext") && jsonObject.getString("Ext").equals("MsgPay"))
                    return true;
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Applies the same test as isMsgPay with the value "MsgLose".
     */
    static boolean isMsgLose(String text) {
        if (text != null) {
            try {
                JSONObject jsonObject = new JSONObject(text);
                if (jsonObject.has("Ext") && jsonObject.getString("Ext").equals("MsgLose"))
                    return true;
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Applies the same test as isMsgPay with the value "voice_recog".
     */
    static boolean isVoiceRecog(String text) {
        if (text != null) {
            try {
                JSONObject jsonObject = new JSONObject(text);
                if (jsonObject.has("Ext") && jsonObject.getString("Ext").equals("voice_recog"))
                    return true;
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

}
