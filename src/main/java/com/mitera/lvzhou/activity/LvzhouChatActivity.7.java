package com.mitera.lvzhou.activity;
import android.content.Context;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import butterknife.BindView;
import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.chat.bean.MessageVideoBean;
import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.chat.model.OtherUserModel;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;
import com.mm.michat.chat.ui.widget.MessageListView;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.ThreadMode;
import unnamed.ConstantValues;
import unnamed.MessageDirection;
import unnamed.ChatMessage3;
import unnamed.UserState;
import unnamed.StringUtils;
import unnamed.UmengEventReporter;
import unnamed.ChatMessageSender;
import unnamed.SendPayload;
import unnamed.Subscribe;
import unnamed.BlackStateEvent;
import unnamed.ModeSetter;
import unnamed.ChatMessageAdapter2;
import unnamed.VoiceRecord;
import unnamed.GiftItem;

/**
 * Chat screen for one other user; it reacts to bus events on the main thread and updates the
 * message adapter only for events that belong to the user shown here.
 */
public class LvzhouChatActivity extends LvzhouBaseActivity implements SensorEventListener, FuncLayout.OnFuncStateListener, ModeSetter {

    private static final String TAG;

    @BindView(R.id.msg_listview)
    public MessageListView msg_listview;

    SendGiftsViewPager giftsViewPager;
    private ChatMessageAdapter2<ChatMessage3> chatAdapter;

    OtherUserModel otherUserModel = null;
    OtherUserInfoReqParam userInfoParam = new OtherUserInfoReqParam();
    private OtherUserInfoReqParam otherUserInfo;
    private SensorManager sensorManager;

