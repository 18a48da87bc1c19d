package com.mitera.lvzhou.activity;

import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.model.CustomGiftInfo;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;
import com.mm.michat.home.params.OtherUserInfoReqParam;

import org.greenrobot.eventbus.ThreadMode;
import unnamed.AppCacheUtils;
import unnamed.ChatConstants;
import unnamed.ChatMessage3;
import unnamed.MessageJsonUtils;
import unnamed.PreferenceStore;
import unnamed.CallRecordStore;
import unnamed.CallLogger;
import unnamed.UserSession;
import unnamed.ChatMessageSender;
import unnamed.Subscribe;
import unnamed.ForegroundTracker;
import unnamed.HostConfig;
import unnamed.DemandPhoDialog;
import unnamed.PickerDialogFactory;
import unnamed.ChatMessageEvent;
import unnamed.CallViewListener;
import unnamed.DemandPhotoEvent;
import unnamed.ReceiptMessageWrapper;
import unnamed.ChatMessageAdapter2;
import unnamed.ChatService;
import unnamed.GiftMessage;
import unnamed.ActivityEvents;
import unnamed.UserActionMessage;

public class LvzhouChatActivity extends LvzhouBaseActivity implements SensorEventListener, FuncLayout.OnFuncStateListener, CallViewListener {

    
    private static final String TAG;
    private GiftsListsInfo giftsListsInfo;
    SendGiftsViewPager giftsViewPager;
    private ChatMessageAdapter2<ChatMessage3> chatAdapter;
    private ChatService conversation;
    private static ChatMessage giftChatMessage;
    public static String currentChatUserId;
    public static int callState;
    public static AudioManager audioManager;
    private OtherUserInfoReqParam otherUserInfo;
    public static LvzhouChatActivity instance = null;


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(final DemandPhotoEvent demandPho) {
        // Events can arrive after the activity has begun finishing. Any UI work then is skipped.
        if (Build.VERSION.SDK_INT >= 17) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

        // The dialog is shown until the user ticks the hint. setHintKey stores that choice under
        // the same "demandphoswitch" key. After that the request is sent at once with no prompt.
        if (!new PreferenceStore(PreferenceStore.USER_SETTINGS).getBoolean("demandphoswitch", false)) {
            DemandPhoDialog demandPhoDialog = new DemandPhoDialog(LvzhouChatActivity.this);
            demandPhoDialog.setCancel("我知道了", new DemandPhoDialog.CancelListener() {
                @Override
                public void onCancel() {
                    ChatMessageSender.getInstance().sendAction("askPhotoPay");
                }
            });
            demandPhoDialog.setCommit("取消", new DemandPhoDialog.CommitListener() {
                @Override
                public void onCommit() {

                }
            });

            demandPhoDialog.setHint("下次不在提醒!", new DemandPhoDialog.HintListener() {
                @Override
                public void onHintChanged(boolean isHintNext) {

                }
            });
            demandPhoDialog.setHintKey("demandphoswitch");
            demandPhoDialog.setMessage(new PreferenceStore(PreferenceStore.SYSTEM_SETTINGS).getString("demandpho"));
            // The dialog cannot be dismissed with back, so the user has to pick one of the two
            // buttons.
            demandPhoDialog.setCancelable(false);
            demandPhoDialog.show();
        } else {
            ChatMessageSender.getInstance().sendAction("askPhotoPay");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(final GiftMessage giftMessage) {
        try {
            Log.i(TAG, "onEventBus4 url=" + giftMessage.gifturl + " count" + giftMessage.count + " name=" + giftMessage.name + " id=" + giftMessage.giftid);
            if (Build.VERSION.SDK_INT >= 17) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            }

            if (giftMessage == null) {
                return;
            }
            if (otherUserInfo.userid == null) {
                return;
            }
            // Only a gift whose userId matches this chat's peer is kept. It goes in a static
            // field, so it outlives this activity instance.
            if (giftMessage.userId.equals(otherUserInfo.userid)) {
                giftChatMessage = new CustomMessage(new CustomGiftInfo(giftMessage.gifturl, giftMessage.userId, giftMessage.count, giftMessage.giftid, giftMessage.name, giftMessage.extra, giftMessage.jifens));
                giftChatMessage.setOtherUserInfo(toReqParam(UserSession.getPersonalInfo()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(final ReceiptMessageWrapper receipt) {
        Log.i(TAG, "onEventBus");
        try {
            if (Build.VERSION.SDK_INT >= 17) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            }
            // A receipt can name several users, but only the peer of this chat matters here. Once
            // that peer is found, the rest of the list is skipped.
            for (String userid : receipt.list) {
                if (!userid.equals(otherUserInfo.userid)) {
                    continue;
                }
                if (chatAdapter != null) {
                    for (ChatMessage3 mess : chatAdapter.getMessages()) {
                        // Every message still at score 0 is raised to 1 and redrawn, so one
                        // receipt covers all earlier messages, not just the latest.
                        if (mess.getScore() == 0) {
                            mess.setScore(1);
                            chatAdapter.updateMessage(mess);
                        }
                    }
                }
                break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Tells whether the adapter already holds a message with the same msg_id and msg_seq. Both
     * must match. It gives false when there is no adapter, when the list is empty, or when the
     * scan throws.
     */
    boolean isMessageExists(ChatMessage3 chatMessage) {
        boolean res = false;
        try {
            if (chatAdapter == null) {
                return res;
            }

            if (chatAdapter.getItemCount() == 0) {
                return res;
            }
            for (ChatMessage3 mess : chatAdapter.getMessages()) {
                if (mess.getMsg_id().equals(chatMessage.getMsg_id()) &&
                        mess.getMsg_seq() == chatMessage.getMsg_seq()) {
                    res = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(final ChatMessageEvent event) {
        Log.i(TAG, "onEventBus");
        if (Build.VERSION.SDK_INT >= 17) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        ChatMessage chatMessage = event.getChatMessage();
        if (event == null) {
            return;
        }
        if (chatMessage == null) {
            return;
        }
        int opcode = MessageJsonUtils.getMessageType(chatMessage.getDesc());
        // Messages this user sent come back on the bus as well. Only types 800 and 817 are added
        // to the list from this path.
        if (event.getChatMessage().getSender().equals(UserSession.getUserid())) {
            if (opcode == 800 ||
                    opcode == 817) {
                ChatMessage3 message3 = AppCacheUtils.wrapMessage(chatMessage, UserSession.getUserid(), opcode);
                if (message3 != null) {
                    // Expiry is worked out against the oldest message shown. With an empty list, 0
                    // is passed as the reference time.
                    if (chatAdapter.getFirstMessage() != null) {
                        message3.updateExpired(message3.getTimestamp(), chatAdapter.getFirstMessage().getTimestamp());
                    } else {
                        message3.updateExpired(message3.getTimestamp(), 0L);
                    }
                    // The same message can arrive more than once, so it is added only if its id
                    // and sequence pair is new.
                    if (!isMessageExists(message3)) {
                        chatAdapter.addMessage(message3, true);
                    }

                }
            }
        }

        if (otherUserInfo.userid.equals(event.getChatMessage().getSender())) {
            event.getChatMessage().setOtherUserInfo(otherUserInfo);

            // Only these message types are shown in the list and trigger the read handling below;
            // other types from the peer only get the user info attached.
            if (opcode == 1000
                    || opcode == 1001
                    || opcode == -1
                    || opcode == 8888
                    || opcode == 800
                    || opcode == 817
                    || opcode == 801
                    || opcode == 813
                    || opcode == 814
                    || opcode == 815
                    || opcode == 809) {
                ChatMessage3 message3 = AppCacheUtils.wrapMessage(chatMessage, otherUserInfo.userid, opcode);
                if (message3 != null) {
                    // Messages flagged as self are not added here; they are handled by the sender
                    // branch above.
                    if (!chatMessage.isSelf()) {

                        if (chatAdapter.getFirstMessage() != null) {
                            message3.updateExpired(message3.getTimestamp(), chatAdapter.getFirstMessage().getTimestamp());
                        } else {
                            message3.updateExpired(message3.getTimestamp(), 0L);
                        }

                        if (!isMessageExists(message3)) {
                            chatAdapter.addMessage(message3, true);
                        }
                    }
                }

                Log.d(TAG, "onEventBus 接收并刷新消息");
                // Clearing history and marking read happen only while the app is in the
                // foreground, so messages received in the background stay unread.
                if (ForegroundTracker.getInstance().isForeground()) {
                    clearChatHistory();
                    // Read receipts are not sent when the logged-in user is the configured system
                    // user.
                    if (conversation != null && !UserSession.getUserid().equals(new PreferenceStore(PreferenceStore.SYSTEM_SETTINGS).getString("systemuser", ""))) {
                        CallLogger.log(TAG, "ChatMessageEvent----readMessages");
                        conversation.markRead();
                    }
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(final ActivityEvents activityEvents) {
        if (Build.VERSION.SDK_INT >= 17) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        try {
            if (giftsListsInfo != null) {
                // The gift list already held in memory is reused, so the cache is read only the
                // first time.
                giftsViewPager.showGifts(giftsListsInfo, otherUserInfo.userid, PickerDialogFactory.messageType);
            } else {
                // 礼物列表未加载时从本地缓存读取
                String giftdata = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).getString(HostConfig.GiftUrls.GIFTS_LIST_KEY + PickerDialogFactory.storePage);
                // If nothing is cached, giftsListsInfo stays null and is still handed to
                // showGifts.
                if (giftdata != null) {
                    giftsListsInfo = GiftsListsInfo.PaseJsonData(giftdata);
                }
                giftsViewPager.showGifts(giftsListsInfo, otherUserInfo.userid, PickerDialogFactory.messageType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接受到用户状态改变的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(UserActionMessage user) {
        if (Build.VERSION.SDK_INT >= 17) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        try {
            ChatMessageSender.getInstance().sendCallEvent(user.UserAction, LvzhouChatActivity.currentChatUserId, user.AVRoomID, user.CallType, user.extraValue);
            // Any call event sent from here sets the stored last call status to "0".
            CallRecordStore.lastCallStatus = "0";
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // callState is reset to -1 even when sending the event fails.
            callState = -1;
        }

    }


}
