/*
 * Shows a one-to-one chat with another user. getIntentData reads that user from the intent, and
 * initView and initData then build the message adapter and the emoticon keyboard, load stored
 * history a page at a time from MessageDao and mark the conversation read. The EventBus
 * subscribers keep the adapter in step with send results, incoming messages, read receipts, voice
 * downloads and gift data. Voice messages are press-to-talk: the talk button's touch listener
 * starts VoiceRecorder and a timer whose ticks reach the UI through mHandler, and release either
 * discards the file or uploads and sends it. Teardown runs once through destroyOnce, called from
 * onPause when finishing and from onDestroy; it saves the draft, unregisters the sensor, receiver
 * and bus, and resets the static session fields.
 */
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
import unnamed.Logger2;
import unnamed.EmoticonEntity;
import unnamed.ChatSource;
import unnamed.ModeSetter;
import unnamed.ChatMessageAdapter2;
import unnamed.ChatItemStyle;
import unnamed.ChatService;
import unnamed.EmoticonTextItem;
import unnamed.EmoticonActionType;
import unnamed.EmoticonHelper;
import unnamed.TextHistory;
import unnamed.PickerDialogFactory;
import android.view.MotionEvent;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.mm.michat.chat.ui.emoticons.MichatMoreGridView;
import com.mm.michat.chat.ui.emoticons.SendPicGridView;
import com.mm.michat.chat.ui.emoticons.SimpleQqGridView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.home.event.RefreshUnReadEvent;
import unnamed.RechargeHelper;
import unnamed.AccountApi;
import unnamed.AudioFocusManager;
import unnamed.AppUtils;
import unnamed.StringUtils;
import unnamed.VoiceRecorder;
import unnamed.ToastUtil;
import unnamed.ImageLoader;
import unnamed.LogUtil;
import unnamed.DataCallback;
import unnamed.AudioManager2;
import unnamed.MarqueeAdapter;
import unnamed.OtherUserInfoStore;
import android.Manifest;
import android.util.Log;
import com.mm.michat.chat.bean.MessageVideoBean;
import com.mm.michat.utils.FileUtil;
import java.io.File;
import java.util.Random;
import java.util.concurrent.Callable;
import unnamed.Continuation;
import unnamed.MediaSender;
import unnamed.PermissionUtils;
import unnamed.Task;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import com.mm.michat.chat.bean.XiaoMishuMsgBean;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.message.ResendMessage;
import unnamed.ActivityNavigator;
import unnamed.ActivityNavigator2;
import unnamed.ChatRouter;
import unnamed.ContentRenderer;
import unnamed.GsonUtils;
import unnamed.ImageUrls;
import unnamed.MessageDirection;
import unnamed.MessageJsonUtils;
import unnamed.SoundPlayer;
import unnamed.UrlHandler;
import unnamed.UserInfoNavigator;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.message.RevokeMessage;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import unnamed.AppCacheUtils;
import unnamed.ClipboardHelper;
import unnamed.ConstantValues;
import unnamed.MediaPlayerManager;
import unnamed.RandomUserRequest;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import com.mm.michat.chat.boardcast.HeadsetReceiver;
import com.mm.michat.personal.model.PersonalInfo;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.ChatConstants;
import unnamed.FinishActivityEvent;
import unnamed.GiftApi2;
import unnamed.HostConfig;
import unnamed.LiveChatShowGiftEvent;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserRecord;
import com.mm.michat.home.entity.SendGiftBean;
import unnamed.UserState;
import unnamed.SendPayload;
import unnamed.BlackStateEvent;
import unnamed.VoiceRecord;
import unnamed.GiftItem;
import com.mm.michat.chat.model.CustomGiftInfo;
import unnamed.CallRecordStore;
import unnamed.ForegroundTracker;
import unnamed.DemandPhoDialog;
import unnamed.ChatMessageEvent;
import unnamed.DemandPhotoEvent;
import unnamed.StringListHolder;
import unnamed.GiftMessage;
import unnamed.ActivityEvents;
import unnamed.UserActionMessage;
import android.app.Dialog;
import butterknife.OnClick;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.michat.chat.bean.LocationInfoBean;
import com.umeng.analytics.MobclickAgent;
import java.util.TimerTask;
import org.greenrobot.eventbus.EventBus;
import unnamed.AudioPlayer;
import unnamed.ImageCompressor;
import unnamed.ImageUploader;
import unnamed.MessageDialog;
import unnamed.PictureResultParser;
import unnamed.ResultCallback;
import unnamed.UserIdHolder;
import unnamed.WrapperHolderOne;


/**
 * 单聊界面
 *
 * 聊天页面
 *
 * Chat screen for one other user; it reacts to bus events on the main thread and updates the
 * message adapter only for events that belong to the user shown here.
 */
