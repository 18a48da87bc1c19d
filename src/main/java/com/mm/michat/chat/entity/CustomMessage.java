/*
 * Wraps one custom element of a Tencent IM TIMMessage as an app-level chat message. Each sending
 * constructor builds a fresh TIMMessage holding a single TIMCustomElem whose data is a small JSON
 * object, keeps that JSON text in desc, and usually records a CustomType. The (TIMMessage, int)
 * constructor goes the other way: it reads an existing element's bytes through parseData, which
 * classifies the payload first by its Ext string and then by its UserAction code. getSummary turns
 * the resulting CustomType into the short bracketed label shown in conversation lists. The static
 * label strings and the static giftIndex are shared by every instance.
 */
package com.mm.michat.chat.entity;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.CallEntity;
import com.mm.michat.call.entity.CallHeart;
import com.mm.michat.call.model.InviteCalledUserInfo;
import com.mm.michat.chat.bean.LocationInfoBean;
import com.mm.michat.chat.bean.TruthMessageSendBean;
import com.mm.michat.chat.model.CallVideoCamera;
import com.mm.michat.chat.model.CustomGiftInfo;
import com.mm.michat.chat.model.CustomVideoInfo;
import com.mm.michat.chat.model.CustomVoiceInfo;
import com.mm.michat.chat.model.KeepAlive;
import com.mm.michat.chat.model.VideoCallNetQuality;
import com.mm.michat.liveroom.model.LiveTakeTwoHeart;
import com.mm.michat.personal.entity.ShareHororInfo;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;
import com.mm.michat.zego.model.LinkCancelMsgEntity;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChatMessageAdapter;
import unnamed.ForegroundTracker;
import unnamed.ImageUrls;
import unnamed.Logger2;
import unnamed.UserSession;

public class CustomMessage extends ChatMessage {
    private final int defaultLevel = 14;
    /**
     * Compared with CallEntity.callType in parseData's default branch: 1 means audio and 2 means
     * video.
     */
    private final int CALL_TYPE_AUDIO = 1;
    private final int CALL_TYPE_VIDEO = 2;

    /**
     * These labels are public, non-final statics, so a change to one of them affects every later
     * getSummary call in the process.
     */
    public static String xiaomishuTextLabel = "[小秘书消息]";
    public static String voiceMsgLabel = "[语音]";
    public static String videoMsgLabel = "[小视频]";
    public static String truthLabel = "[真心话消息]";
    public static String shareHonorLabel = "[勋章消息]";
    public static String smallGameLabel = "[小游戏]";
    public static String demandPhotoLabel = "[索要照片]";
    public static String privateGiftLabel = "[专属礼物]";
    public static String cardLabel = "[名片消息]";
    public static String demandPhotoResultLabel = "[照片]";
    public static String locationLabel = "[位置信息]";
    public static String systemTextLabel = "[系统消息]";
    public static String systemUnknownLabel = "[自定义消息]";
    public static String callVideoLabel = "[视频聊天]";
    public static String callAudioLabel = "[语音聊天]";
    public static String giftLabel = "[礼物消息]";
    public static String videoGiftLabel = "[视频礼物]";
    /** The names the lvzhou chat screen compares a row's label (ChatMessage3.getType) with. */
    public static String CARD_LABEL = cardLabel;
    public static String LOCATION_LABEL = locationLabel;
    public static String SYSTEM_TEXT_LABEL = systemTextLabel;

    /**
     * Read by both gift constructors at construction time, so whatever value is in effect when the
     * constructor runs is written as "giftindex" into that payload.
     */
    public static int giftIndex = 0;
    /**
     * Only parseData's default UserAction branch fills this field from the whole JSON. It stays
     * null for every sending constructor and for every other parsed kind.
     */
    private CallEntity callEntity;

    /**
     * 消息类型
     */
    public enum CustomType {
        INVALID,
        TYPING,

        CALL_AUDIO,
        CALL_VIDEO,

        SYSTEM_TEXT,
        SYSTEM_UNKNOWN,

        CUSTOM_GIFT,

        CUSTOM_CARD,
        CUSTOM_SMALLGAME,
        CUSTOM_DEMANDPHO,
        CUSTOM_DEMANDPHORESULT,
        CUSTOM_DEMAND_TRUTH,
        CUSTOM_DEMAND_TRUTH_REPLY,
        CUSTOM_DEMAND_SHARE_HONOR,
        CUSTOM_LOCATION,

        CUSTOM_CANCEL_MSG,

        CUSTOM_KEEP_ALIVE,
        CUSTOM_KEEP_VOICE_RECOG,

