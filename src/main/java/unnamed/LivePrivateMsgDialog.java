package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.chat.bean.TruthMessageSendBean;
import com.mm.michat.chat.bean.XiaoMishuMsgBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.chat.ui.widget.MessageListView;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.event.RefreshUnReadLivePrivateMsgEvent;
import com.tencent.TIMConversationType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播时私聊的弹窗
 */
public class LivePrivateMsgDialog extends Dialog implements EmoticonsEditText.EmoticonEditListener, EmoticonsFuncView.EmoticonFuncListener, EmoticonsToolBarView.EmoticonToolBarListener {

    String TAG = getClass().getSimpleName();
    private Context mContext;
    MessageRecord chatInfo;

    private ChatMessageAdapter2<ChatMessage3> chatAdapter;
    private ChatService conversation;

    LinearLayout img_back;
    TextView txt_title, txt_send_msg;
    EmoticonsEditText send_edit;
    ImageView iv_emoticon;
    MessageListView msgListview;
    private RelativeLayout rl_emoticon;
    private EmoticonsFuncView mEmoticonsFuncView;
    private EmoticonsIndicatorView mEmoticonsIndicatorView;
    private QqEmoticonsToolBarView mEmoticonsToolBarView;

    ChatSource emoticonClickListener = new ChatSource() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                EmoticonHelper.deleteEmoticon(send_edit);
            } else {
                if (o == null) {
                    return;
                }
                // Image emoticons are recognised but nothing is inserted into the text for them.
                if (actionType == EmoticonActionType.IMAGE) { // 图片
                    boolean isEntity = o instanceof EmoticonEntity;
                } else { // 文字
                    String content = null;
                    if (o instanceof EmoticonTextItem) {
                        content = ((EmoticonTextItem) o).text;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // The text emoticon is inserted at the cursor position rather than appended at
                    // the end.
                    int index = send_edit.getSelectionStart();
                    Editable editable = send_edit.getText();
                    editable.insert(index, content);
                }
            }
        }
    };
    public static LivePrivateMsgDialog instance;
    public static boolean isShown = false; // 类变量：判断dialog窗口是否已显示

    /**
     * Lazily creates one shared dialog. A second call for the same context returns the existing
     * instance and ignores the new theme and chatInfo until onStop clears it.
     */
    public static LivePrivateMsgDialog getInstance(Context mContext, int themeResId, MessageRecord chatInfo) {
        if (instance == null || instance.mContext != mContext) {
            synchronized (LivePrivateMsgDialog.class) {
                if (instance == null || instance.mContext != mContext) {
                    instance = new LivePrivateMsgDialog(mContext, themeResId, chatInfo);
                }
            }
        }
        return instance;
    }

    public LivePrivateMsgDialog(Context mContext, int themeResId, MessageRecord chatInfo) {
        super(mContext, themeResId);
        this.mContext = mContext;
        this.chatInfo = chatInfo;
    }

    /*
     * 初始化界面控件
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_private_msg_send, null); // 获取布局
        setContentView(view);
        EventBus.getDefault().register(this);
        isShown = true;
        // The root view is sized to full screen width and 60% of screen height. For example, a
        // 1080x1920 display gives 1080x1152 pixels.
        ViewGroup.LayoutParams dialog_layoutParams = view.getLayoutParams();
        dialog_layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels; // 设置宽度满屏

        dialog_layoutParams.height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.6); //屏幕高度的0.6
        view.setLayoutParams(dialog_layoutParams);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM); // 设置靠近底部
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        // ADJUST_NOTHING keeps the bottom-anchored dialog from being resized or pushed when the
        // soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING); // 输入法弹出时不调整布局
        window.setDimAmount(0f); // 取消半透明

        setCanceledOnTouchOutside(true); // 设置点击外围是否可取消
        initView();
        initMessageList();
        if (chatInfo != null){
            // The sender singleton is rebound to this dialog's adapter and list on every open, so
            // messages sent later land in this dialog's view. The context is wrapped in a
            // WeakReference so the sender does not hold the window's context strongly.
            ChatMessageSender.getInstance().init(chatInfo.getUser_id(), new WeakReference<Context>(mContext), chatAdapter,msgListview);
            if (chatInfo.updateTime > 0) {
                //保持与数据库一致,使未读消息通知一致
                LiveConstants.liveCodeZeroC = (int) (LiveConstants.liveCodeZeroC -chatInfo.updateTime);
                if (LiveConstants.liveCodeZeroC <= 0) {
                    LiveConstants.liveCodeZeroC = 0;
                }
                EventBus.getDefault().post(new RefreshUnReadLivePrivateMsgEvent(LiveConstants.liveCodeZeroC, RefreshUnReadLivePrivateMsgEvent.UnReadType.CHAT_MSG));
            }
            loadData(false);
            updateTitle();
            // The conversation is created only when chatInfo is present. Later markRead calls
            // check for null because of this.
            conversation = new ChatService(chatInfo.getMsg_id(), TIMConversationType.C2C);
        }
        // This runs only when chatInfo is present.
        if (chatInfo != null) {
            ConversionDao.clearUnread(chatInfo.getUser_id());
        }
    }

    /**
     * Reads chatInfo without a null check, so it relies on the caller in onCreate having a
     * non-null chatInfo. Title fallback order: the record's nickname, then the cached brief
     * profile's nickname, then the random-send cache's nickname or usernum, and finally the raw
     * user id.
     */
    void updateTitle() {
        if (!StringUtils.isEmpty(chatInfo.getUser_nickname())) {
            txt_title.setText(chatInfo.getUser_nickname());
        } else {
            UserProfile3 user = OtherUserInfoStore.getOtherUserBriefCopy(chatInfo.getUser_id());
            if (user != null) {
                if (!StringUtils.isEmpty(user.nickname)) {
                    txt_title.setText(user.nickname);
                } else {
                    txt_title.setText(chatInfo.getUser_id());
                }
                OtherUserInfoReqParam param = OtherUserInfoStore.getCachedOtherUserParam(chatInfo.getUser_id());
                if (param != null) {
                    ConversionDao.updateUserInfo(param);
                }
                // Once a cached profile exists, the random-send cache entry for this user is
                // removed, so later lookups use the profile path.
                RandomUserCache.delete(chatInfo.getUser_id());
            } else {
                RandSendUserBean.RandSendUser sendUser = RandomUserCache.getUser(chatInfo.getUser_id());
                if (sendUser != null) {
                    if (!StringUtils.isEmpty(sendUser.nickname)) {
                        txt_title.setText(sendUser.nickname);
                    } else {
                        txt_title.setText(sendUser.usernum);
                    }
                } else {
                    txt_title.setText(chatInfo.getUser_id());
                }
            }
        }
    }

    void initView() {
        iv_emoticon = (ImageView) findViewById(R.id.iv_emoticon);
        img_back = (LinearLayout) findViewById(R.id.img_back);
        send_edit = (EmoticonsEditText) findViewById(R.id.send_edit);
        txt_send_msg = (TextView) findViewById(R.id.txt_send_msg);
        msgListview = (MessageListView) findViewById(R.id.msg_listview);
        txt_title = (TextView) findViewById(R.id.txt_title);
        initEmoticons();
        txt_send_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends that come too close together under the "livequickmessage" key are dropped.
                if (AppUtils.isFrequentClick(mContext, "livequickmessage")) {
                    return;
                }
                // Empty text is ignored by sendMessage, but the field is still cleared and the
                // keyboard hidden.
                sendMessage(send_edit.getText().toString());
                send_edit.setText("");
                ActivityUtil.hideSoftInput(send_edit);
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LivePrivateMsgDialog.this.dismiss();
            }
        });
        iv_emoticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the emoticon panel. The keyboard is hidden when the panel opens so the
                // two never overlap.
                if (rl_emoticon.getVisibility() == View.VISIBLE) {
                    rl_emoticon.setVisibility(View.GONE);
                } else {
                    rl_emoticon.setVisibility(View.VISIBLE);
                    ActivityUtil.hideSoftInput(send_edit);
                }
            }
        });

        send_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!send_edit.isFocused()) {
                    send_edit.setFocusable(true);
                    send_edit.setFocusableInTouchMode(true);
                }
                if (rl_emoticon.getVisibility() == View.VISIBLE) {
                    rl_emoticon.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 初始化表情面板内容
     */
    private void initEmoticons() {
        EmoticonHelper.initEditText(send_edit);
        rl_emoticon = (RelativeLayout) findViewById(R.id.rl_emoticon);
        mEmoticonsFuncView = (EmoticonsFuncView) findViewById(R.id.view_epv);
        mEmoticonsIndicatorView = (EmoticonsIndicatorView) findViewById(R.id.view_eiv);
        mEmoticonsToolBarView = (QqEmoticonsToolBarView) findViewById(R.id.view_etv);
        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);

        EmoticonPageSetAdapter emoticonPageSetAdapter = EmoticonHelper.createPageSetAdapter(mContext, emoticonClickListener);
        if (emoticonPageSetAdapter != null) {
            List<PageSetEntity> pageSetEntities = emoticonPageSetAdapter.getPageSets();
            if (pageSetEntities != null) {
                for (PageSetEntity pageSetEntity : pageSetEntities) {
                    mEmoticonsToolBarView.addPageSet(pageSetEntity);
                }
            }
        }
        mEmoticonsFuncView.setAdapter(emoticonPageSetAdapter);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initMessageList() {
        msgListview.setHasFixedSize(true);
        msgListview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        msgListview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                Rect rect = new Rect();
                ActivityUtil.hideSoftInput(send_edit);
                msgListview.getGlobalVisibleRect(rect);

                if (rl_emoticon.getVisibility() == View.VISIBLE) {
                    rl_emoticon.setVisibility(View.GONE);
                }
                // Returning false lets the list still handle the touch for scrolling. The touch
                // only dismisses the keyboard and the emoticon panel.
                return false;
            }
        });

        ChatMessageAdapter2.SendTextExtHolder sendExtHolder = new ChatMessageAdapter2.SendTextExtHolder();

        chatAdapter = new ChatMessageAdapter2<ChatMessage3>(
                "0",
                sendExtHolder, null
        );
        chatAdapter.setHolderRefresher(mContext, new ChatItemStyle(mContext));

        chatAdapter.setLoadMoreListener(new ChatMessageAdapter2.OnLoadMoreListener() {
            @Override
            public void onListScrolled(int currentVisibleCount, int totalItemCount) {
                // Paging starts only once more than 10 items are loaded, so a short first page
                // does not trigger repeated loads.
                if (totalItemCount > 10) {
                    loadNextPage();
                }
            }
        });
        chatAdapter.setSelectionListener(new ChatMessageAdapter2.OnSelectListener<ChatMessage3>() {
            @Override
            public void onSelect(ChatMessage3 message) {
                Log.i(TAG, "setSystemNoticeClickListener");
                XiaoMishuMsgBean xiao = GsonUtils.parseJson(message.getDesrc(), XiaoMishuMsgBean.class);
                if (xiao != null) {
                    UrlHandler.handleUrl(xiao.getHref(), getContext());
                }
            }
        });
        msgListview.setAdapter(chatAdapter);
    }

    private void loadNextPage() {
        try {
            // The Handler is created on the calling thread's looper, and the load runs 500 ms
            // later. Exceptions thrown inside run() are not caught by this try block.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData(true);
                }
            }, 500);
        } catch (IndexOutOfBoundsException e) {
            CallLogger.log("MiChatActivity---loadNextPage", "IndexOutOfBoundsException" + e.getMessage());
            Logger2.d("error=" + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            CallLogger.log("MiChatActivity---loadNextPage", "error" + e.getMessage());
            Logger2.d("error=" + e.getMessage());
            e.printStackTrace();
        }

    }

    private void loadData(boolean fromLoadMore) {
        try {
            if (chatInfo == null || TextUtils.isEmpty(chatInfo.getUser_id())) {
                return;
            }
            // The current item count is passed as the paging offset, so each load fetches the rows
            // that come after those already shown.
            int currentVisibleCount = chatAdapter.getItemCount();

            List<ChatMessage3> history = MessageDao.queryPagedMessages(MessageDao.TABLE_PREFIX + chatInfo.getUser_id(), currentVisibleCount);
            AppUtils2.init(currentVisibleCount, chatInfo.getUser_id());

            if (history == null) {
                return;
            }
            // An empty page means there is no older history. Nothing is added and the scroll
            // position is left alone.
            if (history.size() == 0) {
                return;
            }

            List<ChatMessage3> elements = adjustTimestamps(history);
            chatAdapter.addMessages(elements);
            // A paged load keeps the scroll position (false), while the first load scrolls (true).
            if (fromLoadMore) {
                chatAdapter.scrollToTopIfNeeded(false);
            } else {
                chatAdapter.scrollToTopIfNeeded(true);
            }

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.i(TAG, "loadData error");
        }
    }

    /**
     * Links each message's time display to the next message in the list, because each message's
     * display depends on its neighbour. The last element gets (0, -400). The final else branch is
     * unreachable, because the two conditions before it cover every index.
     */
    List<ChatMessage3> adjustTimestamps(List<ChatMessage3> messages) {
        try {
            int i = -1;
            for (ChatMessage3 message : messages) {
                i++;
                // The index is tracked by hand alongside the for-each loop so the next element can
                // be read with messages.get(i + 1).
                if (i != messages.size() - 1) {
                    message.updateExpired(message.getTimestamp(), messages.get(i + 1).getTimestamp());
                } else if (i == messages.size() - 1) {
                    message.updateExpired(0, -400);
                } else {
                    message.updateExpired(0, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return messages;
    }

    private void sendMessage(String content) {
        if (!TextUtils.isEmpty(content)) {
            ChatMessageSender.getInstance().sendTextMessage(content);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(TruthMessageWrapper truthMessageWrapper) {
        if (truthMessageWrapper == null) {
            return;
        }
        if (truthMessageWrapper.message==null) {
            return;
        }
        String contentReply = truthMessageWrapper.message.cr;
        sendCustomMessage(contentReply);

    }

    private void sendCustomMessage(String contentReply) {
        // An empty reply is not sent, and a toast is shown instead. The same text fills both ct
        // and cr.
        if (!StringUtils.isEmpty(contentReply)) {
            TruthMessageSendBean truthMessageBean = new TruthMessageSendBean();
            truthMessageBean.ct = contentReply;
            truthMessageBean.cr = contentReply;
            CustomMessage truthMessage = new CustomMessage(truthMessageBean, true);
            ChatMessageSender.getInstance().sendMessageNow(truthMessage);
        } else {
            ToastUtil.postLongToast("\u6d88\u606f\u5185\u5bb9\u4e3a\u7a7a");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ChatMessageHolder eventBusObject) {
        // The holder is dereferenced before the null check below, so a null event throws here
        // rather than returning.
        ChatMessage chatMessage = eventBusObject.getChatMessage();
        if (eventBusObject == null) {
            return;
        }

        if (chatMessage == null) {
            return;
        }
        int type = MessageJsonUtils.getMessageType(chatMessage.getDesc());
        // Own outgoing messages of type 800 or 817 are echoed into the list, so sent gifts or
        // custom messages show up at once.
        if (eventBusObject.getChatMessage().getSender().equals(UserSession.getUserid())
                && (type == 800 || type == 817)) {
            ChatMessage3 selfRecord = AppCacheUtils.createMessage(chatMessage, UserSession.getUserid(), type);
            if (selfRecord != null) {
                // The new record's time display is computed against the current first message. If
                // the list is empty, it is computed against 0.
                if (chatAdapter.getFirstMessage() != null) {//设置时间显示
                    selfRecord.updateExpired(selfRecord.getTimestamp(), chatAdapter.getFirstMessage().getTimestamp());
                } else {
                    selfRecord.updateExpired(selfRecord.getTimestamp(), 0);
                }
                // The record is added only if no message with the same msg_id and msg_seq is
                // already listed, so repeated events do not duplicate it.
                if (!isMessageExists(selfRecord)) {
                    chatAdapter.addMessage(selfRecord, true);
                }

            }
        }

        // Only messages from this dialog's peer are handled. The type list below limits which ones
        // are displayed.
        if (TextUtils.equals(chatInfo.getUser_id(), eventBusObject.getChatMessage().getSender())) {
            OtherUserInfoReqParam userInfo = OtherUserInfoStore.getCachedOtherUserParam(chatInfo.getUser_id());
            eventBusObject.getChatMessage().setUserInfo(userInfo);
            if (type == 1000 || type == 1001
                    || type == -1 || type == 8888
                    || type == 800 || type == 817
                    || type == 801 || type == 813
                    || type == 814 || type == 815
                    || type == 809 || type == 8907
                    || type == 8908 || type == 8909
                ) {//选择显示的消息类型

                // The peer id is taken from chatInfo, since the cached userInfo may be missing.
                ChatMessage3 peerRecord = AppCacheUtils.createMessage(chatMessage, chatInfo.getUser_id(), type);
                if (peerRecord != null && !chatMessage.isSelf()) {
                    if (chatAdapter.getFirstMessage() != null) {//设置时间显示
                        peerRecord.updateExpired(peerRecord.getTimestamp(), chatAdapter.getFirstMessage().getTimestamp());
                    } else {
                        peerRecord.updateExpired(peerRecord.getTimestamp(), 0);
                    }
                    if (!isMessageExists(peerRecord)) {
                        chatAdapter.addMessage(peerRecord, true);
                    }
                }
                Log.d(TAG, "onEventBus \u63a5\u6536\u5e76\u5237\u65b0\u6d88\u606f");


                // Messages are marked read only while the app is in the foreground. The marking is
                // skipped when the current user id equals the stored "systemuser" value.
                if (ForegroundTracker.getInstance().isForeground()) {
                    //更新已读
                    ConversionDao.clearUnread(chatInfo.getUser_id());
                    //标记已读非官方用户
                    if (conversation != null && !UserSession.getUserid().equals(new PreferenceStore(PreferenceStore.PREFS_NAME).getString("systemuser", ""))) {
                        CallLogger.log(TAG, "ChatMessageEvent----readMessages");
                        conversation.markRead();
                    }
                }

            }

        }
    }

    /**
     * Duplicates are identified by msg_id plus msg_seq. Any exception makes this report "not
     * found", so the message gets added.
     */
    boolean isMessageExists(ChatMessage3 record) {
        try {
            if (chatAdapter == null) {
                return false;
            }
            if (chatAdapter.getItemCount() == 0) {
                return false;
            }
            List<ChatMessage3> list = chatAdapter.getMessages();
            for (ChatMessage3 cm : list) {
                // The comparison requires cm.getMsg_id() to be non-null.
                if (cm.getMsg_id().equals(record.getMsg_id()) && cm.getMsg_seq() == record.getMsg_seq()) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Broadcasts an empty holder before teardown, then releases the adapter and the singleton
        // so the next getInstance call builds a fresh dialog.
        EventBus.getDefault().post(new NoOpHolder());
        if (chatAdapter != null) {
            chatAdapter.clear();
            chatAdapter = null;
        }
        if (instance != null) {
            instance=null;
        }
        isShown = false;
        // Unregistering happens last, after the broadcast above. A later event would find
        // chatAdapter null.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onToolBarPageSelected(PageSetEntity pageSetEntity) {
        mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    @Override
    public void onPageChanged(int position, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.setIndicatorPage(position, pageSetEntity);
    }

    @Override
    public void onPageScrolled(int position, int total, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.setIndicatorScroll(position, total, pageSetEntity);
    }

    @Override
    public void onFuncPageSetChanged(PageSetEntity pageSetEntity) {
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }

    @Override
    public void onEmoticonsClosed() {

    }
}