    public static AudioManager audioManager;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SendPayload vec) {
        Log.i(TAG,"onEventBus1");
        // Events can arrive after the screen starts closing, so updates to views and the adapter
        // are skipped once finishing or destroyed.
        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }
        if (vec != null) {
            try {
                ChatMessage3 message = vec.getMessage();
                // Messages for any other user are ignored, so one screen never shows another
                // conversation's status changes.
                if (message != null && message.getUser_id().equals(userInfoParam.userid)) {
                    // A null file path throws here and is caught below, so the event is reported
                    // and dropped rather than crashing the screen.
                    if (vec.getFilePath().equals("success")) {
                        // The sent status is set either way; a pay record only adds its Num as the
                        // message weight.
                        if (vec.getMsgPay() != null) {
                            message.setStatus(ConstantValues.STATUS_SENT);
                            message.setWeight(vec.getMsgPay().Num);
                        } else {
                            message.setStatus(ConstantValues.STATUS_SENT);
                        }
                        chatAdapter.updateMessage(message);
                    } else if (vec.getFilePath().equals("failed")) {
                        message.setStatus(ConstantValues.STATUS_FAILED);
                        message.setPriority(vec.getType());
                        message.setNote(vec.getText());
                        chatAdapter.updateMessage(message);
                    } else if (vec.getFilePath().equals("add")) {
                        // The sender is bound to this screen's user, adapter and list before the
                        // message is added, so later sends from the same sender target this
                        // conversation.
                        ChatMessageSender.getInstance().init(otherUserInfo.userid, new WeakReference<Context>(this), chatAdapter, msg_listview);
                        chatAdapter.addMessage(message,true);
                    } else if (vec.getFilePath().equals("voicesuccess")) {
                        if (vec.getMsgPay() != null) {
                            message.setStatus(ConstantValues.STATUS_SENT);
                            message.setWeight(vec.getMsgPay().Num);
                        } else {
                            message.setStatus(ConstantValues.STATUS_SENT);
                        }
                        // A null voice bean makes the next setters throw; the catch below then
                        // reports the error and the adapter is left untouched.
                        MessageVoiceBean bean = vec.getVoiceBean();
                        message.setDirection(MessageDirection.SENT_VOICE);
                        message.setUser_id(bean.getTarget_id());
                        message.setLevel(1);
                        // Created time and score are reset to zero each time a voice send
                        // succeeds.
                        message.setCreatedAt(0L);
                        message.setScore(0);
                        message.setLabel(bean.getFilePath());
                        message.setVoiceDuration(bean.getDuration());
                        message.setSignature("failed");
                        chatAdapter.updateVoiceMessageBean(message, bean);
                    } else if (vec.getFilePath().equals("voicefailed")) {
                        MessageVoiceBean bean = vec.getVoiceBean();
                        message.setStatus(ConstantValues.STATUS_FAILED);
                        message.setPriority(vec.getType());
                        message.setNote(vec.getText());
                        // The failed message takes the bean's message id so the adapter can match
                        // it to the bean it updates.
                        message.setMsg_id(bean.getMsg_id());
                        chatAdapter.updateVoiceMessageBean(message, bean);
                    } else if (vec.getFilePath().equals("videosuccess")) {

                        if (vec.getMsgPay() != null) {
                            message.setStatus(ConstantValues.STATUS_SENT);
                            message.setWeight(vec.getMsgPay().Num);
                        } else {
                            message.setStatus(ConstantValues.STATUS_SENT);
                        }
                        MessageVideoBean bean = vec.getVideoBean();
                        message.setDirection(MessageDirection.SENT_VIDEO);
                        message.setUser_id(bean.getTarget_id());
                        message.setLevel(1);
                        message.setCreatedAt(0L);
                        message.setScore(0);
                        message.setSignature(bean.getVideofilePath());
                        message.setSubtitle(bean.getConverfilePath());
                        message.setVideo_duration(bean.getDuration());
                        chatAdapter.updateVideoMessageBean(message, bean);
                    } else if (vec.getFilePath().equals("videofailed")) {
                        MessageVideoBean bean = vec.getVideoBean();
                        message.setStatus(ConstantValues.STATUS_FAILED);
                        message.setPriority(vec.getType());
                        message.setNote(vec.getText());
                        message.setMsg_id(bean.getMsg_id());
                        chatAdapter.updateVideoMessageBean(message, bean);
                    }
                }
            } catch (Exception e) {
                // Any exception in the handling above is sent to the error reporter with its
                // message only.
                UmengEventReporter.getInstance().reportPhoneError(e.getMessage());
            }
        }

    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BlackStateEvent evt) {
        Log.i(TAG,"onEventBus1");
        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }
        // Any black state event clears the black state here, whatever its contents.
        setBlackState(false);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(UserState obj) {
        Log.i(TAG,"onEventBus1");
        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }
        // Only presence changes for the user shown here refresh the header.
        if (obj != null && obj.getUserid().equals(userInfoParam.userid)) {
            updateHeadList(obj.isActive());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(GiftItem data) {
        // Below JELLY_BEAN_MR2 the finishing or destroyed check is skipped and the event is
        // handled even while the screen is closing.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (this.isFinishing() || this.isDestroyed()))
        {
            return;
        }

        if (data != null) {
            SendGiftBean bean = data.getBean();
            if (bean != null) {
                // The friendly fields and the saved user model are updated only when the gift
                // result carries a title.
                if (!StringUtils.isEmpty(bean.friendlytitle)) {
                    try {
                        String[] ss = new String[2];
                        ss[0] = userInfoParam.nickname;
                        userInfoParam.friendInfo.friendly = bean.friendly;
                        userInfoParam.friendInfo.friendtitle = bean.friendlytitle;
                        userInfoParam.friendInfo.nexttitle = "差“" + bean.difffriendly + "”度成为" + bean.nextname;
                        if (!StringUtils.isEmpty(bean.friendlytitle)) {
                            // The line reads like 亲密度：“12”,TITLE关系 (差“3”度成为NEXT) for friendly 12,
                            // difference 3, and titles TITLE and NEXT.
                            ss[1] = "亲密度：“" + userInfoParam.friendInfo.friendly + "”," + userInfoParam.friendInfo.friendtitle + "关系 (" + userInfoParam.friendInfo.nexttitle + ")";
                            setNickname(ss);
                        }
                        // The whole user parameter object is stored as JSON on the model, so the
                        // new friendly values persist past this screen.
                        String data_json_str = new Gson().toJson(userInfoParam);
                        otherUserModel.json = data_json_str;
                        otherUserModel.update();
                    } catch (Exception e) {

                    }

                }
                // The gift pager shows the new balance only when one is present and the pager has
                // been created.
                if (!StringUtils.isEmpty(bean.money)) {
                    if (giftsViewPager != null)
                        giftsViewPager.setMoneyData(bean.money);
                }
            }


        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(VoiceRecord voiceRecord) {
        try {
            Log.i(TAG,"updateVoiceDownloadPath=");
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (this.isFinishing() || this.isDestroyed()))
            {
                return;
            }

            // A message matches only when user id, message id and sequence number all agree with
            // the record.
            for (ChatMessage3 message : this.chatAdapter.getMessages()) {
                if (message.user_id.equals(voiceRecord.user_id)) {
                    if (message.getMsg_id().equals(voiceRecord.msg_id)) {
                        if (message.getMsg_seq() == voiceRecord.msg_seq) {
                            // An empty or null download path leaves the message's current path as
                            // it is.
                            if (voiceRecord.voicePath != null && voiceRecord.voicePath.length() > 0) {
                                message.setLabel(voiceRecord.voicePath);
                                chatAdapter.updateMessage(message);
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

}