        XIAOMISHU_TEXT,   //小秘书消息

        CUSTOM_VOICE_MSG,
        CUSTOM_VIDEO_MSG,
        CUSTOM_PRIVATE_GIFT, // 专属礼物

        CUSTOM_LIVE_TAKE_TWO_HEART_MSG,// 直播互动心跳点击消息
        CUSTOM_LIVE_TAKE_TWO_FORCE_OFFICE,// 强制下麦

        CUSTOM_LIVE_LINK,// 主播连麦PK

        CUSTOM_LIVE_LINK_CANCEL,// 观众手动连麦取消通知

        CUSTOM_SIMULATE_CALL_VIDEO,//模拟视频文字信息

        CUSTOM_JOIN_ROOM_VALUE, //进房消息
    }

    /**
     * getSimpleName runs on the runtime class, so a subclass logs under its own name.
     */
    private String TAG = getClass().getSimpleName();
    private Gson gson = new Gson();
    /**
     * Only set for typing messages, where it holds the ActionParam text.
     */
    private String data;
    private CustomType customType;
    /**
     * Holds the raw JSON text, either the payload built by a constructor or the decoded bytes from
     * parseData. It stays null where a constructor never assigns it.
     */
    private String desc;
    private String mediaText;

    /**
     * Builds a room-entry notice from the current UserSession identity and level, tagged with Ext
     * "custom_join_room_value". parseData has no branch for that Ext, so a received copy
     * classifies as SYSTEM_UNKNOWN rather than CUSTOM_JOIN_ROOM_VALUE.
     */
    public CustomMessage() {
        timMessage = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        String json = "";
        try {
            JSONObject customObj = new JSONObject();

            customObj.put("g", UserSession.getNickname());
            customObj.put("h", UserSession.getUserid());
            customObj.put("i", UserSession.getAvatar());
            customObj.put("j"," 来了");
            customObj.put("k", 4098);
            customObj.put("m", UserSession.getLevel());
            customObj.put("Ext", "custom_join_room_value");

            json = customObj.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // String.getBytes uses the platform default charset, which is UTF-8 on Android and so
        // matches the UTF-8 decoding in parseData. The same holds for every constructor below.
        elem.setData(json.getBytes());
        this.desc = json;
        timMessage.addElement(elem);
        customType = CustomType.CUSTOM_JOIN_ROOM_VALUE;
    }

    /**
     * Receiving side. The element at index must be a TIMCustomElem, otherwise the cast throws
     * ClassCastException, which this constructor does not catch. customType, desc, data and
     * callEntity are then filled by parseData.
     */
    public CustomMessage(TIMMessage msg, int index) {
        timMessage = msg;
        TIMCustomElem elem = (TIMCustomElem) msg.getElement(index);
        parseData(elem.getData());
    }

    /**
     * Only TYPING produces a payload: UserAction 14 with the in-progress status. Any other type
     * sends an element with empty data. The type argument is never stored, so customType stays
     * null and getSummary returns callVideoLabel.
     */
    public CustomMessage(CustomType type) { // 正在输入中的typing
        timMessage = new TIMMessage();
        String json = "";
        JSONObject customObj = new JSONObject();
        try {
            switch (type) {
                case TYPING:
                    customObj.put("UserAction", 14);
                    customObj.put("ActionParam", "EIMAMSG_InputStatus_Ing");
                    json = customObj.toString();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Logger2.e(TAG, "generate json error");
        }
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.getBytes());
        timMessage.addElement(elem);
    }

    /**
     * Sends just {"UserAction": type} and puts the "CallNotification" marker in the element's ext
     * bytes rather than in the JSON. desc and customType are left null.
     */
    public CustomMessage(int type) {
        timMessage = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        JSONObject customObj = new JSONObject();
        String customString = "";
        try {
            customObj.put("UserAction", type);
            customString = customObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setExt("CallNotification".getBytes());
        elem.setData(customString.getBytes());
        timMessage.addElement(elem);
    }

    /**
     * 构造函数 用于语音或视频聊天状态的切换
     */
    public CustomMessage(int type, String strTips) {
        timMessage = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        String customString = "";
        try {
            JSONObject customObj = new JSONObject();
            customObj.put("UserAction", type);
            customObj.put("ActionParam", strTips);
            customString = customObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(customString.getBytes());
        this.desc = customString;
        timMessage.addElement(elem);
        if (type == 1001) {
            customType = CustomType.CALL_AUDIO;
        } else {
            customType = CustomType.CALL_VIDEO;
        }
    }

    /**
     * UserAction	Int	用户行为
     * ActionParam	String	请求类型
     * AVRoomID    int       音视频房间 ID，大于0时写入
     * CallType    int       通话类型，大于0时写入
     * CallTime    int       通话时长，大于0时写入
     */
    public CustomMessage(int type, String strTips, int roomId, int callType, int callTime) {
        timMessage = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        String customString = "";
        try {
            JSONObject customObj = new JSONObject();
            customObj.put("UserAction", type);
            customObj.put("ActionParam", strTips);
            if (roomId > 0) {
                customObj.put("AVRoomID", roomId);
            }
            if (callType > 0) {
                customObj.put("CallType", callType);
            }
            if (callTime > 0) {
                customObj.put("CallTime", callTime);
            }

            customString = customObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(customString.getBytes());
        this.desc = customString;
        timMessage.addElement(elem);
        if (type == 1001) {
            customType = CustomType.CALL_AUDIO;
        } else {//1000
            customType = CustomType.CALL_VIDEO;
        }
    }

    /**
     * Only "askPhotoPay" sets a local type, CUSTOM_DEMANDPHO. For any other tips value customType
     * stays null here. On receipt the same Ext value goes through parseData's table, so for
     * example "tips" becomes SYSTEM_TEXT.
     */
    public CustomMessage(String tips) { // 只含 Ext 字段的自定义消息
        timMessage = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        String customString = "";
        try {
            JSONObject customObj = new JSONObject();
            customObj.put("Ext", tips);
            customString = customObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(customString.getBytes());
        this.desc = customString;
        timMessage.addElement(elem);

        if ("askPhotoPay".equals(tips)) {
            customType = CustomType.CUSTOM_DEMANDPHO;
        }
    }

    /**
     * 创建一个小游戏的自定义消息
     *
     * @param gameType
     * @param gameResult
     */
    public CustomMessage(String gameType, String gameResult) {
        timMessage = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        String customString = "";
        try {
            JSONObject customObj = new JSONObject();
            customObj.put("gameType", gameType);
            customObj.put("gameResult", gameResult);
            customObj.put("Ext", "ext_SmallGame");
            customString = customObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(customString.getBytes());
        this.desc = customString;
        timMessage.addElement(elem);

        customType = CustomType.CUSTOM_SMALLGAME;

    }

    /**
     * 创建一个位置消息
     */
    public CustomMessage(LocationInfoBean locationInfoBean) {
        timMessage = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        String customString = "";
        try {
            JSONObject customObj = new JSONObject();
            customObj.put("locationLat", locationInfoBean.getLat());
            customObj.put("locationLng", locationInfoBean.getLng());
            customObj.put("locationPoi", locationInfoBean.getPoi());
            customObj.put("locationImgUrl", locationInfoBean.getImgUrl());
            customObj.put("locationAdress", locationInfoBean.getAddress());
            customObj.put("Ext", "ext_LocationData");

            customString = customObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(customString.getBytes());
        this.desc = customString;
        timMessage.addElement(elem);

        customType = CustomType.CUSTOM_LOCATION;

    }

    /**
     * 撤回消息
     */
    public CustomMessage(String targets, String stt, long sendTime, long time, long timestamp) {
        timMessage = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        String customString = "";
        try {
            JSONObject customObj = new JSONObject();
            customObj.put("Targets", targets);
            customObj.put("MsgRandom", sendTime);
            customObj.put("Timestamp", time);
            customObj.put("MsgSeq", timestamp);
            customObj.put("Ext", "RevokeMsg");
            customObj.put("RevokeDesc", "");
            customString = customObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(customString.getBytes());
        this.desc = customString;
        timMessage.addElement(elem);
        customType = CustomType.CUSTOM_CANCEL_MSG;
    }

    /**
     * 视频通话摄像头状态消息
     *
     * @param customInfo
     */
    public CustomMessage(CallVideoCamera customInfo) {
        timMessage = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        String customString = "";
        try {
            JSONObject customObj = new JSONObject();

            customObj.put("camera_status", customInfo.param);
            customObj.put("userId", customInfo.sender_userId);
            customObj.put("Ext", "call_video_close_camear");

            customString = customObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(customString.getBytes());
        this.desc = customString;
        timMessage.addElement(elem);
    }

    /**
     * The keepAlive argument is never read. The payload depends only on the current screen and
     * foreground state.
     */
    public CustomMessage(KeepAlive keepAlive) {
        timMessage = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        String customString = "";
        try {
            JSONObject customObj = new JSONObject();
            customObj.put("Ext", "keep_alive");
            String active;
            // The screen check comes first, so a screen that is off reports "0" even when
            // ForegroundTracker says the app is in the foreground. "1" is sent only when the
            // screen is on and the app is in the foreground.
            if (MiChatApplication.isScreenOn == 0) {
                active = "0";
                Logger2.d("SendKeepAliveMessage", "isScreenOn == " + MiChatApplication.isScreenOn);
            } else if (ForegroundTracker.getInstance().isForeground()) {
                Logger2.d("SendKeepAliveMessage", "mActivityCount == " + MiChatApplication.cpuLevel);
                active = "1";
            } else {
                Logger2.d("SendKeepAliveMessage", "mActivityCount == " + MiChatApplication.cpuLevel);
                active = "0";
            }
            Logger2.d("SendKeepAliveMessage", "active == " + active);
            customObj.put("active", active);
            customString = customObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(customString.getBytes());
        this.desc = customString;
        timMessage.addElement(elem);
        customType = CustomType.CUSTOM_KEEP_ALIVE;
    }

    /**
     * The gift fields are nested under "CustomInfo", and the outer object carries UserAction 800
     * and the sender id. parseData inspects only the outer UserAction, so a received copy becomes
     * CUSTOM_GIFT.
     */
    public CustomMessage(CustomGiftInfo customGiftInfo) {
        timMessage = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();

        String customString = "";
        try {
            JSONObject customObj = new JSONObject();
            customObj.put("gifturl", customGiftInfo.gifturl);
            customObj.put("giftsvgurl", customGiftInfo.giftSvgurl);
            customObj.put("userid", customGiftInfo.userid);
            customObj.put("count", customGiftInfo.count);
            customObj.put("giftid", customGiftInfo.giftid);
            customObj.put("name", customGiftInfo.name);
            customObj.put("animaltype", customGiftInfo.animType);
            customObj.put("jifens", customGiftInfo.jifens);
            customObj.put("neednum", customGiftInfo.neednum);
            customObj.put("multnum", customGiftInfo.multnum);
            customObj.put("multnum", customGiftInfo.multnum);
            customObj.put("giftindex", giftIndex);
            JSONObject b = new JSONObject();
            b.put("CustomInfo", customObj);
            b.put("UserAction", 800);
            b.put("ActionParam", UserSession.getCurrentUser().userid);
            customString = b.toString();
        } catch (Exception e) {
            // Any exception, including one thrown while reading the current user, leaves
            // customString empty, yet customType is still set to CUSTOM_GIFT below.
            e.printStackTrace();
        }
        elem.setData(customString.getBytes());
        this.desc = customString;
        timMessage.addElement(elem);
        customType = CustomType.CUSTOM_GIFT;
    }

    /**
     * 专属礼物消息
     */
    public CustomMessage(CustomGiftInfo customGiftInfo, String tips) {
        timMessage = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();

        String customString = "";
        try {
            JSONObject customObj = new JSONObject();
            customObj.put("gifturl", customGiftInfo.gifturl);
            customObj.put("giftsvgurl", customGiftInfo.giftSvgurl);
            customObj.put("userid", customGiftInfo.userid);
            customObj.put("count", customGiftInfo.count);
            customObj.put("giftid", customGiftInfo.giftid);
            customObj.put("name", customGiftInfo.name);
            customObj.put("animaltype", customGiftInfo.animType);
            customObj.put("jifens", customGiftInfo.jifens);
            customObj.put("neednum", customGiftInfo.neednum);
            customObj.put("multnum", customGiftInfo.multnum);
            customObj.put("giftindex", giftIndex);
            JSONObject b = new JSONObject();
            b.put("CustomInfo", customObj);
            b.put("Ext", "private_gift");
            b.put("ActionParam", UserSession.getCurrentUser().userid);
            customString = b.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(customString.getBytes());
        this.desc = customString;
        timMessage.addElement(elem);
        customType = CustomType.CUSTOM_PRIVATE_GIFT;
    }

    /**
     * Ext "askPhoto" marks a photo being given, and parseData maps it back to
     * CUSTOM_DEMANDPHORESULT. This is distinct from "askPhotoPay", which is the request.
     */
    public CustomMessage(ImageUrls imageUrls) { // 照片
        timMessage = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        String customString = "";
        try {
            JSONObject customObj = new JSONObject();
            customObj.put("smallurl", imageUrls.smallUrl);
            customObj.put("url", imageUrls.url);
            customObj.put("msgTimestamp", imageUrls.timestamp);
            customObj.put("Ext", "askPhoto");
            customString = customObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(customString.getBytes());
        this.desc = customString;
        timMessage.addElement(elem);
        customType = CustomType.CUSTOM_DEMANDPHORESULT;
    }


    /**
     * 视频通话网络质量消息
     */
    public CustomMessage(VideoCallNetQuality callVideoNetQuality) {
        timMessage = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        String customString = "";
        try {
            JSONObject customObj = new JSONObject();
            customObj.put("quality", callVideoNetQuality.quality);
            customObj.put("Ext", "trtc_video_call_quality");
            customString = customObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(customString.getBytes());
        this.desc = customString;
        timMessage.addElement(elem);
    }

    //视频消息发送
    public CustomMessage(CustomVideoInfo customVideoInfo) {
        timMessage = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        String customString = "";
        try {
            JSONObject customObj = new JSONObject();
            //录制的视频的时长
            customObj.put("video_duration", customVideoInfo.videoDuration);
            //原始视频的本地url
            customObj.put("video_path", customVideoInfo.videoPath);
            //视频封面的本地url
            customObj.put("video_conver_path", customVideoInfo.videoConverPath);

            //原始视频的url
            customObj.put("video_url", customVideoInfo.videoUrl);
            //视频封面的url
            customObj.put("video_conver_url", customVideoInfo.videoConverUrl);
            //接受者
            customObj.put("video_receive_id", customVideoInfo.receiveId);

            customObj.put("Ext", "video");
            customString = customObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(customString.getBytes());
        this.desc = customString;
        timMessage.addElement(elem);
        customType = CustomType.CUSTOM_VIDEO_MSG;
    }

    //【真心话】回答
    public CustomMessage(TruthMessageSendBean truthMessageSendBean, Boolean truth) {
        // All of the building is inside the try, so a failure after timMessage is created leaves
        // it with no element and leaves desc and customType null. Unboxing a null truth argument
        // is one such failure.
        try {
            timMessage = new TIMMessage();
            TIMCustomElem elem = new TIMCustomElem();
            JSONObject customObj = new JSONObject();
            customObj.put("tt", truthMessageSendBean.tt);
            customObj.put("id", truthMessageSendBean.tid);
            customObj.put("ct", truthMessageSendBean.ct);
            customObj.put("cr", truthMessageSendBean.cr);
            customObj.put("in", truthMessageSendBean.in);
            customObj.put("st", truthMessageSendBean.st);
            if (truth) {
                customObj.put("Ext", "truthreply");
            } else {
                customObj.put("Ext", "truth");
            }

            String customString = customObj.toString();
            elem.setData(customString.getBytes());
            this.desc = customString;
            timMessage.addElement(elem);
            if (truth) {
                customType = CustomType.CUSTOM_DEMAND_TRUTH_REPLY;
            } else {
                customType = CustomType.CUSTOM_DEMAND_TRUTH;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 勋章分享消息
     */
    public CustomMessage(ShareHororInfo shareHororInfo) {
        try {

            timMessage = new TIMMessage();
            TIMCustomElem elem = new TIMCustomElem();
            String customString = "";
            JSONObject customObj = new JSONObject();
            customObj.put("uid", shareHororInfo.userid);
            customObj.put("sid", shareHororInfo.sendid);
            customObj.put("nn", shareHororInfo.nickname);
            customObj.put("hp", shareHororInfo.headpho);
            customObj.put("hid", shareHororInfo.honorid);
            customObj.put("hn", shareHororInfo.honorname);
            customObj.put("hu", shareHororInfo.honorurl);
            customObj.put("it", shareHororInfo.inputtext);
            customObj.put("Ext", "sharehonor");
            customString = customObj.toString();

            elem.setData(customString.getBytes());
            this.desc = customString;
            timMessage.addElement(elem);
            customType = CustomType.CUSTOM_DEMAND_SHARE_HONOR;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // -------------------------- 语音消息
    public CustomMessage(CustomVoiceInfo customVoiceInfo) {
        timMessage = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        String customString = "";
        try {
            JSONObject customObj = new JSONObject();
            // 录制的语音的时长
            customObj.put("voice_duration", customVoiceInfo.voiceDuration);
            // 语音文件的本地path
            customObj.put("voice_path", customVoiceInfo.voicePath);
            // 语音文件的url
            customObj.put("voice_url", customVoiceInfo.voiceUrl);
            // 接受者
            customObj.put("voice_receive_id", customVoiceInfo.receiveId);

            customObj.put("Ext", "voice");
            customString = customObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(customString.getBytes());
        this.desc = customString;
        timMessage.addElement(elem);
        customType = CustomType.CUSTOM_VOICE_MSG;
    }

    /**
     * 发送直播心跳互动的动作信息点击
     */
    public CustomMessage(LiveTakeTwoHeart liveTakeTwoHeart) {
        timMessage = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        String customString = "";
        try {
            JSONObject customObj = new JSONObject();

            customObj.put("roomId", liveTakeTwoHeart.roomId);
            customObj.put("userId", liveTakeTwoHeart.userId);
            // type 0 writes Ext "live_take_two_heart" and type 1 writes "live_heart". Any other
            // value sends no Ext key, yet customType is still set to
            // CUSTOM_LIVE_TAKE_TWO_HEART_MSG.
            if (liveTakeTwoHeart.type == 0) {
                customObj.put("Ext", "live_take_two_heart");
            }
            if (liveTakeTwoHeart.type == 1) {
                customObj.put("Ext", "live_heart");
            }
            customString = customObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(customString.getBytes());
        this.desc = customString;
        timMessage.addElement(elem);
        customType = CustomType.CUSTOM_LIVE_TAKE_TWO_HEART_MSG;
    }

    /**
     * 主播连麦PK消息
     */
    public CustomMessage(AnchorLinkMsgEntity anchorLinkMsgEntity, int type) {
        // Copies every link and PK field from the entity, then adds the sender's nickname, user
        // number and head photo from UserSession. The type argument is written as its own "type"
        // key.
        timMessage = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        String customString = "";
        try {
            JSONObject customObj = new JSONObject();
            customObj.put("mode", anchorLinkMsgEntity.getMode());
            customObj.put("to_room_id", anchorLinkMsgEntity.getTo_room_id());
            customObj.put("to_stream_id", anchorLinkMsgEntity.getTo_stream_id());
            customObj.put("room_id", anchorLinkMsgEntity.getRoom_id());
            customObj.put("stream_id", anchorLinkMsgEntity.getStream_id());
            customObj.put("beInvite", anchorLinkMsgEntity.getBeInvite());
            customObj.put("invite", anchorLinkMsgEntity.getInvite());
            customObj.put("timeOut", anchorLinkMsgEntity.getTimeOut());
            customObj.put("pkTime", anchorLinkMsgEntity.getPkTime());
            customObj.put("pkPuniTime", anchorLinkMsgEntity.getPkPuniTime());
            customObj.put("type", type);
            customObj.put("nickname", UserSession.getNickname());
            customObj.put("usernum", UserSession.getUserName());
            customObj.put("headpho", UserSession.getHeadpho());
            customObj.put("Ext", "anchor_pk");
            customString = customObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(customString.getBytes());
        this.desc = customString;
        timMessage.addElement(elem);
        customType = CustomType.CUSTOM_LIVE_LINK;
    }

    /**
     * 观众连麦取消通知
     */
    public CustomMessage(LinkCancelMsgEntity linkCancelMsgEntity, int cmdType) {
        timMessage = new TIMMessage();
        String customString = "";
        TIMCustomElem elem = new TIMCustomElem();
        try {
            JSONObject customObj = new JSONObject();
            // cmdType is sent as a string, not a number. For example, 3 is written as "3".
            customObj.put("cmdType", "" + cmdType);
            customObj.put("Ext", "audience_link_cancel");
            customString = customObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(customString.getBytes());
        this.desc = customString;
        timMessage.addElement(elem);
        customType = CustomType.CUSTOM_LIVE_LINK_CANCEL;
    }

    /**
     * 名片类自定义消息
     *
     * @param sex
     */
    public CustomMessage(String sex, String author, String url, String number, String age, String labelText, String xingzuo, String desc, String user_id) {
        timMessage = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        String customString = "";
        try {
            JSONObject customObj = new JSONObject();
            customObj.put("sex", sex);
            customObj.put("author", author);
            customObj.put("url", url);
            customObj.put("userid", user_id);
            customObj.put("title", number);
            customObj.put("age", age);
            customObj.put("bhw", labelText);
            customObj.put("height", xingzuo);
            customObj.put("desrc", desc);
            JSONObject b = new JSONObject();
            b.put("customInfo", customObj);
            // parseData maps UserAction 801 to CUSTOM_CARD without looking inside customInfo.
            b.put("UserAction", 801);
            b.put("ActionParam", UserSession.getCurrentUser().userid);
            customString = b.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(customString.getBytes());
        this.desc = customString;
        timMessage.addElement(elem);
        customType = CustomType.CUSTOM_CARD;
    }

    /**
     * 通话心跳消息
     */
    public CustomMessage(CallHeart callHeart) {
        // callHeart.callVersion must be non-null, because equals is called on it outside the try.
        // Exactly "TRTC" selects the "CallNotification_TRTC" ext marker, and anything else selects
        // "CallNotification".
        timMessage = new TIMMessage();
        String callNotification;
        if (callHeart.callVersion.equals("TRTC")) {
            callNotification = "CallNotification_TRTC";
        } else {
            callNotification = "CallNotification";
        }
        TIMCustomElem elem = new TIMCustomElem();
        String customString = "";
        try {
            JSONObject customObj = new JSONObject();
            customObj.put("UserAction", callHeart.UserAction);
            customObj.put("AVRoomID", callHeart.AVRoomID);
            customObj.put("CallScene", callHeart.CallScene);
            customString = customObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger2.d("CallHeartService", customString);
        // As in the int constructor, the notification marker travels in the element's ext bytes,
        // and the JSON data carries only UserAction, AVRoomID and CallScene. desc and customType
        // stay null.
        elem.setExt(callNotification.getBytes());
        elem.setData(customString.getBytes());
        timMessage.addElement(elem);
    }

    public CallEntity getCallEntity() {
        return callEntity;
    }

    /**
     * Carries only the invite type under Ext "simulate_call_video". parseData has no branch for
     * it, so the receiver classifies it as SYSTEM_UNKNOWN.
     */
    public CustomMessage(InviteCalledUserInfo inviteCalledUserInfo) {
        timMessage = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        String customString = "";
        try {
            JSONObject customObj = new JSONObject();
            customObj.put("type", inviteCalledUserInfo.getType());
            customObj.put("Ext", "simulate_call_video");
            customString = customObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(customString.getBytes());
        this.desc = customString;
        timMessage.addElement(elem);
        customType = CustomType.CUSTOM_SIMULATE_CALL_VIDEO;
    }


    /**
     * Classification order matters. A recognised Ext returns at once, so UserAction is never
     * examined. An unrecognised Ext sets SYSTEM_UNKNOWN but falls through, so a UserAction present
     * in the same JSON can still override it. Without either key the type stays INVALID. Any
     * exception, such as bytes that are not JSON, ends at SYSTEM_UNKNOWN.
     */
    private void parseData(byte[] bytes) {
        customType = CustomType.INVALID;
        try {
            String customData = new String(bytes, "UTF-8");
            Logger2.i(TAG, "data=" + customData);
            // desc is set before JSON parsing, so even an unparseable payload keeps its raw text
            // for getDesc.
            desc = customData;
            JSONObject jsonObject2 = new JSONObject(customData);
            if (jsonObject2.has("Ext")) {
                String extString = jsonObject2.getString("Ext");

                if (extString.equals("ext_SmallGame")) { // 小游戏
                    customType = CustomType.CUSTOM_SMALLGAME;
                    return;
                }

                if (extString.equals("askPhotoPay")) { // 索要照片
                    customType = CustomType.CUSTOM_DEMANDPHO;
                    return;
                }
                if (extString.equals("askPhoto")) { // 赠送照片
                    customType = CustomType.CUSTOM_DEMANDPHORESULT;
                    return;
                }

                if (extString.equals("ext_LocationData")) { // 位置消息
                    customType = CustomType.CUSTOM_LOCATION;
                    return;
                }
                if (extString.equals("tips")) { // 系统消息
                    customType = CustomType.SYSTEM_TEXT;
                    return;
                }
                if(extString.equals("activity")){//小秘书消息
                    customType = CustomType.XIAOMISHU_TEXT;
                    return;
                }
                //真心话
                if (extString.equals("truth")) {
                    customType = CustomType.CUSTOM_DEMAND_TRUTH;
                    return;
                }
                //真心话回答
                if (extString.equals("truthreply")) {
                    customType = CustomType.CUSTOM_DEMAND_TRUTH_REPLY;
                    return;
                }
                //勋章分享消息
                if (extString.equals("sharehonor")) {
                    customType = CustomType.CUSTOM_DEMAND_SHARE_HONOR;
                    return;
                }
                //专属礼物
                if (extString.equals("private_gift")) {
                    customType = CustomType.CUSTOM_PRIVATE_GIFT;
                    return;
                }
                //语音消息
                if (extString.equals("voice")) {
                    customType = CustomType.CUSTOM_VOICE_MSG;
                    return;
                }
                // Reached for any Ext not listed above, such as "video", "RevokeMsg" or
                // "anchor_pk". The UserAction check below may still replace this value.
                customType = CustomType.SYSTEM_UNKNOWN;
            }

            if (jsonObject2.has("UserAction")) {
                int action = jsonObject2.getInt("UserAction");
                switch (action) {
                    case 14: { // 输入状态
                        customType = CustomType.TYPING;
                        // getString throws if ActionParam is missing, which drops into the catch
                        // and ends as SYSTEM_UNKNOWN. An end-of-input status turns the message
                        // into INVALID so it is not treated as typing.
                        data = jsonObject2.getString("ActionParam");
                        if (data.equals("EIMAMSG_InputStatus_End")) {
                            customType = CustomType.INVALID;
                        }
                    }
                    break;
                    case 1000: {
                        customType = CustomType.CALL_VIDEO;
                    }
                    break;
                    case 1001: {
                        customType = CustomType.CALL_AUDIO;
                    }
                    break;
                    case 801: {// 名片
                        customType = CustomType.CUSTOM_CARD;
                    }
                    break;
                    case 800: { //礼物
                        customType = CustomType.CUSTOM_GIFT;
                    }
                    break;
                    // Any other code deserialises the whole payload as a CallEntity. callType 1
                    // gives CALL_AUDIO and 2 gives CALL_VIDEO. Any other callType keeps the
                    // earlier value: INVALID if there was no Ext, or SYSTEM_UNKNOWN after an
                    // unmatched Ext.
                    default: {
                        callEntity = gson.fromJson(customData, CallEntity.class);
                        if (callEntity.callType == CALL_TYPE_AUDIO) {
                            customType = CustomType.CALL_AUDIO;
                        } else if (callEntity.callType == CALL_TYPE_VIDEO) {
                            customType = CustomType.CALL_VIDEO;
                        }
                        Log.i(TAG, "parse type = " + customType);
                    }
                    break;

                }
            }

        } catch (Exception e) {
            Log.e(TAG, "parse json error");
            customType = CustomType.SYSTEM_UNKNOWN;
        }
    }

    public CustomType getCustomType() {
        return customType;
    }

    /**
     * Overrides whatever a constructor or parseData chose, which changes only the label getSummary
     * returns and not the payload already built.
     */
    public void setCustomType(CustomType customType) {
        this.customType = customType;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public String getSummary() {
        Log.i(TAG, "type = " + customType);
        if (customType == null) {
            return callVideoLabel;
        }

        if (customType == CustomType.CALL_AUDIO) {
            return callAudioLabel;
        }

        if (customType == CustomType.CALL_VIDEO) {
            return callVideoLabel;
        }

        if (customType == CustomType.SYSTEM_TEXT) {
            return systemTextLabel;
        }

        if(customType == CustomType.XIAOMISHU_TEXT){
            return xiaomishuTextLabel;
        }

        if (customType == CustomType.CUSTOM_GIFT) {
            return giftLabel;
        }

        if (customType == CustomType.CUSTOM_PRIVATE_GIFT) {
            return privateGiftLabel;
        }
        if (customType == CustomType.CUSTOM_SMALLGAME) {// 发送小游戏消息
            return smallGameLabel;
        }
        if (customType == CustomType.CUSTOM_DEMANDPHO) {// 索要照片
            return demandPhotoLabel;
        }
        if (customType == CustomType.CUSTOM_DEMANDPHORESULT) {// 赠送照片
            return demandPhotoResultLabel;
        }

        if (customType == CustomType.CUSTOM_DEMAND_TRUTH) {// 真心话
            return truthLabel;
        }
        if (customType == CustomType.CUSTOM_DEMAND_TRUTH_REPLY) {// 真心话
            return truthLabel;
        }
        if (customType == CustomType.CUSTOM_DEMAND_SHARE_HONOR) {// 勋章
            return shareHonorLabel;
        }
        if (customType == CustomType.CUSTOM_LOCATION) {// 位置
            return locationLabel;
        }

        if (customType == CustomType.CUSTOM_CARD) {//  小名片
            return cardLabel;
        }
        if (customType == CustomType.CUSTOM_VOICE_MSG) {// 语音消息
            return voiceMsgLabel;
        }
        if (customType == CustomType.SYSTEM_UNKNOWN) {
            return systemUnknownLabel;
        }

        return systemUnknownLabel;
    }

    /**
     * 自定义消息，无法在此处获取详情，请使用 @getCallEntity, @getCustomType()
     */
    @Override
    public void bindView(ChatMessageAdapter.ViewHolder viewHolder, Context context) {

    }

    /**
     * Only logs; nothing is persisted.
     */
    @Override
    public void save() {
        Log.i("CustomMessage", "save");
    }

    /**
     * Always 1, whatever the customType.
     */
    public int getViewType() {
        return 1;
    }
}
