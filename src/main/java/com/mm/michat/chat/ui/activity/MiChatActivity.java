/*
 * getIntentData reads the peer. initView then fills the title from the cached card when needed,
 * builds the row adapter and initialises the ChatMessageSender singleton that sends for this
 * screen. After that it requests gifts and history, registers with TimMessageDispatcher and marks
 * the conversation read. Incoming TIMMessages reach update(), while recalls and truth answers
 * arrive as EventBus events, and picker, camera and location results come back in
 * onActivityResult. The static call fields are shared with the call screens. onDestroy must undo
 * the observer registration and release ChatMessageSender, since both are getInstance singletons
 * that outlive the screen.
 */
package com.mm.michat.chat.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.mm.michat.R;
import com.mm.michat.call.entity.CallEntity;
import com.mm.michat.chat.bean.LocationInfoBean;
import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.chat.bean.TruthMessageSendBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.emoticons.MichatMoreGridView;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsKeyBoard;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager2;
import com.mm.michat.chat.ui.emoticons.SendPicGridView;
import com.mm.michat.chat.ui.emoticons.SimpleQqGridView;
import com.mm.michat.chat.ui.widget.MessageListView;
import com.mm.michat.chat.ui.widget.VoiceSendingView;
import com.mm.michat.common.base.GiftBaseActivity;
import com.mm.michat.common.widget.marqueen.SimpleMarqueeView;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.SessionListFragment;
import com.mm.michat.message.ResendMessage;
import com.mm.michat.personal.model.PersonalInfo;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppCacheUtils;
import unnamed.ChatItemStyle;
import unnamed.ChatMessage3;
import unnamed.ChatMessageAdapter2;
import unnamed.ChatMessageFactory;
import unnamed.ChatMessageSender;
import unnamed.ChatNavigation;
import unnamed.ChatRouter;
import unnamed.ChatService;
import unnamed.DataCallback;
import unnamed.EmoticonHelper;
import unnamed.GiftApi2;
import unnamed.ImageCompressor;
import unnamed.MessageDao;
import unnamed.MessageDirection;
import unnamed.MessageJsonUtils;
import unnamed.MessageSender;
import unnamed.MessageStatus;
import unnamed.OtherUserInfoStore;
import unnamed.PermissionUtils;
import unnamed.PickerDialogFactory;
import unnamed.PictureResultParser;
import unnamed.RechargeHelper;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TextFormatter;
import unnamed.TimMessageDispatcher;
import unnamed.ToastUtil;
import unnamed.TruthMessageWrapper;
import unnamed.VoiceMessageViewHolder;
import unnamed.VoiceMessageViewHolder2;
import unnamed.VoiceRecorder;
import unnamed.WrapperHolderOne;

/**
 * The chat screen with one user ("personal_info": OtherUserInfoReqParam). It shows the
 * conversation (history from the IM client, then every new message from or to the peer as it
 * arrives), marks it read, and sends what the input bar produces: text and emoticons, voice (hold
 * to talk), video and voice calls, gifts, pictures from the gallery or camera, a location, and the functions of the
 * "more" panel.
 */
public class MiChatActivity extends GiftBaseActivity implements Observer {

    /** Default longest call, in seconds, when the call check gives none; the call screens read it under these names. */
    public static int callDuration = 3600;
    /**
     * Same default as callDuration under another name; the three are separate fields, so changing
     * one leaves the others at 3600.
     */
    public static int maxCallTimeDefault = 3600;
    public static int DEFAULT_MAX_CALL_TIME = 3600;
    /** Seconds a call invite rings before it times out when the server gives no timeout. */
    public static int defaultCallTimeout = 60;
    /** Ring timeout of the current call session. */
    public static int ringTimeout = 60;
    /** Where the camera writes the photo being taken (request 200). */
    public static Uri pendingUri;

    /**
     * A result is handled only under one of these three codes; onActivityResult ignores any other.
     */
    public static final int REQUEST_GALLERY = 188;
    public static final int REQUEST_CAMERA = 200;
    public static final int REQUEST_LOCATION = 1111;
    /** Call kinds ChatRouter.openChat takes. */
    static final int CALL_VIDEO = 1000;
    static final int CALL_AUDIO = 1001;

