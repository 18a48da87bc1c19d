package com.mitera.lvzhou.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.mm.framework.widget.RoundImageView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.model.OtherUserModel;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsKeyBoard;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;
import com.mm.michat.chat.ui.widget.MessageListView;
import com.mm.michat.chat.ui.widget.VoiceSendingView;
import com.mm.michat.common.widget.marqueen.SimpleMarqueeView;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.SessionListFragment;
import com.tencent.TIMConversationType;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import unnamed.ConversionDao;
import unnamed.ChatMessage3;
import unnamed.DisplayUtils2;
import unnamed.PreferenceStore;
import unnamed.TextFormatter;
import unnamed.MessageSender;
import unnamed.AudioRecorder;
import unnamed.AppUtils2;
import unnamed.CallLogger;
import unnamed.UmengEventReporter;
import unnamed.UserSession;
import unnamed.ChatMessageSender;
import unnamed.MessageDao;
import android.support.v4.app.FragmentManager;
import unnamed.ChatEventBus;
import unnamed.Logger2;
import unnamed.EmoticonEntity;
import unnamed.ChatSource;
import unnamed.ApiRequest2;
import unnamed.ModeSetter;
import unnamed.ChatMessageAdapter2;
import unnamed.ChatService;
import unnamed.EmoticonTextItem;
import unnamed.EmoticonActionType;
import unnamed.EmoticonHelper;
import unnamed.TextHistory;
import unnamed.PickerDialogFactory;

/**
 * 单聊界面
 */
