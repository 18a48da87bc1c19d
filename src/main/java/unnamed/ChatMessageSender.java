/*
 * Sends every kind of outgoing chat message for one chat partner through a shared charge check.
 * The public send methods build a message and hand it to dispatchMessage, or to sendVoiceMessage
 * or sendVideoMessage for media. These read the cached charge record through sendChatMessage and
 * pick one of three routes: a plain send, a charged send, or a confirmation dialog whose confirm
 * button starts the charged send. Each send path builds a list item with
 * AppCacheUtils.createMessage, and its ChatService callback marks that item sent or failed. The
 * item goes to the bound adapter, or onto EventBus as a SendPayload when no adapter is bound. init
 * must run before sending, because user_id selects both the cache entry and the conversation for
 * the text and custom paths.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewTreeObserver;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.LocationInfoBean;
import com.mm.michat.chat.bean.MessageVideoBean;
import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.chat.bean.SendFailedBean;
import com.mm.michat.chat.bean.TruthMessageSendBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.model.CustomGiftInfo;
import com.mm.michat.chat.model.MsgPay;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.chat.ui.widget.MessageListView;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.impush.IMEventService;
import com.tencent.TIMConversationType;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that routes every outgoing chat message: it reads the cached charge info, then sends
 * directly, sends with a charge, or asks the user first. Results go to the bound adapter, or to
 * EventBus when no adapter is bound.
 */
public class ChatMessageSender {

    /**
     * Tag passed to every Log, Logger2 and CallLogger call in this class.
     */
    private static String TAG = "\u6cde\u56fe\u8fab\u8151\u4f9b\u7597\u6266\u80fd";

    /**
     * Created lazily by getInstance or initInstance and shared by every caller, so init on it
     * rebinds the adapter, list and user for all of them.
     */
    static ChatMessageSender instance;
    /**
     * Held weakly; showPayDialog shows nothing, and so sends nothing, when this is null or its
     * context has been collected.
     */
    private WeakReference<Context> contextRef;
    /**
     * The switch for every result handler: while it is non-null, items are updated in the list
     * directly; while it is null, each result is posted to EventBus as a SendPayload tagged with
     * the kind of result.
     */
    public  ChatMessageAdapter2<ChatMessage3> messageListener = null;
    /**
     * Only scrollToBottomOnLayout reads this, to hook a one-shot listener onto the list's next
     * layout pass.
     */
    public MessageListView msgListview = null;
    /**
     * The partner id. It keys the cached charge record, names the C2C conversation in the text and
     * custom paths, and is passed to createMessage; voice and video paths use their bean's target
     * id instead.
     */
    String user_id;
    /**
     * Static, so it outlives any one screen; dispatchMessage calls it when a send fails with the
     * bind-mobile code.
     */
    static StringCallback stringCallback;
    public static ChatMessageSender getInstance(){
        if (instance == null){
            instance = new ChatMessageSender();
        }
        return instance;
    }

    public static ChatMessageSender initInstance(StringCallback stringcallback){
        if (instance == null){
            instance = new ChatMessageSender();
        }
        // Only the first non-null callback is kept: a later initInstance with a different callback
        // leaves the existing one in place until releaseResource sets it back to null.
        if (stringCallback == null){
            stringCallback = stringcallback;
        }
        return instance;
    }

    /**
     * Replaces all four bindings on the shared instance, so the last screen to call this receives
     * every later result.
     */
    public void init(String user_id,WeakReference<Context> ctxRef, ChatMessageAdapter2<ChatMessage3> messageListener, MessageListView listView){
        contextRef = ctxRef;
        this.messageListener = messageListener;
        msgListview = listView;
        this.user_id = user_id;
        CallLogger.log(TAG,"user_id = " + user_id);
    }

    /**
     * Clears the adapter, context and static callback. Later results then go to EventBus
     * instead of the list, and the pay dialog is no longer shown. msgListview is kept, so
     * scrolling can still be scheduled on it.
     */
    public void releaseResource(){
        messageListener = null;
        contextRef = null;
        stringCallback = null;
    }