    public ImageView ivBack;
    public TextView tvNickname;
    public TextView tvFrienddetail;
    public ImageView Iv_follow;
    public ImageView Iv_more;
    public MessageListView msg_listview;
    public QqEmoticonsKeyBoard ekBar;
    public LinearLayout ll_loading_more;
    public VoiceSendingView voiceSendingView;
    public RelativeLayout llHintcontent;
    public RelativeLayout llWarncontent;
    public SimpleMarqueeView tvWarntext;
    public RelativeLayout rlLoginfail;
    public ImageView ivError;
    public TextView tvLoginfail;
    public ImageView ivRitht;
    public TextView txt_follow_tips;
    public LinearLayout layout_top_unread;
    public RelativeLayout rltitlebar;
    public ImageView ivHeadbg;
    public RelativeLayout rl_bulletchat;
    public SendGiftsViewPager2 sendGiftView;

    /** Seconds recorded of the voice message being recorded. */
    int recordSeconds;
    /**
     * True from the moment recording really starts until stopVoiceRecord. It stays false when the
     * microphone permission was missing, so the release that follows then does nothing.
     */
    boolean recording;
    /**
     * Main-looper handler, so recordTick always touches the view on the UI thread.
     */
    final Handler recordTimer = new Handler(Looper.getMainLooper());
    /**
     * Ticks once a second while recording. Holding for about 3.4 s runs ticks at 1, 2 and 3 s, so
     * recordSeconds is 3. A release before the first tick leaves 0, which stopVoiceRecord rejects
     * as too short.
     */
    final Runnable recordTick = new Runnable() {
        @Override
        public void run() {
            recordSeconds++;
            voiceSendingView.timeText.setText(TextFormatter.formatDuration(recordSeconds));
            // Reposts itself; only removeCallbacks in stopVoiceRecord ends the chain.
            recordTimer.postDelayed(this, 1000);
        }
    };

    OtherUserInfoReqParam otherUserInfo;
    String peerId;
    ChatMessageAdapter2<ChatMessage3> chatAdapter;
    ChatService chatService;
    /**
     * Kept in a field so the gift request's callback can fill the pager after initKeyboard
     * returns.
     */
    SendGiftsViewPager giftsViewPager;

    /**
     * The sender profile sent along with each message (nickname, head photo …).
     */
    public static CallEntity fromPersonalInfo(PersonalInfo info) {
        // Returns an empty entity, not null, when info is null, so callers always get an object.
        CallEntity entity = new CallEntity();
        if (info != null) {
            entity.userid = info.userid;
            entity.nickname = info.nickname;
            entity.headpho = info.headpho;
        }
        return entity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_michat;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        // A missing extra becomes an empty param object, so the field reads below and in initView
        // do not hit null.
        otherUserInfo = getIntent().getParcelableExtra("personal_info");
        if (otherUserInfo == null) {
            otherUserInfo = new OtherUserInfoReqParam();
        }
        peerId = otherUserInfo.userid;
    }