public class LvzhouChatActivity extends LvzhouBaseActivity
        implements SensorEventListener, FuncLayout.OnFuncStateListener, ModeSetter {

    // ==================== Fields ====================

    private static final String TAG = "LvzhouChatActivity";

    public static final String PERSONAL_INFO_KEY    = "personal_info";
    public static final String DEFAULT_MSG_KEY      = "default_msg";
    public static final String CONVERSATION_INDEX_KEY = "Conversation_index";

    // Static counters & flags
    public static int activeSessionCount;
    public static int callState          = -1;
    public static int recordLimitSeconds = 60;

    // System services
    public static AudioManager   audioManager;
    public static PowerManager   powerManager;
    public static PowerManager.WakeLock wakeLock;
    public static Uri cameraUri;

    // Singleton instance
    public static LvzhouChatActivity instance;

    public static String currentChatUserId = "";

    // Intent data
    private OtherUserInfoReqParam otherUserInfo;
    private String defaultMsg;
    private int     conversationIndex = -1;

    // UI views
    @BindView(R.id.titlebar)         public RelativeLayout rltitlebar;
    @BindView(R.id.txt_follow_tips)  public TextView txt_follow_tips;
    @BindView(R.id.tv_nickname)      public TextView tvNickname;
    @BindView(R.id.iv_back)          public ImageView ivBack;
    int       maxAvatars = 3;
    RoundImageView[] avatarViews = new RoundImageView[maxAvatars];

    Handler mHandler;
    @BindView(R.id.voiceSendingView)       public VoiceSendingView voiceSendingView;

    @BindView(R.id.ll_hintcontent)    public RelativeLayout llHintcontent;
    @BindView(R.id.ll_warncontent)    public RelativeLayout llWarncontent;
    @BindView(R.id.mqv_warntext)      public SimpleMarqueeView tvWarntext;
    @BindView(R.id.msg_listview)      public MessageListView msg_listview;
    @BindView(R.id.ll_loading_more)   public LinearLayout ll_loading_more;
    @BindView(R.id.ek_bar)            public QqEmoticonsKeyBoard ekBar;

    private BroadcastReceiver receiver;

    // Chat & timing
    private ChatService     conversation;
    private ChatMessageAdapter2<ChatMessage3> chatAdapter;
    private PickerDialogFactory pickerDialogFactory = new PickerDialogFactory();
    private AudioRecorder   dataStore = new AudioRecorder();
    Timer           recordTimer = null;
    Timer           timer = null;
    int             recordSeconds = 0;

    // Data
    List<String>    selectedItems = new ArrayList<>();
    private GiftsListsInfo  giftsListsInfo;
    OtherUserModel  otherUserModel = null;
    OtherUserInfoReqParam requestParam = new OtherUserInfoReqParam();

    // System
    private SensorManager   sensorManager;

    // State
    private int            mode = 0;
    public int        statusBarHeight;
    boolean    released = false;
    private boolean           dataLoaded = false;
    String     systemUser = "";
    long       lastEventTime = 0L;
    private int clickedIndex = -1;
    int  mode_flag = 0;
    public int         title_height;
    boolean     isRecording = false;
    int itemCount = 0;
    final int timeoutSeconds = 30 * 60;
    public boolean    isSystemChat = false;

    // Gift-related
    private static ChatMessage    giftChatMessage;
    SendGiftsViewPager    giftsViewPager;

    TextView[]      nameViews = new TextView[maxAvatars];
    ChatSource chatSource;
    ChatMessage3 messageHelper;
    Handler uiHandler = new Handler();
    Runnable delayedTask;

    // ==================== Constructor ====================

    public LvzhouChatActivity() {
        // Emoticon callback: a delete action removes one character from the chat input, and any
        // other action inserts the item's text at the cursor. Null items and empty content are
        // ignored, and custom-type items insert nothing.
        chatSource = new ChatSource() {
            @Override
            public void onEmoticonClick(Object item, int actionType, boolean isDelete) {
                if (isDelete) {
                    EmoticonHelper.deleteChar(ekBar.getEtChat());
                } else {
                    if (item == null) {
                        return;
                    }
                    if (actionType == EmoticonActionType.customType) {
                        boolean isEntity = item instanceof EmoticonEntity;
                    } else {
                        String content = null;
                        if (item instanceof EmoticonTextItem) {
                            content = ((EmoticonTextItem) item).text;
                        } else if (item instanceof EmoticonEntity) {
                            content = ((EmoticonEntity) item).getContent();
                        }
                        if (TextUtils.isEmpty(content)) {
                            return;
                        }
                        // insert the emoticon text at the cursor
                        int selectionStart = ekBar.getEtChat().getSelectionStart();
                        // Inserting at the selection start keeps any text after the cursor in
                        // place rather than appending to the end.
                        ekBar.getEtChat().getText().insert(selectionStart, content);
                    }
                }
            }
        };
        // Handler for the voice recording flow: what 0 refreshes the elapsed-time label, 2 ends
        // the recording, 3 sends the MessageVoiceBean carried in obj. Other codes are ignored.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                switch (message.what) {
                    case 0:
                        // show the elapsed recording time
                        voiceSendingView.tvTime.setText(TextFormatter.formatDuration(recordSeconds));
                        break;
                    case 2:
                        onVoiceRecordEnd();
                        break;
                    case 3:
                        MessageVoiceBean voiceBean = (MessageVoiceBean) message.obj;
                        MessageSender.getInstance().sendVoice(voiceBean);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    // ==================== Public accessors ====================

    public OtherUserInfoReqParam getPersonalInfo() { return otherUserInfo; }

    public FragmentManager    getFragmentManagerCompat()   { return getSupportFragmentManager(); }

    // ==================== Lifecycle ====================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ChatEventBus.getInstance().register(this);
    }
    /**
     * Lazily creates an instance with the constructor when none is stored. An instance made this
     * way has not gone through onCreate, so its bound views are null.
     */
    public static LvzhouChatActivity getInstance() {
        if (null == instance) {
            instance = new LvzhouChatActivity();
        }
        return instance;
    }

    @Override
    protected int getLayoutResId() {
        CallLogger.debug(TAG, "getLayoutResId = activity_michat");
        return R.layout.lvzhou_activity_chat;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // The second argument masks only 1024 (FLAG_FULLSCREEN), so FLAG_TRANSLUCENT_STATUS is set
        // only if its bit falls inside that mask; adjustStatusBarPadding adds it again with
        // addFlags.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, 1024);
    }

    /**
     * On API 19 and above, the title bar is made taller by the status bar height and padded down
     * by the same amount, so its content sits below the translucent status bar. Below API 19 the
     * view is left unchanged.
     */
    protected void adjustStatusBarPadding(View titleBarView) {
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            statusBarHeight = getStatusBarHeight(getBaseContext());
            // The content height is 44dp, for example 132px at a density of 3.0.
            title_height = DisplayUtils2.dp2px(this, 44.0F);
            if(statusBarHeight>0){
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, title_height+statusBarHeight);
                titleBarView.setLayoutParams(layoutParams);
                titleBarView.setPadding(0, statusBarHeight, 0, 0);
            } else{
                // If the system dimension is missing, 20dp is assumed, for example 60px at a
                // density of 3.0, which gives a 192px bar with a 132px title.
                statusBarHeight = DisplayUtils2.dp2px(MiChatApplication.getInstance(), 20.0F);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, title_height+statusBarHeight);
                titleBarView.setLayoutParams(layoutParams);
                titleBarView.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }
    /**
     * Reads the platform "status_bar_height" dimension. Returns 0 when the id is not found or the
     * lookup throws, and callers treat 0 as meaning a fallback is needed.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            int resourceId = MiChatApplication.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = MiChatApplication.getInstance().getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            Logger2.e(e.getMessage());
        }
        return result;
    }

    @Override
    protected void getIntentData() {
        try {
            // Any failure here is only printed. otherUserInfo can then stay null, and initView
            // dereferences it without a check.
            otherUserInfo = (OtherUserInfoReqParam) getIntent().getParcelableExtra(PERSONAL_INFO_KEY);
            defaultMsg = getIntent().getStringExtra(DEFAULT_MSG_KEY);
            // -1 means no conversation index was passed.
            conversationIndex = getIntent().getIntExtra(CONVERSATION_INDEX_KEY, -1);
            audioManager = (AudioManager) getSystemService("audio");
            // Hardware volume keys adjust the music stream while this screen is in front.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        TextHistory.getInstance().setPageType(ApiRequest2.chatType);
        CallLogger.debug(TAG, "initView");
        systemUser = new PreferenceStore(PreferenceStore.commonKey).getString("systemuser", "");
        giftsListsInfo = new GiftsListsInfo();
        giftsViewPager = new SendGiftsViewPager(this, getSupportFragmentManager());
        // setupMessageList runs before initKeyboard and adjustStatusBarPadding, and this order is
        // kept. updateHeadList(true) comes after the title bar has been laid out.
        setupMessageList();
        applyTitleBarTheme();
        initKeyboard();
        adjustStatusBarPadding(rltitlebar);
        updateHeadList(true);
        // Records the peer id in static state that other screens read, and refreshes its check
        // time before the page event is reported.
        SessionListFragment.systemUserId = otherUserInfo.userid;
        ConversionDao.updateCheckTime(otherUserInfo.userid);
        AppUtils2.cachedInstance = null;
        UmengEventReporter.getInstance().reportEvent(UmengEventReporter.entryChatPageCountEvent); // 进入单聊页面

    }

    private void setSelectedItems(List<String> items) {
        this.selectedItems = items;
    }

    @Override
    protected void initData() {
        try {
            // The conversation must exist before loadData and the read-marking below, both of
            // which use it.
            conversation = new ChatService(otherUserInfo.userid, TIMConversationType.C2C);
            MiChatApplication.sessionUserName = otherUserInfo.userid;
            loadData(false);
            //将其设置为会话中的所有消息自动已读
            if (!UserSession.getUserid().equals(new PreferenceStore(PreferenceStore.commonKey).getString("systemuser",""))) {
                // When there are unread messages, the conversation is marked read only if its last
                // message sequence is non-zero and equals the newest sequence stored in the local
                // table for this peer. Otherwise the unread state is kept.
                if(conversation.getUnreadMessageNum()>0){
                    long lastMessageSeq = conversation.getLastMessageSeq();
                    long latestSeq = MessageDao.getLatestSeq(MessageDao.TABLE_PREFIX + otherUserInfo.userid);
                    if(lastMessageSeq!=0&&lastMessageSeq==latestSeq){
                        CallLogger.info(TAG, "initData22222----readMessages");
                        conversation.markRead();
                    }
                }else{
                    CallLogger.info(TAG, "initData----readMessages");
                    conversation.markRead();
                }
            }
            loadDraft();
            // The sender gets a WeakReference, so holding it does not keep this activity alive. It
            // also gets the adapter and list so that sent messages can be shown.
            ChatMessageSender.getInstance().init(otherUserInfo.userid,new WeakReference<Context>(this), chatAdapter, msg_listview);
            registerHeadsetReceiver();
            initSensor();
        } catch (Exception e) {
            // Any failure in these steps is only printed, so later steps, such as sensor setup,
            // can silently not run.
            e.printStackTrace();
        }
    }


    /**
     * System chats always use the primary colour theme with 18sp title text and the standard back
     * icon. In other chats a system-user account first gets primary colours, and after that the
     * immersive status colour is always set to transparent.
     */
    public void updateTitleBarColors() {
        if (isSystemChat) {
            titleBar.setTitleBarBackColor(R.color.colorPrimary);
            setImmersive(getResources().getColor(R.color.colorPrimary), false);
            rltitlebar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            tvNickname.setTextColor(getResources().getColor(R.color.TitleBarTextColorPrimary1));
            tvNickname.setTextSize(18.0F);
            ivBack.setImageResource(R.drawable.ic_top_back);
        } else {
            if (UserSession.isSystemUser()) {
                titleBar.setTitleBarBackColor(R.color.colorPrimary);
                setImmersive(getResources().getColor(R.color.colorPrimary), false);
                rltitlebar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
            // This runs after the system-user branch, so the transparent immersive colour replaces
            // the one set just above.
            setImmersive(getResources().getColor(R.color.transparent0), false);
        }
    }

}