    /**
     * A text becomes a CallTipMessage, which is the one type that a cancelled pay dialog reports
     * back as a UserRecord.
     */
    public void sendText(CharSequence input){
        try {
            // A null input throws here and the catch below swallows it, so nothing is sent and the
            // caller gets no signal.
            CallTipMessage message = new CallTipMessage(input.toString());
            dispatchMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routed like any other message; the dialog only appears if the cached charge record has both
     * a title and a hint.
     */
    public void sendAndShowDialog(ChatMessage message){
        try {
            dispatchMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendTextWithCallback(CharSequence input,StringCallback callback){
        try {
            CallTipMessage message = new CallTipMessage(input.toString());
            dispatchMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendCustomMessage( int giftid,  String name, int gifturl, int  jifen, int  gift_origin_type){
        // As in each wrapper with a try here, an exception from building the message is printed
        // and dropped, so the caller cannot tell whether a send started.
        try {
            CustomMessage message = new CustomMessage( giftid,  name,  gifturl,   jifen,  gift_origin_type);
            dispatchMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendImages(ImageUrls imageUrls){
        try {
            CustomMessage message = new CustomMessage(imageUrls);
            dispatchMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void sendCustomText(String text){
        try {
            CustomMessage message = new CustomMessage(text);
            dispatchMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendTruthMessage(TruthMessageSendBean truthMessageSendBean,Boolean isNoTipFriend){
        try {
            CustomMessage message = new CustomMessage(truthMessageSendBean,isNoTipFriend);
            dispatchMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendLocation(LocationInfoBean locationInfoBean){
        try {
            CustomMessage message = new CustomMessage(locationInfoBean);
            dispatchMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Used by sendGame, which passes the game type as text and the game result in the second
     * argument.
     */
    public void sendWithTimestamp(String text, String timestamp){
        try {
            ChatMessage message = new CustomMessage(text, timestamp);
            // customStr gets the current time in whole seconds as a string: 1234567 ms becomes
            // "1234".
            message.setCustomStr(System.currentTimeMillis()/1000+"");
            dispatchMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the content together with its flag and routes it through the same charge check as
     * plain text.
     */
    public void sendTextWithFlag(String content, boolean isForAlarm){
        try {
            FlaggedMessage message = new FlaggedMessage(content, isForAlarm);
            dispatchMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendTimedMessage(String desc, String text, long priority){
        // There is no try here, so an exception from the TimedMessage constructor reaches the
        // caller; dispatchMessage catches its own.
        TimedMessage message = new TimedMessage(desc, text, priority);
        dispatchMessage(message);
    }

    /**
     * Same as sendTimedMessage, with the text and custom id passed positionally to the same
     * constructor.
     */
    public void sendTimedNotice(String text, String customid, long priority){
        TimedMessage message = new TimedMessage(text, customid, priority);
        dispatchMessage(message);
    }

    public void sendGift(GiftMessage giftMessage){
    // A null giftMessage sends nothing. The gift's fields go to CustomGiftInfo positionally:
    // userId as the name argument, count as jifen, name as desc and jifens as customStr.
    if (giftMessage!=null){
        String gifturl = giftMessage.gifturl;
        String name = giftMessage.userId;
        int jifen = giftMessage.count;
        String giftid = giftMessage.giftid;
        String desc = giftMessage.name;
        String extra = giftMessage.extra;
        String customStr = giftMessage.jifens;
        CustomGiftInfo giftInfo = new CustomGiftInfo(gifturl,  name,  jifen, giftid,  desc,  extra, customStr);
        CustomMessage message = new CustomMessage(giftInfo);
        dispatchMessage(message);
    }
    }


    /**
     * Runs as a task posted to the main thread (it touches the list). The new item's expiry is computed from its priority and the
     * priority of the adapter's first message. With an empty list, 0 is used as the reference.
     */
    void addToAdapter(ChatMessage3 v2){
        try {
            if (messageListener != null) {
                if (v2 != null){
                    // The first item already in the adapter is the reference for the new item's
                    // expiry, so the result depends on the list's state when this task runs, not
                    // when the send was requested.
                    ChatMessage3 first = messageListener.getFirstMessage();
                    if (first != null){
                        long lastPriority = first.getPriority();
                        long currentPriority = v2.getPriority();
                        v2.updateExpired(currentPriority,lastPriority);
                    }else{
                        v2.updateExpired(v2.getPriority(),0);
                    }
                }

                // The second argument is true for every send path that adds items here.
                messageListener.addMessage(v2,true);
            }else{
                // With no adapter bound, the item goes out as an "add" payload on EventBus so
                // that a later list can pick it up.
                SendPayload load = new SendPayload(v2,"add");
                EventBus.getDefault().post(load);

                Logger2.d(TAG, "mAdapter 聊天的适配器列表为空");
                CallLogger.log(TAG, "mAdapter 聊天的适配器列表为空");
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            Logger2.d(TAG, "添加到mAdapter 聊天的适配器列表失败---" + e1.getMessage());
            CallLogger.log(TAG, "添加到mAdapter 聊天的适配器列表失败---" + e1.getMessage());
        }
    }
    /**
     * Reached from the ChatService success callback after msg_seq has been copied, so the adapter
     * or the "success" payload carries the item with its assigned sequence number.
     */
    void onSendSuccess(ChatMessage3 v2){
        try {
            if (messageListener != null) {
                v2.setStatus(ConstantValues.STATUS_SUCCESS);
                messageListener.updateMessage(v2);
            }else{
                SendPayload load = new SendPayload(v2,"success");
                EventBus.getDefault().post(load);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The item keeps the error code in its priority field and the error text in its note.
     */
    void onSendFailure(ChatMessage3 v2,int code,String msg){
        try {
            if (messageListener != null) {
                v2.setStatus(ConstantValues.STATUS_FAILED);
                v2.setPriority(code);
                v2.setNote(msg);
                // The scroll listener is registered before updateMessage, so a layout caused by
                // the update triggers it.
                scrollToBottomOnLayout();
                messageListener.updateMessage(v2);
            }else{
                scrollToBottomOnLayout();
                SendPayload load = new SendPayload(v2,code,msg,"failed");
                EventBus.getDefault().post(load);
            }
            // The failure is recorded in IMEventService's shared list whether or not an adapter is
            // bound. msg_seq is only copied from the send result on success, so here it holds
            // whatever createMessage set.
            SendFailedBean sendFailedBean = new SendFailedBean();

            sendFailedBean.setMsg_id(v2.getMsg_id());
            sendFailedBean.setMsg_seq(v2.getMsg_seq());
            sendFailedBean.setUser_id(v2.getUser_id());
            IMEventService.sendFailedList.add(sendFailedBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The listener removes itself on its first call, so each call schedules one scroll on the next
     * layout pass. It checks messageListener when that pass happens, not now, so a releaseResource
     * in between skips the scroll.
     */
    private void scrollToBottomOnLayout(){
        try {
            if (msgListview == null) return;
            msgListview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (msgListview != null && msgListview.getViewTreeObserver() != null) {
                        msgListview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    if (messageListener != null) {
                        messageListener.scrollToTopIfNeeded(true);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The success handler for charged sends. The item's weight takes pay.Num, the amount after
     * sendChatMessage may have set it to zero; with a null pay, only the status changes.
     */
    void handlePayResult(ChatMessage3 v2, MsgPay pay){
        try {
            if (messageListener != null){
                if (pay != null) {
                    v2.setStatus(ConstantValues.STATUS_SUCCESS);
                    v2.setWeight(pay.Num);
                }else{
                    v2.setStatus(ConstantValues.STATUS_SUCCESS);
                }
                messageListener.updateMessage(v2);
            }else{
                // With no adapter, the pay object travels in the payload so that a receiver can
                // apply the same weight.
                SendPayload load = new SendPayload(v2,pay,"success");
                EventBus.getDefault().post(load);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Reads the same cache entry as sendChatMessage but maps the whole record to SendGiftBean with
     * Gson; it returns null when there is no entry or the JSON does not parse.
     */
    public SendGiftBean getSendGiftBean(){
    SendGiftBean sendGiftBean = null;
    try {
        String jsonData = AppCacheUtils.getCachedData(user_id);
    Log.i(TAG,"charge result = "+ jsonData);
        if (jsonData != null){
            Gson gson = new Gson();
            sendGiftBean = gson.fromJson(jsonData,SendGiftBean.class);
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
    return sendGiftBean;
}
    /**
     * Passing no message means the per-message price rule never applies, so Num is always the
     * cached value.
     */
    public MsgPay getPayInfo(){
        return sendChatMessage(null);
    }

    /**
     * 读取缓存中当前用户的计费信息，没有或解析失败时返回 null。
     */
    public MsgPay sendChatMessage(ChatMessage message) {
        MsgPay msgPay = null;
        try {
            String jsonData = AppCacheUtils.getCachedData(user_id);
            Log.i(TAG,"charge result ，user_id："+ user_id + " jsonData:" + jsonData);
            if (jsonData != null){
                JSONObject jsonObject = new JSONObject(jsonData);
                String title = jsonObject.getString("title");
                String hint = jsonObject.getString("hint");
                String ext = jsonObject.getString("Ext");
                String userId = jsonObject.getString("userid");
                double num = jsonObject.getDouble("Num");
                // Example: cached Num 2.5, message price 3 and token "1" gives Num 0; with token
                // "2", or a price of 0, Num stays 2.5.
                if ((message!=null && message.getPrice() > 0) && !TextUtils.equals(UserSession2.getToken(),"2")){
                    // 消息自带价格且标志不为 "2" 时，不再按缓存价格计费
                    num = 0;
                }
                if (title != null && hint != null && ext != null && userId!=null)
                    msgPay = new MsgPay(title, hint, ext, userId, num);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

        return msgPay;
    }

    /**
     * Three routes. With no charge record, the message goes to sendWithRetry, whose failures are
     * queued for resend. With an empty title or hint, it goes to sendWithPayAndCallback without
     * asking. Otherwise the dialog decides, and its callback only runs onMessageEvent, without the
     * bind-mobile check.
     */
    public void dispatchMessage(ChatMessage message){
    try {
        MsgPay msgPay = sendChatMessage(message);
        if (msgPay == null){
            sendWithRetry(message, new ResultCallback4() {
                @Override
                public void onResult(int code, String msg) {
                    onMessageEvent(code,msg);
                    if (code == ErrorCodes.CODE_BIND_MOBILE){
                        if (stringCallback!=null && msg.contains("in://bindmobile")){
                            stringCallback.onText(message.getSummary());
                        }
                    }
                }
            });
        }else{
            if (TextUtils.isEmpty(msgPay.title) || TextUtils.isEmpty(msgPay.hint)){
                sendWithPayAndCallback(message, msgPay, new ResultCallback4() {
                    @Override
                    public void onResult(int code, String msg) {
                        onMessageEvent(code,msg);
                        if (code == ErrorCodes.CODE_BIND_MOBILE){
                            if (stringCallback!=null && msg.contains("in://bindmobile")){
                                stringCallback.onText(message.getSummary());
                            }
                        }
                    }
                });
            }else{
                showPayDialog(msgPay.title, msgPay.hint, message,msgPay);
            }
        }

        // This runs right after the send has only been started, whichever route was taken, even
        // while the pay dialog is still open. When the same cache entry parses as a SendGiftBean,
        // a GiftItem is posted to EventBus.
        SendGiftBean sendGiftBean = getSendGiftBean();
        if (sendGiftBean != null){
            GiftItem giftItem = new GiftItem(sendGiftBean);
            EventBus.getDefault().post(giftItem);
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
}


    /**
     * Only the redirect code does anything. The text is decoded to bytes and read with the
     * platform default charset, then parsed. Only when the raw text contains "gotourl" is
     * data.gotourl read, decoded and opened in the application context. A missing or non-object
     * data field throws, and the catch drops it.
     */
    public void onMessageEvent(int result, String text) {
        try {
            if (result == ErrorCodes.CODE_REDIRECT) {  // 跳转
                String sss = new String(UrlDecoder.decodeBytes(text));
                ApiResponse2 apiResult = ApiRequest2.parseResponse(sss);
                if (sss.indexOf("gotourl") != -1){
                    String gotourl = apiResult.getData().getAsJsonObject().get("gotourl").getAsString();
                    String decode = UrlDecoder.decodeUrl(gotourl);
                    UrlHandler.handleUrl(decode, MiChatApplication.instance());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no media bean, confirming sends through sendWithPayAndCallback.
     */
    public void showPayDialog(String title, String msg, final ChatMessage message,final MsgPay msgPay){
        showPayDialog(title, msg, message, msgPay, null);
    }

    /**
     * The hint becomes the dialog body and the title is set afterwards. If there is no live
     * context, nothing is shown and the message is never sent.
     */
    private void showPayDialog(String title, String msg, final ChatMessage message,final MsgPay msgPay,final Object mediaBean){
        try {
            if (contextRef != null && contextRef.get() !=null){
                CustomDialog customPayDialog = new CustomDialog(contextRef.get(), R.style.CustomDialog, msg, new CustomDialog.CustomDialogListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if( confirm){
                            dialog.dismiss();
                            ResultCallback4 payCallback = new ResultCallback4() {
                                @Override
                                public void onResult(int code, String msg) {
                                    onMessageEvent(code,msg);
                                }
                            };
                            // The media bean's type picks the charged send: voice, video, or the
                            // plain charged path for anything else, including null.
                            if (mediaBean instanceof MessageVoiceBean) {
                                sendVoiceWithPay(message, (MessageVoiceBean) mediaBean, msgPay, payCallback);
                            } else if (mediaBean instanceof MessageVideoBean) {
                                sendVideoWithPay(message, (MessageVideoBean) mediaBean, msgPay, payCallback);
                            } else {
                                sendWithPayAndCallback(message, msgPay, payCallback);
                            }
                        }else {
                            // On cancel, only a CallTipMessage is posted back, as a UserRecord
                            // with its summary and the current user_id; other types are dropped
                            // silently.
                            if (message instanceof CallTipMessage) {
                                UserRecord userRecord = new UserRecord(message.getSummary(), user_id);
                                EventBus.getDefault().post(userRecord);
                            }
                            dialog.dismiss();
                        }
                    }
                });

                customPayDialog.setTitleText(title).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list item is posted to the main thread while the send starts in parallel, so a fast
     * result can arrive before the item is in the adapter. Failed paid sends are not queued for
     * resend.
     */
    public void sendWithPayAndCallback(final ChatMessage message, final MsgPay msgPay, final ResultCallback4 callback){
        try {
            message.setCallEntity(MiChatActivity.fromPersonalInfo(UserSession2.getPersonalInfo()));
            int code = MessageJsonUtils.getMessageType(message.getDesc());
            final  ChatMessage3  v2 = AppCacheUtils.createMessage(message,user_id,code);
            // Submitted with TaskRunner.MAIN because addToAdapter touches the adapter; returning
            // null satisfies the Callable<Boolean> signature.
            TaskRunner.submit(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    addToAdapter(v2);
                    return null;
                }
            }, TaskRunner.MAIN);

            // Each send creates its own ChatService for user_id as a one-to-one conversation.
            ChatService chatService = new ChatService(user_id, TIMConversationType.C2C);
            chatService.sendMessageWithPay(message, msgPay, new DataCallback() {

                @Override
                public void onSuccess(Object data) {
                    ChatMessage message = (ChatMessage) data;

                    Log.i(TAG,"chatService.sendMessage ok mAdapter = " + messageListener);
                    // the row was made before the send; the IM client numbers the message as it sends it
                    v2.setMsg_seq(message.getMsgSeq());
                    handlePayResult(v2, msgPay);
                }
                @Override
                public void onFail(int code, String errMsg) {
                    Log.i(TAG,"sendMessage failed  error = "+ code + " msessage = " + errMsg);
                    // The failed item is recorded and shown, but unlike sendWithRetry it is not
                    // given to MessageResender.
                    onSendFailure(v2,code,errMsg);
                    if(callback!=null){
                        callback.onResult(code, errMsg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The plain send path. The item is added to the list by a task posted to the main thread before the result
     * arrives. On failure, the item is marked failed, the caller is told, and then the item is
     * queued with MessageResender under the error code.
     */
    public void sendWithRetry(final ChatMessage message, final ResultCallback4 callback){
        try {
            message.setCallEntity(MiChatActivity.fromPersonalInfo(UserSession2.getPersonalInfo()));
            // Inside onFail, the parameter named code shadows this message-type code, so
            // MessageResender receives the error code, not the type.
            final int code = MessageJsonUtils.getMessageType(message.getDesc());
            final  ChatMessage3  v2 = AppCacheUtils.createMessage(message,user_id,code);
            TaskRunner.submit(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    addToAdapter(v2);
                    return null;
                }
            }, TaskRunner.MAIN);

            ChatService chatService = new ChatService(user_id, TIMConversationType.C2C);
            chatService.sendMessage(message, new DataCallback() {
                @Override
                public void onSuccess(Object data) {

                    ChatMessage message = (ChatMessage) data;

                    Log.i(TAG,"chatService.sendMessage ok mAdapter = " + messageListener);

                    // the row was made before the send; the IM client numbers the message as it sends it
                    v2.setMsg_seq(message.getMsgSeq());
                    onSendSuccess(v2);
                }
                @Override
                public void onFail(int code, String errMsg) {
                    Log.i(TAG,"sendMessage failed  error = "+ code + " msessage = " + errMsg);
                    onSendFailure(v2,code,errMsg);
                    if(callback!=null){
                        callback.onResult(code, errMsg);
                    }
                    // Enqueued last, after the adapter or EventBus and the caller have seen the
                    // failure; the same item recorded in sendFailedList is the one queued.
                    MessageResender.getInstance().enqueue(v2, code);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Targets the voice bean's target_id, not user_id, and builds the item with type code 814.
     * Unlike the text paths, it neither posts addToAdapter nor copies msg_seq, so the item reaches
     * the list only through updateVoiceMessageBean or a voice payload on EventBus.
     */
    public void sendVoiceWithPay(final ChatMessage message, final MessageVoiceBean messageVoiceBean, final MsgPay msgPay, final ResultCallback4 callback){
        try {
            ChatService chatService = new ChatService(messageVoiceBean.getTarget_id(), TIMConversationType.C2C);
            message.setCallEntity(MiChatActivity.fromPersonalInfo(UserSession2.getPersonalInfo()));
            final  ChatMessage3  v2 = AppCacheUtils.createMessage(message,messageVoiceBean.getTarget_id(), 814);

            chatService.sendMessageWithPay(message, msgPay, new DataCallback() {
                @Override
                public void onSuccess(Object data) {
                    ChatMessage message = (ChatMessage) data;
                    Log.i(TAG,"chatService.sendMessage ok mAdapter = " + messageListener);
                    handleVoiceResult(v2, msgPay,messageVoiceBean);
                }
                @Override
                public void onFail(int code, String errMsg) {
                    Log.i(TAG,"sendMessage failed  error = "+ code + " msessage = " + errMsg);
                    onVoiceSendFailure(v2,code,errMsg,messageVoiceBean);
                    // The callback is called without a null check, so every caller passes one.
                    callback.onResult(code, errMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The uncharged voice path: identical to sendVoiceWithPay except that it calls sendMessage and
     * passes a null pay, so the item's weight is left unset on success.
     */
    public void sendCustomVoiceMessageEx(final ChatMessage message, final MessageVoiceBean messageVoiceBean, final ResultCallback4 callback) {
        try {
            Log.i(TAG,"start  = sendCustomVoiceMsgEx");
            ChatService chatService = new ChatService(messageVoiceBean.getTarget_id(), TIMConversationType.C2C);
            message.setCallEntity(MiChatActivity.fromPersonalInfo(UserSession2.getPersonalInfo()));
            final ChatMessage3 chatMessage3 = AppCacheUtils.createMessage(message, messageVoiceBean.getTarget_id(), 814);
            Log.i(TAG,"start  = sendCustomVoiceMsgEx 1111");
            chatService.sendMessage(message, new DataCallback() {
                @Override
                public void onSuccess(Object data) {
                    ChatMessage message = (ChatMessage) data;

                    Log.i(TAG, "chatService.sendMessage ok mAdapter = " + messageListener);
                    handleVoiceResult(chatMessage3, null,messageVoiceBean);
                }

                @Override
                public void onFail(int code, String errMsg) {
                    Log.i(TAG, "sendMessage failed  error = " + code + " msessage = " + errMsg);
                    onVoiceSendFailure(chatMessage3, code, errMsg, messageVoiceBean);

                    callback.onResult(code, errMsg);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the item from the bean just before the update: the target id becomes user_id, the file
     * path goes into label and the duration into createdAt.
     */
    void handleVoiceResult(ChatMessage3 v2, MsgPay msgPay,MessageVoiceBean messageVoiceBean){
        try {
            if (messageListener != null){
                if (msgPay != null) {
                    v2.setStatus(ConstantValues.STATUS_SUCCESS);
                    v2.setWeight(msgPay.Num);
                }else{
                    v2.setStatus(ConstantValues.STATUS_SUCCESS);
                }
                v2.setAvatar(MessageDirection.OUTGOING);
                v2.setUser_id(messageVoiceBean.getTarget_id());
                v2.setLevel(1);
                v2.setUpdatedAt(0);
                v2.setScore(0);
                v2.setLabel(messageVoiceBean.getFilePath());
                v2.setCreatedAt(messageVoiceBean.getDuration());
                v2.setSignature("failed");
                messageListener.updateVoiceMessageBean(v2,messageVoiceBean);
            }else{
                // Without an adapter, the bean rides in the "voicesuccess" payload so that a
                // receiver can apply the same fields.
                SendPayload load = new SendPayload(v2,msgPay,messageVoiceBean,"voicesuccess");
                EventBus.getDefault().post(load);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * msg_id is copied from the bean only when an adapter is bound, so in the EventBus branch the
     * sendFailedList record uses the id createMessage gave the item.
     */
    void onVoiceSendFailure(ChatMessage3 v2,int code,String msg,MessageVoiceBean messageVoiceBean){
        try {
            if (messageListener != null) {
                v2.setStatus(ConstantValues.STATUS_FAILED);
                v2.setPriority(code);
                v2.setNote(msg);
                v2.setMsg_id(messageVoiceBean.getMsg_id());
                scrollToBottomOnLayout();
                messageListener.updateVoiceMessageBean(v2,messageVoiceBean);
            }else{
                scrollToBottomOnLayout();
                SendPayload load = new SendPayload(v2,code,msg,messageVoiceBean,"voicefailed");
                EventBus.getDefault().post(load);
            }
            SendFailedBean sendFailedBean = new SendFailedBean();

            sendFailedBean.setMsg_id(v2.getMsg_id());
            sendFailedBean.setMsg_seq(v2.getMsg_seq());
            sendFailedBean.setUser_id(v2.getUser_id());
            IMEventService.sendFailedList.add(sendFailedBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 发送视频消息
    public void sendVideoMessage(ChatMessage message, MessageVideoBean messageVideoBean) {
        try {
            MsgPay msgPay = sendChatMessage(message);
            if (msgPay == null) {
                sendCustomVideoMessageEx(message, messageVideoBean, new ResultCallback4() {
                    @Override
                    public void onResult(int code, String msg) {
                        onMessageEvent(code, msg);
                    }
                });
            } else {
                // The equals("") checks treat only empty strings as "charge without asking", the
                // same as the isEmpty check for the non-null titles sendChatMessage produces.
                if (msgPay.title.equals("") || msgPay.hint.equals("")) {

                        sendVideoWithPay(message, messageVideoBean,msgPay, new ResultCallback4() {
                        @Override
                        public void onResult(int code, String msg) {
                            onMessageEvent(code, msg);
                        }
                    });
                } else {
                    showPayDialog(msgPay.title, msgPay.hint, message,msgPay,messageVideoBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The charged video path mirrors sendVoiceWithPay, with type code 815 and the video bean's
     * target id.
     */
    public void sendVideoWithPay(final ChatMessage message, final MessageVideoBean messageVideoBean,  final MsgPay msgPay,final ResultCallback4 callback){
        try {
            ChatService chatService = new ChatService(messageVideoBean.getTarget_id(), TIMConversationType.C2C);
            message.setCallEntity(MiChatActivity.fromPersonalInfo(UserSession2.getPersonalInfo()));
            final  ChatMessage3  v2 = AppCacheUtils.createMessage(message,messageVideoBean.getTarget_id(), 815);
            chatService.sendMessageWithPay(message, msgPay, new DataCallback() {
                @Override
                public void onSuccess(Object data) {
                    ChatMessage message = (ChatMessage) data;
                    Log.i(TAG,"chatService.sendMessage ok mAdapter = " + messageListener);
                    handleVideoResult(v2, msgPay,messageVideoBean);
                }
                @Override
                public void onFail(int code, String errMsg) {
                    Log.i(TAG,"sendMessage failed  error = "+ code + " msessage = " + errMsg);
                    onVideoSendFailure(v2,code,errMsg,messageVideoBean);
                    callback.onResult(code, errMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The uncharged video path; it passes a null pay on success, so the weight is not set.
     */
    public void sendCustomVideoMessageEx(final ChatMessage message, final MessageVideoBean messageVideoBean, final ResultCallback4 callback) {
        try {
            ChatService chatService = new ChatService(messageVideoBean.getTarget_id(), TIMConversationType.C2C);
            message.setCallEntity(MiChatActivity.fromPersonalInfo(UserSession2.getPersonalInfo()));
            final  ChatMessage3  v2 = AppCacheUtils.createMessage(message,messageVideoBean.getTarget_id(), 815);

            chatService.sendMessage(message, new DataCallback() {
                @Override
                public void onSuccess(Object data) {
                    ChatMessage message = (ChatMessage) data;
                    Log.i(TAG,"chatService.sendMessage ok mAdapter = " + messageListener);

                    handleVideoResult(v2, null,messageVideoBean);
                }
                @Override
                public void onFail(int code, String errMsg) {
                    Log.i(TAG,"sendMessage failed  error = "+ code + " msessage = " + errMsg);
                    onVideoSendFailure(v2,code,errMsg,messageVideoBean);

                    callback.onResult(code, errMsg);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The video file path goes into signature, the cover path into subtitle and the duration into
     * video_duration before the adapter updates its video entry.
     */
    void handleVideoResult(ChatMessage3 v2, MsgPay msgPay,MessageVideoBean messageVideoBean){
        try {
            if (messageListener != null){
                if (msgPay != null) {
                    v2.setStatus(ConstantValues.STATUS_SUCCESS);
                    v2.setWeight(msgPay.Num);
                }else{
                    v2.setStatus(ConstantValues.STATUS_SUCCESS);
                }
                v2.setAvatar(MessageDirection.INCOMING);
                v2.setUser_id(messageVideoBean.getTarget_id());
                v2.setLevel(1);
                v2.setUpdatedAt(0);
                v2.setScore(0);
                v2.setSignature(messageVideoBean.getVideofilePath());
                v2.setSubtitle(messageVideoBean.getConverfilePath());
                v2.setVideo_duration(messageVideoBean.getDuration());
                messageListener.updateVideoMessageBean(v2,messageVideoBean);
            }else{
                SendPayload load = new SendPayload(v2,msgPay,messageVideoBean,"videosuccess");
                EventBus.getDefault().post(load);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * As with voice, msg_id comes from the bean only in the adapter branch; the failure is
     * recorded in sendFailedList either way.
     */
    void onVideoSendFailure(ChatMessage3 v2,int code,String msg,MessageVideoBean messageVideoBean){
        try {
            if (messageListener != null) {
                v2.setStatus(ConstantValues.STATUS_FAILED);
                v2.setPriority(code);
                v2.setNote(msg);
                v2.setMsg_id(messageVideoBean.getMsg_id());
                scrollToBottomOnLayout();
                messageListener.updateVideoMessageBean(v2,messageVideoBean);
            }else{
                scrollToBottomOnLayout();
                SendPayload load = new SendPayload(v2,code,msg,messageVideoBean,"voicefailed");
                EventBus.getDefault().post(load);
            }

            SendFailedBean sendFailedBean = new SendFailedBean();

            sendFailedBean.setMsg_id(v2.getMsg_id());
            sendFailedBean.setMsg_seq(v2.getMsg_seq());
            sendFailedBean.setUser_id(v2.getUser_id());
            IMEventService.sendFailedList.add(sendFailedBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 发送语音消息
    public void sendVoiceMessage(ChatMessage message, MessageVoiceBean messageVoiceBean) {
        try {
            MsgPay msgPay = sendChatMessage(message);
            // Logs the MsgPay object itself, so a null here means no cache entry or an incomplete
            // record.
            Log.i(TAG,"msgPay = " + msgPay);

            if (msgPay == null) {
                sendCustomVoiceMessageEx(message, messageVoiceBean, new ResultCallback4() {
                    @Override
                    public void onResult(int code, String msg) {
                        onMessageEvent(code, msg);
                    }
                });
            } else {
                if (msgPay.title.equals("") || msgPay.hint.equals("")) {
                    sendVoiceWithPay(message, messageVoiceBean,msgPay, new ResultCallback4() {
                        @Override
                        public void onResult(int code, String msg) {
                            onMessageEvent(code, msg);
                        }
                    });
                } else {
                    showPayDialog(msgPay.title, msgPay.hint, message,msgPay,messageVoiceBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 只把语音消息加入列表，不经过发送。
     */
    public void sendVoiceBean(MessageVoiceBean messageVoiceBean){
        // Builds the item straight from the bean and adds it by a task posted to the main thread. No ChatService
        // call is made.
        try {
            final  ChatMessage3  v2 = AppCacheUtils.createMessage(messageVoiceBean);
            TaskRunner.submit(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    addToAdapter(v2);
                    return null;
                }
            }, TaskRunner.MAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 只把视频消息加入列表，不经过发送。
     */
    public void sendVideoBean(MessageVideoBean messageVideoBean){
        try {
            final  ChatMessage3  v2 = AppCacheUtils.createMessage(messageVideoBean);
            // As with sendVoiceBean, the expiry is computed against whatever item is first in the
            // adapter when this main-thread task runs.
            TaskRunner.submit(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    addToAdapter(v2);
                    return null;
                }
            }, TaskRunner.MAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /** The names other screens call these sends by. */
    public void sendTextMessage(String text) {
        sendText(text);
    }

    /**
     * Goes through the same charge check as every other send, so it can still stop at the pay
     * dialog.
     */
    public void sendMessageNow(ChatMessage message) {
        dispatchMessage(message);
    }

    /** A custom message holding only the action name as its Ext (e.g. "askPhotoPay"). */
    public void sendAction(String action) {
        // The action name reaches the same custom-text constructor as sendCustomText, and so the
        // same routing.
        sendCustomText(action);
    }

    /**
     * A call-state message to the chat partner: UserAction, ActionParam, and the room id, call
     * type and call time when positive.
     */
    public void sendCallEvent(int userAction, String actionParam, int roomId, int callType, int callTime) {
        try {
            // Routed through dispatchMessage like any chat message, so a charge record can put it
            // behind the pay dialog.
            CustomMessage message = new CustomMessage(userAction, actionParam, roomId, callType, callTime);
            dispatchMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A small-game message (dice, rock-paper-scissors …): game type and result. */
    public void sendGame(String gameType, String gameResult) {
        // The game type goes in as text and the result in the timestamp argument, and
        // sendWithTimestamp also stamps customStr with the current seconds.
        sendWithTimestamp(gameType, gameResult);
    }
}