    @Override
    protected void initView() {
        // Everything below keys on peerId (adapter, conversation, sender, local store), so the
        // screen closes without it.
        if (TextUtils.isEmpty(peerId)) {
            finish();
            return;
        }
        // opened by the peer's id alone (session list, banner, notification): the cached card names the peer
        OtherUserInfoReqParam cached = TextUtils.isEmpty(otherUserInfo.nickname) ? OtherUserInfoStore.getCachedOtherUserParam(peerId) : null;
        // Only the nickname and small head photo come from the cache; the rest of the param stays
        // as the intent gave it.
        if (cached != null) {
            otherUserInfo.nickname = cached.nickname;
            otherUserInfo.smallheadpho = cached.smallheadpho;
        }
        // Falls back to the raw id when neither the intent nor the cache gives a nickname.
        tvNickname.setText(TextUtils.isEmpty(otherUserInfo.nickname) ? peerId : otherUserInfo.nickname);
        ll_loading_more.setVisibility(View.GONE);
        voiceSendingView.setVisibility(View.GONE);
        rlLoginfail.setVisibility(View.GONE);
        llWarncontent.setVisibility(View.GONE);
        sendGiftView.setVisibility(View.GONE);
        // the views GiftBaseActivity plays a combo gift's SVGA effect on (GiftEvent2)
        iv_svg = findViewById(R.id.iv_svg);
        chat_gift_anim = findViewById(R.id.chat_gift_anim);

        // The adapter, keyed by peer, holds every row; the sender, history, update() and the event
        // handlers all add or change rows through it.
        chatAdapter = new ChatMessageAdapter2<>(peerId, null);
        chatAdapter.setHolderRefresher(this, new ChatItemStyle(this));
        chatAdapter.setLayoutManager(msg_listview.getLayoutManager());
        msg_listview.setHasFixedSize(true);
        msg_listview.setAdapter(chatAdapter);
        chatAdapter.setOnItemClickListener(new ChatMessageAdapter2.OnItemClickListener<ChatMessage3>() {
            @Override
            public void onItemClick(ChatMessage3 msg) {
                // the picture, video and voice rows hand their taps here: the picture opens in the viewer, the video in
                // the player, the voice plays
                if (MessageDirection.PHOTO.equals(msg.getTag())) {
                    // The picture's location comes from the row's description field and opens as a
                    // one-picture list at index 0.
                    RechargeHelper.openImages(MiChatActivity.this, Collections.singletonList(msg.getDescription()), 0);
                } else if (MessageDirection.VIDEO.equals(msg.getTag()) || MessageDirection.TRUTH.equals(msg.getTag())) {
                    ChatNavigation.openVideo(MiChatActivity.this, msg.getSignature());
                } else if (MessageDirection.VOICE.equals(msg.getTag()) || MessageDirection.CUSTOM.equals(msg.getTag())) {
                    // CUSTOM rows are played as voices as well; playVoice picks the holder type.
                    playVoice(msg);
                }
            }
        });
        chatAdapter.setOnMessageActionListener(new ChatMessageAdapter2.OnMessageAction<ChatMessage3>() {
            @Override
            public void onMessageResend(ChatMessage3 msg) {
                // 重发 on a failed row of mine sends its message again, as the lvzhou chat does
                ResendMessage.getInstance().resend(msg, chatAdapter);
            }
        });
        // C2C with the peer id is the same conversation markRead uses, so history and read marks
        // refer to one conversation.
        chatService = new ChatService(peerId, TIMConversationType.C2C);
        // The sender keeps the adapter and list so it can add sent rows itself. The context goes
        // in a weak reference so the singleton does not keep a finished screen reachable;
        // releaseResource in onDestroy ends this setup.
        ChatMessageSender.getInstance().init(peerId, new WeakReference<android.content.Context>(this), chatAdapter, msg_listview);

        // The keyboard's buttons and the history load both rely on the adapter, service and sender
        // created above, so these calls must stay after them.
        initKeyboard();
        loadHistory();
        TimMessageDispatcher.getInstance().addObserver(this);
        markRead();
    }

