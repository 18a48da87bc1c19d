/*
 * Builds live-room chat and control messages and sends them through a ZegoLiveRoom, choosing
 * between room messages and big-room messages; it also sends one-to-one custom IM messages through
 * ChatService. The convenience methods fill a ChatEntity from UserSession and their arguments and
 * often add it to the local list through LiveChatManager. They then either upload it to the server
 * first (uploadRoomMessage) or go straight to sendChatEntity, which turns it into compact
 * single-letter-key JSON. Shared state is the singleton, the ZegoLiveRoom stored by
 * setZegoLiveRoom (every send reads it), and pendingStripText, which the next upload consumes. The
 * post*ToHandler helpers wrap payloads into Android Messages, and results return through
 * ChatCallback, ResultCallback or ChatMessageCallback.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;
import com.mm.michat.zego.model.LinkCancelMsgEntity;
import com.mm.michat.zego.model.LinkMemberInfo;
import com.mm.michat.zego.model.PkDataUpdateEntity;
import com.mm.michat.zego.model.StreamUpdateEntity;
import com.tencent.TIMConversationType;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.im.IZegoBigRoomMessageCallback;
import com.zego.zegoliveroom.callback.im.IZegoRoomMessageCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 直播间消息发送器
 * 封装直播间消息发送逻辑
 */
public class LiveRoomMessageSender {
    
    /**
     * Resolved at runtime to the simple class name and used as the log tag in this class and its
     * anonymous callbacks.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Created lazily by getInstance; the many getInstance() calls inside this class resolve to
     * this same object once it exists.
     */
    private static LiveRoomMessageSender sInstance; // 单例实例
    /**
     * Stored by both setMessageListener and setListenerCompat, so whichever of the two runs last
     * wins.
     */
    public RoomStateListener messageListener;
    
    // 直播间相关
    private ZegoLiveRoom zegoRoom = null;
    
    // 消息发送相关
    private int bigRoomThreshold = 90; // 大房间阈值
    private static ChatEntity pendingEntity; // 待上传的消息实体
    /**
     * Text removed from the content of the next uploaded message only; set through
     * setPendingStripText and reset inside uploadRoomMessage after one use.
     */
    private String pendingStripText; // 待剔除文本
    /**
     * Replaced with a new C2C ChatService for each direct send, aimed at that send's recipient.
     */
    private ChatService imSender; // 聊天服务对象
    /**
     * Written by sendAnchorLinkMessage just before it starts its worker thread, which reads this
     * field when it runs.
     */
    ChatMessage pendingMessage; // 待发送消息
    
    /**
     * 获取单例实例
     * @return LiveRoomMessageSender实例
     */
    public static LiveRoomMessageSender getInstance() {
        // The unlocked check lets calls skip synchronization once the instance exists.
        if (sInstance == null) {
            synchronized (LiveRoomMessageSender.class) {
                // Checked again under the class lock, so two threads that both passed the first
                // check still create only one instance.
                if (sInstance == null) {
                    sInstance = new LiveRoomMessageSender();
                }
            }
        }
        return sInstance;
    }
    
    /**
     * 设置直播间实例
     * @param liveRoom 直播间实例
     */
    public void setZegoLiveRoom(ZegoLiveRoom liveRoom) {
        // Every send method calls through this field. If it is still null, the send throws inside
        // its try block, the catch logs the exception and shows the "发送消息异常" toast, and no
        // callback is invoked.
        this.zegoRoom = liveRoom;
    }
    
    /**
     * 设置消息监听器
     * @param listener 消息监听器
     */
    public void setMessageListener(RoomStateListener listener) {
        // Replaces any listener set earlier by this method or by setListenerCompat.
        this.messageListener = listener;
    }
    
    /**
     * 获取消息监听器
     * @return 消息监听器
     */
    public RoomStateListener getMessageListener() {
        // Returns whichever listener was set last by either setter, or null if neither has been
        // called.
        return messageListener;
    }
    
    /**
     * 设置消息监听器
     * @param listener 消息监听器
     */
    public void setListenerCompat(RoomStateListener listener) {
        // Same effect as setMessageListener; both write the same field.
        this.messageListener = listener;
    }
    