public class LvzhouChatActivity extends LvzhouBaseActivity
        implements SensorEventListener, FuncLayout.OnFuncStateListener, ModeSetter {

    // ==================== Fields ====================

    private static final String TAG = "LvzhouChatActivity";

    /**
     * Intent extra keys read by getIntentData: the peer as a parcelable, an optional default text,
     * and a conversation index that releaseResources posts back on the bus as a string.
     */
    public static final String PERSONAL_INFO_KEY    = "personal_info";
    public static final String DEFAULT_MSG_KEY      = "default_msg";
    public static final String CONVERSATION_INDEX_KEY = "Conversation_index";

    // Static counters & flags
    public static int activeSessionCount;
    /**
     * Reset to -1 in releaseResources and in the finally block after each UserActionMessage is
     * forwarded.
     */
    public static int callState          = -1;
    public static int recordLimitSeconds = 60;

    // System services
    public static AudioManager   audioManager; //管理声音 / 获取系统声音的类
    /**
     * Obtained in initSensor and kept static so the wake lock helpers can reach it;
     * releaseWakeLock sets it back to null on teardown.
     */
    public static PowerManager   powerManager;
    /**
     * Created unacquired in initSensor and created again by acquireWakeLock if a release has
     * nulled it. Both release helpers turn off reference counting first, so a single release frees
     * the lock however many acquire calls came before it.
     */
    public static PowerManager.WakeLock wakeLock; // 屏幕锁
    /**
     * Handed to ImageCompressor when request code 200 returns RESULT_OK.
     */
    public static Uri cameraUri;

    // Singleton instance
    public static LvzhouChatActivity instance;

    /**
     * Passed as the peer id when a UserActionMessage is forwarded as a call event, and reset to an
     * empty string on teardown.
     */
    public static String currentChatUserId = "";

    // Intent data
    private OtherUserInfoReqParam otherUserInfo; //聊天对象的属性
    private String defaultMsg;
    /**
     * Stays -1 when the intent carries no index; releaseResources posts it as text, so the default
     * goes out as "-1".
     */
    private int     conversationIndex = -1;

    // UI views
    @BindView(R.id.titlebar)         public RelativeLayout rltitlebar;
    @BindView(R.id.txt_follow_tips)  public TextView txt_follow_tips;
    @BindView(R.id.tv_nickname)      public TextView tvNickname;
    @BindView(R.id.iv_back)          public ImageView ivBack;
    int       maxAvatars = 3;
    RoundImageView[] avatarViews = new RoundImageView[maxAvatars];

    /**
     * Created in the constructor, and therefore bound to the thread that builds the activity; both
     * timers post what codes here so UI work happens on that thread and not on the Timer threads.
     */
    Handler mHandler;
    /**
     * Shown while the talk button is held; its time text is refreshed by mHandler message 0 and it
     * is hidden again by stopVoiceRecord or by a cancelled release.
     */
    @BindView(R.id.voiceSendingView)       public VoiceSendingView voiceSendingView; //语音发送

    @BindView(R.id.ll_hintcontent)    public RelativeLayout llHintcontent;
    @BindView(R.id.ll_warncontent)    public RelativeLayout llWarncontent;
    @BindView(R.id.mqv_warntext)      public SimpleMarqueeView tvWarntext;
    @BindView(R.id.msg_listview)      public MessageListView msg_listview;
    @BindView(R.id.ll_loading_more)   public LinearLayout ll_loading_more;
    @BindView(R.id.ek_bar)            public QqEmoticonsKeyBoard ekBar;

    /**
     * The HeadsetReceiver registered in initData and unregistered in releaseResources; held here
     * so it can be unregistered exactly once.
     */
    private BroadcastReceiver receiver;

    // Chat & timing
    private ChatService     conversation;
    /**
     * Created in setupMessageList, which initView runs before initData, so initData and
     * ChatMessageSender can rely on it being non-null.
     */
    private ChatMessageAdapter2<ChatMessage3> chatAdapter;
    private PickerDialogFactory pickerDialogFactory = new PickerDialogFactory();
    /**
     * Only used on teardown, where releaseResources calls stopRecording on it.
     */
    private AudioRecorder   dataStore = new AudioRecorder();
    /**
     * recordTimer drives recordSeconds once a second while the talk button is held; timer is the
     * separate heartbeat that can end a recording through message 2.
     */
    Timer           recordTimer = null;
    Timer           timer = null; //心跳定时
    /**
     * Seconds counted by recordTimer for the current recording; stopVoiceRecord reads it to reject
     * short clips and sendVoiceMessage stores it as the duration.
     */
    int             recordSeconds = 0;

    // Data
    List<String>    selectedItems = new ArrayList<>();
    private GiftsListsInfo  giftsListsInfo;
    /**
     * Cached row for the peer from OtherUserInfoStore, holding a JSON copy of the profile and a
     * timestamp in seconds that loadUserInfo compares with a 30 minute window.
     */
    OtherUserModel  otherUserModel = null;
    /**
     * Peer profile filled from the cached JSON or from the network. The SendPayload and UserState
     * handlers compare their user id with this object's userid, and the follow and blacklist calls
     * update its flags.
     */
    OtherUserInfoReqParam userInfoParam = new OtherUserInfoReqParam();

    /**
     * 距离传感器
     */
    // System
    private SensorManager   sensorManager;

    // State
    private int            mode = 0;
    public int        statusBarHeight;
    /**
     * Set after the first releaseResources call so that the second call to destroyOnce, from
     * onPause then onDestroy, does nothing.
     */
    boolean    released = false;
    /**
     * Guards the one-time scroll after the first page of history is added in loadData.
     */
    private boolean           dataLoaded = false;
    /**
     * Id read from the common preferences under "systemuser" in initView and compared with the
     * peer id in the send button handler.
     */
    String     systemUser = "";
    /**
     * Time of the last accepted press on the talk button; a new press less than 500 ms later is
     * rejected with a toast.
     */
    long       lastEventTime = 0L;
    /**
     * Index of the unread-user avatar that was tapped; onDestroy posts that user's id so another
     * chat can open after this one closes.
     */
    private int clickedIndex = -1; //点击头像时返回的一个id号
    int  mode_flag = 0;
    public int         title_height;
    boolean     isRecording = false;
    int itemCount = 0;
    final int timeoutSeconds = 30 * 60;
    /**
     * When true, updateTitleBarColors uses the primary colour for the title bar and updateWarnBar
     * returns without touching the warning bar.
     */
    public boolean    isSystemChat = false; //用于标记当前是否是系统消息的聊天界面

    // Gift-related
    private static ChatMessage    giftChatMessage;
    /**
     * The gift panel registered as keyboard function view 2; loadGifts, the ActivityEvents handler
     * and the GiftItem handler feed it data.
     */
    SendGiftsViewPager    giftsViewPager;

    TextView[]      nameViews = new TextView[maxAvatars];
    ChatSource chatSource;
    /**
     * Message that was long-pressed; the result for request code 912 uses it for the new image's
     * timestamp, then removes it from the list and sets it back to null.
     */
    ChatMessage3 messageHelper;
    /**
     * delayedTask is only cancelled here, in releaseResources, if both it and the handler are
     * non-null.
     */
    Handler uiHandler = new Handler();
    Runnable delayedTask;

    // ==================== Constructor ====================

    public LvzhouChatActivity() {
        // Keyboard callback for emoticon taps. A delete action removes one character through
        // EmoticonHelper, a custom-type item is ignored, and a text or entity item inserts its
        // text at the cursor.
        chatSource = new ChatSource() {
            @Override
            public void onEmoticonClick(Object item, int actionType, boolean isDelete) {
                if (isDelete) {
                    EmoticonHelper.deleteChar(ekBar.getEtChat());
                } else {
                    // A null item with no delete flag has nothing to insert.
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
                        // An item whose text is null or empty, or that is neither a text item nor
                        // an entity, inserts nothing.
                        if (TextUtils.isEmpty(content)) {
                            return;
                        }
                        // insert the emoticon text at the cursor
                        int selectionStart = ekBar.getEtChat().getSelectionStart();
                        ekBar.getEtChat().getText().insert(selectionStart, content);
                    }
                }
            }
        };
        // Message codes: 0 shows the elapsed recording time, 2 ends the recording as a heartbeat
        // stop, and 3 sends a MessageVoiceBean that arrives in msg.obj.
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
                        stopVoiceRecord();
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
        // Binds the @BindView fields and registers the @Subscribe methods below, which receive
        // events until releaseResources unregisters this activity.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }
    public static LvzhouChatActivity getInstance() {
        if (null == instance) {
            instance = new LvzhouChatActivity();
        }
        return instance;
    }

    /**
     * Supplies the chat layout to the base activity and logs the call.
     */
    @Override
    protected int getLayoutResId() {
        CallLogger.debug(TAG, "getLayoutResId = activity_michat");
        return R.layout.lvzhou_activity_chat;
    }

    /**
     * Requests a translucent status bar before any layout is set; adjustStatusBarPadding then
     * makes room for it in the title bar.
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, 1024);
    }

    /**
     * On API 19 and up the title bar is made 44 dp plus the status bar height, with that height as
     * top padding so its content sits below the bar. For example, with a 72 px status bar and 44
     * dp converted to 132 px, the bar becomes 204 px tall with 72 px of top padding. If no height
     * can be found, 20 dp is used.
     */
    protected void adjustStatusBarPadding(View titleBarView) {
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            statusBarHeight = getStatusBarHeight(getBaseContext());
            title_height = DisplayUtils2.dp2px(this, 44.0F);
            if(statusBarHeight>0){
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, title_height+statusBarHeight);
                titleBarView.setLayoutParams(layoutParams);
                titleBarView.setPadding(0, statusBarHeight, 0, 0);
            } else{
                statusBarHeight = DisplayUtils2.dp2px(MiChatApplication.getInstance(), 20.0F);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, title_height+statusBarHeight);
                titleBarView.setLayoutParams(layoutParams);
                titleBarView.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }
    /**
     * Reads the platform dimension "status_bar_height" through the application's resources and
     * returns it in pixels; it returns 0 when the resource is not found or the lookup throws, and
     * adjustStatusBarPadding treats 0 as missing.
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

    /**
     * All reads share one try block, so an exception leaves the later fields at their defaults. It
     * also caches the audio service in the static audioManager and routes hardware volume keys to
     * the music stream.
     */
    @Override
    protected void getIntentData() {
        try {
            otherUserInfo = (OtherUserInfoReqParam) getIntent().getParcelableExtra(PERSONAL_INFO_KEY);
            defaultMsg = getIntent().getStringExtra(DEFAULT_MSG_KEY);
            conversationIndex = getIntent().getIntExtra(CONVERSATION_INDEX_KEY, -1);
            // audioManager must be set before onResume and onKeyDown, which both call setMode on
            // it.
            audioManager = (AudioManager) getSystemService("audio");
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the picker page type, builds the gift pager, list, keyboard and title bar, starts the
     * profile load and marks the peer as the selected session. The comment below gives the order
     * that must be kept.
     */
    @Override
    protected void initView() {
        TextHistory.getInstance().setPageType(PickerDialogFactory.chatType);
        CallLogger.debug(TAG, "initView");
        systemUser = new PreferenceStore(PreferenceStore.commonKey).getString("systemuser", "");
        giftsListsInfo = new GiftsListsInfo();
        giftsViewPager = new SendGiftsViewPager(this, getSupportFragmentManager());
        // setupMessageList runs before initKeyboard and adjustStatusBarPadding, and this order is
        // kept. showUnreadAvatars(true) comes after the title bar has been laid out.
        setupMessageList();
        updateTitleBarColors();
        initKeyboard();
        loadUserInfo();
        adjustStatusBarPadding(rltitlebar);
        showUnreadAvatars(true);
        // Marks this peer as the open session for the session list; releaseResources clears it to
        // an empty string.
        SessionListFragment.selectedSessionId = otherUserInfo.userid;
        ConversionDao.updateCheckTime(otherUserInfo.userid);
        AppUtils2.cachedInstance = null;
        // Counts one entry into the chat page for analytics.
        UmengEventReporter.getInstance().reportEvent(UmengEventReporter.entryChatPageCountEvent); // 进入单聊页面

    }

    /**
     * Replaces the marquee lines; they are shown only the next time updateWarnBar runs with false.
     */
    private void setSelectedItems(List<String> items) {
        this.selectedItems = items;
    }

    /**
     * Binds the conversation and the first history page, then marks messages read unless the
     * current user is the system user. With unread messages, markRead runs only when the
     * conversation's last sequence equals the newest one stored locally: last 57 and stored 57
     * marks read, while stored 55 leaves them unread. Then the draft, sender, headset receiver and
     * sensor are set up. Any exception skips every later step.
     */
    @Override
    protected void initData() {
        try {
            conversation = new ChatService(otherUserInfo.userid, TIMConversationType.C2C);
            MiChatApplication.sessionUserName = otherUserInfo.userid;
            loadData(false);
            //将其设置为会话中的所有消息自动已读
            if (!UserSession.getUserid().equals(new PreferenceStore(PreferenceStore.commonKey).getString("systemuser",""))) {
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
            // ChatMessageSender receives the adapter and list here and writes outgoing messages
            // into them; the SendPayload "add" case calls init again with the same arguments.
            ChatMessageSender.getInstance().init(otherUserInfo.userid,new WeakReference<Context>(this), chatAdapter, msg_listview);
            registerHeadsetReceiver();
            initSensor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A system-chat screen gets primary colours and a back icon. Otherwise a system-user account
     * sets primary backgrounds first, and the last setImmersive call then leaves the status bar
     * transparent while rltitlebar keeps its background.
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
            setImmersive(getResources().getColor(R.color.transparent0), false);
        }
    }

    /**
     * For each unread user, loads the avatar, shows the unread count and makes a tap finish this
     * chat and store the index for onDestroy. Counts up to 99 are shown as they are; 150 is shown
     * as "99+". Any exception ends the loop quietly.
     */
    public void showUnreadAvatars(boolean z) {
        try {
            if (MiChatApplication.unreadUsers == null || MiChatApplication.unreadUsers.size() == 0) {
                return;
            }
            for (int i = 0; i < MiChatApplication.unreadUsers.size(); i++) {
                avatarViews[i].setId(i);
                avatarViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            finish();
                            CallLogger.log(TAG, "roundImageView is click");
                            // The view id was set to the list index above, so this index points
                            // into MiChatApplication.unreadUsers.
                            clickedIndex = view.getId();
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                ImageLoader.with(this)
                        .load(MiChatApplication.unreadUsers.get(i).getUserHead())
                        .priority(Priority.HIGH).dontAnimate().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.lvzhou_empty_touxiang)
                        .into(avatarViews[i]);
                if (MiChatApplication.unreadUsers.get(i).getUnReadNum() <= 99) {
                    nameViews[i].setText("" + MiChatApplication.unreadUsers.get(i).getUnReadNum());
                } else {
                    nameViews[i].setText("99+");
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases audio held through AudioManager2 and stops the warning marquee while the screen is
     * not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        AudioManager2.release(this);
        tvWarntext.stopFlipping();
    }

    /**
     * A cached profile counts as fresh for 30 minutes: saved at 1,000 s and read at 2,500 s gives
     * 1,500 s, under 1,800, so cached gifts and the cached nickname are used. Otherwise the gifts
     * are reloaded and the profile is fetched with only the friendly header requested. The
     * nickname falls back to usernum when empty.
     */
    void loadUserInfo() {
        try {
            if (otherUserInfo != null) {
                otherUserModel = OtherUserInfoStore.queryOtherUserInfo(otherUserInfo.userid);
            }
            // otherUserModel.timestamp is in seconds, so the current time is divided by 1000
            // before it is subtracted.
            if (otherUserModel != null && System.currentTimeMillis() / 1000 - otherUserModel.timestamp < 30 * 60) {
                loadGifts(false);
                userInfoParam = new Gson().fromJson(otherUserModel.json, OtherUserInfoReqParam.class);
                if (userInfoParam != null) {
                    String[] ss = new String[2];
                    ss[0] = !StringUtils.isEmpty(userInfoParam.nickname) ? userInfoParam.nickname : userInfoParam.usernum;
                    setNickname(ss);
                }
            } else {
                // A stale or missing profile forces a remote gift reload as well, so gift data and
                // profile are refreshed together.
                loadGifts(true);
                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                param.userid = otherUserInfo.userid;
                param.getphotoheader = "N";
                param.gettrendheader = "N";
                param.gethonorheader = "N";
                param.getgiftheader = "N";
                param.getfriendly = "Y";
                new AccountApi().fetchOtherUserInfo(param, new DataCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // A failed fetch leaves the title empty and userInfoParam at its previous
                        // value.
                        applyUserInfo((OtherUserInfoReqParam) data);
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                    }

                    public void applyUserInfo(OtherUserInfoReqParam param) {
                        userInfoParam = param;
                        // The keyboard is built again once the profile arrives, which replaces the
                        // listeners and function views set in initView.
                        initKeyboard();
                        String[] ss = new String[2];
                        ss[0] = !StringUtils.isEmpty(userInfoParam.nickname) ? param.nickname : param.usernum;
                        setNickname(ss);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Only the first element is displayed; callers may put a second line in ss[1], which this
     * method does not read.
     */
    void setNickname(String[] ss) {
        tvNickname.setText(ss[0]);
    }

    /**
     * Marks the peer's conversation record read in ConversionDao; no messages are removed.
     */
    void clearChatHistory() {
        ConversionDao.markConversationRead(otherUserInfo.userid);
    }

    /**
     * Writes the blacklist flag as "Y" or "N" into userInfoParam, shows or hides the hint bar, and
     * then calls updateWarnBar with the same flag. As a result the warning marquee is hidden while
     * the peer is blacklisted.
     */
    public void setBlackState(boolean setBack) {
        if (setBack) {
            userInfoParam.isblack = "Y";
            llHintcontent.setVisibility(View.VISIBLE);
            llHintcontent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //充值界面：
                    RechargeHelper.openRecharge(LvzhouChatActivity.this);
                }
            });
            // While the hint bar is visible, tapping it opens the recharge screen through
            // RechargeHelper.
            updateWarnBar(setBack);
        } else {
            userInfoParam.isblack = "N";
            llHintcontent.setVisibility(View.GONE);
            llHintcontent.setOnClickListener(null);
            updateWarnBar(setBack);
        }
    }
    /**
     * true always hides the warning bar; false shows it as a scrolling marquee of selectedItems
     * and hides it when that list is empty. A system-message chat returns before either.
     */
    public void updateWarnBar(boolean update) {
        //系统消息不弹出这个
        if (isSystemChat) {
            return;
        }
        if (update) {
            llWarncontent.setVisibility(View.GONE);
            llWarncontent.setOnClickListener(null);
        } else {
            if (selectedItems.size() < 1) {
                llWarncontent.setVisibility(View.GONE);
                llWarncontent.setOnClickListener(null);
            } else {
                llWarncontent.setVisibility(View.VISIBLE);
                // A new adapter is built each time, so the marquee shows the list as it is at this
                // call.
                MarqueeAdapter<String> marqueeAdapter = new MarqueeAdapter<String>(this);
                marqueeAdapter.setData(selectedItems);
                tvWarntext.setMarqueeFactory(marqueeAdapter);
                tvWarntext.setTextSize(12);
                tvWarntext.startFlipping();
            }
        }
    }

    /**
     * Finishes without calling super, then posts a RefreshUnReadEvent for chat messages so screens
     * that show unread counts can refresh them.
     */
    @Override
    public void onBackPressed() {
        finish();
        //需要发送信息  界面应该刷新
        EventBus.getDefault().post(new RefreshUnReadEvent(0, RefreshUnReadEvent.UnReadType.CHAT_MSG));
    }

    /**
     * Attaches the emoticon adapter and the function panels: 1 is the emoticon grid, 3 the picture
     * grid, 2 the gift pager and 7 the more grid. It also wires the send and talk buttons and
     * applies the isappcheck visibility rules. It runs from initView and again after a profile
     * fetch.
     */
    private void initKeyboard() {
        EmoticonHelper.bindEditText(ekBar.getEtChat());
        ekBar.setAdapter(EmoticonHelper.createAdapter(this, chatSource));

        ekBar.setFuncStateListener(this);
        ekBar.setFuncView(1, new SimpleQqGridView(this));
        ekBar.setFuncView(3, new SendPicGridView(this));
        ekBar.setFuncView(2, giftsViewPager);
        ekBar.setFuncView(7, new MichatMoreGridView(this));

        // When the input field changes size, as when a panel or the soft keyboard opens, the list
        // scrolls so the latest messages stay visible.
        ekBar.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                chatAdapter.scrollToTopIfNeeded(true);
            }
        });
        // When the condition holds, the text goes to dispatchText, which drops empty input, and
        // the field is then cleared.
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otherUserInfo != null && !StringUtils.isEmpty(otherUserInfo.userid) && otherUserInfo.userid.equals(systemUser) || !AppUtils.isAllowed(LvzhouChatActivity.this, "sayhellow")) {
                    dispatchText(ekBar.getEtChat().getText().toString());
                    ekBar.getEtChat().setText("");
                }
            }
        });

        // Only a system-user account gets the quick-reply button.
        if (UserSession.isSystemUser()) {
            ekBar.btnQuickreply.setVisibility(View.VISIBLE);
        } else {
            ekBar.btnQuickreply.setVisibility(View.GONE);
        }
        ll_loading_more.setVisibility(View.GONE);
        // Press-to-talk handler; it always returns true so the button keeps receiving the whole
        // gesture. Down starts recording, up or cancel either sends or discards the clip, and move
        // switches the cancel hint on and off. None of these steps run while
        // MiChatApplication.sessionSeq is non-zero.
        ekBar.setBtnTalkOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (MiChatApplication.sessionSeq != 0) {
                        ToastUtil.postShortToast("正在通话中，无法使用录音功能");
                        return true;
                    }
                    // Debounce: a press at 10,000 ms after one accepted at 9,700 ms is only 300 ms
                    // later and is rejected; at 10,200 ms it is 500 ms later and starts a
                    // recording.
                    if (System.currentTimeMillis() - lastEventTime < 500) {
                        ToastUtil.postShortToast("按键频繁，请稍后点击");
                        return true;
                    }
                    lastEventTime = System.currentTimeMillis();
                    // The recording starts before the timer, and startRecordTimer resets
                    // recordSeconds to 0 for this clip.
                    startVoiceRecord();
                    startRecordTimer();
                    voiceSendingView.timeText.setText("00:00");
                    ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                    ekBar.getBtnTalk().setBackgroundResource(R.drawable.btn_voice_pressed);
                    //获取焦点：
                    AudioFocusManager.getInstance().setFocusListener(new AudioManager.OnAudioFocusChangeListener() {
                        @Override
                        public void onAudioFocusChange(int focusChange) {
                            switch (focusChange) {
                                case AudioManager.AUDIOFOCUS_GAIN:
                                    LogUtil.d("聊天页面说话", "AUDIOFOCUS_GAIN == 取得焦点" + focusChange);
                                    break;
                                case AudioManager.AUDIOFOCUS_LOSS:
                                    LogUtil.d("聊天页面说话", "focusChange 失去焦点== " + focusChange);
                                    break;
                                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                                    LogUtil.d("聊天页面说话", "AUDIOFOCUS_LOSS_TRANSIENT 暂时性失去焦点== " + focusChange);
                                    break;
                                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                    LogUtil.d("聊天页面说话", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK 暂时性失去焦点 可播放== " + focusChange);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    voiceSendingView.setRecording(false);
                    AudioFocusManager.getInstance().requestFocus();
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    if (MiChatApplication.sessionSeq != 0) {
                        return true;
                    }
                    // Releasing with the finger outside the button stops the recorder and hides
                    // the view without sending, so the gesture counts as a cancel.
                    if (isOutsideView(v, event)) {
                        VoiceRecorder.getInstance().stopRecord();
                        voiceSendingView.setVisibility(View.GONE);
                    } else {
                        stopVoiceRecord();
                    }
                    // The timer is stopped after stopVoiceRecord has read recordSeconds, so the
                    // duration sent covers the whole press.
                    stopRecordTimer();
                    ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                    ekBar.getBtnTalk().setBackgroundResource(R.drawable.btn_voice_normal);
                    AudioFocusManager.getInstance().abandonFocus();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (MiChatApplication.sessionSeq != 0) {
                        return true;
                    }
                    // Shows the cancel state while the finger is outside the button, using the
                    // same test as release so what is shown matches what will happen.
                    boolean isCancel = isOutsideView(v, event);
                    voiceSendingView.setRecording(isCancel);
                    if (isCancel) {
                        ekBar.getBtnTalk().setText(R.string.chat_release_send);
                    } else {
                        ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                    }
                }
                return true;
            }
        });
        // isappcheck "1" hides both the video call button and the bottom bar, "2" hides only the
        // bottom bar and leaves the call button as it was, and any other value shows the call
        // button. The bottom bar ends up hidden in all three cases.
        if (MiChatApplication.isappcheck.equals("1")) {
            ekBar.btnCallVideo.setVisibility(View.GONE);
            ekBar.llAllbottom.setVisibility(View.GONE);
        } else if (MiChatApplication.isappcheck.equals("2")) {
            ekBar.llAllbottom.setVisibility(View.GONE);
        } else {
            ekBar.btnCallVideo.setVisibility(View.VISIBLE);
            ekBar.llAllbottom.setVisibility(View.GONE);
        }
    }


    /**
     * Without RECORD_AUDIO it asks for the permission with request code 1000 and returns before
     * showing the view or starting the recorder. Otherwise it shows the recording view and starts
     * VoiceRecorder on a new thread with the peer id, keeping the touch handler off the recorder
     * start.
     */
    public void startVoiceRecord() {

        if (!PermissionUtils.hasPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO})) {
            PermissionUtils.requestPermissions(this, "此应用需要访问您的录音设备", 1000, new String[]{Manifest.permission.RECORD_AUDIO});
            return;
        }

        voiceSendingView.setVisibility(View.VISIBLE);
        voiceSendingView.showRecording();

        new Thread(new Runnable() {
            @Override
            public void run() {
                VoiceRecorder.getInstance().startRecord(otherUserInfo.userid);
                Log.e(TAG, "start");
            }
        }).start();
    }

    /**
     * Builds a new Random on each call and returns a value from 0 up to maxNum minus 1.
     */
    private int randomInt(int maxNum) {
        Random random = new Random();
        int result = random.nextInt(maxNum);
        return result;
    }

    /**
     * Hides the view and stops the recorder, then drops clips whose timer count is below 1. The
     * first tick comes 240 ms after the press, so a release at 200 ms counts 0 and shows the
     * too-short toast, while one at 1.5 s counts 2 and is sent.
     */
    public void stopVoiceRecord() {

        voiceSendingView.release();
        voiceSendingView.setVisibility(View.GONE);

        VoiceRecorder.getInstance().stopRecord();

        if (recordSeconds < 1) {
            //录音时间不能少于1秒
            ToastUtil.showWithIcon("录音时间太短！", R.drawable.toast_warning);
            return;
        }

        sendVoiceMessage(recordSeconds, otherUserInfo.userid);
    }

    /**
     * Builds the voice bean with the duration in seconds, the recorded file, the peer id and
     * random ids: msg_id is the decimal text of a value below 100,000,000, msg_sel is below
     * 99,999, and timestamp is in seconds. The file is uploaded in the background, then the
     * continuation checks the file and sends the bean. The comment below covers the upload result.
     * A null path stops with a toast.
     */
    void sendVoiceMessage(final long duration, final String targetId) {
        try {
            final String filePath = VoiceRecorder.getInstance().getFilePath();
            if (filePath==null){
                ToastUtil.show("录音文件异常");
                return;
            }

            final MessageVoiceBean visceData = new MessageVoiceBean();
            visceData.setDuration(duration);
            visceData.setFilePath(filePath);
            visceData.setTarget_id(targetId);

            // msg_rand and msg_id come from the same number, so a bean with msg_rand 4,521 has
            // msg_id "4521".
            long msgRand = randomInt(100000000);
            String msg_ID = msgRand+"";
            long msg_sel = randomInt(99999);
            long timestamp = System.currentTimeMillis() / 1000;

            visceData.setMsg_id(msg_ID);
            visceData.setMsg_rand(msgRand);
            visceData.setMsg_sel(msg_sel);
            visceData.setTimestamp(timestamp);

            Task.callInBackground(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    Logger2.d("SendMessageVoiceUtils", "Task--callInBackground");
                    return MessageSender.uploadFile(FileUtil.getFileByPath(filePath));
                }
            }).continueWith(
                    new Continuation<Boolean, Object>() {
                        @Override
                        public Object then(Task<Boolean> task) throws Exception {
                            Logger2.d("SendMessageVoiceUtils", "Task--then" + String.valueOf(task.getResult()));
                            // A file with size 0 or less is reported as too short and nothing is
                            // sent, whatever the upload returned.
                            long fileSize = FileUtil.getFileSize(new File(filePath));
                            if (fileSize<=0){
                                ToastUtil.showWithIcon("录音时间太短！", R.drawable.toast_warning);
                                Logger2.d("录音时间太短！");
                                return null;
                            }
                            // The message is sent only when the upload returned true; a failed
                            // upload is told to the user, as the main chat does.
                            if (task.getResult()) {
                                MessageSender.getInstance().sendMessage(visceData);
                            } else {
                                ToastUtil.show("语音发送失败");
                            }
                            return null;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callers pass seconds despite the parameter name: both request 911 and request 910 divide
     * milliseconds by 1000, so 15,300 ms becomes 15. The ids are built as in sendVoiceMessage. A
     * false upload result sends nothing and shows no toast.
     */
    void sendVideoMessage(long durationInMillis, String videoFile, String imageFile, final String targetId) {
        final MessageVideoBean videoData = new MessageVideoBean();
        videoData.setDuration(durationInMillis);

        videoData.setVideofilePath(videoFile);
        videoData.setConverfilePath(imageFile);
        videoData.setTarget_id(targetId);

        long msgRand = randomInt(100000000);
        String msg_ID = msgRand+"";
        long msg_sel = randomInt(99999);
        long timestamp = System.currentTimeMillis() / 1000;

        videoData.setMsg_id(msg_ID);
        videoData.setMsg_rand(msgRand);
        videoData.setMsg_sel(msg_sel);
        videoData.setTimestamp(timestamp);

        Task.callInBackground(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Logger2.d("SendMessageVoiceUtils", "Task--callInBackground");
                return MediaSender.uploadFile(FileUtil.getFileByPath(videoFile));
            }
        }).continueWith(
                new Continuation<Boolean, Object>() {
                    @Override
                    public Object then(Task<Boolean> task) throws Exception {
                        Logger2.d("SendMessageVoiceUtils", "Task--then" + String.valueOf(task.getResult()));
                        if (task.getResult()) {
                            MediaSender.getInstance().sendMessage(videoData);
                        }
                        return null;
                    }
                });
    }

    /**
     * Wires the RecyclerView and builds ChatMessageAdapter2 with its image renderer and all click,
     * resend, paging and notice callbacks. initView calls it first so that later setup finds
     * chatAdapter in place.
     */
    private void setupMessageList() {

        msg_listview.setHasFixedSize(true);

        msg_listview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });


        // Any touch on the list collapses the keyboard panel; returning false lets the list still
        // scroll and handle clicks.
        msg_listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int x = (int) event.getX();
                int y = (int) event.getY();
                Rect rect = new Rect();
                msg_listview.getGlobalVisibleRect(rect);

                ekBar.reset();
                //隐藏输入法
                return false;
            }
        });


        // Loads avatars and pictures for the adapter. A uri containing "R.drawable" is resolved as
        // a local drawable by name, so "R.drawable.icon_a" looks up "icon_a" in this package;
        // anything else is loaded through ImageLoader with the empty-avatar placeholder.
        ContentRenderer contentRender = new ContentRenderer() {
            @Override
            public void loadImage(ImageView view, String uri) {

                if (uri.contains("R.drawable")) {
                    view.setImageResource(Integer.valueOf(getResources().getIdentifier(uri.replace("R.drawable.", ""), "drawable", getPackageName())));
                } else {
                    ImageLoader.with(LvzhouChatActivity.this.getApplicationContext())
                            .load(uri)
                            .placeholder(R.drawable.lvzhou_empty_touxiang)
                            .dontAnimate()
                            .into(view);
                }

            }


            // Centre images are fitted at a width of 400 with the not-found picture as
            // placeholder, using the application context so the request is not tied to this
            // activity.
            @Override
            public void loadCenterImage(ImageView view, String uri) {
                ImageLoader.with(LvzhouChatActivity.this.getApplicationContext())
                        .load(uri)
                        .fitCenter()
                        .placeholder(R.drawable.michat_picture_not_found)
                        .override(400, Integer.MIN_VALUE)
                        .dontAnimate()
                        .into(view);
            }
        };

        ChatMessageAdapter2.SendTextExtHolder textHolder = new ChatMessageAdapter2.SendTextExtHolder();

        chatAdapter = new ChatMessageAdapter2<>("0", textHolder, contentRender);
        chatAdapter.setHolderRefresher(this, new ChatItemStyle(this));

        // A selection goes to onMessageClick, which handles links, cards, images and the volume
        // hint; a plain item click opens the action sheet in showMessageMenu.
        chatAdapter.setSelectionListener(new ChatMessageAdapter2.OnSelectListener<ChatMessage3>() {
            @Override
            public void onSelect(ChatMessage3 msg) {
                onMessageClick(msg);
            }
        });
        chatAdapter.setOnItemClickListener(new ChatMessageAdapter2.OnItemClickListener<ChatMessage3>() {
            @Override
            public void onItemClick(ChatMessage3 msg) {
                showMessageMenu(msg);
            }
        });
        // Resend only handles level 1 messages, the level the send handlers set on outgoing ones.
        // Priorities from 120,001 to 120,100 are not passed to ResendMessage: 120,050 is skipped
        // while 120,000 is passed. Separately, a text or voice message whose priority equals its
        // sender's MAX_RETRY is sent again by that sender.
        chatAdapter.setOnMessageActionListener(new ChatMessageAdapter2.OnMessageAction<ChatMessage3>() {
            //重发消息
            @Override
            public void onMessageResend(ChatMessage3 msg) {
                Log.d(TAG, "onMessageResend code = "+msg.getPriority());
                int layer = msg.getLevel();
                if (layer == 1){

                    if (msg.getPriority()>120000&&msg.getPriority()<=120100){
                        // priorities in this range are not handed to ResendMessage
                    }else {
                        ResendMessage.getInstance().resend(msg, chatAdapter);
                    }

                    if (msg.getTag().equals(MessageDirection.TEXT)&&msg.getPriority()==MessageSender.MAX_RETRY){
                        MessageSender.getInstance().sendMessage(msg,LvzhouChatActivity.this,chatAdapter);
                    }
                    if (msg.getTag().equals(MessageDirection.VOICE)&&msg.getPriority()==MediaSender.MAX_RETRY){
                        MediaSender.getInstance().sendMessage(msg,LvzhouChatActivity.this,chatAdapter);
                    }
                }
            }
        });
        // Remembers the pressed message and opens the chooser with request code 912;
        // onActivityResult uploads the chosen image and replaces this message with it.
        chatAdapter.setOnItemLongClickListener(new ChatMessageAdapter2.OnItemLongClickListener<ChatMessage3>() {
            @Override
            public void onItemLongClick(ChatMessage3 msg) {
                if (msg!=null){
                    messageHelper = msg;

                    ActivityNavigator2.openChooser(LvzhouChatActivity.this, 912);
                }
            }
        });
        // The message description is JSON parsed into ImageUrls and its url is opened through
        // UrlHandler; an empty description does nothing.
        chatAdapter.setOnLinkClickListener(new ChatMessageAdapter2.OnLinkClickListener<ChatMessage3>() {
            @Override
            public void onLinkClick(ChatMessage3 msg) {
                if (msg!=null&& !StringUtils.isEmpty(msg.getDesrc())){

                    ImageUrls imageUrls = GsonUtils.parseJson(msg.getDesrc(), ImageUrls.class);

                    UrlHandler.handleUrl(imageUrls.url, LvzhouChatActivity.this);
                }
            }
        });
        // For level 1 messages the avatar opens the current user's own page; for any other level
        // it opens the message sender's.
        chatAdapter.setOnAvatarClickListener(new ChatMessageAdapter2.OnMessageAction3<ChatMessage3>() {
            @Override
            public void onAvatarClick(ChatMessage3 msg) {
                if (msg.getLevel()==1){
                    UserInfoNavigator.openChat(LvzhouChatActivity.this, UserSession.getUserid());
                }else {
                    UserInfoNavigator.openChat(LvzhouChatActivity.this, msg.getUser_id());
                }
            }
        });
        // More history is fetched only when the adapter reports more than 10 messages: 12 triggers
        // loadMoreDelayed and 8 does not.
        chatAdapter.setOnPageLoadListener(new ChatMessageAdapter2.OnPageLoadListener() {
            @Override
            public void onPageChanged(int requestPage, int totalCount) {
                if (totalCount>10) {
                    loadMoreDelayed();
                }
                Log.i(TAG,"page = "+requestPage+" totalCount ="+totalCount);
            }
        });
        // System notices carry JSON in the description; its href is opened only when parsing gives
        // a bean.
        chatAdapter.setOnSystemNoticeClickListener(new ChatMessageAdapter2.OnSystemNoticeClickListener<ChatMessage3>() {
            @Override
            public void onSystemNoticeClick(ChatMessage3 msg) {
                Log.i(TAG, "setSystemNoticeClickListener");
                XiaoMishuMsgBean xiaoMishuMsgBean = GsonUtils.parseJson(msg.getDesrc(), XiaoMishuMsgBean.class);
                if(xiaoMishuMsgBean!=null){
                    UrlHandler.handleUrl(xiaoMishuMsgBean.getHref(),LvzhouChatActivity.this);
                }

            }
        });
        msg_listview.setAdapter(chatAdapter);

    }

    /**
     * Message types 1000 and 1001 from the description go to ChatRouter and stop here. For
     * CALL-tagged messages, card labels open the card, location labels with state 0 open the
     * peer's profile, system text does nothing and anything else has its link opened. IMAGE
     * messages open the title when level 1 and the url otherwise. AUDIO or TEXT messages show a
     * volume toast when the call volume is 0 or less.
     */
    public void onMessageClick(ChatMessage3 msg) {
        try {
            int messagetype = MessageJsonUtils.getMessageType(msg.getDesrc());
            if (messagetype == 1000 || messagetype == 1001) {
                ChatRouter.openChat(LvzhouChatActivity.this, messagetype, otherUserInfo.userid, "message", "", "", "");
                return;
            }
            if (msg == null)
                return;
            if (msg.getTag().equals(MessageDirection.CALL)) {
                if (msg.getType().equals(CustomMessage.CARD_LABEL)) {
                    ActivityNavigator.openCard(LvzhouChatActivity.this, msg.getDesrc(), msg.state);

                } else if (msg.getType().equals(CustomMessage.LOCATION_LABEL)) {
                    if (msg.state == 0) {//这个判断是获取用户信息，点击查看详情的
                        ActivityNavigator.showUserInfoById(LvzhouChatActivity.this, otherUserInfo.userid);
                    }

                } else if (msg.getType().equals(CustomMessage.SYSTEM_TEXT_LABEL)) {

                } else

                    openLinkFromDesc(msg);

            }
            if (msg.getTag().equals(MessageDirection.NOTICE)) {

            }
            if (msg.getTag().equals(MessageDirection.IMAGE)) {
                if (msg.getLevel() == 1) {
                    UrlHandler.handleUrl(msg.getTitle(), LvzhouChatActivity.this);
                } else {
                    UrlHandler.handleUrl(msg.getUrl(), LvzhouChatActivity.this);
                }

            }
            if (msg.getTag().equals(MessageDirection.AUDIO) || msg.getTag().equals(MessageDirection.TEXT)) {
                if (SoundPlayer.getCallVolume(audioManager) <= 0) {
                    ToastUtil.showWithIcon("\u8bf7\u8c03\u5927\u97f3\u91cf\u540e\u64ad\u653e", R.drawable.toast_volume_icon);
                }
            }

        } catch (Exception e) {
            // Errors are reported through CallLogger and logged, so a bad message only fails its
            // own click.
            CallLogger.postBigImageToast("MiChatActivity---messageClick", "error" + e.getMessage());
            Logger2.d("error=" + e.getMessage());
            e.printStackTrace();
        }
    }
    List<String> wordList;


    /**
     * 消息
     *
     * @param msg
     */
    void showMessageMenu(final ChatMessage3 msg) {

        // Only description types -1, 814 and 815 and type 809 get an action sheet; all others do
        // nothing. In the first group, a sent level 1 message in status VALUE_2 offers copy,
        // delete and revoke, other sent messages copy and delete, a received level 1 message in
        // VALUE_2 delete and revoke, and the rest delete. Type 809 always offers delete and
        // revoke. Button numbers match the order items are added, counting from 1.
        if (msg == null) {
            return;
        }

        int type = MessageJsonUtils.getMessageType(msg.getDesrc());

        if (type == -1 || type == 815 || type == 814) {

            if (msg.getLevel() == 1) {
                if (msg.getAvatar().equals(MessageDirection.SEND)) {
                    // 发送的消息
                    if (msg.getStatus() == ConstantValues.VALUE_2) {
                        // 发送成功，可以撤回

                        ActionSheetDialog.SheetClickListener onOptionSelectedListener = new ActionSheetDialog.SheetClickListener() {
                            @Override
                            public void onClick(int whichButton) {

                                switch (whichButton) {
                                    case 1:
                                        // 复制
                                        ClipboardHelper.copyText(LvzhouChatActivity.this, msg.getContent());
                                        break;

                                    case 2:
                                        // 删除
                                        deleteMessage(msg);
                                        break;
                                    case 3:
                                        // 撤回

                                        revokeMessage(msg);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        };// end f onClick

                        new ActionSheetDialog(LvzhouChatActivity.this)
                                .builder()
                                .setTitleVisible(false)
                                .setCancelable(true)
                                .addItem("复制",
                                        ActionSheetDialog.SheetItemColor.Blue,
                                        onOptionSelectedListener)
                                .addItem("删除",
                                        ActionSheetDialog.SheetItemColor.Blue,
                                        onOptionSelectedListener)
                                .addItem("撤回",
                                        ActionSheetDialog.SheetItemColor.Blue,
                                        onOptionSelectedListener)
                                .show();
                    } else {
                        // 发送失败，不可撤回

                        ActionSheetDialog.SheetClickListener onOptionSelectedListener = new ActionSheetDialog.SheetClickListener() {
                            @Override
                            public void onClick(int whichButton) {

                                switch (whichButton) {
                                    case 1:
                                        // 复制
                                        ClipboardHelper.copyText(LvzhouChatActivity.this, msg.getContent());
                                        break;
                                    case 2:
                                        // 删除
                                        deleteMessage(msg);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        };// end f onClick

                        new ActionSheetDialog(LvzhouChatActivity.this)
                                .builder()
                                .setTitleVisible(false)
                                .setCancelable(true)
                                .addItem("复制",
                                        ActionSheetDialog.SheetItemColor.Blue,
                                        onOptionSelectedListener)
                                .addItem("删除",
                                        ActionSheetDialog.SheetItemColor.Blue,
                                        onOptionSelectedListener)
                                .show();
                    }


                } else {
                    // 接收的消息
                    if (msg.getStatus() == ConstantValues.VALUE_2) {
                        // 接收成功

                        ActionSheetDialog.SheetClickListener onOptionSelectedListener = new ActionSheetDialog.SheetClickListener() {
                            @Override
                            public void onClick(int whichButton) {

                                switch (whichButton) {
                                    case 1:
                                        // 删除
                                        deleteMessage(msg);
                                        break;
                                    case 2:
                                        // 撤回

                                        revokeMessage(msg);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        };// end f onClick

                        new ActionSheetDialog(LvzhouChatActivity.this)
                                .builder()
                                .setTitleVisible(false)
                                .setCancelable(true)
                                .addItem("删除",
                                        ActionSheetDialog.SheetItemColor.Blue,
                                        onOptionSelectedListener)
                                .addItem("撤回",
                                        ActionSheetDialog.SheetItemColor.Blue,
                                        onOptionSelectedListener)
                                .show();
                    } else {
                        // 接收失败，不可撤回


                        ActionSheetDialog.SheetClickListener onOptionSelectedListener = new ActionSheetDialog.SheetClickListener() {
                            @Override
                            public void onClick(int whichButton) {

                                switch (whichButton) {
                                    case 1:
                                        // 删除
                                        deleteMessage(msg);
                                        break;

                                    default:
                                        break;
                                }
                            }
                        };// end f onClick

                        new ActionSheetDialog(LvzhouChatActivity.this)
                                .builder()
                                .setTitleVisible(false)
                                .setCancelable(true)
                                .addItem("删除",
                                        ActionSheetDialog.SheetItemColor.Blue,
                                        onOptionSelectedListener)
                                .show();
                    }


                }

            } else {
                // 消息等级不是普通的，不可撤回


                if (msg.getAvatar().equals(MessageDirection.SEND)) {

                    ActionSheetDialog.SheetClickListener onOptionSelectedListener = new ActionSheetDialog.SheetClickListener() {
                        @Override
                        public void onClick(int whichButton) {

                            switch (whichButton) {
                                case 1:
                                    // 复制
                                    ClipboardHelper.copyText(LvzhouChatActivity.this, msg.getContent());
                                    break;
                                case 2:
                                    // 删除
                                    deleteMessage(msg);
                                    break;
                                default:
                                    break;
                            }
                        }
                    };// end f onClick

                    new ActionSheetDialog(LvzhouChatActivity.this)
                            .builder()
                            .setTitleVisible(false)
                            .setCancelable(true)
                            .addItem("复制",
                                    ActionSheetDialog.SheetItemColor.Blue,
                                    onOptionSelectedListener)
                            .addItem("删除",
                                    ActionSheetDialog.SheetItemColor.Blue,
                                    onOptionSelectedListener)
                            .show();


                } else {

                    ActionSheetDialog.SheetClickListener onOptionSelectedListener = new ActionSheetDialog.SheetClickListener() {
                        @Override
                        public void onClick(int whichButton) {

                            switch (whichButton) {
                                case 1:
                                    // 删除
                                    deleteMessage(msg);
                                    break;

                                default:
                                    break;
                            }
                        }
                    };// end f onClick

                    new ActionSheetDialog(LvzhouChatActivity.this)
                            .builder()
                            .setTitleVisible(false)
                            .setCancelable(true)
                            .addItem("删除",
                                    ActionSheetDialog.SheetItemColor.Blue,
                                    onOptionSelectedListener)
                            .show();
                }

            }
        }


        if (type == 809) {
            ActionSheetDialog.SheetClickListener onOptionSelectedListener = new ActionSheetDialog.SheetClickListener() {
                @Override
                public void onClick(int whichButton) {

                    switch (whichButton) {
                        case 1:
                            // 删除
                            deleteMessage(msg);
                            break;
                        case 2:
                            // 撤回

                            revokeMessage(msg);
                            break;
                        default:
                            break;
                    }
                }
            };// end f onClick

            new ActionSheetDialog(LvzhouChatActivity.this)
                    .builder()
                    .setTitleVisible(false)
                    .setCancelable(true)
                    .addItem("删除",
                            ActionSheetDialog.SheetItemColor.Blue,
                            onOptionSelectedListener)
                    .addItem("撤回",
                            ActionSheetDialog.SheetItemColor.Blue,
                            onOptionSelectedListener)
                    .show();
        }


    }


    /**
     * 撤回消息
     *
     * @param msg
     */
    void revokeMessage(ChatMessage3 msg) {
        // Hands the message to RevokeMessage; exceptions are caught and only printed, so a failed
        // revoke leaves the list unchanged.
        if (msg == null) {
            return;
        }
        try {
            RevokeMessage.getInstance().revoke(msg);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 删除消息
     *
     * @param msg
     */
    void deleteMessage(ChatMessage3 msg) {
        // The item is removed from the adapter only when deleting it from the local cache returns
        // an id above 0; otherwise a delete-failed toast appears and the list is kept as it is.
        if (msg == null) {
            return;
        }
        try {


            if (chatAdapter == null) {
                return;
            }

            long id = AppCacheUtils.deleteFromCache(msg);
            if (id > 0) {
                // 删除本地缓存成功

                chatAdapter.removeItemByMsgId(msg.getMsg_id());
                chatAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.postShortToast("删除失败");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 解析并处理Link
     *
     * @param msg
     */
    void openLinkFromDesc(ChatMessage3 msg) {
        // Finds the first anchor in the text content of the description and opens its target. The
        // whole match, for example <a href="page1", loses the "<a href=" prefix and then every
        // double quote, leaving page1. The pattern matches in any letter case; nothing happens
        // when there is no anchor.
        Log.i(TAG, "message = " + msg.getContent());
        try {

            Pattern p = Pattern.compile("<a href=\"(.+?)\"", Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(MessageJsonUtils.getTextContent(msg.getDesrc()));
            boolean find = m.find();
            if (find) {
                String href = m.group();
                String link = href.replace("<a href=", "").replaceAll("\"", "");

                Log.i(TAG, "link = " + link);
                UrlHandler.handleUrl(link, LvzhouChatActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 解析并处理Link
     *
     * @param msg
     */
    void openLink(ChatMessage3 msg) {
        // Same link extraction as openLinkFromDesc, but run on the message's raw content instead
        // of the parsed description text.
        Log.i(TAG, "message = " + msg.getContent());
        try {

            Pattern p = Pattern.compile("<a href=\"(.+?)\"", Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(msg.getContent());
            boolean find = m.find();
            if (find) {
                String href = m.group();
                String link = href.replace("<a href=", "").replaceAll("\"", "");
                Log.i(TAG, "link = " + link);
                UrlHandler.handleUrl(link, LvzhouChatActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success the follow flag is written as "N" both in the local store and in userInfoParam,
     * so the cached profile and the in-memory copy agree.
     */
    void unfollow(final String userId) {
        if (userId == null) {
            return;
        }
        // 取消关注
        new RandomUserRequest().requestCancelFollow(userId, new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                OtherUserInfoStore.setOtherUserFollow(userId, "N");
                userInfoParam.isfollow = "N";
                ToastUtil.showShortToastCenter(LvzhouChatActivity.this, "取消关注成功");
            }

            @Override
            public void onFail(int code, String error) {
                ToastUtil.showShortToastCenter(LvzhouChatActivity.this, "取消关注失败");
            }
        });
    }


    /**
     * 加入黑名单
     *
     * @param userId
     */
    void addToBlacklist(final String userId) {
        // On success it shows the blacklist hint bar through setBlackState and stores "Y" for the
        // peer. An error code of -1 shows the network message and any other code shows the
        // server's error text.
        if (userId == null) {
            return;
        }
        new RandomUserRequest().requestAddToBlacklist(userId, new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                setBlackState(true);
                OtherUserInfoStore.setOtherUserBlack(userId, "Y");
                ToastUtil.showShortToastCenter(LvzhouChatActivity.this, "拉黑成功");

            }

            @Override
            public void onFail(int code, String error) {
                if (code == -1) {
                    ToastUtil.showShortToastCenter(LvzhouChatActivity.this, "网络连接失败，请检查网络重试");
                } else {
                    ToastUtil.showShortToastCenter(LvzhouChatActivity.this, error);
                }
            }
        });
    }

    /**
     * The reverse of addToBlacklist: on success it hides the hint bar, may show the warning
     * marquee again and stores "N".
     */
    void removeFromBlacklist(final String userId) {
        if (userId == null) {
            return;
        }
        new RandomUserRequest().requestRemoveFromBlacklist(userId, new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                setBlackState(false);
                OtherUserInfoStore.setOtherUserBlack(userId, "N");
                ToastUtil.showShortToastCenter(LvzhouChatActivity.this, "成功");

            }

            @Override
            public void onFail(int code, String error) {
                ToastUtil.showShortToastCenter(LvzhouChatActivity.this, "失败");
            }
        });
    }

    /**
     * 是否在视图外
     *
     * @param view
     * @param event
     * @return
     */
    private static boolean isOutsideView(View view, MotionEvent event) {
        // A touch counts as outside when it is left or right of the view, or more than 40 px above
        // its top; anywhere below still counts as inside. For a button at x 100, y 1800 and 300
        // wide, raw x 50 is outside, raw y 1750 is outside because it is under 1760, and raw y
        // 1770 is inside.
        int location[] = new int[2];
        view.getLocationOnScreen(location);

        return (event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth() || event.getRawY() < location[1] - 40);
    }

    /**
     * Accuracy changes are only logged.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Log.i(TAG, "accuracy = " + accuracy);
    }

    /**
     * Acts only while voice is playing and no wired headset is on. A reading of 1.0 or more counts
     * as far and returns audio to the speaker and releases the screen-off lock; anything lower,
     * such as 0.0, moves audio to the earpiece and takes the lock so the screen turns off against
     * the ear.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {

        Log.i(TAG, "onSensorChanged");
        try {
            float distance = event.values[0];

            if (MediaPlayerManager.getInstance().isWiredHeadsetOn()) {
                // 连接了耳机的情况,不开启距离传感器
                return;
            }

            if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                // 如果是播放语音

                if (MediaPlayerManager.getInstance().isPlaying()) {
                    if (distance >= 1.0) {
                        // 切换到扬声器
                        MediaPlayerManager.getInstance().switchToSpeaker();

                        // 释放wakeLock, 恢复屏幕
                        releaseWakeLock2();

                        Log.i(TAG, "onSensorChanged  leave");
                    } else {
                        Log.i(TAG, "onSensorChanged  into");
                        // 切换到听筒
                        MediaPlayerManager.getInstance().switchToReceiver();

                        // 获取wakeLock, 贴近时熄灭屏幕
                        acquireWakeLock();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs powerManager from initSensor. A released lock is set to null, so the next acquire
     * builds a new one instead of reusing it.
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);

        }
        wakeLock.acquire();
    }

    /**
     * Used by the sensor path; unlike releaseWakeLock it keeps powerManager so acquireWakeLock can
     * build a new lock later.
     */
    private void releaseWakeLock2() {
        if (wakeLock != null) {
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            wakeLock = null;
        }
    }
    /**
     * Registers this activity for proximity readings at the normal rate and prepares a screen-off
     * wake lock without acquiring it; onSensorChanged decides when to take it.
     */
    public void initSensor() {
        try {
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            sensorManager.registerListener(this, sensorManager
                            .getDefaultSensor(Sensor.TYPE_PROXIMITY),
                    SensorManager.SENSOR_DELAY_NORMAL
            );
            powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Gift API used by loadGifts for remote gift lists.
     */
    private GiftApi2 chatHelper = new GiftApi2();

    /**
     * Teardown variant: releases the lock and also drops the static powerManager reference.
     */
    private void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            wakeLock = null;
        }
        if (powerManager != null) {
            powerManager = null;
        }
    }

    /**
     * Listens for headset plug broadcasts through HeadsetReceiver; unregisterHeadsetReceiver
     * removes it on teardown.
     */
    void registerHeadsetReceiver() {
        receiver = new HeadsetReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(receiver, filter);
    }

    /**
     * Nulls the field after unregistering so a second teardown call does not unregister twice.
     */
    void unregisterHeadsetReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Volume keys first return the audio mode to normal, then change the call volume through
     * SoundPlayer; the event still goes to super, so the system handles the key as well.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown max:" + keyCode);
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            Logger2.d("AudioManagerOndestoryMode", "AudioManagerOndestoryMode" + audioManager.getMode());
            audioManager.setMode(AudioManager.MODE_NORMAL);
            SoundPlayer.callVolumeUp(audioManager);
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            Logger2.d("AudioManagerOndestoryMode", "AudioManagerOndestoryMode" + audioManager.getMode());
            audioManager.setMode(AudioManager.MODE_NORMAL);
            SoundPlayer.callVolumeDown(audioManager);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Null or empty text is dropped; anything else goes to ChatMessageSender, which was bound to
     * this peer in initData.
     */
    private void dispatchText(String text) {
        if (!TextUtils.isEmpty(text)) {
            ChatMessageSender.getInstance().sendText(text);
        }
    }


    /**
     * Any panel change scrolls the list so the newest messages are not hidden behind the panel.
     */
    @Override
    public void onFuncChanged(int panelState) {
        chatAdapter.scrollToTopIfNeeded(true);
    }

    /**
     * Restores the gift and photo icons to their default images when the keyboard panel closes.
     */
    @Override
    public void onFuncReset() {
        if (ekBar != null) {
            if (ekBar.btn_sendgifts != null) {
                ekBar.btn_sendgifts.setImageResource(R.drawable.chat_sendgifts_icon);
            }

            if (ekBar.btnImage != null) {
                ekBar.btnImage.setImageResource(R.drawable.chat_photo_icon);
            }

        }
    }


    // Uses the cached gift list unless a reload is forced, the cache is older than 30 minutes or empty
    private void loadGifts(boolean loadRemotely) {
        // 1,800,000 ms is 30 minutes. A list cached 20 minutes ago (1,200,000 ms) with a non-empty
        // string is parsed locally. With no stored time the default 0 makes the difference the
        // whole current time, so the list is fetched remotely. A failed remote fetch is ignored
        // and leaves the pager as it was.
        try {
            long timeBetweenLastLoad = System.currentTimeMillis() - new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT)
                    .getLong(PreferenceStore.lastGiftTimeKey + PickerDialogFactory.messageListType, 0l);

            String giftsStr = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT)
                    .getString(HostConfig.GiftUrls.GIFTS_LIST_KEY + PickerDialogFactory.messageListType, "");

            if (!loadRemotely && !(timeBetweenLastLoad > 1800000L) && !StringUtils.isEmpty(giftsStr)) {

                if (!StringUtils.isEmpty(giftsStr)) {
                    giftsListsInfo = GiftsListsInfo.PaseJsonData(giftsStr);
                    if (giftsListsInfo != null)
                        giftsViewPager.showGifts(giftsListsInfo, otherUserInfo.userid, PickerDialogFactory.messageType);

                }


            } else {

                chatHelper.getGiftsListByUser("0", PickerDialogFactory.messageListType, otherUserInfo.userid, new DataCallback() {
                    @Override
                    public void onSuccess(Object data) {

                        applyGifts((GiftsListsInfo) data);
                    }

                    @Override
                    public void onFail(int errno, String errmsg) {

                    }

                    public void applyGifts(GiftsListsInfo giftsLists) {
                        giftsListsInfo = giftsLists;
                        if (giftsListsInfo != null)
                            giftsViewPager.showGifts(giftsListsInfo, otherUserInfo.userid, PickerDialogFactory.messageType);

                    }
                });


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Marks messages still pending after 300 seconds as failed
    void expireStaleItems() {
        // Timestamps are in seconds: a message at 1,000 checked at 1,400 is 400 seconds old, so if
        // its status is 1 it becomes 3 and is redrawn. Status values other than 1 are left alone.
        if (chatAdapter != null) {
            if (chatAdapter.getItemCount() > 0) {
                for (ChatMessage3 cme : chatAdapter.getMessages()) {
                    long timeDiffSeconds = ((System.currentTimeMillis() / 1000l) - cme.getTimestamp());
                    if (timeDiffSeconds > 300L && cme.getStatus() == 1) {
                        cme.setStatus(3);
                        chatAdapter.updateMessage(cme);
                    }
                }
            }
        }
    }


    /**
     * Gives each message its own timestamp and the next message's timestamp; the last one gets (0,
     * -400). For times 100, 160 and 500 the calls are (100, 160), (160, 500) and (0, -400). The
     * same list is returned so it can be passed straight to addMessages.
     */
    List<ChatMessage3> assignIntervals(List<ChatMessage3> msgs) {
        try {
            int idx = -1;
            for (ChatMessage3 cme : msgs) {
                idx = idx + 1;
                if (idx != msgs.size() - 1) {
                    cme.updateExpired(cme.getTimestamp(), msgs.get(idx + 1).getTimestamp());
                } else {
                    if (idx == msgs.size() - 1) {
                        cme.updateExpired(0, -400);
                    } else {
                        cme.updateExpired(0, 0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return msgs;
    }

    /**
     * Counts adjacent pairs where a level 0 message is followed by a level 1 message in status
     * VALUE_2; pairs going from 1 to 0 are only logged. It returns true when that count is a
     * positive multiple of the argument and the first message is not level 1. For levels 0, 1, 0,
     * 1, with both 1s in VALUE_2 and an argument of 2, the count is 2 and the result is true. An
     * argument of 0 throws and returns false.
     */
    private boolean hasReceivedMilestone(int numberWhichShould) {
        try {
            List<ChatMessage3> chatList = chatAdapter.getMessages();
            int size = chatList.size();
            if (size == 0) {
                return false;
            }
            int recCount = 0;
            int sendCount = 0;
            for (int i = 0; i < size; i++) {
                if (i == size - 1) break;
                if (chatList.get(i).getLevel() == 0) {
                    if (chatList.get(i + 1).getLevel() == 1 && chatList.get(i + 1).getStatus() == ConstantValues.VALUE_2) {
                        recCount = recCount + 1;
                    }
                }

                if (chatList.get(i).getLevel() == 1) {
                    if (chatList.get(i + 1).getLevel() == 0) {
                        sendCount = sendCount + 1;
                    }
                }

            }
            Log.i(TAG, "recvCount = " + recCount);
            Log.i(TAG, "sendCount = " + sendCount);

            if (recCount > 0 && (recCount % numberWhichShould == 0)) {
                if (chatList.get(0).getLevel() != 1) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses the adapter's current size as the query offset, so with 20 messages shown the next page
     * starts at the 21st stored row. A null or empty page just hides the spinner. An empty or null
     * peer id returns at once. Other exceptions are caught and logged with a fixed text.
     */
    private void loadData(boolean append) {
        try {


            if (otherUserInfo.userid == null) {
                return;

            }

            if (otherUserInfo.userid.equals("")) {
                return;

            }

            itemCount = chatAdapter.getItemCount();

            List<ChatMessage3> msgs = MessageDao.queryPagedMessages(MessageDao.TABLE_PREFIX + otherUserInfo.userid, itemCount);
            AppUtils2.init(chatAdapter.getItemCount(), otherUserInfo.userid);


            if (msgs == null) {
                ll_loading_more.setVisibility(View.GONE);
                return;
            }
            if (msgs.size() == 0) {
                ll_loading_more.setVisibility(View.GONE);
                return;
            }

            this.chatAdapter.addMessages(assignIntervals(msgs));
            // The first non-empty page scrolls once with true; dataLoaded keeps later pages from
            // repeating it.
            if (!dataLoaded) {
                chatAdapter.scrollToTopIfNeeded(true);
                dataLoaded = true;
            }

            ll_loading_more.setVisibility(View.GONE);
            // Only the initial load scrolls with false; pages added by loadMoreDelayed keep the
            // user's scroll position.
            if (!append) {


                chatAdapter.scrollToTopIfNeeded(false);

            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();

        } catch (Exception e) {
            Log.i(TAG, "loadData error");


        }
    }

    // 加载数据
    private void loadMoreDelayed() {
        // Shows the loading row, then runs loadData(true) 500 ms later on a Handler for the
        // calling thread, which is the adapter's paging callback.
        try {
            ll_loading_more.setVisibility(View.VISIBLE);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData(true);
                }
            }, 500);

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies only the user id and head photo, which is all the gift message needs to show the
     * sender.
     */
    public static OtherUserInfoReqParam toReqParam(PersonalInfo personalInfo) {
        OtherUserInfoReqParam mReqParam = new OtherUserInfoReqParam();
        mReqParam.userid = personalInfo.userid;
        mReqParam.headpho = personalInfo.headpho;
        return mReqParam;
    }

    /**
     * Links the message to the adapter's first message, or to 0 when the list is empty, then adds
     * it at the latest end of the list.
     */
    void refreshItem(ChatMessage3 cme) {
        if (chatAdapter != null) {
            if (cme != null) {
                if (chatAdapter.getFirstMessage() != null) {
                    cme.updateExpired(cme.getTimestamp(), chatAdapter.getFirstMessage().getTimestamp());
                } else {
                    cme.updateExpired(cme.getTimestamp(), 0);

                }
            }
            chatAdapter.addMessage(cme, true);
        }
    }



    /**
     * Opens the gift panel of the keyboard; ignored once the activity is finishing or destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final LiveChatShowGiftEvent event) {
        Log.i(TAG, "onEventBus1 LiveChatShowGiftEvent");
        if (isFinishing() || isDestroyed()) {
            return;
        }
        ekBar.showGiftPanel();
    }



    /**
     * Closes this chat when another screen asks for it; ignored if it is already closing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(FinishActivityEvent finishEvent) {
        Log.i(TAG, "onEventBus1");
        if (isFinishing() || isDestroyed()) {
            return;
        }
        this.finish();
    }


    /**
     * Restores saved text for this peer only when the input is empty, so text the user has typed
     * is never overwritten.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(UserRecord userRecord) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        try {
            if (null != userRecord) {
                if ((userRecord.getUserid().equals(otherUserInfo.userid) && StringUtils.isEmpty(ekBar.getEtChat().getText()))) {
                    ekBar.getEtChat().setText(userRecord.getContent());
                }
            }
        } catch (Exception e) {
            Logger2.e(e.getMessage());
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SendPayload vec) {
        Log.i(TAG,"onEventBus1");
        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }
        if (vec != null) {
            try {
                ChatMessage3 message = vec.getMessage();
                if (message != null && message.getUser_id().equals(userInfoParam.userid)) {
                    if (vec.getFilePath().equals("success")) {
                        // A paid send carries a payment object whose Num becomes the message
                        // weight; an unpaid send only changes the status.
                        if (vec.getMsgPay() != null) {
                            message.setStatus(ConstantValues.STATUS_SENT);
                            message.setWeight(vec.getMsgPay().Num);
                        } else {
                            message.setStatus(ConstantValues.STATUS_SENT);
                        }
                        chatAdapter.updateMessage(message);
                    } else if (vec.getFilePath().equals("failed")) {
                        message.setStatus(ConstantValues.STATUS_FAILED);
                        // The failure type is stored as the priority, which the resend handler
                        // later checks against MAX_RETRY and the 120,001 to 120,100 range.
                        message.setPriority(vec.getType());
                        message.setNote(vec.getText());
                        chatAdapter.updateMessage(message);
                    } else if (vec.getFilePath().equals("add")) {
                        // The sender is bound to this screen again before the message is added, so
                        // later sends still write to this adapter and list.
                        ChatMessageSender.getInstance().init(otherUserInfo.userid, new WeakReference<Context>(this), chatAdapter, msg_listview);
                        chatAdapter.addMessage(message,true);
                    } else if (vec.getFilePath().equals("voicesuccess")) {
                        if (vec.getMsgPay() != null) {
                            message.setStatus(ConstantValues.STATUS_SENT);
                            message.setWeight(vec.getMsgPay().Num);
                        } else {
                            message.setStatus(ConstantValues.STATUS_SENT);
                        }
                        // A confirmed voice send fills in the fields the adapter needs to draw a
                        // sent voice bubble from the bean: target user, level 1, file path as
                        // label and duration.
                        MessageVoiceBean bean = vec.getVoiceBean();
                        message.setDirection(MessageDirection.SENT_VOICE);
                        message.setUser_id(bean.getTarget_id());
                        message.setLevel(1);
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
                        // The bean's msg_id is copied onto the message so a later resend uses the
                        // id the upload was made with.
                        message.setMsg_id(bean.getMsg_id());
                        chatAdapter.updateVoiceMessageBean(message, bean);
                    } else if (vec.getFilePath().equals("videosuccess")) {

                        if (vec.getMsgPay() != null) {
                            message.setStatus(ConstantValues.STATUS_SENT);
                            message.setWeight(vec.getMsgPay().Num);
                        } else {
                            message.setStatus(ConstantValues.STATUS_SENT);
                        }
                        // The video bean's file and cover paths are stored in the signature and
                        // subtitle fields, and the duration in seconds goes to video_duration.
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
        // Any BlackStateEvent clears the blacklist state for this chat; its content is not read.
        setBlackState(false);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(UserState obj) {
        Log.i(TAG,"onEventBus1");
        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }
        // Only state changes for the user in userInfoParam refresh the unread avatars.
        if (obj != null && obj.getUserid().equals(userInfoParam.userid)) {
            showUnreadAvatars(obj.isActive());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(GiftItem data) {
        // Skips updates on a closing screen; the isDestroyed check only runs from API 18, where
        // the condition is evaluated.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (this.isFinishing() || this.isDestroyed()))
        {
            return;
        }

        if (data != null) {
            SendGiftBean bean = data.getBean();
            if (bean != null) {
                // A non-empty friendly title updates the closeness data in userInfoParam and saves
                // the whole profile as JSON back to the cached row, so the next loadUserInfo
                // within 30 minutes sees it. For example, difffriendly 20 and nextname B give
                // nexttitle 差“20”度成为B.
                if (!StringUtils.isEmpty(bean.friendlytitle)) {
                    try {
                        String[] ss = new String[2];
                        ss[0] = userInfoParam.nickname;
                        userInfoParam.friendInfo.friendly = bean.friendly;
                        userInfoParam.friendInfo.friendtitle = bean.friendlytitle;
                        userInfoParam.friendInfo.nexttitle = "差“" + bean.difffriendly + "”度成为" + bean.nextname;
                        if (!StringUtils.isEmpty(bean.friendlytitle)) {
                            ss[1] = "亲密度：“" + userInfoParam.friendInfo.friendly + "”," + userInfoParam.friendInfo.friendtitle + "关系 (" + userInfoParam.friendInfo.nexttitle + ")";
                            setNickname(ss);
                        }
                        String data_json_str = new Gson().toJson(userInfoParam);
                        otherUserModel.json = data_json_str;
                        otherUserModel.update();
                    } catch (Exception e) {

                    }

                }
                // A non-empty balance is passed to the gift pager so it can show the current
                // amount.
                if (!StringUtils.isEmpty(bean.money)) {
                    if (giftsViewPager != null)
                        giftsViewPager.setMoneyData(bean.money);
                }
            }


        }
    }


    /**
     * Finds the voice message with the same user id, message id and sequence, then stores the
     * downloaded path as its label and redraws it; an empty or null path changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(VoiceRecord voiceRecord) {
        try {
            Log.i(TAG,"updateVoiceDownloadPath=");
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (this.isFinishing() || this.isDestroyed()))
            {
                return;
            }

            for (ChatMessage3 message : this.chatAdapter.getMessages()) {
                if (message.user_id.equals(voiceRecord.user_id)) {
                    if (message.getMsg_id().equals(voiceRecord.msg_id)) {
                        if (message.getMsg_seq() == voiceRecord.msg_seq) {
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


    /**
     * Unless the stored "demandphoswitch" preference is true, shows a dialog before asking; its
     * 我知道了 button, wired through setCancel, sends the askPhotoPay action and 取消 does nothing. With
     * the preference on, the action is sent straight away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(final DemandPhotoEvent demandPho) {
        if (Build.VERSION.SDK_INT >= 17) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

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
            demandPhoDialog.setCancelable(false);
            demandPhoDialog.show();
        } else {
            ChatMessageSender.getInstance().sendAction("askPhotoPay");
        }
    }

    /**
     * Builds a gift message for the current peer from the event and attaches the current user's id
     * and head photo; it is kept in the static field and not sent here.
     */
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
            if (giftMessage.userId.equals(otherUserInfo.userid)) {
                giftChatMessage = new CustomMessage(new CustomGiftInfo(giftMessage.gifturl, giftMessage.userId, giftMessage.count, giftMessage.giftid, giftMessage.name, giftMessage.extra, giftMessage.jifens));
                giftChatMessage.setOtherUserInfo(toReqParam(UserSession.getUserInfo()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Read receipt for a list of user ids: if the peer is in it, every message with score 0 gets
     * score 1 and is redrawn. The loop stops after the peer's entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(final StringListHolder receipt) {
        Log.i(TAG, "onEventBus");
        try {
            if (Build.VERSION.SDK_INT >= 17) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            }
            for (String userid : receipt.list) {
                if (!userid.equals(otherUserInfo.userid)) {
                    continue;
                }
                if (chatAdapter != null) {
                    for (ChatMessage3 mess : chatAdapter.getMessages()) {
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
     * Two messages are the same only when both msg_id and sequence match; an empty or missing
     * adapter gives false.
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

    /**
     * The current user's own messages of type 800 or 817 are echoed into the list. Messages from
     * the peer of the listed types are wrapped and added unless marked as self-sent. In both cases
     * a message already in the list is skipped, and a new one is linked to the current first
     * message before it is added.
     */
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
        if (event.getChatMessage().getSender().equals(UserSession.getUserid())) {
            if (opcode == 800 ||
                    opcode == 817) {
                ChatMessage3 message3 = AppCacheUtils.wrapMessage(chatMessage, UserSession.getUserid(), opcode);
                if (message3 != null) {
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
        }

        if (otherUserInfo.userid.equals(event.getChatMessage().getSender())) {
            event.getChatMessage().setOtherUserInfo(otherUserInfo);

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
                // Messages are marked read only while the app is in the foreground, and the
                // conversation only when the current user is not the system user.
                if (ForegroundTracker.getInstance().isForeground()) {
                    clearChatHistory();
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
            // Shows the gift list from memory; if none is loaded yet, it parses the copy cached
            // under the store page key first.
            if (giftsListsInfo != null) {
                giftsViewPager.showGifts(giftsListsInfo, otherUserInfo.userid, PickerDialogFactory.messageType);
            } else {
                // 礼物列表未加载时从本地缓存读取
                String giftdata = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).getString(HostConfig.GiftUrls.GIFTS_LIST_KEY + PickerDialogFactory.storePage);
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
        // Forwards the call action for currentChatUserId to ChatMessageSender and sets
        // lastCallStatus to "0"; the finally block resets callState even if forwarding throws.
        if (Build.VERSION.SDK_INT >= 17) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        try {
            ChatMessageSender.getInstance().sendCallEvent(user.UserAction, LvzhouChatActivity.currentChatUserId, user.AVRoomID, user.CallType, user.extraValue);
            CallRecordStore.lastCallStatus = "0";
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            callState = -1;
        }

    }
    /**
     * Heartbeat counter in seconds, raised by 30 on each tick and never reset, so it keeps
     * counting across restarts of the heartbeat.
     */
    int counter = 0;


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(WrapperHolderOne holderOne) {
        Log.i(TAG, "onEventBus oldMessage");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
                return;
            }
            if (holderOne != null) {
                if (chatAdapter != null) {
                    holderOne.wrapped.setDirection(MessageDirection.SEND);
                    holderOne.wrapped.setStatus(ConstantValues.VALUE_6);
                    chatAdapter.updateMessage(holderOne.wrapped);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only RESULT_OK results are handled: 188 sends each chosen image's compressed path, 912
     * uploads a picture in place of the long-pressed message, 200 compresses the camera image, 911
     * and 910 send a video, and 1111 sends a location. A cancel for 912 drops the remembered
     * message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureResultParser.parseResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        for (LocalMedia media : selectList) {
                            Logger2.e(TAG, "getCompressPath:=" + media.getCompressPath());
                            ChatMessageSender.getInstance()
                            .sendTextWithFlag(media.getCompressPath(), true);
                        }
                    }
                    Logger2.e(TAG, "onActivityResult:" + selectList.size());
                    break;
                case 912:
                    List<LocalMedia> selectListPic = PictureResultParser.parseResult(data);
                    File mFile = null;
                    if (selectListPic != null && selectListPic.size() > 0) {
                        // Picks the compressed file first, then the cropped file, then the
                        // original path.
                        if (selectListPic.get(0).isCompressed()) {
                            mFile = FileUtil.getFileByPath(selectListPic.get(0).getCompressPath());
                        } else if (selectListPic.get(0).isCut()) {
                            mFile = FileUtil.getFileByPath(selectListPic.get(0).getCutPath());
                        } else {
                            mFile = FileUtil.getFileByPath(selectListPic.get(0).getPath());
                        }
                    }
                    if (mFile != null) {
                        new ImageUploader().upload(mFile, new ResultCallback<ImageUrls>() {
                            @Override
                            public void onSuccess(ImageUrls imageUrls) {
                                if (!StringUtils.isEmpty(imageUrls.url)) {
                                    // The upload callback may run after onFail, cancel or teardown
                                    // has set messageHelper to null, so it is checked first.
                                    if (messageHelper != null) {
                                        imageUrls.timestamp = messageHelper.getTimestamp();
                                    }
                                    ChatMessageSender.getInstance()
                                    .sendImages(imageUrls);
                                    if (messageHelper != null)
                                    {
                                        AppCacheUtils.cacheMessage(messageHelper);
                                        chatAdapter.removeItemByMsgId(messageHelper.getMsg_id());
                                        chatAdapter.notifyDataSetChanged();
                                        messageHelper = null;
                                    }
                                }
                            }

                            @Override
                            public void onError(String url, int errno, String message) {
                                // A failed upload drops the remembered message so a later 912
                                // result cannot replace it.
                                messageHelper = null;
                                ToastUtil.postShortToast(message);
                            }
                        });
                    } else {
                        ToastUtil.postShortToast("图片文件损坏，请重新发送");
                    }
                    Logger2.e(TAG, "onActivityResult:" + selectListPic.size());
                    break;
                case 200:
                    // Compression runs asynchronously on cameraUri; no message is sent from this
                    // method.
                    ImageCompressor.getInstance().compressAsync(this, cameraUri);
                    break;
                case 911://拍摄视频返回
                    String videoPath = data.getStringExtra("videoPath");
                    String coverPath = data.getStringExtra("coverPath");
                    long duration = data.getLongExtra("duration", 0);
                    Logger2.e(TAG, "onActivityResult coverPath :" + videoPath);
                    Logger2.e(TAG, "onActivityResult videoPath :" + coverPath);
                    sendVideoMessage(duration / 1000, videoPath, coverPath, otherUserInfo.userid);
                    break;
                case 910://选择视频
                    List<LocalMedia> mediaList = PictureResultParser.parseResult(data);
                    if (mediaList != null && mediaList.size() != 0) {
                        String videoPath1 = mediaList.get(0).getPath();
                        String coverPath1 = mediaList.get(0).getCoverPath();
                        // Video duration comes in milliseconds and is turned into seconds here.
                        sendVideoMessage(mediaList.get(0).getDuration() / 1000, videoPath1, coverPath1, otherUserInfo.userid);
                    }
                    break;
                case 1111:
                    LocationInfoBean infoBean = data.getParcelableExtra("location");
                    ChatMessageSender.getInstance()
                    .sendLocation(infoBean);
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            //切图--取消
            if (requestCode == 912) {
                messageHelper = null;
            }
        }
    }

    /**
     * Puts back the unsent text saved for this peer; an empty or null draft leaves the field as it
     * is.
     */
    void loadDraft() {
        try {
            if (otherUserInfo != null) {
                String draft = AppCacheUtils.getDraft(otherUserInfo.userid);
                if (draft != null && draft.length() > 0) {
                    ekBar.getEtChat().setText(draft);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the current input text as the peer's draft, an empty string included, so loadDraft
     * shows it the next time this chat opens.
     */
    void saveDraft() {
        try {
            if (otherUserInfo != null) {
                if (ekBar != null) {
                    String message = ekBar.getEtChat().getText().toString();
                    if (message != null) {
                        AppCacheUtils.putDraft(otherUserInfo.userid, message);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onPause when finishing and onDestroy both call this, so the flag stops the release steps
     * from running twice.
     */
    private void destroyOnce() {
        if (released) {
            return;
        }

        releaseResources();
        released = true;
    }

    /**
     * Clears the session markers, cancels the delayed task, saves the draft, posts the
     * conversation index as text such as "3", then releases the sensor, wake lock and receiver,
     * resets the statics, stops playback, unregisters from the bus and stops the recorders. Each
     * step runs in one try, so an exception skips the steps after it.
     */
    private void releaseResources() {
        try {
            MiChatApplication.sessionUserName = "";
            SessionListFragment.selectedSessionId = "";
            if (uiHandler != null && delayedTask != null) {
                uiHandler.removeCallbacks(delayedTask);
            }
            saveDraft();
            Log.i(TAG, "releaseRes");
            CallLogger.logDebug(TAG, "releaseRes");
            EventBus.getDefault()
            .post(conversationIndex + "");

            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
            releaseWakeLock();
            unregisterHeadsetReceiver();

            conversation = null;
            callState = -1;
            activeSessionCount = 0;
            currentChatUserId = "";
            if (MediaPlayerManager.getInstance().isPlaying()) {
                MediaPlayerManager.getInstance()
                .stop();
            }
            EventBus.getDefault().unregister(this);

            AudioPlayer.getInstance().release(false);
            if (dataStore != null) {
                dataStore.stopRecording();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the conversation read only when the app is in the foreground, starts the analytics
     * page and puts audio back in normal mode with volume keys on the music stream.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (ForegroundTracker.getInstance()
        .isForeground()) {
            clearChatHistory();
        }
        MobclickAgent.onPageStart(this.getClass()
                                  .getSimpleName());//用于页面统计
        MobclickAgent.onResume(this);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * Collapses the keyboard and ends the analytics page; when the activity is finishing,
     * resources are released here instead of waiting for onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ekBar.reset();
        Logger2.i(TAG, "onPause");
        MobclickAgent.onPageEnd(this.getClass()
                                .getSimpleName());
        MobclickAgent.onPause(this);
        if (isFinishing()) {
            destroyOnce();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the latest entry from TextHistory and makes sure teardown has run. It then posts
        // the tapped unread user's id and releases ChatMessageSender after everything else.
        super.onDestroy();
        TextHistory.getInstance()
        .removeLatest();
        Log.i(TAG, "onDestroy");
        destroyOnce();
        AudioFocusManager.getInstance()
        .abandonFocus();
        // The index is bounds-checked against unreadUsers because that list may have changed
        // since the index was stored.
        if (clickedIndex >= 0 && clickedIndex < MiChatApplication.unreadUsers.size()) {
            EventBus.getDefault()
            .post(new UserIdHolder(MiChatApplication.unreadUsers.get(clickedIndex)
                                   .getUserId()));
        }
        CallLogger.logDebug(TAG, "onDestroy");
        ChatMessageSender.getInstance()
        .releaseResource();
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }


    /**
     * Ticks 100 ms after start and then every 30 s, adding 30 each time. When the counter is a
     * multiple of 60 it posts message 2, which ends the recording; on a first start that happens
     * at the second tick, about 30.1 s in.
     */
    public void startHeartbeatTimer() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                counter += 30;
                if (counter % 60 == 0) {
                    mHandler.sendEmptyMessage(2);
                }
            }
        }, 100, 30000);
    }

    /**
     * Cancels the heartbeat and drops the Timer so a later start creates a new one.
     */
    public void stopHeartbeatTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Cancels any earlier timer and resets the count, so overlapping presses never run two timers.
     * The first tick is at 240 ms and then every second: a 2.5 s press reaches 3.
     */
    public void startRecordTimer() {
        stopRecordTimer();
        recordSeconds = 0;
        recordTimer = new Timer();
        recordTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                recordSeconds++;
                mHandler.sendEmptyMessage(0);
            }
        }, 240, 1000);
    }

    public void stopRecordTimer() {
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
    }


    /**
     * Confirming dismisses the dialog and blacklists the user; cancelling only dismisses it.
     */
    void showConfirmDialog(final String msg, final String userId) {
        new MessageDialog(this, R.style.CustomDialog, msg,
                new MessageDialog.OnConfirmClickListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            addToBlacklist(userId);
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).setCancelText("取消").setSubmitText("确认").setCancelTextColor("#9a9a9a").setSubmitTextColor("#ffce21").show();
    }

    /**
     * Switches current playback between earpiece (mode 1) and speaker (any other value); nothing
     * changes when no audio is playing, but the mode is still stored.
     */
    @Override
    public void setMode(int mode) {
        this.mode = mode;
        if (mode == 1) {
            if (MediaPlayerManager.getInstance()
            .isPlaying()) {
                MediaPlayerManager.getInstance()
                .useEarpiece();
            }
        } else {
            if (MediaPlayerManager.getInstance()
            .isPlaying()) {
                MediaPlayerManager.getInstance()
                .switchToSpeaker();
            }
        }
    }

    /**
     * The back arrow behaves like the back key, so it also posts the unread refresh event.
     */
    @OnClick({R.id.iv_back,  })
    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.iv_back:
                this.onBackPressed();
                break;
            default:
                break;
        }
    }

}