    private void initKeyboard() {
        EmoticonHelper.setupEditText(ekBar.getEtChat());
        ekBar.setFuncView(QqEmoticonsKeyBoard.FUNC_TYPE_EMOTICON, new SimpleQqGridView(this));
        // The insert listener writes chosen emoticons into the same edit text prepared two lines
        // above.
        ekBar.setAdapter(EmoticonHelper.getPageController(this, EmoticonHelper.createInsertListener(ekBar.getEtChat())));
        ekBar.setFuncView(QqEmoticonsKeyBoard.FUNC_TYPE_PIC, new SendPicGridView(this));
        ekBar.setFuncView(QqEmoticonsKeyBoard.FUNC_TYPE_MORE, new MichatMoreGridView(this));
        giftsViewPager = new SendGiftsViewPager(this, getSupportFragmentManager());
        ekBar.setFuncView(QqEmoticonsKeyBoard.FUNC_TYPE_GIFT, giftsViewPager);
        // The gift request starts only after giftsViewPager exists, because its callback fills
        // that pager.
        loadGifts();
        ekBar.btnQuickreply.setVisibility(View.GONE);
        ekBar.btnCallVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCall(CALL_VIDEO);
            }
        });
        ekBar.btn_call_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCall(CALL_AUDIO);
            }
        });
        ekBar.setBtnTalkOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The finger counts as outside once it leaves the talk button's bounds. A move
                // there switches the recording view's state, and a release there cancels the
                // voice.
                boolean outside = event.getY() < 0 || event.getY() > v.getHeight()
                        || event.getX() < 0 || event.getX() > v.getWidth();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startVoiceRecord();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (recording) {
                            voiceSendingView.setRecording(outside);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // ACTION_CANCEL, for example when a parent takes over the gesture, also
                        // discards the recording.
                        stopVoiceRecord(outside || event.getAction() == MotionEvent.ACTION_CANCEL);
                        break;
                    default:
                        break;
                }
                // Consumes every event so the button keeps receiving MOVE and UP after DOWN.
                return true;
            }
        });
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = ekBar.getEtChat().getText().toString();
                // Blank or whitespace-only input is not sent, but when text is sent it goes out
                // untrimmed.
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                ChatMessageSender.getInstance().sendText(text);
                // Cleared only after a send, so rejected blank input stays in the box.
                ekBar.getEtChat().setText("");
            }
        });
    }

    /** Hold-to-talk pressed: record (after the microphone permission is granted) and count the seconds. */
    void startVoiceRecord() {
        if (!PermissionUtils.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            // Without the permission nothing records and recording stays false, so the release is
            // ignored and the user must press again after granting.
            PermissionUtils.requestPermissions(this, "此应用需要访问您的录音设备", 1000, Manifest.permission.RECORD_AUDIO);
            return;
        }
        recording = true;
        recordSeconds = 0;
        voiceSendingView.timeText.setText("00:00");
        voiceSendingView.setVisibility(View.VISIBLE);
        voiceSendingView.showRecording();
        ekBar.getBtnTalk().setText("松开 结束");
        // The recorder starts on a worker thread; the second timer starts right away on the UI
        // thread and does not wait for the recorder.
        new Thread(new Runnable() {
            @Override
            public void run() {
                VoiceRecorder.getInstance().startRecord(peerId);
            }
        }).start();
        recordTimer.postDelayed(recordTick, 1000);
    }

    /**
     * Hold-to-talk released: stop recording; unless cancelled (finger slid off) or shorter than a
     * second, upload the file and send the voice message.
     */
    void stopVoiceRecord(boolean cancel) {
        if (!recording) {
            return;
        }
        recording = false;
        // The timer stops first, so recordSeconds stays fixed at the whole seconds counted so far.
        recordTimer.removeCallbacks(recordTick);
        voiceSendingView.release();
        voiceSendingView.setVisibility(View.GONE);
        ekBar.getBtnTalk().setText("按住 说话");
        // The recorder is stopped even for a cancel, so a cancelled hold never leaves it running.
        VoiceRecorder.getInstance().stopRecord();
        if (cancel) {
            return;
        }
        // Example: a release at 0.8 s comes before any tick, so recordSeconds is 0 and the voice
        // is dropped with a toast; the recorder has already been stopped above.
        if (recordSeconds < 1) {
            ToastUtil.show("录音时间太短！");
            return;
        }
        final String filePath = VoiceRecorder.getInstance().getFilePath();
        if (filePath == null) {
            ToastUtil.show("录音文件异常");
            return;
        }
        final MessageVoiceBean voice = new MessageVoiceBean();
        voice.setDuration(recordSeconds);
        voice.setFilePath(filePath);
        voice.setTarget_id(peerId);
        // msg_rand is a random value below 100000000 and is also used as msg_id in text form,
        // while msg_sel is below 99999. For example, a draw of 4821 gives msg_id "4821" and
        // msg_rand 4821.
        Random random = new Random();
        long msgRand = random.nextInt(100000000);
        voice.setMsg_id(String.valueOf(msgRand));
        voice.setMsg_rand(msgRand);
        voice.setMsg_sel(random.nextInt(99999));
        // Timestamp in seconds since the epoch, not milliseconds.
        voice.setTimestamp(System.currentTimeMillis() / 1000);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The upload runs on a worker thread, and its result is handed back to the UI
                // thread. The voice message is sent only when the upload reports success;
                // otherwise only a toast shows.
                final boolean uploaded = MessageSender.uploadFile(new File(filePath));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (uploaded) {
                            MessageSender.getInstance().sendMessage(voice);
                        } else {
                            ToastUtil.show("语音发送失败");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * A voice row's tap: the holder that shows the row plays the voice (VoiceMessageViewHolder2 the custom voices,
     * VoiceMessageViewHolder the sound messages) while the row's icon blinks.
     */
    @SuppressWarnings("unchecked")
    void playVoice(ChatMessage3 msg) {
        // The row is found by msg_id; if it is not laid out on screen there is no holder, and the
        // tap plays nothing.
        RecyclerView.ViewHolder holder = msg_listview.findViewHolderForAdapterPosition(chatAdapter.findPosition(msg.getMsg_id()));
        if (holder instanceof VoiceMessageViewHolder2) {
            VoiceMessageViewHolder2<ChatMessage3> voice = (VoiceMessageViewHolder2<ChatMessage3>) holder;
            // The playing animation is set as the background first, so getBackground on the next
            // line returns that AnimationDrawable for the holder to run.
            voice.voiceAnimView.setBackgroundResource(voice.isSent ? voice.rightPlayingRes : voice.leftPlayingRes);
            voice.playVoiceMessage(msg, voice.voiceAnimView, (AnimationDrawable) voice.voiceAnimView.getBackground());
        } else if (holder instanceof VoiceMessageViewHolder) {
            VoiceMessageViewHolder<ChatMessage3> voice = (VoiceMessageViewHolder<ChatMessage3>) holder;
            voice.voiceAnimImage.setBackgroundResource(voice.isSelf ? voice.rightPlayingRes : voice.leftPlayingRes);
            voice.playVoice(msg, voice.voiceAnimImage, (AnimationDrawable) voice.voiceAnimImage.getBackground());
        }
    }

    /** Video or voice call with the peer. */
    void startCall(int callType) {
        ekBar.reset();
        // A null nickname or head photo is passed as an empty string.
        ChatRouter.openChat(this, callType, peerId, PickerDialogFactory.messageType, "",
                otherUserInfo.nickname == null ? "" : otherUserInfo.nickname,
                otherUserInfo.smallheadpho == null ? "" : otherUserInfo.smallheadpho);
    }

    /** The gift panel's gifts for this peer (chat gift list from the backend). */
    private void loadGifts() {
        new GiftApi2().getGiftsListByUser("0", PickerDialogFactory.messageListType, peerId, new DataCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo info) {
                // Results that arrive after the screen started finishing are dropped; a failure
                // leaves the gift pager without gifts.
                if (info != null && !isFinishing()) {
                    giftsViewPager.showGifts(info, peerId, PickerDialogFactory.messageType);
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
            }
        });
    }

    /** The last page of the conversation from the IM client, newest first as the list keeps it. */
    private void loadHistory() {
        chatService.loadHistoryMessages(null, new DataCallback<List<ChatMessage>>() {
            @Override
            public void onSuccess(List<ChatMessage> messages) {
                List<ChatMessage3> items = new ArrayList<>();
                // Messages that toItem cannot convert are skipped instead of becoming empty rows.
                for (ChatMessage message : messages) {
                    ChatMessage3 item = toItem(message);
                    if (item != null) {
                        // a message the peer recalled is kept as revoked in the local store (PendingGiftHelper, 804)
                        ChatMessage3 stored = MessageDao.queryMessageByMsgId(MessageDao.TABLE_PREFIX + peerId, item.getMsg_id());
                        if (stored != null && stored.getStatus() == MessageStatus.REVOKED) {
                            item.setStatus(MessageStatus.REVOKED);
                        }
                        items.add(item);
                    }
                }
                chatAdapter.addMessages(items);
            }

            // A failed history load leaves the list unchanged and tells the user nothing.
            @Override
            public void onFail(int errno, String errmsg) {
            }
        });
    }

    private ChatMessage3 toItem(ChatMessage message) {
        if (message == null) {
            return null;
        }
        // The row's kind comes from the JSON in the message's desc, parsed by MessageJsonUtils.
        return AppCacheUtils.createMessage(message, peerId, MessageJsonUtils.getMessageType(message.getDesc()));
    }

    /**
     * A message received from the peer is shown at once and the conversation marked read. The
     * messages this screen sends are added by ChatMessageSender, but for the gifts (800, 817), which
     * the gift panel sends through QuickSendServer, and the call records (1000, 1001), which the call
     * screens send.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (!(data instanceof TIMMessage)) {
            return;
        }
        final TIMMessage message = (TIMMessage) data;
        // Messages of any other conversation, or with no conversation, are ignored here.
        if (message.getConversation() == null || !TextUtils.equals(peerId, message.getConversation().getPeer())) {
            return;
        }
        // Example: my own text message stops here, because the sender already added its row; my
        // own gift with code 800 passes on and gets its row from this method.
        if (message.isSelf() && ChatMessageFactory.getFilterCode(message) != 800 && ChatMessageFactory.getFilterCode(message) != 817
                && ChatMessageFactory.getFilterCode(message) != 1000 && ChatMessageFactory.getFilterCode(message) != 1001) {
            return;
        }
        if (ChatMessageFactory.getFilterCode(message) == 804) {
            // a recall: the recalled message's row changes (onEventBus(WrapperHolderOne)); the recall itself has no row
            return;
        }
        // The row is built and added inside runOnUiThread, since the adapter must be changed on
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChatMessage3 item = toItem(ChatMessageFactory.create(message, 0));
                if (item != null && chatAdapter != null) {
                    chatAdapter.addMessage(item, true);
                }
                // Each shown message marks the conversation read again, because the screen is open
                // when it arrives.
                markRead();
            }
        });
    }

    /** The peer recalled a message (804, PendingGiftHelper): its row shows 对方撤回了一条消息, as in the lvzhou chat. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(WrapperHolderOne holderOne) {
        if (chatAdapter != null) {
            // The wrapped message is changed in place and then passed to updateMessage to redraw
            // its row; nothing happens before the adapter exists.
            holderOne.wrapped.setStatus(MessageStatus.REVOKED);
            chatAdapter.updateMessage(holderOne.wrapped);
        }
    }

    /** An answer tapped on a 真心话 row (TruthMessageViewHolder) goes to the peer as the reply, as in LivePrivateMsgDialog. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TruthMessageWrapper truthMessageWrapper) {
        if (truthMessageWrapper == null || truthMessageWrapper.message == null) {
            return;
        }
        // Example: a tapped row whose cr is empty shows only the toast, while one with text sends
        // a truth message carrying that text in both fields.
        String contentReply = truthMessageWrapper.message.cr;
        if (!TextUtils.isEmpty(contentReply)) {
            TruthMessageSendBean truthMessageBean = new TruthMessageSendBean();
            truthMessageBean.ct = contentReply;
            truthMessageBean.cr = contentReply;
            ChatMessageSender.getInstance().sendTruthMessage(truthMessageBean, true);
        } else {
            ToastUtil.postLongToast("消息内容为空");
        }
    }

    private void markRead() {
        // Marks read through the SDK's own conversation for C2C and the peer id, separately from
        // chatService.
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, peerId);
        if (conversation != null) {
            conversation.setReadMessage();
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_more || id == R.id.iv_follow) {
            ekBar.reset();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers send nothing, whatever the request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_GALLERY: {
                List<LocalMedia> selectList = PictureResultParser.parseResult(data);
                if (selectList != null) {
                    for (LocalMedia media : selectList) {
                        // The compressed copy is preferred when the picker made one, otherwise the
                        // original path is used; each picked item is sent on its own.
                        String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
                        ChatMessageSender.getInstance().sendTextWithFlag(path, true);
                    }
                }
                break;
            }
            case REQUEST_CAMERA:
                if (pendingUri != null) {
                    // pendingUri is static and has to be set before the camera starts; when it is
                    // null the photo is ignored. Compression runs asynchronously, so this method
                    // returns before it ends.
                    ImageCompressor.getInstance().compressAsync(this, pendingUri);
                }
                break;
            case REQUEST_LOCATION: {
                // A result without data or without a "location" extra sends nothing.
                LocationInfoBean location = data == null ? null : (LocationInfoBean) data.getParcelableExtra("location");
                if (location != null) {
                    ChatMessageSender.getInstance().sendLocation(location);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first resets the input bar while lyKvml is shown; only a press after that leaves
        // the screen.
        if (ekBar != null && ekBar.lyKvml.isShown()) {
            ekBar.reset();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // A recording still running when the screen goes away is stopped as a cancel, so nothing
        // is uploaded or sent.
        if (recording) {
            stopVoiceRecord(true);
        }
        // Removing the observer keeps the dispatcher from calling update on a destroyed screen and
        // from keeping it reachable.
        TimMessageDispatcher.getInstance().deleteObserver(this);
        ChatMessageSender.getInstance().releaseResource();
        // the session list counts this chat's unread messages again
        SessionListFragment.selectedSessionId = "";
        super.onDestroy();
    }
}