    /**
     * 发送房间消息
     * @param mtype 消息类型
     * @param data 消息内容
     * @param entity ChatEntity对象
     * @param callback 消息发送result回调
     */
    public void sendRoomOrBigRoomMessage(final int mtype, String data, final ChatEntity entity, final ChatCallback callback) {
        // The routing rule is shared with sendRoomMessageWithListener and sendRoomMessageWithData.
        // When LiveConstants.liveCodeZeroB is at most bigRoomThreshold (90) the message goes out
        // as a room message, otherwise as a big-room message. For example, 90 takes the room path
        // and 91 the big-room path. Success reports the caller's own entity rather than anything
        // returned by Zego.
        try {
            if (LiveConstants.liveCodeZeroB <= bigRoomThreshold) {
                // The room-message callback gets msgId as a long. Appending "" turns it into text,
                // so both paths hand onError the same String shape.
                zegoRoom.sendRoomMessage(mtype, 1, data, new IZegoRoomMessageCallback() {
                    @Override
                    public void onSendRoomMessage(int error, String s, long msgId) {
                        // Zego reports success as error code 0. Any other code goes to onError as
                        // (s, error, msgId text), which fills ChatCallback.onError's (module,
                        // errCode, errMsg) parameters in that order.
                        if (error == 0) {
                            if (callback != null) callback.onChatMessage(entity);
                        } else {
                            if (callback != null) callback.onError(s, error, msgId + "");
                        }
                    }
                });
            } else {
                // The big-room callback already gives msgId as a String, so the concatenation only
                // turns a null id into the text "null".
                zegoRoom.sendBigRoomMessage(mtype, 1, data, new IZegoBigRoomMessageCallback() {
                    @Override
                    public void onSendBigRoomMessage(int error, String s, String msgId) {
                        if (error == 0) {
                            if (callback != null) callback.onChatMessage(entity);
                        } else {
                            if (callback != null) callback.onError(s, error, msgId + "");
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Only exceptions thrown by the call itself land here, such as an unset zegoRoom.
            // Asynchronous send failures arrive through the callbacks instead, and this path never
            // calls callback.onError.
            e.printStackTrace();
            CallLogger.log(TAG, "sendMsg exception = " + e.toString());
            ToastUtil.postShortToast("发送消息异常");
        }
    }
    
    /**
     * Send big room message with callback
     */
    public void sendBigRoomMessageWithCallback(final int mtype, String data, final ChatEntity entity, final ChatCallback callback) {
        // Skips the threshold check and always uses sendBigRoomMessage. sendChatEntity sends its
        // two fixed type codes through here; callback handling matches the big-room branch of
        // sendRoomOrBigRoomMessage.
        try {
            zegoRoom.sendBigRoomMessage(mtype, 1, data, new IZegoBigRoomMessageCallback() {
                @Override
                public void onSendBigRoomMessage(int error, String s, String msgId) {
                    // On success the caller's entity is passed back; on failure the code, text and
                    // message id are passed to onError.
                    if (error == 0) {
                        if (callback != null) callback.onChatMessage(entity);
                    } else {
                        if (callback != null) callback.onError(s, error, msgId + "");
                    }
                }
            });
        } catch (Exception e) {
            // Synchronous failures only; the callback is not told about them.
            e.printStackTrace();
            CallLogger.log(TAG, "sendMsg exception = " + e.toString());
            ToastUtil.postShortToast("发送消息异常");
        }
    }
    
    /**
     * Send room message with ResultCallback
     */
    public void sendRoomMessageWithListener(final int mtype, String data, final ResultCallback callback) {
        // Uses the same threshold routing as sendRoomOrBigRoomMessage but reports through
        // ResultCallback, handing the JSON string that was sent to onSuccess. sendStatusMessage
        // and sendPkDataMessage use it, so their callers get text back rather than an entity.
        try {
            if (LiveConstants.liveCodeZeroB <= bigRoomThreshold) {
                zegoRoom.sendRoomMessage(mtype, 1, data, new IZegoRoomMessageCallback() {
                    @Override
                    public void onSendRoomMessage(int error, String s, long msgId) {
                        if (error == 0) {
                            // The anonymous class can read data because the parameter is never
                            // reassigned.
                            if (callback != null) callback.onSuccess(data);
                        } else {
                            if (callback != null) callback.onError(s, error, msgId + "");
                        }
                    }
                });
            } else {
                zegoRoom.sendBigRoomMessage(mtype, 1, data, new IZegoBigRoomMessageCallback() {
                    @Override
                    public void onSendBigRoomMessage(int error, String s, String msgId) {
                        if (error == 0) {
                            if (callback != null) callback.onSuccess(data);
                        } else {
                            if (callback != null) callback.onError(s, error, msgId + "");
                        }
                    }
                });
            }
        } catch (Exception e) {
            // As in the other senders, the callback gets nothing on this path; the user sees only
            // the toast.
            e.printStackTrace();
            CallLogger.log(TAG, "sendMsg exception = " + e.toString());
            ToastUtil.postShortToast("发送消息异常");
        }
    }
    
    /**
     * Send room message with data object
     */
    public void sendRoomMessageWithData(final int mtype, String data, final Object sendData, final ResultCallback callback) {
        // Same routing and error reporting as sendRoomMessageWithListener. On success it passes
        // sendData, an arbitrary caller object, so callers get back their original model rather
        // than the serialized string.
        try {
            if (LiveConstants.liveCodeZeroB <= bigRoomThreshold) {
                zegoRoom.sendRoomMessage(mtype, 1, data, new IZegoRoomMessageCallback() {
                    @Override
                    public void onSendRoomMessage(int error, String s, long msgId) {
                        if (error == 0) {
                            // sendData is handed back by reference exactly as the caller passed it
                            // in.
                            if (callback != null) callback.onSuccess(sendData);
                        } else {
                            if (callback != null) callback.onError(s, error, msgId + "");
                        }
                    }
                });
            } else {
                zegoRoom.sendBigRoomMessage(mtype, 1, data, new IZegoBigRoomMessageCallback() {
                    @Override
                    public void onSendBigRoomMessage(int error, String s, String msgId) {
                        if (error == 0) {
                            if (callback != null) callback.onSuccess(sendData);
                        } else {
                            if (callback != null) callback.onError(s, error, msgId + "");
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            CallLogger.log(TAG, "sendMsg exception = " + e.toString());
            ToastUtil.postShortToast("发送消息异常");
        }
    }
    
    /**
     * Upload room message
     */
    public void uploadRoomMessage(final int mtype, ChatEntity entity) {
        // Without current live info there is no anchor or room id to upload against, so nothing is
        // uploaded or sent. Callers that already added the entity to the local list keep it there.
        if (LiveConstants.currentLiveInfo == null) {
            return;
        }
        // pendingEntity is static and is written before the async upload. Both callbacks use the
        // local entity, so each upload sends or updates its own message.
        pendingEntity = entity;
        String data = entity.getMsgContent();
        // Stripping changes only the uploaded text, not the entity, so a later room broadcast of
        // the entity still carries the full content. For example, content "hi @Tom " with strip
        // text "@Tom " uploads "hi ".
        if (!TextUtils.isEmpty(pendingStripText)) {
            data = data.replace(pendingStripText, "");
            // Reset here so the strip text applies to exactly one upload.
            pendingStripText = "";
        }
        // Sends the anchor, the room id, the local message id as text and the possibly stripped
        // content. The room broadcast happens only inside the callbacks below.
        LiveApi.getInstance().uploadMessage(LiveConstants.currentLiveInfo.anchor, LiveConstants.currentLiveInfo.room_id, entity.getMsg_id()+"", data, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Logger2.i("UploadLiveRoomMsgUtils", "uploadRoomMsg onSuccess data =  " + data);
                // The room broadcast goes out only after the server accepts the upload, using the
                // routing type passed to this method.
                sendEntityWithDefaultCallback(mtype, entity);
            }

            @Override
            public void onFail(int error, String message) {
                Logger2.i("UploadLiveRoomMsgUtils", "uploadRoomMsg failed error =  " + error + " message = " + message);
                try {
                    // For code -1101 the failure message is parsed as JSON. The entity takes the
                    // server's "message" text and "messageId" and is updated in the local list;
                    // missing keys default to "", -1 and isWithdraw 1. For example,
                    // {"message":"x","messageId":55,"isWithdraw":0} sets id 55 and content "x",
                    // then broadcasts. Any isWithdraw other than 0 keeps the update local.
                    if (error == -1101) {
                        String content = "";
                        JSONObject jsonObject = new JSONObject(message);
                        if (jsonObject.has("message")) {
                            content = jsonObject.getString("message");
                        }

                        long messageId = -1;
                        if (jsonObject.has("messageId")) {
                            messageId = jsonObject.getLong("messageId");
                        }
                        int isWithdraw = 1;
                        if (jsonObject.has("isWithdraw")) {
                            isWithdraw = jsonObject.getInt("isWithdraw");
                        }
                        // The server id replaces the random local id before updateChatMessage, so
                        // the update applies under the new id.
                        entity.setMsg_id(messageId);
                        entity.setMsgContent(content);
                        LiveChatManager.getInstance().updateChatMessage(entity);
                        if (isWithdraw == 0) {
                            sendEntityWithDefaultCallback(mtype, entity);
                        }
                    } else if (error == -8888) {
                        // For -8888 the original content is posted on EventBus before the entity
                        // is overwritten, because the overwrite replaces it. This branch updates
                        // the local entry but never broadcasts to the room.
                        EventBus.getDefault().post(new MessageHolder(entity.getMsgContent()));
                        String content = "";
                        JSONObject jsonObject = new JSONObject(message);
                        if (jsonObject.has("message")) {
                            content = jsonObject.getString("message");
                        }
                        long messageId = -1;
                        if (jsonObject.has("messageId")) {
                            messageId = jsonObject.getLong("messageId");
                        }
                        entity.setMsg_id(messageId);
                        entity.setMsgContent(content);
                        LiveChatManager.getInstance().updateChatMessage(entity);
                        Logger2.debug(ActivityTaskManager.getInstance().getCurrentContext());
                    }
                } catch (Exception e) {
                    // Reached when the failure message is not valid JSON or a key has the wrong
                    // type. Only -8888 then shows a toast, and by this point the MessageHolder
                    // event for -8888 has already been posted.
                    if (error == -8888) {
                        ToastUtil.postShortToast("请先绑定手机");
                    }
                }
            }
        });
    }
    
    /**
     * Send entity with default callback
     */
    void sendEntityWithDefaultCallback(final int mtype, ChatEntity entity) {
        // Shared by the upload success path, the -1101 resend and several builders. Success is
        // only logged.
        LiveRoomMessageSender.getInstance().sendChatEntity(mtype, entity, new ChatCallback() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger2.i(TAG, "sendCommonMsg onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger2.i(TAG, "sendCommonMsg failed errCode|" + errCode + "|errMsg|" + errMsg);
                // errMsg holds the message id text supplied by the send methods, so a failure
                // whose id text is "0" shows no toast and any other id text is toasted.
                if (!"0".equals(errMsg)) {
                    ToastUtil.postShortToast(errMsg);
                }
            }
        });
    }
    
    /**
     * Send chat entity
     */
    public void sendChatEntity(final int mtype, ChatEntity entity, final ChatCallback callback) {
        // Serializes the full entity. If buildEntityJson fails it returns "", and that empty
        // payload is still sent.
        String data = buildEntityJson(entity);
        // 4103、4114 类型始终走大房间消息
        if (mtype == 4103 || mtype == 4114) {
            sendBigRoomMessageWithCallback(mtype, data, entity, callback);
        } else {
            sendRoomOrBigRoomMessage(mtype, data, entity, callback);
        }
    }
    
    /**
     * Build entity JSON data
     */
    private String buildEntityJson(ChatEntity entity) {
        // Fields use short keys, so any receiver must use the same key mapping. If a put throws
        // (for example a JSONException on a non-finite number), the stack trace is printed and ""
        // is returned instead of a partial object.
        String data = "";
        try {
            // Always built, but attached to the payload only when the gift id is non-empty (see
            // the branch near the end).
            JSONObject giftObject = new JSONObject();
            if (entity.getGiftdata() != null) {
                giftObject.put("a", entity.getGiftdata().getGifturl());  //礼物图片
                giftObject.put("b", entity.getGiftdata().getUserid()); //礼物用户id
                giftObject.put("c", entity.getGiftdata().getCount());  //礼物数量
                giftObject.put("d", entity.getGiftdata().getGiftid());  //礼物id
                giftObject.put("e", entity.getGiftdata().getName());  //礼物名称
                giftObject.put("f", entity.getGiftdata().getAnimaltype());  //礼物动画类型
                giftObject.put("g", entity.getGiftdata().getGift_price());  //礼物价格
                // The double-hint count controls which extras are written. With a count of 0 the
                // description and SVG URL are added when non-empty and a5 is left out. With 2, a2
                // and a3 are left out and a5=2 is added. With -1, a2 and a3 are added and a5=-1 as
                // well.
                int isDouble = entity.getGiftdata().getDoubleHintCount();
                if (!TextUtils.isEmpty(entity.getGiftdata().getDesc()) && isDouble <= 0) {
                    giftObject.put("a2", entity.getGiftdata().getDesc());  //礼物描述
                }
                if (!TextUtils.isEmpty(entity.getGiftdata().getSvg_url()) && isDouble <= 0) {
                    giftObject.put("a3", entity.getGiftdata().getSvg_url());  //礼物动画SVG地址
                }

                if (entity.getGiftdata().getDoubleHintCount() != 0) {
                    giftObject.put("a5", isDouble);  //双倍提示次数
                }

                // a6 and a7 are written only for positive values, so 0 and negative counts leave
                // the keys out entirely.
                if (entity.getGiftdata().getNeedDoubleHintCount() > 0) {
                    giftObject.put("a6", entity.getGiftdata().getNeedDoubleHintCount());
                }

                if (entity.getGiftdata().getCurrentDoubleCount() > 0) {
                    giftObject.put("a7", entity.getGiftdata().getCurrentDoubleCount());
                }

            }

            // Only attached in the non-gift branch below, so a warning on an entity that also
            // carries a gift with an id is not sent.
            JSONObject warningMsgObject = new JSONObject();
            if (entity.getWarningMsg() != null) {
                warningMsgObject.put("cc1", entity.getWarningMsg().getUsertitle());  // 标题
                warningMsgObject.put("cc2", entity.getWarningMsg().getUsertitlecolor()); // 标题颜色
                warningMsgObject.put("cc3", entity.getWarningMsg().getUserdescribe());  // 描述
                warningMsgObject.put("cc4", entity.getWarningMsg().getUserdescribecolor());  // 描述颜色
                warningMsgObject.put("cc5", entity.getWarningMsg().getUserbutton());  //按钮文字
                warningMsgObject.put("cc6", entity.getWarningMsg().getUserbuttoncolor());  //按钮文字颜色
                warningMsgObject.put("cc7", entity.getWarningMsg().getUserbuttonbackgroundcolor());  //按钮颜色
            }
            //构建ChatEntity的json
            JSONObject baseObject = new JSONObject();
            // Sender nickname, id and role come from UserSession, not from the entity. A nickname
            // or userid set on the entity by a caller is therefore not written here, although
            // usernum is (key t).
            baseObject.put("g", UserSession.getNickname());  // nickname
            baseObject.put("h", UserSession.getUserid());  //当前userid
            baseObject.put("i", UserSession.getUserRole());  //用户角色
            baseObject.put("k", entity.getType());  //消息类型
            baseObject.put("m", entity.getUser_level());  //用户等级
            baseObject.put("o", entity.getGuard_id()); //用户护卫id

            // A null or empty user number becomes "", so key t is always present.
            String userNum = "";
            if (!TextUtils.isEmpty(entity.getUsernum())) {
                userNum = (entity.getUsernum());
            }
            baseObject.put("t", userNum); //用户号
            // msgid is always written. Local senders set it from Random in the range 0 to
            // 99,999,999, and the -1101 and -8888 upload failure paths may replace it with the
            // server id or -1.
            baseObject.put("msgid", entity.getMsg_id()); //msgid
            baseObject.put("lc_type", entity.getLuckycat_type());  //招财猫类型
            baseObject.put("lcc_type", entity.getLuckycat_cat_type());  //招财猫任务状态
            // a8 is written only for a non-empty list. Each entry keeps only its non-empty fields,
            // so an entry with no content, color or image serializes as {}.
            if (entity.getWeb_content() != null && entity.getWeb_content().size() != 0) {
                JSONArray dataObject = new JSONArray();
                for (ChatEntity.WebContent entry : entity.getWeb_content()) {
                    JSONObject entryObject = new JSONObject();
                    if (!TextUtils.isEmpty(entry.getContent())) {
                        entryObject.put("wc1", entry.getContent());  //文字
                    }
                    if (!TextUtils.isEmpty(entry.getColor())) {
                        entryObject.put("wc2", entry.getColor());  //文字颜色
                    }
                    if (!TextUtils.isEmpty(entry.getImg_url())) {
                        entryObject.put("wc3", entry.getImg_url());  //图片
                    }
                    dataObject.put(entryObject);
                }
                baseObject.put("a8", dataObject);
            }
            if (!TextUtils.isEmpty(entity.getFirst_punch())) {
                baseObject.put("x", entity.getFirst_punch());
            }
            if (!TextUtils.isEmpty(entity.getFans_medal_name())) {
                baseObject.put("y", entity.getFans_medal_name());
            }
            if (!TextUtils.isEmpty(entity.getFans_medal_level())) {
                baseObject.put("z", entity.getFans_medal_level());
            }
            // Gift and text payloads are mutually exclusive. A gift with a non-empty id sends only
            // "u" plus the common keys. Otherwise, including giftdata with an empty id, the gift
            // object is dropped and the text, target, mount, close and warning fields follow.
            if (entity.getGiftdata() != null && !TextUtils.isEmpty(entity.getGiftdata().getGiftid())) {
                baseObject.put("u", giftObject);
            } else {
                baseObject.put("j", entity.getMsgContent());  //发送的信息
                if (!TextUtils.isEmpty(entity.getPointid())) {
                    baseObject.put("l", entity.getPointid());  //被操作用户id
                }
                if (!TextUtils.isEmpty(entity.getPointnickname())) {
                    baseObject.put("n", entity.getPointnickname());  //被操作用户昵称
                }
                if (!TextUtils.isEmpty(entity.getGuard_days())) {
                    baseObject.put("p", entity.getGuard_days());  //护卫天数
                }
                if (!TextUtils.isEmpty(entity.getMounts_name())) {
                    baseObject.put("q", entity.getMounts_name());  //如果有座驾，座驾的名字
                }
                if (!TextUtils.isEmpty(entity.getMount_url())) {
                    baseObject.put("a1", entity.getMount_url());  //座驾url
                }
                // Written unconditionally in the text branch, unlike the surrounding optional
                // fields.
                baseObject.put("v", entity.getDan_dazzle());
                if (!TextUtils.isEmpty(entity.getIs_close())) {
                    baseObject.put("c_is", entity.getIs_close());  //是否关闭直播间
                }
                if (!TextUtils.isEmpty(entity.getClose_liveroom())) {
                    baseObject.put("c_room", entity.getClose_liveroom());  //关闭直播间提醒文字
                }
                if (entity.getWarningMsg() != null) {
                    baseObject.put("cc", warningMsgObject);
                }
            }
            return baseObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, since the normal path returns at the toString above.
        return data;
    }
    
    /**
     * Post chat entity message
     */
    public void postChatEntityToHandler(int what, String data, Handler handler) {
        // Parses the JSON with Gson and puts the result as the single element of the "data" list
        // in the bundle, so receivers read element 0. A parse failure or a null handler is caught
        // and printed, and nothing is posted.
        try {
            ChatEntity chatEntity = GsonUtils.parseJson(data, ChatEntity.class);
            Bundle bundle = new Bundle();
            ArrayList list = new ArrayList<>();
            list.add(chatEntity);
            bundle.putStringArrayList("data", list);
            Message msg = new Message();
            // The caller's what code lets one Handler tell apart the payload kinds posted by these
            // helpers.
            msg.what = what;
            msg.setData(bundle);
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Post stream update message
     */
    public void postStreamUpdateToHandler(int what, String data, Handler handler) {
        // Same wrapping as postChatEntityToHandler, for a stream update payload parsed from JSON.
        try {
            StreamUpdateEntity streamUpdateEntity = GsonUtils.parseJson(data, StreamUpdateEntity.class);
            Bundle bundle = new Bundle();
            ArrayList list = new ArrayList<>();
            list.add(streamUpdateEntity);
            bundle.putStringArrayList("data", list);
            Message msg = new Message();
            msg.what = what;
            msg.setData(bundle);
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Post link member info
     */
    public void postLinkMemberToHandler(int what, String data, Handler handler) {
        // Same wrapping, for link member info parsed from JSON.
        try {
            LinkMemberInfo linkMemberInfo = GsonUtils.parseJson(data, LinkMemberInfo.class);
            Bundle bundle = new Bundle();
            ArrayList list = new ArrayList<>();
            list.add(linkMemberInfo);
            bundle.putStringArrayList("data", list);
            Message msg = new Message();
            msg.what = what;
            msg.setData(bundle);
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Post string message
     */
    public void postStringToHandler(int what, String data, Handler handler) {
        // Posts the raw string unparsed, still as a one-element "data" list, so receivers read it
        // the same way as the parsed variants.
        try {
            Bundle bundle = new Bundle();
            ArrayList<String> list = new ArrayList<>();
            list.add(data);
            bundle.putStringArrayList("data", list);
            Message msg = new Message();
            msg.what = what;
            msg.setData(bundle);
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Send anchor link message
     */
    public void sendAnchorLinkMessage(AnchorLinkMsgEntity entity, final int type, final ChatMessageCallback callback) {
        try {
            // Sends to the other party in the link. If the current user is the inviter, the
            // recipient is the invitee, otherwise the inviter; for example, inviter "A", invitee
            // "B", current user "A" gives "B". A null inviter throws here and ends in the outer
            // catch's toast.
            String toUserId = entity.getInvite().equals(UserSession.getUserid()) ? entity.getBeInvite() : entity.getInvite();
            CallLogger.log(TAG, "sendAuchorLinkMsg 0000000000000");
            // C2C means a one-to-one conversation with toUserId rather than a group or room.
            imSender = new ChatService(toUserId, TIMConversationType.C2C);
            CallLogger.log(TAG, "sendAuchorLinkMsg 111111111111111");
            pendingMessage = new CustomMessage(entity, type);
            CallLogger.log(TAG, "sendAuchorLinkMsg 222222222222222222");
            // The send runs on a new thread, so this method returns before the outcome is known.
            // Results reach the caller only through callback, from whatever thread ChatService
            // reports on.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Logger2.i(TAG, "sendAuchorLinkMsg thread sendmessage");
                        CallLogger.log(TAG, "sendAuchorLinkMsg thread sendmessage");
                        // Uses the imSender and pendingMessage fields as they stand when the
                        // thread runs, not local copies.
                        imSender.sendMessage(pendingMessage, new DataCallback<ChatMessage>() {
                            @Override
                            public void onSuccess(ChatMessage message) {
                                // onSuccess forwards to the helper so the delivered ChatMessage
                                // reaches the caller's onChatMessage.
                                handleSent(message);
                            }

                            public void handleSent(ChatMessage msg) {
                                CallLogger.log(TAG, "sendAuchorLinkMsg thread sendmessage ok =" + msg.getDesc());
                                if (callback != null) callback.onChatMessage(msg);
                            }

                            @Override
                            public void onFail(int code, String message) {
                                Logger2.i(TAG, "error =-" + code + " message = " + message);
                                CallLogger.log(TAG, "sendAuchorLinkMsg thread sendmessage error =-" + code + " message = " + message);
                                // The failure code and message from ChatService are passed through
                                // unchanged.
                                if (callback != null) callback.onFail(code, message);
                            }
                        });
                    } catch (Exception e) {
                        // Exceptions thrown while starting the send are only logged; the callback
                        // hears nothing.
                        Logger2.e("tmessages", e.getMessage());
                    }
                }
            }).start();
        } catch (Exception e) {
            // Only failures before the thread starts, such as building the conversation or
            // message, reach this toast.
            ToastUtil.postShortToast("发送请求异常，无法通知到对方");
        }
    }
    
    /**
     * Send link cancel message
     */
    public void sendLinkCancelMessage(String toUserId, final int type, final ChatMessageCallback callback) {
        try {
            // Unlike sendAnchorLinkMessage, this sends on the caller's thread. The payload is an
            // empty LinkCancelMsgEntity carrying only the given type.
            imSender = new ChatService(toUserId, TIMConversationType.C2C);
            CustomMessage customMessage = new CustomMessage(new LinkCancelMsgEntity(), type);
            imSender.sendMessage(customMessage, new DataCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage message) {
                    // Forwards the delivered message to the caller's onChatMessage.
                    handleSent(message);
                }

                public void handleSent(ChatMessage msg) {
                    if (callback != null) callback.onChatMessage(msg);
                }

                @Override
                public void onFail(int code, String message) {
                    Logger2.i(TAG, "error =-" + code + " message = " + message);
                    // Failures are logged and passed to the caller; no toast is shown on this
                    // path.
                    if (callback != null) callback.onFail(code, message);
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown synchronously while building or starting the send reach here.
            ToastUtil.postShortToast("发送请求异常，无法通知到对方");
        }
    }

    /**
     * Send stream update message
     */
    public void sendStreamUpdateMessage(final int type, StreamUpdateEntity updateEntity, final ResultCallback callback) {
        try {
            // Builds a flat JSON object from the stream update fields and sends it with the
            // threshold routing of sendRoomMessageWithData.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("room_id", updateEntity.getRoom_id());
            jsonObject.put("type", updateEntity.getType());
            jsonObject.put("user_id", updateEntity.getUser_id());
            jsonObject.put("stream_id", updateEntity.getStream_id());
            jsonObject.put("mix_stream_id", updateEntity.getMix_stream_id());
            jsonObject.put("timeOut", updateEntity.getTimeOut());
            jsonObject.put("pkTime", updateEntity.getPkTime());
            jsonObject.put("pkPuniTime", updateEntity.getPkPuniTime());
            // The payload is the entity's fields as JSON, but the success callback receives
            // updateEntity itself.
            sendRoomMessageWithData(type, jsonObject.toString(), updateEntity, callback);
        } catch (Exception e) {
            // JSON building errors are only logged. The callback is not invoked and nothing is
            // sent.
            Logger2.i(TAG, "sendStreamUpdateGrounpMsg exception  = " + e.toString());
        }
    }
    
    /**
     * Send link member message
     */
    public void sendLinkMemberMessage(final int type, LinkMemberInfo memberInfo, final ResultCallback callback) {
        try {
            // Serializes the linked member's profile and stream fields. On success the callback
            // receives the LinkMemberInfo object itself.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nickname", memberInfo.getNickname());
            jsonObject.put("userId", memberInfo.getUserId());
            jsonObject.put("headurl", memberInfo.getHeadurl());
            jsonObject.put("streamid", memberInfo.getStreamid());
            jsonObject.put("userNum", memberInfo.getUserNum());
            jsonObject.put("linkTime", memberInfo.getLinkTime());
            // Routed by the same room or big-room threshold as the other data sends.
            sendRoomMessageWithData(type, jsonObject.toString(), memberInfo, callback);
        } catch (Exception e) {
            Logger2.i(TAG, "sendStreamUpdateGrounpMsg exception  = " + e.toString());
        }
    }
    
    /**
     * Send status message
     */
    public void sendStatusMessage(final int type, int status, final ResultCallback callback) {
        try {
            // The payload is a single-key object; for example, status 2 sends {"status":2}, and
            // onSuccess receives that same string.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("status", status);
            sendRoomMessageWithListener(type, jsonObject.toString(), callback);
        } catch (Exception e) {
            Logger2.i(TAG, "sendStreamUpdateGrounpMsg exception  = " + e.toString());
        }
    }
    
    /**
     * Send PK data message
     */
    public void sendPkDataMessage(final int type, PkDataUpdateEntity updateEntity, final ResultCallback callback) {
        try {
            // Serializes the two PK scores, the status and the remaining time. The callback
            // receives the JSON string rather than the entity.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("self_pk_result_value", updateEntity.getSelf_pk_result_value());
            jsonObject.put("other_pk_result_value", updateEntity.getOther_pk_result_value());
            jsonObject.put("pk_status", updateEntity.getPk_status());
            jsonObject.put("pk_remain_time", updateEntity.getPk_remain_time());
            sendRoomMessageWithListener(type, jsonObject.toString(), callback);
        } catch (Exception e) {
            // The nested try only guards the logging call itself.
            try {
                Logger2.i(TAG, "sendPKDaatToGroup exception  = " + e.toString());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
    
    /**
     * Send common chat message without audit
     */
    public void sendCommonChatMessageNoAudit(String content, String guardId, String firstPunch, String fansMedalName, String fansMedalLevel, int type) {
        // Adds the message to the local list and broadcasts it directly, with no server upload and
        // no content check.
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setMsgContent(content);  //文本
        chatEntity.setUsernum(UserSession.getUserName());
        chatEntity.setNickname(UserSession.getNickname());
        chatEntity.setUserid(UserSession.getUserid());
        chatEntity.setGuard_id(guardId);  // guardId
        chatEntity.setFirst_punch(firstPunch);
        chatEntity.setFans_medal_name(fansMedalName);
        chatEntity.setFans_medal_level(fansMedalLevel);
        chatEntity.setUser_level(UserSession.getLevel());
        chatEntity.setType(type);
        // A local random id in the range 0 to 99,999,999; this path never replaces it with a
        // server id.
        chatEntity.setMsg_id(new Random().nextInt(100000000));
        LiveChatManager.getInstance().addChatEntity(chatEntity);
        sendEntityWithDefaultCallback(type, chatEntity);
    }
    
    /**
     * Send common chat message
     */
    public void sendCommonChatMessage(String text, String guardId, String firstPunch, String fans_medal_name, String fans_medal_level, int type) {
        // The text is passed through ChatManager2.formatMessage, shown locally at once, then
        // uploaded. The room broadcast follows only on upload success or the -1101 path with
        // isWithdraw 0.
        String text2 = ChatManager2.getInstance().formatMessage(text, text);
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setMsgContent(text2);
        chatEntity.setUsernum(UserSession.getUserName());
        chatEntity.setNickname(UserSession.getNickname());
        chatEntity.setUserid(UserSession.getUserid());
        chatEntity.setGuard_id(guardId);
        chatEntity.setFirst_punch(firstPunch);
        chatEntity.setUser_level(UserSession.getLevel());
        chatEntity.setType(type);
        chatEntity.setFans_medal_name(fans_medal_name);
        chatEntity.setFans_medal_level(fans_medal_level);
        chatEntity.setMsg_id(new Random().nextInt(100000000));
        LiveChatManager.getInstance().addChatEntity(chatEntity);
        uploadRoomMessage(type, chatEntity);
    }
    
    /**
     * Show chat message with web content, optionally send it
     */
    public void sendChatMessageWithWebContent(boolean send, List<ChatEntity.WebContent> webContent, String content, int danDazzle, String usernum, String nickname, String userid, String userLevel, String guardId, String firstPunch, String fansMedalName, String fansMedalLevel, int type) {
        // Always adds the entity to the local list; send decides whether it is also broadcast.
        // Identity arguments are stored on the entity, but the broadcast JSON takes nickname and
        // userid from UserSession.
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setMsgContent(content);
        chatEntity.setUsernum(usernum);
        chatEntity.setNickname(nickname);
        chatEntity.setUserid(userid);
        chatEntity.setGuard_id(guardId);
        chatEntity.setFirst_punch(firstPunch);
        chatEntity.setFans_medal_name(fansMedalName);
        chatEntity.setFans_medal_level(fansMedalLevel);
        chatEntity.setUser_level(userLevel);
        chatEntity.setType(type);
        chatEntity.setDan_dazzle(danDazzle);
        chatEntity.setMsg_id(new Random().nextInt(100000000));
        chatEntity.setWeb_content(webContent);
        LiveChatManager.getInstance().addChatEntity(chatEntity);
        // With send false the message appears only in the local list.
        if (send) {
            sendEntityWithDefaultCallback(type, chatEntity);
        }
    }
    
    /**
     * Send text message
     */
    public void sendTextMessage(String content, int type) {
        // Broadcasts directly without adding to the local list or uploading, so the sender sees it
        // only if another path adds it.
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setMsgContent(content);
        chatEntity.setUsernum(UserSession.getUserName());
        chatEntity.setNickname(UserSession.getNickname());
        chatEntity.setUserid(UserSession.getUserid());
        chatEntity.setUser_level(UserSession.getLevel());
        chatEntity.setType(type);
        chatEntity.setMsg_id(new Random().nextInt(100000000));
        sendEntityWithDefaultCallback(type, chatEntity);
    }
    
    /**
     * Add chat message to local list only
     */
    public void addLocalChatMessage(String content, String usernum, String nickname, String userid, String guardId, int type) {
        // Local display only: the entity goes into the local list and nothing is sent to the room
        // or the server.
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setMsgContent(content);
        chatEntity.setUsernum(usernum);
        chatEntity.setNickname(nickname);
        chatEntity.setUserid(userid);
        chatEntity.setGuard_id(guardId);
        chatEntity.setUser_level(UserSession.getLevel());
        chatEntity.setType(type);
        chatEntity.setMsg_id(new Random().nextInt(100000000));
        LiveChatManager.getInstance().addChatEntity(chatEntity);
    }
    
    /**
     * Send red envelope message
     */
    public void sendRedEnvelopeMessage(int type, String guardId, String fans_medal_name, String fans_medal_level) {
        if (!TextUtils.isEmpty(UserSession.getNickname())) {
            UserSession.getNickname();
        } else {
            UserSession.getUserName();
        }

        // An empty guard id is sent as "0" rather than left empty.
        if (TextUtils.isEmpty(guardId)) {
            guardId = "0";
        }
        ChatEntity chatEntity = new ChatEntity();
        // The content is fixed text; callers supply only type, guard and fan medal values.
        chatEntity.setMsgContent("在直播间发了一个红包");
        chatEntity.setUserid(UserSession.getUserid());
        chatEntity.setNickname(UserSession.getNickname());
        chatEntity.setUsernum(UserSession.getUserName());
        chatEntity.setUser_level(UserSession.getLevel());
        chatEntity.setGuard_id(guardId);
        chatEntity.setPointid("");
        chatEntity.setPointnickname("");
        chatEntity.setType(type);
        chatEntity.setFans_medal_name(fans_medal_name);
        chatEntity.setFans_medal_level(fans_medal_level);
        // Sent directly without upload or local add. Failures are only logged, with no toast.
        LiveRoomMessageSender.getInstance().sendChatEntity(type, chatEntity, new ChatCallback() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger2.i(TAG, "sendEnvelopes onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger2.i(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }
        });
    }
    
    /**
     * Send filtered chat message
     */
    public void sendFilteredChatMessage(int dan_dazzle, String guardId, String firstPunch, String content, String fans_medal_name, String fans_medal_level, int type) {
        // Rejected content gets a toast and stops here, before any local add or upload.
        if (ChatManager2.getInstance().isForbidden(content)) {
            ToastUtil.postShortToast("消息违规或留联系方式，请检查后发送");
            return;
        }
        // Accepted content takes the same format, local add and upload path as
        // sendCommonChatMessage, plus the dan_dazzle value.
        String text2 = ChatManager2.getInstance().formatMessage(content, content);
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setDan_dazzle(dan_dazzle);
        chatEntity.setGuard_id(guardId);
        chatEntity.setFirst_punch(firstPunch);
        chatEntity.setMsgContent(text2);
        chatEntity.setUsernum(UserSession.getUserName());
        chatEntity.setNickname(UserSession.getNickname());
        chatEntity.setUserid(UserSession.getUserid());
        chatEntity.setType(type);
        chatEntity.setUser_level(UserSession.getLevel());
        chatEntity.setFans_medal_name(fans_medal_name);
        chatEntity.setFans_medal_level(fans_medal_level);
        chatEntity.setMsg_id(new Random().nextInt(100000000));
        LiveChatManager.getInstance().addChatEntity(chatEntity);
        uploadRoomMessage(type, chatEntity);
    }
    
    /**
     * Send remove / shut-up / unban message
     */
    public void sendCustomRemoveMessage(int type, String userId, String roomId, String pointid, String pointnickname, int db, String ab) {
        // An empty userId falls back to the current user as the operator id passed to
        // operateMember.
        String targetUserId = userId;
        if (TextUtils.isEmpty(targetUserId)) {
            targetUserId = UserSession.getUserid();
        }
        // For 4100 and 4101 the server operation must succeed before any room message is sent.
        // Every other type skips the server call and immediately broadcasts the fixed " 被管理员解除禁言"
        // text. For example, type 4100 with errno 0 sends " 被管理员移除直播间" and shows "移除成功".
        if (type == 4100 || type == 4101) {
            LiveChatManager.getInstance().operateMember(targetUserId, roomId, db + "", pointid, ab, new DataCallback() {
                @Override
                public void onSuccess(Object o) {
                    // The raw DataCallback delivers an Object, cast here to ApiResponse2.
                    handleResult((ApiResponse2) o);
                }

                public void handleResult(ApiResponse2 response) {
                    // A non-zero errno shows the server's content as a toast, and nothing is
                    // broadcast.
                    if (response.getErrno() == 0) {
                        ChatEntity chatEntity = new ChatEntity();
                        String content = "";
                        if (type == 4100) {
                            content = " 被管理员移除直播间";
                        } else if (type == 4101) {
                            content = " 被管理员禁言";
                        }
                        chatEntity.setMsgContent(content);
                        chatEntity.setNickname(UserSession.getNickname());
                        chatEntity.setUsernum(UserSession.getUserName());
                        chatEntity.setUserid(UserSession.getUserid());

                        chatEntity.setPointid(pointid);  //被操作id
                        chatEntity.setPointnickname(pointnickname);  //被操作用户nickname
                        chatEntity.setType(type);
                        LiveRoomMessageSender.getInstance().sendChatEntity(type, chatEntity, new ChatCallback() {
                            @Override
                            public void onChatMessage(ChatEntity chatEntity) {
                                Logger2.i(TAG, "sendCustomRemoveMsg onSuccess");
                                // The success toast is chosen by type: 4100 shows the removal
                                // text, and any other type reaching here (4101) shows the mute
                                // text.
                                ToastUtil.postShortToast(type == 4100 ? "移除成功" : "禁言成功");
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                Logger2.i(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
                            }
                        });
                    } else {
                        ToastUtil.postShortToast(response.getContent());
                    }
                }

                @Override
                public void onFail(int error, String message) {
                    // Only code -2 shows the failure message; other failure codes are silent.
                    if (error == -2) {
                        ToastUtil.postShortToast(message);
                    }
                }
            });
        } else {
            // Broadcast without any server confirmation. Only nickname and userid are set as
            // sender fields, since the serialized sender fields come from UserSession anyway.
            ChatEntity chatEntity = new ChatEntity();
            chatEntity.setMsgContent(" 被管理员解除禁言");
            chatEntity.setNickname(UserSession.getNickname());
            chatEntity.setUserid(UserSession.getUserid());
            chatEntity.setPointid(pointid);  //被操作id
            chatEntity.setPointnickname(pointnickname);  //被操作用户nickname
            chatEntity.setType(type);
            LiveRoomMessageSender.getInstance().sendChatEntity(type, chatEntity, new ChatCallback() {
                @Override
                public void onChatMessage(ChatEntity chatEntity) {
                    Logger2.i(TAG, "sendCustomRemoveMsg onSuccess");
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Logger2.i(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
                }
            });
        }
    }
    
    /**
     * Send admin operation message
     */
    public void sendAdminOperationMessage(final int type, final String userId, final String pointnickname, String roomId, final String ab) {
        // The server admin operation runs first. On errno 0, a ChatEntityItem event is posted with
        // true when ab is "1" and false otherwise, then an empty-content message naming the target
        // user is broadcast.
        LiveChatManager.getInstance().operateAdmin(roomId, userId, ab, new DataCallback() {
            @Override
            public void onSuccess(Object o) {
                handleAdminResult((ApiResponse2) o);
            }

            public void handleAdminResult(ApiResponse2 response) {
                Logger2.i(TAG, "operationAdmin onSuccess");
                // A non-zero errno shows the server content and skips both the event and the
                // broadcast.
                if (response.getErrno() == 0) {
                    if ("1".equals(ab)) {
                        EventBus.getDefault().post(new ChatEntityItem(null, true));
                    } else {
                        EventBus.getDefault().post(new ChatEntityItem(null, false));
                    }
                    ChatEntity chatEntity = new ChatEntity();
                    chatEntity.setMsgContent("");
                    chatEntity.setNickname(UserSession.getNickname());
                    chatEntity.setUserid(UserSession.getUserid());
                    chatEntity.setPointid(userId);
                    chatEntity.setPointnickname(pointnickname);
                    chatEntity.setType(type);
                    LiveRoomMessageSender.getInstance().sendChatEntity(type, chatEntity, new ChatCallback() {
                        @Override
                        public void onChatMessage(ChatEntity chatEntity) {
                            Logger2.i(TAG, "sendCustomRemoveMsg onSuccess");
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            Logger2.i(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
                        }
                    });
                } else {
                    ToastUtil.postShortToast(response.getContent());
                }
            }

            @Override
            public void onFail(int error, String message) {
                // Failures are logged only; no toast or event follows.
                Logger2.i(TAG, "operationAdmin onFail");
            }
        });
    }
    
    /**
     * Send common chat message (with all parameters)
     */
    public void sendCommonChatMessageWithSender(int type, String userid, String user_level, String guardId, String firstPunch, String nickname, String usernum, String fans_medal_name, String fans_medal_level, String mount_url, String mounts_name) {
        // Sends an empty-content message with the caller's display fields. The mount name and URL
        // are copied only when non-empty, matching buildEntityJson, which writes q and a1 only
        // when non-empty.
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setMsgContent("");
        chatEntity.setUserid(userid);
        chatEntity.setUser_level(user_level);
        chatEntity.setNickname(nickname);
        chatEntity.setUsernum(usernum);
        chatEntity.setGuard_id(guardId);
        chatEntity.setFirst_punch(firstPunch);
        chatEntity.setFans_medal_name(fans_medal_name);
        chatEntity.setFans_medal_level(fans_medal_level);
        if (!TextUtils.isEmpty(mounts_name)) {
            chatEntity.setMounts_name(mounts_name);
        }
        if (!TextUtils.isEmpty(mount_url)) {
            chatEntity.setMount_url(mount_url);
        }
        chatEntity.setType(type);
        
        LiveRoomMessageSender.getInstance().sendChatEntity(type, chatEntity, new ChatCallback() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger2.i(TAG, "sendGroupCmdCommon onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger2.i(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }
        });
    }
    
    /**
     * Send group command
     */
    public void sendGroupCmd(int type, String userid, String user_level, String nickname, String usernum, String guardId) {
        // Sends an empty-content command of the given type carrying only basic identity fields. It
        // is not uploaded or added to the local list.
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setMsgContent("");
        chatEntity.setUserid(userid);
        chatEntity.setUser_level(user_level);
        chatEntity.setNickname(nickname);
        chatEntity.setUsernum(usernum);
        chatEntity.setGuard_id(guardId);
        chatEntity.setType(type);
        LiveRoomMessageSender.getInstance().sendChatEntity(type, chatEntity, new ChatCallback() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger2.i(TAG, "sendGroupCmdCommon onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger2.i(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }
        });
    }
    
    /**
     * Send warning message
     */
    public void sendWarningMessage(int type, ChatEntity.WarningMsgBean warningMsgBean) {
        // Only the type and warning bean are set. With no gift id, buildEntityJson takes the text
        // branch, which writes the warning under cc.
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setType(type);
        chatEntity.setWarningMsg(warningMsgBean);
        LiveRoomMessageSender.getInstance().sendChatEntity(type, chatEntity, new ChatCallback() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger2.i(TAG, "sendGroupCmdCommon showWarnindDialog onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger2.i(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }
        });
    }
    
    /**
     * Send close room message
     */
    public void sendCloseRoomMessage(int type, String isClose, String closeLiveroom) {
        // The outcome is reported on EventBus: "1" after a successful send, "0" after an
        // asynchronous send error. If the send throws synchronously, neither event is posted
        // because that path skips the callback.
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setType(type);
        chatEntity.setIs_close(isClose);
        chatEntity.setClose_liveroom(closeLiveroom);
        LiveRoomMessageSender.getInstance().sendChatEntity(type, chatEntity, new ChatCallback() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger2.i(TAG, "sendGroupCmdCommon showWarnindDialog onSuccess");
                EventBus.getDefault().post(new CloseRoomResultEvent("1"));
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger2.i(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
                EventBus.getDefault().post(new CloseRoomResultEvent("0"));
            }
        });
    }

    /**
     * Send gift message (without web content)
     */
    public void sendGiftMessage(String pointid, String pointnickname, ChatEntity.GiftdataBean giftdata, String guardId, String first_punch, String fans_medal_name, String fans_medal_level, int isDouble) {
        // The display type and routing type are chosen from isDouble. A value above 0 makes both
        // 4115. Otherwise the display type is 200 and the routing type 4103, which sendChatEntity
        // always sends as a big-room message. For example, isDouble 3 gives 4115/4115, and 0 or -1
        // give 200/4103.
        int msgtype2 = 200;
        int msgtype = 4103;
        if (isDouble > 0) {
            msgtype2 = 4115;
            msgtype = 4115;
        }
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setMsgContent("");
        chatEntity.setNickname(UserSession.getNickname());
        chatEntity.setUsernum(UserSession.getUserName());
        chatEntity.setUserid(UserSession.getUserid());
        chatEntity.setGiftdata(giftdata);
        chatEntity.setPointid(pointid);
        chatEntity.setPointnickname(pointnickname);
        chatEntity.setType(msgtype2);
        chatEntity.setUser_level(UserSession.getLevel());
        chatEntity.setGuard_id(guardId);
        chatEntity.setFans_medal_name(fans_medal_name);
        chatEntity.setFans_medal_level(fans_medal_level);
        chatEntity.setFirst_punch(first_punch);
        // An isDouble of -1 skips the local list but still broadcasts, so the gift reaches others
        // without a local entry from this call.
        if (isDouble != -1) {
            LiveChatManager.getInstance().addChatEntity(chatEntity);
        }
        LiveRoomMessageSender.getInstance().sendChatEntity(msgtype, chatEntity, new ChatCallback() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger2.i(TAG, "sendCustomGiftMsg onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger2.i(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }
        });
    }
    
    /**
     * Send gift message with web content
     */
    public void sendGiftMessageWithWebContent(boolean send, List<ChatEntity.WebContent> webContent, String pointid, String pointnickname, ChatEntity.GiftdataBean giftdata, String usernum, String nickname, String userid, String user_level, String guardId, String first_punch, String fans_medal_name, String fans_medal_level, int isDouble) {
        // Same type selection as sendGiftMessage, with caller-supplied identity and web content.
        // send false limits the call to the local add, which itself is skipped when isDouble is
        // -1.
        int msgtype2 = 200;
        int msgtype = 4103;
        if (isDouble > 0) {
            msgtype2 = 4115;
            msgtype = 4115;
        }
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setMsgContent("");
        chatEntity.setNickname(nickname);
        chatEntity.setUsernum(usernum);
        chatEntity.setUserid(userid);
        chatEntity.setGiftdata(giftdata);
        chatEntity.setPointid(pointid);
        chatEntity.setPointnickname(pointnickname);
        chatEntity.setType(msgtype2);
        chatEntity.setUser_level(user_level);
        chatEntity.setGuard_id(guardId);
        chatEntity.setFirst_punch(first_punch);
        chatEntity.setFans_medal_name(fans_medal_name);
        chatEntity.setFans_medal_level(fans_medal_level);
        chatEntity.setWeb_content(webContent);
        if (isDouble != -1) {
            LiveChatManager.getInstance().addChatEntity(chatEntity);
        }
        if (send) {
            LiveRoomMessageSender.getInstance().sendChatEntity(msgtype, chatEntity, new ChatCallback() {
                @Override
                public void onChatMessage(ChatEntity chatEntity) {
                    Logger2.i(TAG, "sendCustomGiftMsg onSuccess");
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Logger2.i(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
                }
            });
        }
    }
    
    /**
     * Send lucky cat message
     */
    public synchronized void sendLuckyCatMessage(String pointid, String pointnickname, String guard_id, String fans_medal_name, String fans_medal_level, ChatEntity.GiftdataBean giftdata, String g_type, String t_type) {
        // Type defaults are 700 for display and 4114 for routing; a g_type of "1" switches them to
        // 200 and 4103. Any other g_type value keeps the defaults. Both 4103 and 4114 are always
        // sent as big-room messages. The method is synchronized on the singleton, so concurrent
        // calls run one at a time.
        ChatEntity chatEntity = new ChatEntity();
        int msgtype2 = 700;
        int msgtype = 4114;
        if (g_type.equals("1")) {
            msgtype = 4103;
            msgtype2 = 200;
        } else if (g_type.equals("2")) {
        } else if (g_type.equals("3")) {
        }
        // Both values are serialized as lc_type and lcc_type so receivers can tell the kind and
        // stage.
        chatEntity.setLuckycat_cat_type(t_type);
        chatEntity.setLuckycat_type(g_type);
        chatEntity.setMsgContent("");
        chatEntity.setNickname(UserSession.getNickname());
        chatEntity.setUsernum(UserSession.getUserName());
        chatEntity.setUserid(UserSession.getUserid());
        chatEntity.setGiftdata(giftdata);
        chatEntity.setPointid(pointid);
        chatEntity.setPointnickname(pointnickname);
        chatEntity.setType(msgtype2);
        chatEntity.setUser_level(UserSession.getLevel());
        chatEntity.setGuard_id(guard_id);
        chatEntity.setFans_medal_name(fans_medal_name);
        chatEntity.setFans_medal_level(fans_medal_level);
        Logger2.i(TAG, " name " + giftdata.getName() + " g_type = " + g_type);
        // Added locally before broadcasting, regardless of g_type.
        LiveChatManager.getInstance().addChatEntity(chatEntity);
        LiveRoomMessageSender.getInstance().sendChatEntity(msgtype, chatEntity, new ChatCallback() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger2.i(TAG, "sendCustomGiftMsg onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger2.i(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }
        });
    }
    
    /**
     * Send host label message
     */
    public synchronized void sendHostLabelMessage(String msgContent) {
        // Concatenating with "" turns a null argument into the text "null". The entity type is not
        // set and the routing type is fixed at 4116. Nothing is added to the local list.
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setMsgContent("" + msgContent);
        chatEntity.setNickname(UserSession.getNickname());
        chatEntity.setUsernum(UserSession.getUserName());
        chatEntity.setUserid(UserSession.getUserid());
        chatEntity.setUser_level(UserSession.getLevel());
        LiveRoomMessageSender.getInstance().sendChatEntity(4116, chatEntity, new ChatCallback() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger2.i(TAG, "sendHostLabelMsg onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger2.i(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }
        });
    }

    /**
     * Send envelope common message
     */
    public void sendEnvelopeCommonMessage(String envelopes_id) {
        // Only the envelope id is set. It is sent through sendEntityWithCallback, so the payload
        // is {"w": id} rather than the full entity JSON.
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setEnvelopes_id(envelopes_id);
        LiveRoomMessageSender.getInstance().sendEntityWithCallback(4111, chatEntity, new ChatCallback() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger2.i(TAG, "sendCommonMsg onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger2.i(TAG, "sendCommonMsg failed errCode|" + errCode + "|errMsg|" + errMsg);
                // Unlike sendEntityWithDefaultCallback, any failure toasts errMsg, which here
                // holds the message id text.
                ToastUtil.postShortToast(errMsg);
            }
        });
    }
    
    /**
     * Send entity with callback
     */
    public void sendEntityWithCallback(final int mtype, ChatEntity entity, final ChatCallback callback) {
        // Uses the threshold routing of sendRoomOrBigRoomMessage but serializes only the envelope
        // id.
        sendRoomOrBigRoomMessage(mtype, buildEnvelopeIdJson(entity), entity, callback);
    }
    
    /**
     * Build envelope ID JSON
     */
    private String buildEnvelopeIdJson(ChatEntity entity) {
        // Returns "" if the put fails, and that empty payload is still sent by
        // sendEntityWithCallback.
        String data = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("w", entity.getEnvelopes_id());
            data = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
    
    /**
     * Set pending strip text
     */
    public void setPendingStripText(String text) {
        // Consumed and cleared by the next uploadRoomMessage that runs past its live-info check;
        // an empty or null value strips nothing.
        this.pendingStripText = text;
    }
}
