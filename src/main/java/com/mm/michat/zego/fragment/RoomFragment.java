package com.mm.michat.zego.fragment;

import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.collect.widget.BottomMenuView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.common.widget.marqueeview.MarqueeView;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveListReqParam;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.liveroom.view.HorizontialListView;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.bean.LiveLabelBean;
import com.mm.michat.zego.dialog.FirstPunchDialog;
import com.mm.michat.zego.dialog.GivingGifDialog;
import com.mm.michat.zego.dialog.HourDialog;
import com.mm.michat.zego.dialog.LuckyCatDialog;
import com.mm.michat.zego.dialog.OnLiveBoxDialog;
import com.mm.michat.zego.dialog.RankAndUserDialog;
import com.mm.michat.zego.dialog.RankDialog;
import com.mm.michat.zego.dialog.WebDialog;
import com.mm.michat.zego.dialog.WeekStarDialog;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.OnlineBoxContentEntity;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.model.RedEnvelopesEntity;
import com.mm.michat.zego.widgets.CheckPointView;
import com.mm.michat.zego.widgets.DisallowRelativeLayout;
import com.mm.michat.zego.widgets.GuardMarqueeView;
import com.mm.michat.zego.widgets.LabelEmoticonsKeyBoard;
import com.mm.michat.zego.widgets.UserApproachView;
import com.mm.michat.zego.widgets.UserChatKeyBoard;
import com.mm.michat.zego.widgets.cleanscreen.View.RelativeRootView;
import com.mm.michat.zego.widgets.giftAnimal.GiftRootLayout;
import com.opensource.svgaplayer.SVGAImageView;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import tyrantgit.widget.HeartLayout;
import unnamed.BottomSendMsgDialog;
import unnamed.EmojiTextWatcherBase;
import unnamed.EmoticonConfigSource;
import unnamed.LabelDB;
import unnamed.LiveListAdapter;
import unnamed.MessageFloatHandler;
import unnamed.PkDialog;
import unnamed.RoomEventListener;
import unnamed.RoomStateListener;
import unnamed.SvgaQueuePlayer;
import unnamed.Trumpet;
import unnamed.VsTipDialog;
import unnamed.bitoffAudio;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import com.mm.michat.R;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.zego.base.BaseLiveActivity;
import com.mm.michat.zego.model.GuardMarqueeEntity;
import com.mm.michat.zego.model.LinkMemberInfo;
import com.mm.michat.zego.model.StreamUpdateEntity;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import org.json.JSONObject;
import unnamed.StringUtils;
import unnamed.CallLogger;
import unnamed.UserSession;
import unnamed.AnimationFactory;
import unnamed.LiveRoomMessageSender;
import unnamed.LiveChatManager;
import unnamed.SystemTipDialog;
import unnamed.Logger2;
import unnamed.EmoticonEntity;
import unnamed.ChatSource;
import unnamed.EmoticonTextItem;
import unnamed.EmoticonActionType;
import unnamed.EmoticonHelper;
import unnamed.GiftApi2;
import android.support.annotation.Nullable;
import unnamed.LiveChatAdapter;
import unnamed.PickerDialogFactory;
import unnamed.TextHistory;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.AdapterView;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.zego.dialog.SetTextSizeDialog;
import master.flame.danmaku.ui.widget.DanmakuView;
import unnamed.LiveOnlineMemberAdapter;
import unnamed.ClickCallback;
import unnamed.ChatConstants;
import unnamed.DisplayUtils2;
import unnamed.PreferenceStore;
import unnamed.LiveRoomUtils;
import unnamed.AdapterItemHost;
import unnamed.HostConfig;
import unnamed.UrlHandler;

import unnamed.UpdateDialogManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.mm.michat.liveroom.model.LiveMemberJoin;
import unnamed.DensityUtil;
import unnamed.ToastUtil;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import com.mm.michat.zego.base.BaseSubLiveActivity;
import unnamed.ErrorLogger;
import unnamed.MaskViewBinder;
import unnamed.MaskBuilder;
import unnamed.MaskHandle;
import unnamed.MaskCallback;
import unnamed.MaskManager;
import unnamed.ChatLayoutHelper;
import unnamed.ClearEventListener;
import unnamed.TouchScreenListener;
import unnamed.KeyboardHelper;
import unnamed.Logger;
import unnamed.InputStateHelper;
import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Animation;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.zego.model.LiveCheckUserInfoEntity;
import unnamed.ResultCallback;
import unnamed.AccountApi;
import unnamed.DataCallback;
import unnamed.MessageDialog;
import unnamed.RechargeHelper;
import unnamed.LiveApi;
import unnamed.AnchorInteractiveSetDialog;
import unnamed.ActivityUtil;
import android.graphics.Color;
import com.mm.michat.liveroom.dialog.OnlineMemberListDialog;
import unnamed.AppUtils;
import unnamed.DensityUtils;
import unnamed.SingleButtonDialog;
import android.content.Context;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.liveroom.dialog.CustomDialogSytle4;
import com.mm.michat.liveroom.dialog.CustomDialogSytle5;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.bean.GiftBean;
import unnamed.AnchorInfoDialog;
import unnamed.ConfirmDialog;
import unnamed.CryptoUtils;
import unnamed.ExitFollowDialog;
import unnamed.IndexHolder;
import unnamed.LiveManagerDialog;
import unnamed.LiveNavigator;
import unnamed.LivePrivateMsgDialog;
import unnamed.LogUtil;
import unnamed.MessageRecord;
import unnamed.PackageConfig;
import unnamed.SuccessCallback;
import unnamed.UserInfoNavigator;
import com.mm.framework.actionsheet.ActionSheetDialog;
import unnamed.ChatManager2;
import unnamed.CustomOnlyButtonDialog;
import unnamed.RandomUserRequest;
import java.util.TimerTask;
import unnamed.EmoticonManager;
import org.greenrobot.eventbus.EventBus;
import android.os.Build;
import android.support.annotation.RequiresApi;
import com.mm.michat.liveroom.event.RefreshUnReadLivePrivateMsgEvent;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.EmptyHolder2;
import unnamed.GroupInfo;
import unnamed.ItemListHolder;
import unnamed.JsonWrapper;
import unnamed.LiveGuardPlaceholder;
import unnamed.LiveListHolder;
import unnamed.LiveRoomManager;
import unnamed.LoginModeHolder;
import unnamed.NamedFlag;
import unnamed.NoSpeakInfoHolder;
import unnamed.Placeholder;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TextHolder;
import com.google.gson.Gson;
import com.mm.michat.zego.dialog.GoLuckDialog;
import unnamed.GiftAnimInfo;
import unnamed.FlagState;
import unnamed.JsonBody;
import unnamed.JsonData;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.zego.bean.WarnMsgBean;
import unnamed.LiveRoomData;
import unnamed.BulletChatHolder;
import unnamed.WarnMsgHolder;
import unnamed.IndexHolder2;
import unnamed.ChatMessageCallback;
import unnamed.RewardResponse;
import unnamed.MemberJoinEvent;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;

import unnamed.OnlineCountEvent;
import unnamed.WishResponse;
import android.support.v4.app.FragmentActivity;
import com.mm.michat.common.widget.ImageAndTextInHorizontal;
import com.mm.michat.liveroom.model.AnchorCreateRoomInfo;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.model.OpenLiveBoxEntity;
import unnamed.GsonUtils;
import unnamed.BulletChatUtils;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.liveroom.adapters.HourUserMountViewHolder;
import com.mm.michat.zego.bean.SvgBean;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import android.graphics.drawable.Drawable;
import android.view.animation.AnimationSet;
import com.mm.michat.zego.dialog.SendRedEnvelopesDialog;
import java.util.HashMap;
import java.util.Map;
import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import unnamed.PermissionUtil;
import unnamed.TagDanmakuStuffer;
import unnamed.EnvelopeCountdownView;
import com.mm.michat.zego.dialog.LiveGuardDialog;
import com.mm.michat.zego.dialog.OpenRedEnvelopesDialog;
import com.mm.michat.zego.dialog.PropBagDialog;
import com.mm.michat.zego.dialog.ReceiveEnvelopesDetailDialog;
import unnamed.FollowAnchorDialog;
import unnamed.NetworkChecker;
import com.faceunity.nama.FURenderer;
import com.faceunity.nama.utils.CameraUtils;
import com.mm.michat.zego.bean.LuckyCatMoneyBean;
import com.mm.michat.zego.bean.TempMountsBean;
import com.mm.michat.zego.model.OpenOnLineBoxEntity;
import unnamed.ZegoApiManager;
import unnamed.BottomDialogs;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;
import unnamed.ChatEntityHolder;
import unnamed.ChatCallback;
import unnamed.GuardInfo2;
import unnamed.MessageHolder;
import unnamed.LiveFansPlaceholder;
import unnamed.ChatEntityItem;
import android.graphics.Bitmap;
import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;
import com.mm.michat.liveroom.model.AnchorGuardEntity;
import android.graphics.drawable.BitmapDrawable;
import unnamed.EmoticonPageSetAdapter;
import unnamed.EmojiInputWatcher;
import unnamed.ViewHolderProvider;
import unnamed.ViewBinder2;
import com.mm.michat.collect.bean.BlindBottomMenuBean;
import com.mm.michat.zego.bean.LiveMenuBean;
import com.mm.michat.zego.bean.WebDialogBean;
import unnamed.BackgroundFlag;
import unnamed.CallConfig;
import unnamed.SettingsApi;
import unnamed.UserSession2;
import unnamed.BannerHolder;
import unnamed.ImageLoader;

/*
 *直播间fragment
 */
public class RoomFragment extends MichatBaseFragment implements View.OnClickListener,
        EmoticonsFuncView.EmoticonFuncListener,
        EmoticonsToolBarView.EmoticonToolBarListener, RoomEventListener,
        RoomStateListener {
    /**
     * Static fields belong to the class, not to one fragment. Every RoomFragment instance reads
     * and writes the same value, and the value outlives any single instance.
     */
    //=========================【PK相关】=========================
    
    public static long pkId = 0;
    public static ArrayList<ChatEntity> chatEntities;
    public static ArrayList<LiveOnlineMemberEntity> onlineMembers;
    /**
     * These fields are static, so they outlive this instance and are shared by every RoomFragment;
     * applyLiveInfo clears chatAdapter2 for that reason.
     */
    /**
     * Static, so the PK parameters are shared across instances and outlive this fragment.
     */
    /**
     * Link PK
     */
    //PK对象
    
    //PK
    
    public static PkParamEntiry pkParam;
    /**
     * Static like the fields above it. A new fragment sees whatever the previous one left here
     * until it assigns its own value.
     */
    /**
     * Static, so it outlives any one fragment instance; every new RoomFragment shares and
     * overwrites the same list view.
     */
    
//聊天内容


    
//web弹出框

    /**
     * Static fields outlive this fragment instance and are shared by every RoomFragment.
     */
    public static PowerfulRecyclerView recyclerView2;
//消息
    
    public static LiveChatAdapter chatAdapter2;
    private String anchor_head;
//房间号
    
    public String anchor_id;
    ChatGiftAnimation chat_gift_anim;
    /**真爱标签*/
    private String fans_medal_level;
    private String fans_medal_name;
    private List<LiveActivityEntity.FirstPunchListBean> first_punch_list;
    private FrameLayout fl_fans_medal;
    private FrameLayout fl_fans_medal_chat;
    private int is_luck_local;
    private ImageView iv_dan;
    private ImageView iv_emoticon;
    private ImageView iv_fans_medal;
    private ImageView iv_fans_medal_chat;
    private ImageView iv_medal_arrow;
    public SVGAImageView iv_svg;
    private LinearLayout ll_chat;
    private LinearLayout ll_choose_dan;
    private LinearLayout ll_dan_dazzle;
    private LinearLayout ll_dan_normal;
    private LinearLayout ll_fans_level;
    private LinearLayout ll_fans_level_chat;
    private LinearLayout ll_medal_chat;
    private EmoticonsFuncView mEmoticonsFuncView;
    private EmoticonsIndicatorView mEmoticonsIndicatorView;
    private QqEmoticonsToolBarView mEmoticonsToolBarView;
    private int online_count_down;
    public RelativeLayout rl_bulletchat;
    private RelativeLayout rl_emoticon;
// 主播id
    
    public String room_id;
/*PK id*/


    
    private String total_online_member;
    private List<String> treasure_chest_mark;
    private TextView tv_dan_dazzle;
    private TextView tv_dan_normal;
    private TextView tv_fans_name;
    private TextView tv_fans_name_chat;
    private TextView tv_medal_desc;
    TextView tv_ranking;
    TextView txt_send_msg;
    private View view_medal_bg;
    private View view_medal_bg_chat;
    private final String enterText = "来了";
    /**
     * Whether the user follows the anchor; passed to the red envelope dialog when liveFlag4 is not
     * set.
     */
    private boolean anchorFlag = false;
    private boolean dragged;
//pk信息



    /**
     * Barrage type: 0 normal, 1 dazzle. It is set only by updateDanSelection.
     */
    private int danType = 0;
    private boolean drawerOpened;
    private boolean hasLinkRequest;
 // 是否接受主播发起的连麦

    
    private boolean isAnchor;
    private boolean canShowGift = true;
    private ImageView backgroundImage;
    public ImageView pkingImage;
    ImageView followImage;
    ImageView exitImage;
    TextView anchorNameText;
    ImageView activityImage;
    private List<EmojiTextWatcherBase> pageSets;
    //连接请求霸屏动画
    
    ImageView linkAnimImage;
    ChatSource emoticonConfig = new ChatSource() {
        @Override
        public void onEmoticonAction(Object clickItem, int actionType, boolean isDelBtn) {
            // The delete key is handled by binding the helper to the input field rather than
            // inserting text.
            if (isDelBtn) {
                EmoticonHelper.bindEditText(inputEditText);
            } else {
                if (clickItem == null) {
                    return;
                }

                if (actionType == EmoticonActionType.INSERT_TEXT) {
                    boolean isMore = clickItem instanceof EmoticonEntity;
                } else {
                    String text = null;
                    if (clickItem instanceof EmoticonTextItem) {
                        text = ((EmoticonTextItem) clickItem).text;
                    } else if (clickItem instanceof EmoticonEntity) {
                        text = ((EmoticonEntity) clickItem).getContent();
                    }

                    if (TextUtils.isEmpty(text))
                        return;

                    // Text is inserted at the cursor; getSelectionStart returns -1 when there is
                    // no selection, and Editable.insert with -1 throws.
                    int index = inputEditText.getSelectionStart();
                    Editable editable = inputEditText.getText();
                    editable.insert(index, text);
                }
            }
        }
    };
    private int sortOrder;
    View topBarView;
    private View bottomBarView;
    public RecyclerView drawerRecyclerView;
    private LinearLayoutManager drawerLayoutManager;
    /**
     * A java.util.Timer runs its scheduled tasks on its own background thread. Any view update
     * started from those tasks has to be posted back to the main thread. The same applies to the
     * other Timer fields.
     */
    private Timer heartTimer;
    CircleImageView anchorHeadView;
    /**
     * Live room
     */
    FrameLayout bottomFrameLayout;
    private AlphaAnimation fadeInAnimation;
    // 系统参数
    
    private SysParamBean sysParam;
    private LiveActivityEntity.DataBean.FloatWindowBean floatWindowBean;
//弹幕区
    
    public CheckPointView checkPointView;
    /*标签控制面板*/
    public DisallowRelativeLayout disallowLayout;
    private GuardMarqueeView guardMarqueeView;
    private LabelEmoticonsKeyBoard labelKeyBoard;
//动画







    
    private UserApproachView userApproachView;
//抽屉
    
    public UserChatKeyBoard chatKeyBoard;
    public RelativeRootView rootView;
    //礼物展示
    
    private GiftRootLayout giftRootLayout;
    private IDanmakuView danmakuView;
    private DanmakuContext danmakuContext;
    private BaseDanmakuParser danmakuParser;
    HeartLayout heartLayout;
    private LiveListAdapter drawerAdapter;
    private PkDialog pkDialog;
    private LabelDB labelDB;
    private SvgaQueuePlayer animalView;
    BottomSendMsgDialog beautyDialog = null;
    private bitoffAudio bit;
    private AlphaAnimation fadeOutAnimation;
    /*房间底栏布局*/
    public BottomMenuView bottomMenuView;
    private MZBannerView mMZBanner;
    private MarqueeView marqueeView;
    private ChatEntity.GiftdataBean lastBean;
    private HorizontialListView horizontalListView;
    private LiveLabelBean.DataBean currentLabel;
    private LiveActivityEntity.EnvelopesInfo envelopesInfo;
    private Trumpet trumpetAnimal;
    //view
    
    public DrawerLayout drawerLayout;
    private LiveLabelBean.DataBean selectedLabel;
    private FirstPunchDialog firstPunchDialog;
//礼物弹出框
    
    private HourDialog hourDialog;
//小时框
    
    private LuckyCatDialog luckyCatDialog;
//排行榜弹出框
    
    private RankAndUserDialog rankAndUserDialog;
//幸运猫弹出框
    
    private RankDialog rankDialog;
// 前后摄像头
    
    private WebDialog webDialog;
    private WeekStarDialog weekStarDialog;
    private EditText inputEditText;
    RoundImageView roundAvatarImage;
    private GivingGifDialog givingGiftDialog;
    private OnLiveBoxDialog onLiveBoxDialog;
    View overlayView;
    public RelativeLayout linkLayout;
    RelativeLayout activityImageLayout;
    private RelativeLayout neighbourLayout;
    private RelativeLayout approachLayout;
    RelativeLayout giftMsgLayout;
    private LinearLayout inputPanelLayout;
    private LinearLayout optionPanelLayout;
    LinearLayout hostInfoLayout;
    private LinearLayout bottomPanelLayout;
    private LinearLayout chatPanelLayout;
    private RelativeLayout countDownLayout;
    public LinearLayout pkContentLayout;
    public DisallowRelativeLayout labelLayout;
    LinearLayout giftListLayout;
    private ImageView labelImage;
    /**
     * 倒计时相关数据
     */
    private Timer countdownTimer = null;
    private RoundButton linkButton;
    RoundButton onlineBoxTimeButton;
    RoundButton followButton;
    TextView onlineCountText;
    /**
     * Online users in this live room
     */
    private List<OnlineBoxContentEntity> onlineBoxList;
    private TextView labelText;
    TextView guardText;
    TextView anchorIdText;
    TextView anchorText;
    TextView countDownTextLeft;
    //倒计时
    
    TextView countDownTextRight;
    TextView guardText2;
    TextView linkAudioReqText;
    TextView headerText;
    TextView treasureCountText;
    TextView linkNicknameText;
    public TextView punishingText;
    public TextView punishingStopText;
    private TextView pkTimeText;
    public TextView pkTimeTip;
    private TextView onlineMemberCountText;
    private int tickCount;
    private final int goldGuardId = 17;
    private final int minLevelForDialog = 5;
    private int pkSeconds;
    private int emoticonCount = 0;
    int maxMessageLength = 50;
    private int giftCount;
    private int mCount;
    private int onlineBoxId;
    private int onlineMemberCount;
    private int elapsedSeconds;
    private final int rankListSize = 23;
    /**
     * 主播连线状态(0没去连/1申请连线中)
     */
    public int linkState = 0;
    private int defaultLabelIndex;
    private int selfRedDegree;
    /**连送计数*/
    private int giftCountTotal;
    String anchorNickname;
    private String hostPreType;
    private String pkInfo;
    private String announcement;
    private String liveBg;
    private String roomTitle;
    private String noticeText;
    /**
     * getClass() returns the runtime class, so a subclass logs under its own simple name, not
     * "RoomFragment". The value is computed once per instance when the field is initialized.
     */
    String TAG = getClass().getSimpleName();
    /**
     * Starts as the string "0" until something assigns it.
     */
    private String edition = "0";
    /**
     * A final field with no initializer must be assigned exactly once in every constructor, and it
     * cannot change after construction.
     */
    private String contributionRankTitle = "贡献榜 ";
    private GiftsListsInfo giftsListsInfo;
    private VsTipDialog vsTipDialog;
    private boolean showGiftPanel;
    EmoticonConfigSource emoticonSource;
    private boolean giftDialogPending = false;
    Random random = null;
// 弹幕
    
    public ShareInfo shareInfo = null;
    String shareTitle;
    String shareContent;
    int self_current_order = 0;
    int emoticonIntroduceTextCount;
    private Timer pkCountTimer;
    private int downRawX;
    private int downRawY;
    private int mCameraFacing = 1;
    private long elapsedMs = 1000;
    private long lastClickTime = elapsedMs * 60;
    private boolean pkFlag;
    private boolean pkFlag2;
    private LiveListReqParam liveListReqParam;
    private int moveRawX;
    int screenHeight = 0;
    int moveRawY;
    /**
     * 常用于连麦逻辑
     */
    public AnchorLinkMsgEntity anchorLinkMsg = null;
    /**
     * PK 总时间计时
     */
    private Timer pkTimer;
    private int upRawX;
    private int upRawY;
    private int pkElapsed = 0;
    private int passedTime;
    private Timer mTimer;
    int layoutHeight;
    public int isPkSuspend;
    public boolean isChatScrollUp;
    private long lastSendTime = 0;
    private long lastGiftTime;
    private int fixedSeconds;
    private boolean isAnchorLinkPending;
    private boolean isGiftDouble = false;
    private int firstCharge;
    private String guard_id = "0";
    private String first_pay_medal = "0";
    private int pkRoundSeconds;
    private int maxLabelSize;
    private int punishSeconds;
    private String linkUserId;
    private String linkRoomId;
    private boolean isFollowed;
    private String pkUserId;
    private boolean isPkStarted;
    private List<LiveListInfo> liveListInfos = new ArrayList<>();
    private boolean isLinking;
    private InputMethodManager inputMethodManager = null;
    private long lastEnterTime;
    private boolean isKeyboardShown;
    // Posts a floating heart every second
    
    Handler tickHandler = new Handler();
    /**
     * Each run posts one heart on heartLayout's thread and reschedules itself 1000 ms later, so
     * once started it keeps running until removeCallbacks is called on tickHandler; nothing in
     * this handler stops it.
     */
    Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            heartLayout.post(new Runnable() {
                @Override
                public void run() {
                    heartLayout.addHeart(randomColor());
                }
            });
            tickHandler.postDelayed(tickRunnable, 1000);
        }
    };
    private boolean isDestroyed;
    /**
     * Bound to the main looper so every case can touch views directly; any exception inside a case
     * is caught and logged below, so a failing case only stops the rest of that case, not the
     * handler.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 0:
                        releaseRes(false);
                        showTipsDialog(getActivity(), "提示", "离线时间太久，已断开直播间", true);
                        break;
                    case 1:
                        // The periodic tick only does work while the activity reports isPkStarted;
                        // getActivity() is cast to BaseLiveActivity, so a detached fragment throws
                        // here and the exception is swallowed by the outer catch.
                        if (((BaseLiveActivity) getActivity()).isPkStarted) {
                            loadOnlineTopMembers();
                            // rankIndex starts at -1, so the first tick makes it 0 and skips the
                            // modulo refresh; after that every sixth tick (6, 12, 18...) calls
                            // refreshRoomData.
                            rankIndex++;
                            if (!LiveConstants.liveFlag4) {
                                if (rankIndex != 0 && rankIndex % 6 == 0) {
                                    refreshRoomData();
                                }
                                // needsRefresh starts true, so the first qualifying tick refreshes
                                // once regardless of rankIndex; it is cleared so this branch never
                                // repeats.
                                if (needsRefresh) {
                                    needsRefresh = false;
                                    refreshRoomData();
                                }
                                if (!anchorFlag) {
                                    // elapsedMs starts at 1000 and grows by heartbeatPeriod
                                    // (10000) per tick, while lastClickTime is 1000 * 60 = 60000.
                                    // The sum hits 61000 after six ticks and only moves further
                                    // away, so with these starting values the equality check below
                                    // never matches; changing either start value or the period
                                    // changes whether the dialog can appear.
                                    elapsedMs += heartbeatPeriod;
                                    if (elapsedMs == lastClickTime) {
                                        showAnchorInfoDialog();
                                    }
                                }
                            }
                            // Runs on every tick while a PK is started, including when liveFlag4
                            // is set.
                            unnamed.LiveChatManager.getInstance().trimOldMessages();
                        }
                        onTimerTick();
                        break;


                    case 2:
                        // Collapses the chat keyboard and emoticon panel and restores the banner;
                        // the countdown box is only shown again when liveFlag4 is off and
                        // online_count_down has not gone negative.
                        chatKeyBoard.reset(true);
                        if (rl_emoticon.getVisibility() == View.VISIBLE)
                            rl_emoticon.setVisibility(View.GONE);
                        if (iv_emoticon != null) {
                            iv_emoticon.setImageResource(R.drawable.inputting_icon_face);
                        }
                        if (ll_medal_chat != null && ll_medal_chat.getVisibility() == View.VISIBLE) {
                            ll_medal_chat.setVisibility(View.GONE);
                            chatKeyBoard.setVisibility(View.GONE);
                            iv_medal_arrow.setImageResource(R.drawable.right_arrow);
                        }
                        if (bannerView != null) {
                            bannerView.setVisibility(View.VISIBLE);
                        }
                        if (LiveConstants.liveFlag4) {


                        } else {
                            if (countDownLayout != null && online_count_down >= 0) {
                                countDownLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case 3:
                        Logger2.i(TAG, "mHandler 3");
                        break;
                    case 4:
                        Logger2.i(TAG, "mHandler 4");
                        Logger2.e("????", "mHandler:显示pk条4");
                        // Cases 4, 5 and 7 return early once the activity reports isFlagNotified,
                        // so no PK text is written after that flag is set.
                        if (((BaseLiveActivity) getActivity()).isFlagNotified()) {
                            Logger2.e("????", "4被打回去了");
                            return;
                        }
                        // leftSeconds is converted to milliseconds for formatDuration, for example
                        // 90 seconds becomes 90000. int multiplication overflows above about
                        // 2147483 seconds.
                        String formatDuration4 = StringUtils.formatDuration(leftSeconds * 1000);
                        ((ZegoLiveActivity) getActivity()).updatePkStatusText(formatDuration4, ((ZegoLiveActivity) getActivity()).pkStatusCodeA);
                        ((ZegoLiveActivity) getActivity()).setPkFlags(true);
                        break;
                    case 5:
                        Logger2.i(TAG, "mHandler 5");
                        Logger2.e("????", "mHandler:显示pk条5");
                        if (((BaseLiveActivity) getActivity()).isFlagNotified()) {
                            Logger2.e("????", "5被打回去了");
                            return;
                        }
                        String formatDuration5 = StringUtils.formatDuration(leftSecondsTotal * 1000);
                        ((ZegoLiveActivity) getActivity()).updatePkStatusText(formatDuration5, ((ZegoLiveActivity) getActivity()).pkStatusCodeB);
                        ((ZegoLiveActivity) getActivity()).setPkFlags(true);
                        break;
                    case 6:
                        Logger2.e("????", "mHandler:隐藏pk条6");
                        CallLogger.log(TAG, "mHandler6 START");
                        ((ZegoLiveActivity) getActivity()).hideAllPKView();
                        cancelLinkRequest();
                        ((ZegoLiveActivity) getActivity()).setPkFlags(false);
                        Logger2.i(TAG, "mHandler 6");
                        CallLogger.log(TAG, "mHandler6 end");
                        break;
                    case 7:
                        Logger2.e("????", "mHandler:pk条7");
                        if (((BaseLiveActivity) getActivity()).isFlagNotified()) {
                            Logger2.e("????", "7被打回去了");
                            return;
                        }
                        ((ZegoLiveActivity) getActivity()).updatePkStatusText(" 结束 ", ((ZegoLiveActivity) getActivity()).pkStatusCodeB);
                        Logger2.i(TAG, "mHandler 7");
                        break;
                    case 8:
                        Logger2.i(TAG, "mHandler 8");
                        stopMessageTimer();
                        break;
                    case 9:
                        Logger2.i(TAG, "mHandler 9");
                        // The countdown text goes to whichever side is visible; when the left view
                        // is not VISIBLE, the right one is updated even if it is hidden too.
                        if (countDownTextLeft.getVisibility() == View.VISIBLE) {
                            String formatDuration = StringUtils.formatDuration(countdownValue * 1000);
                            countDownTextLeft.setText(formatDuration);
                        } else {
                            String formatDuration = StringUtils.formatDuration(countdownValue * 1000);
                            countDownTextRight.setText(formatDuration);
                        }
                        break;
                    case 10:
                        Logger2.i(TAG, "mHandler 10");
                        ((ZegoLiveActivity) getActivity()).hideAllPKView();
                        anchorLinkEnabled = true;
                        bottomMenuView.setLinkRequestVisible(anchorLinkEnabled);
                        break;
                    case 11:
                        // online_count_down is decremented before the check, so it reaches 0 on
                        // the tick that ends the countdown. At that point the button is hidden and
                        // the layout bounces.
                        int countTime = --online_count_down;
                        if (getActivity() != null) {
                            if (countTime <= 0) {
                                stopMessageTimer();
                                countDownButton.setVisibility(View.GONE);
                                if (liveBoxDialog != null) {
                                    liveBoxDialog.dismissBox();
                                }
                                AnimationFactory.playBounce(countDownLayout, 0.9F, 1.1f, 10f, 1100);
                            } else {
                                if (countDownButton.getVisibility() == View.GONE) {
                                    countDownButton.setVisibility(View.VISIBLE);
                                }
                                // From one hour up (3600 seconds) the long format is used; shorter
                                // times use the short format.
                                if (countTime >= 3600) {

                                    countDownButton.setText(StringUtils.formatLongDuration(countTime * 1000));
                                } else {
                                    countDownButton.setText(StringUtils.formatDuration(countTime * 1000));
                                }
                            }
                        }
                        break;
                    case 12: //入场推送
                        // Entrance push: the cached user fields from the bundle are broadcast as
                        // group command 4098 with the current session's identity, then the effect
                        // is played locally. Local variables here shadow the fields of the same
                        // names.
                        Bundle data = msg.getData();
                        if (data != null) {
                            String user_id = data.getString("user_id");
                            String level = data.getString("level");
                            String guard_id = data.getString("guard_id");
                            String first_pay_medal = data.getString("first_pay_medal");
                            String nick_name = data.getString("nick_name");
                            String user_name = data.getString("user_name");
                            String fans_medal_name = data.getString("fans_medal_name");
                            String fans_medal_level = data.getString("fans_medal_level");
                            String svga_url = data.getString("svga_url");
                            String mount_name = data.getString("mount_name");
                            LiveRoomMessageSender.getInstance().sendCommonChatMessageWithSender(4098,
                                    UserSession.getUserid(), UserSession.getLevel(), guard_id, first_pay_medal, UserSession.getNickname(),
                                    UserSession.getUserName(), fans_medal_name, fans_medal_level, svga_url, mount_name);
                            playEntranceEffect(svga_url, mount_name, user_id, nick_name, user_name, level, guard_id, first_pay_medal, fans_medal_name, fans_medal_level);
                        }
                        break;
                }
            } catch (Exception e) {
                CallLogger.log(TAG, "mHandler exception = " + e.toString());
            }
        }
    };
    /**
     * Each message carries its payload as element 0 of the "data" parcelable list. The what value
     * decides the type: 10000 is StreamUpdateEntity, 10002 is LinkMemberInfo, 10003 is a JSON
     * String, and every other value is ChatEntity. A missing list or an empty element drops the
     * message; an empty list would throw, since only the list itself is null-checked.
     */
        /**
                     * 红包广播
                     */
    Handler mMsgHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            ArrayList parcelableArrayList = bundle.getParcelableArrayList("data");
            if (parcelableArrayList == null) {
                return;
            }
            ChatEntity chatEntity = null;
            LinkMemberInfo entity = null;
            StreamUpdateEntity updateEntity = null;
            String shutUpState = "";
            if (msg.what == 10000) {
                updateEntity = (StreamUpdateEntity) parcelableArrayList.get(0);
                if (updateEntity == null) {
                    return;
                }
            } else if (msg.what == 10002) {
                entity = (LinkMemberInfo) parcelableArrayList.get(0);
                if (entity == null) {
                    return;
                }
            } else if (msg.what == 10003) {
                shutUpState = (String) parcelableArrayList.get(0);
                if (StringUtils.isEmpty(shutUpState)) {
                    return;
                }
            } else {
                chatEntity = (ChatEntity) parcelableArrayList.get(0);
                if (chatEntity == null) {
                    return;
                }
            }
            // The display name falls back to the user number when the nickname is empty.
            String userNickName = "";
            if (chatEntity != null) {
                if (!TextUtils.isEmpty(chatEntity.getNickname())) {
                    userNickName = chatEntity.getNickname();
                } else {
                    userNickName = chatEntity.getUsernum();
                }
            }
            // Messages sent by the current user are ignored
            if (chatEntity != null) {
                String fromid1 = chatEntity.getUserid();
                if (!TextUtils.isEmpty(fromid1)) {
                    if (fromid1.equals(UserSession.getUserid())) {
                        CallLogger.log(TAG + "message", room_id + "-群组消息异常");
                        return;
                    }
                }
            }


            switch (msg.what) {
                case 4096:
                    LiveChatManager.getInstance().addChatEntity(chatEntity);
                    // A dan_dazzle value of -1 means no danmaku; any other value is passed through
                    // as the danmaku style.
                    if (chatEntity.getDan_dazzle() != -1)
                        showDanmaku(chatEntity.getDan_dazzle(), chatEntity.getUserid(), userNickName, chatEntity.getMsgContent());
                    break;
                case 4098:
                    if (chatEntity != null) {
                        String normalUserId = chatEntity.getUserid();
                        String nickNameLogin = chatEntity.getNickname();
                        String levelLogin = chatEntity.getUser_level();
                        String guardLogin = chatEntity.getGuard_id();
                        String userName = chatEntity.getUsernum();
                        String first_pay_medal = chatEntity.getFirst_punch();
                        String fans_medal_name = chatEntity.getFans_medal_name();
                        String fans_medal_level = chatEntity.getFans_medal_level();
                        String mount_url = chatEntity.getMount_url();
                        // The approach banner is only shown for levels at or above
                        // minLevelForDialog (5). A non-numeric level throws NumberFormatException
                        // and ends handling of this message.
                        if (!TextUtils.isEmpty(levelLogin) && Integer.parseInt(levelLogin) >= minLevelForDialog) {
                            String displayName = "";
                            if (!TextUtils.isEmpty(nickNameLogin)) {
                                displayName = nickNameLogin;
                            } else {
                                displayName = userName;
                            }
                            updateUserApproachView(normalUserId, displayName, levelLogin, guardLogin, fans_medal_name, fans_medal_level);
                        }
                        //添加进场推送
                        if (TextUtils.isEmpty(mount_url)) {
                            mount_url = "";
                        }
                        playEntranceEffect(mount_url, chatEntity.getMounts_name(), normalUserId, nickNameLogin, userName, levelLogin, guardLogin, first_pay_medal, fans_medal_name, fans_medal_level);
                    }
                    break;
                case 4097:
                case 4099:
                case 4102:
                    break;
                case 4100:
                    // The kick message targets a user through pointid. For the current user, room
                    // resources are released before the dialog is shown; other users' kicks appear
                    // as chat lines. A null pointid throws.
                    if (chatEntity.getPointid().equals(UserSession.getUserid())) {
                        releaseRes(false);
                        showTipsDialog(getActivity(), "提示", "你已被移除直播间", true);
                    } else {
                        LiveChatManager.getInstance().addChatEntity(chatEntity);
                    }
                    break;
                case 10000:
                    Logger2.i(TAG, "recv msg cmd LiveConstants.LIVE_CMD_STREAM_UPDATE");
                    if (updateEntity != null) {
                        ((ZegoLiveActivity) getActivity()).streamUpdateInfo(updateEntity);
                        // Stream update type 3 starts the PK layout and hides disallowLayout; type
                        // 4 clears the PK flags, stops the PK timer and restores the top margin.
                        // Other types only reach streamUpdateInfo.
                        if (updateEntity.getType() == 3) {
                            updatePkFollowForStream(updateEntity);
                            getOnlineUserInfo(updateEntity.getUser_id(), true);
                            adjustTopMargin(true);
                            disallowLayout.setVisibility(View.GONE);
                        } else if (updateEntity.getType() == 4) {
                            ((ZegoLiveActivity) getActivity()).setPkFlags(false);
                            stopPkTimer(false);
                            adjustTopMargin(false);
                            refreshLabel();
                        }
                    }
                    break;
                case 4101:
                    if (chatEntity.getPointid().equals(UserSession.getUserid())) {
                        showSimpleDialog(getActivity(), "提示", "你已被禁言");
                        // Here memberJoinInfo is not null-checked, unlike in the 4104 case.
                        LiveConstants.memberJoinInfo.setIs_say("2");
                    } else {
                        LiveChatManager.getInstance().addChatEntity(chatEntity);
                    }
                    break;
                case 4104:
                    if (chatEntity.getPointid().equals(UserSession.getUserid())) {
                        showSimpleDialog(getActivity(), "提示", "你已被解除禁言");
                        if (LiveConstants.memberJoinInfo != null) {
                            LiveConstants.memberJoinInfo.setIs_say("1");
                        }
                        if (LiveConstants.memberJoinInfo != null) {
                            LiveConstants.memberJoinInfo.setIs_say("1");
                        }
                    } else {
                        LiveChatManager.getInstance().addChatEntity(chatEntity);
                    }
                    break;
                case 4105:
                    if (LiveConstants.liveFlag4) {
                        chatEntity.setMsgContent("分享了你的直播");
                    }
                    LiveChatManager.getInstance().addChatEntity(chatEntity);
                    break;
                case 4106:
                    if (LiveConstants.liveFlag4) {
                        chatEntity.setMsgContent("关注了你");
                    }
                    LiveChatManager.getInstance().addChatEntity(chatEntity);
                    break;
                case 4107:
                    handleAdminChange(chatEntity, true, false);
                    break;
                case 4108:
                    handleAdminChange(chatEntity, false, false);
                    break;
                case 4109:
                    loadRedEnvelope("");
                    LiveChatManager.getInstance().addChatEntity(chatEntity);
                    break;
                case 4110:
                    String desc = "";
                    if (UserSession.getUserid().equals(chatEntity.getPointid())) {
                        // Guard id "16" maps to silver and "17" to gold. Any other id leaves desc
                        // empty, but the tip still shows the number of days.
                        if ("16".equals(chatEntity.getGuard_id())) {
                            desc = "白银守护";
                        } else if ("17".equals(chatEntity.getGuard_id())) {
                            desc = "黄金守护";
                        }

                        LiveChatManager.getInstance().addSystemMessage(chatEntity.getNickname() + " 为你开通了" + chatEntity.getGuard_days() + "天" + desc);
                    }
                    LiveChatManager.getInstance().addChatEntity(chatEntity);

                    if (guardMarqueeView != null) {
                        guardMarqueeView.addEntity(new GuardMarqueeEntity(chatEntity.getHeadurl(), chatEntity.getGuard_id()));
                    }

                    break;
                case 4111:
                    
                    String envelopesId3 = chatEntity.getEnvelopes_id();
                    // A broadcast without an envelope id is ignored, while 4109 loads with an
                    // empty id.
                    if (!TextUtils.isEmpty(envelopesId3))
                        loadRedEnvelope(envelopesId3);
                    break;
                case 4112:
                    ChatEntity.WarningMsgBean warningMsgBean = chatEntity.getWarningMsg();
                    if (warningMsgBean != null) {
                        new SystemTipDialog(getActivity(), R.style.CustomDialog, new SystemTipDialog.OnCancelListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.cancel();
                            }
                        }).setTitleText(warningMsgBean.getUsertitle())
                                .setTitleColor(warningMsgBean.getUsertitlecolor())
                                .setDescribe(warningMsgBean.getUserdescribe())
                                .setDescribeColor(warningMsgBean.getUserdescribecolor())
                                .setCancelText(warningMsgBean.getUserbutton())
                                .setCancelTextColor(warningMsgBean.getUserbuttoncolor())
                                .setCancelBackgroundColor(warningMsgBean.getUserbuttonbackgroundcolor())
                                .show();
                    }
                    break;
                case 4113:
                    //直播间关闭广播
                    String isClose = chatEntity.getIs_close();
                    String closeMessage = chatEntity.getClose_liveroom();
                    // The room is only left when is_close is exactly "1".
                    if ("1".equals(isClose)) {
                        exitRoom(closeMessage);
                    }
                    break;
                case 4114:
                    LiveChatManager.getInstance().addChatEntity(chatEntity);
                    break;
                case 4115:
                    if (chatEntity != null && chatEntity.getGiftdata() != null) {
                        LiveChatManager.getInstance().addChatEntity(chatEntity);
                    }
                    break;
                case 200:
                case 4103:
                    if (chatEntity != null && chatEntity.getGiftdata() != null) {
                        // A doubleHintCount of -1 keeps the gift out of the chat list, but the
                        // gift animation still plays.
                        if (chatEntity.getGiftdata().getDoubleHintCount() != -1)
                            LiveChatManager.getInstance().addChatEntity(chatEntity);
                        showGift(chatEntity.getGiftdata(), userNickName, chatEntity.getHeadurl(), false);
                    }
                    break;
                case 4116:
                    setLabel(chatEntity.getMsgContent());
                    break;
                case 10003:
                    try {
                        // The switch payload is JSON. A status of 2 turns the viewer's link
                        // request off ("2"); any other status turns it on ("1"). Nothing changes
                        // when memberJoinInfo is null or when status is missing.
                        JSONObject linkJson = new JSONObject(shutUpState);
                        if (linkJson.has("status")) {
                            int status = linkJson.getInt("status");
                            if (status == 2) {
                                if (LiveConstants.memberJoinInfo != null) {
                                    anchorLinkEnabled = false;
                                    bottomMenuView.setLinkRequestVisible(anchorLinkEnabled);
                                    LiveConstants.memberJoinInfo.setAnchorLinkSwitch("2");
                                }
                            } else {
                                if (LiveConstants.memberJoinInfo != null) {
                                    anchorLinkEnabled = true;
                                    bottomMenuView.setLinkRequestVisible(anchorLinkEnabled);
                                    LiveConstants.memberJoinInfo.setAnchorLinkSwitch("1");
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 10002:
                    // Link member info is not shown while linkState is 1 or when liveFlag4 is set.
                    if (linkState != 1 && !LiveConstants.liveFlag4) {
                        showLinkMemberInfo(entity);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private RedEnvelopesEntity redEnvelopes = new RedEnvelopesEntity();
    MessageFloatHandler messageFloatHandler;
    public RecyclerView recyclerView;
    private OnLiveBoxDialog liveBoxDialog;
    private MZBannerView bannerView;
// 房间id



    
    private AlphaAnimation alphaAnimation;
    private GiftsListsInfo giftsInfo = null;
    private GiftApi2 giftApi = new GiftApi2();
    private boolean isLiveStarted = false;
    /** 主播是否允许连接 */
    private boolean anchorLinkEnabled = true;
    String leftScore = "0";
    String getPrize = "0";
    private int heartbeatPeriod = 10000;
    private int countdownLeft = LiveConstants.liveCode300000;
    private long linkTimeoutMillis = 120000;
    private LiveListReqParam hostListParam = new LiveListReqParam();
    int rankIndex = -1;
    private Timer timer2 = null;
    private int leftSeconds = 0;
    private int leftSecondsTotal = 0;
    private int lastRankIndex = -1;
    private Timer timer = null;
    int countdownValue = 0;
    //是否是全屏模式
    
    public boolean isFullScreen = false;
    private final int warnThreshold = 11;
    private boolean canRedeemPk = true;
    private boolean danmakuEnabled2 = false;
    private String anchorName2 = "小时榜 ";
    private String currentRankName = "";
    private boolean needsRefresh = true;
    private boolean inDeleteZone = false;
    private boolean isAutoScroll = true;
    private boolean isRefreshing = false;
    private RoundButton countDownButton;
    private EnvelopeCountdownView envelopeCountdownView;
    RelativeLayout animatedLayout;
    private LinearLayout bottomBarLayout;
    public LinearLayout llOptionPanel;
    LinearLayout llInputPanel;
    TextView chatText;
    private View chatPanel;
    private LinearLayoutManager layoutManager;
    // 直播间公告
    
    TextView headerView;
    View followedView;
    RoundImageView avatarImage;
    RelativeLayout floatRelativeLayout;
    View bottomMenuLayout;
    LinearLayout listMessageLayout;
    private ImageView boxImage;
    TextView introduceText;
    TextView anchorNameText2;
    TextView onlineCountView;
    private LiveOnlineMemberAdapter chatAdapter;
    private LiveLabelBean.DataBean labelBean;
    private LinearLayout ll_more_hi;
    private LinearLayout ll_say_hi;
    private LinearLayout quickHiContent;
    /*状态栏高度*/
    private int bottomMargin;
    private LinearLayout chatPanelLeft;
    private LinearLayout llBottomPanel;
    private boolean pendingPkSwitch;
    private String pendingAnchorId;
    public TextView punishingStopView;
    public RelativeLayout pkLayout;
//主播userId
    
    private String anchorName;
    TextView txtVideoPlayTime;
    private boolean isSidePanelShown;
    private ChatLayoutHelper bannerLayoutHelper;
    String pendingMessage;
    private boolean danmakuEnabled;
    private GivingGifDialog givingGifDialog;
    private LiveLabelBean.DataBean currentLabelBean;
    private String firstUrl;
    private Timer heartbeatTimer;
        /*主定时器的总时间*/
    private int pkTime;
    /*惩罚时间*/
    private int pkPuniTime;
    private int leftPkTime;
    int countDown;
    /**钻石余额*/
    private String lastMoney;
    private ChatEntity.GiftdataBean lastGiftBean;
    public static PowerfulRecyclerView memberRecyclerView;
    private boolean hourRewardShown;
    private RelativeLayout relativeLayout;
    public static PkParamEntiry pkParamEntity;
    public static PowerfulRecyclerView chatRecyclerView;
    private int labelHeightBase;
    private int labelWidthBase;
    private TagDanmakuStuffer danmakuStuffer;
    private String firstUrlBase;
    private String secondUrlBase;
    private String secondUrl;
    private MZBannerView bottomBanner;
    private int labelBottomOffset;
    private boolean labelMoved;
    private int labelDownX;
    private int labelDownY;
    private LiveLabelBean.DataBean labelData;
    RelativeLayout topBarLayout;
    private RelativeLayout labelDeleteLayout;
    private TextView labelDeleteText;
    private int labelUpY;
    private int labelLastX;
    private int labelLastY;
    private int labelMoveX;
    private int labelUpX;
    private int labelMoveY;
    private int labelDeltaY;
    private int labelOriginLeft;
    private int labelDeltaX;
    private int labelOriginTop;
    private int screenWidth;
    private boolean labelInDeleteArea;


    public RoomFragment() {
    }


    public static RoomFragment newInstance() {
        Bundle bundle = new Bundle();
        RoomFragment fragment = new RoomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // LiveConstants.liveFlag4 is global state and picks the TextHistory mode, so it must be
        // set before this view is created.
        Logger2.e("isHost:"+ LiveConstants.liveFlag4);
        if(LiveConstants.liveFlag4){
            TextHistory.getInstance().setMode(PickerDialogFactory.liverType);
        }else{
            TextHistory.getInstance().setMode(PickerDialogFactory.liveScreen);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //清除直播间显示
        TextHistory.getInstance().removeLatest();
    }


    // Clears the current room's state and switches to the given live room.
    public void applyLiveInfo(LiveListInfo liveInfo) {

        canRedeemPk = true;

        // animatedLayout and bottomBarLayout are dereferenced without a null check, so this method
        // must only run after the view is created.
        if(animatedLayout.getVisibility() == View.VISIBLE){
            animatedLayout.setVisibility(View.GONE);
        }
        if(envelopeCountdownView != null){
            envelopeCountdownView.stopAnimation();
        }
        if(animalView != null){
            animalView.reset();
        }
        if(userApproachView != null){
            userApproachView.clear();
        }
        if(chatAdapter2 != null){
            chatAdapter2.clear();
        }
        if(checkPointView != null){
            checkPointView.reset();
        }

        if((bottomBarLayout.getVisibility() == View.VISIBLE)){
            bottomBarLayout.setVisibility(View.GONE);
        }
        if (danmakuView != null) {
            danmakuView.clearDanmakusOnScreen();
        }
        if (disallowLayout != null) {
            disallowLayout.setVisibility(View.GONE);
        }

        // Passing null removes every pending callback and message, so delayed work from the
        // previous room cannot fire after the switch.
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        if(mMsgHandler != null){
            mMsgHandler.removeCallbacksAndMessages(null);
        }
        
        if(guardMarqueeView != null){
            guardMarqueeView.stopTimer();
            guardMarqueeView.clearData();
        }

        // Leaving the old room is reported before the listener is detached and the room data is
        // reset.
        reportExitRoom();

        // Detaching the listener stops messages from the old room landing in the cleared chat
        // before new data loads.
        LiveRoomMessageSender.getInstance().setMessageListener(null);

        resetRoomData();

        // currentLiveInfo must be replaced before loadLazyData, which runs after it, so the load
        // uses the new room.
        LiveConstants.currentLiveInfo = liveInfo;

        loadLazyData();

        // The timers are stopped after the load starts, so anything loadLazyData started
        // synchronously is stopped too.
        stopTimer();

        stopPkTimer(false);

        stopCountdown();

        //移除礼物信息
        if(giftRootLayout != null ){
            giftRootLayout.clearAnimation();
            giftRootLayout.clearGifts();

            if(giftRootLayout.getVisibility() == View.VISIBLE){
                giftRootLayout.setVisibility(View.GONE);
            }
        }


        //清空聊天框
        if(inputEditText != null){
            inputEditText.setText("");
        }


        ((ZegoLiveActivity)getActivity()).refreshRoom();

    }


    @Override
    protected void initView() {
        // Register for room events before any view is looked up, so callbacks can arrive while the
        // rest of this method is still running.
        EventBus.getDefault().register(this);
        // The code names no ids for these views; rl_root_view, chat_keyboard, ll_bottom_panel and ll_chat_panel_left
        // are the names fragment_live_normal gives them.
        rootView = rootLayout.findViewById(R.id.rl_root_view);
        chatKeyBoard = rootLayout.findViewById(R.id.chat_keyboard);
        rl_bulletchat = rootLayout.findViewById(R.id.rl_bulletchat);
        bottomBarLayout =rootLayout.findViewById(R.id.ll_box);
        boxImage =rootLayout.findViewById(R.id.iv_box);
        treasureCountText =  rootLayout.findViewById(R.id.tv_box_count);


        danmakuView = (DanmakuView) rootLayout.findViewById(R.id.sv_danmaku);

        guardMarqueeView =  rootLayout.findViewById(R.id.marquee_guard);
        RelativeLayout guardLayout = rootLayout.findViewById(R.id.rl_guard);
        RelativeLayout anchorRankingLayout = rootLayout.findViewById(R.id.rl_anchor_rank);

        marqueeView =  rootLayout.findViewById(R.id.marqueewish);
        giftListLayout =  rootLayout.findViewById(R.id.layout_wishlist_marquee);
        giftListLayout.setOnClickListener(this);

        checkPointView =rootLayout.findViewById(R.id.check_point_view);

        bannerView =  rootLayout.findViewById(R.id.adFloatBanner);

        ImageView iv_close_quick_hi =rootLayout.findViewById(R.id.iv_close_quick_hi);
        ll_more_hi =rootLayout.findViewById(R.id.ll_more_hi);
        ll_say_hi = rootLayout.findViewById(R.id.ll_say_hi);
        quickHiContent = rootLayout.findViewById(R.id.ll_quick_hi_content);
        llBottomPanel = rootLayout.findViewById(R.id.ll_bottom_panel);
        chatPanelLeft = rootLayout.findViewById(R.id.ll_chat_panel_left);
        // These lookups read from chatKeyBoard, not rootLayout.
        iv_dan = chatKeyBoard.findViewById(R.id.iv_dan);
        ll_chat = chatKeyBoard.findViewById(R.id.ll_chat);
        ll_choose_dan = chatKeyBoard.findViewById(R.id.ll_choose_dan);
        ll_dan_normal = chatKeyBoard.findViewById(R.id.ll_dan_normal);
        ll_dan_dazzle = chatKeyBoard.findViewById(R.id.ll_dan_dazzle);
        tv_dan_normal = chatKeyBoard.findViewById(R.id.tv_dan_normal);
        tv_dan_dazzle = chatKeyBoard.findViewById(R.id.tv_dan_dazzle);
        userApproachView = chatKeyBoard.findViewById(R.id.user_approach_view);

        giftRootLayout =rootLayout.findViewById(R.id.giftRoot);

        exitImage = rootLayout.findViewById(R.id.img_live_exit);
        heartLayout = rootLayout.findViewById(R.id.heart_layout);

        countDownButton = rootLayout.findViewById(R.id.rb_count_down);

        animatedLayout =rootLayout.findViewById(R.id.rl_rob_envelopes);

        chatText = rootLayout.findViewById(R.id.tv_chat);
        txt_send_msg =chatKeyBoard.findViewById(R.id.txt_send_msg);

        headerView =  rootLayout.findViewById(R.id.txt_notice_tips);

        recyclerView2 =  rootLayout.findViewById(R.id.list_message);
        chatPanel =rootLayout.findViewById(R.id.simulite_line);

        llOptionPanel =rootLayout.findViewById(R.id.ll_new_message);
        // The chat manager keeps this panel and shows or hides it; the scroll listener below hides
        // it again once the list reaches the bottom.
        LiveChatManager.getInstance().setChatLayout(llOptionPanel);

        listMessageLayout = rootLayout.findViewById(R.id.layout_list_message);
        tv_ranking =  rootLayout.findViewById(R.id.tv_ranking);
        guardText = rootLayout.findViewById(R.id.tv_guard);
        anchorText = rootLayout.findViewById(R.id.tv_anchor);
        horizontalListView = (HorizontialListView) rootLayout.findViewById(R.id.list_online_user_top);

        iv_medal_arrow = chatKeyBoard.findViewById(R.id.iv_medal_arrow);
        ll_medal_chat = chatKeyBoard.findViewById(R.id.ll_medal_chat);
        LinearLayout ll_fans_medal = chatKeyBoard.findViewById(R.id.ll_anchor_medal);
        fl_fans_medal = chatKeyBoard.findViewById(R.id.fl_fans_medal);
        fl_fans_medal_chat = chatKeyBoard.findViewById(R.id.fl_fans_medal_chat);
        view_medal_bg = chatKeyBoard.findViewById(R.id.view_medal_bg);
        iv_fans_medal = chatKeyBoard.findViewById(R.id.iv_fans_medal);
        ll_fans_level = chatKeyBoard.findViewById(R.id.ll_fans_level);
        tv_fans_name = chatKeyBoard.findViewById(R.id.tv_fans_name);
        view_medal_bg_chat = chatKeyBoard.findViewById(R.id.view_medal_bg_chat);
        countDownLayout = (RelativeLayout) rootLayout.findViewById(R.id.rl_online_box);
        onlineBoxTimeButton = (RoundButton) rootLayout.findViewById(R.id.rb_online_box_time);
        iv_fans_medal_chat = chatKeyBoard.findViewById(R.id.iv_fans_medal_chat);
        ll_fans_level_chat = chatKeyBoard.findViewById(R.id.ll_fans_level_chat);
        tv_fans_name_chat = chatKeyBoard.findViewById(R.id.tv_fans_name_chat);
        tv_medal_desc = chatKeyBoard.findViewById(R.id.tv_medal_desc);
        TextView tv_understand_medal = chatKeyBoard.findViewById(R.id.tv_understand_medal);
        RelativeLayout anchorLifterLayout = rootLayout.findViewById(R.id.rl_anchor_hour);
        anchorNameText2 =rootLayout.findViewById(R.id.tv_hour);

        disallowLayout =rootLayout.findViewById(R.id.rl_label);
        labelDeleteLayout =rootLayout.findViewById(R.id.rl_delete_label);
        labelImage =rootLayout.findViewById(R.id.iv_label);
        labelText =rootLayout.findViewById(R.id.tv_label);
        labelDeleteText =  rootLayout.findViewById(R.id.tv_label_delete);

        bottomMenuView =  rootLayout.findViewById(R.id.bottom_menu);



        labelKeyBoard =rootLayout.findViewById(R.id.labelkeyboard);

        countDownLayout.setOnClickListener(this);
        ll_fans_medal.setOnClickListener(this);
        tv_understand_medal.setOnClickListener(this);
        guardLayout.setOnClickListener(this);
        anchorRankingLayout.setOnClickListener(this);

        iv_close_quick_hi.setOnClickListener(this);
        ll_more_hi.setOnClickListener(this);
        ll_say_hi.setOnClickListener(this);
        llOptionPanel.setOnClickListener(this);
        ll_choose_dan.setOnClickListener(this);
        ll_dan_normal.setOnClickListener(this);
        ll_dan_dazzle.setOnClickListener(this);
        animatedLayout.setOnClickListener(this);
        anchorLifterLayout.setOnClickListener(this);
        chat_gift_anim = rootLayout.findViewById(R.id.chat_gift_anim);

        bottomFrameLayout = (FrameLayout) rootLayout.findViewById(R.id.layout_link_ok);

        backgroundImage = (ImageView) rootLayout.findViewById(R.id.img_link_bg);
        countDownTextLeft =  rootLayout.findViewById(R.id.txt_link_time);
        countDownTextRight = (TextView) rootLayout.findViewById(R.id.txt_link_time_other);
        linkNicknameText = (TextView) rootLayout.findViewById(R.id.txt_link_nickname);
        linkAnimImage = (ImageView) rootLayout.findViewById(R.id.iv_mai_view);
        avatarImage = (RoundImageView) rootLayout.findViewById(R.id.img_headpho);
        linkButton = (RoundButton) rootLayout.findViewById(R.id.btn_link_end);
        linkButton.setOnClickListener(this);
        linkAudioReqText = (TextView) rootLayout.findViewById(R.id.txt_link_audio_req);

        // Multi-line input: the single-line flag is cleared explicitly because the input type
        // alone does not turn it off.
        inputEditText = (EditText) chatKeyBoard.findViewById(R.id.send_edit);
        inputEditText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        inputEditText.setSingleLine(false);
        /*添加表情布局*/
        initEmoticons();
        anchorHeadView =  rootLayout.findViewById(R.id.img_host_head_icon);
        hostInfoLayout =rootLayout.findViewById(R.id.layout_host_info_sub);
        floatRelativeLayout = rootLayout.findViewById(R.id.layout_top1);
        llInputPanel = rootLayout.findViewById(R.id.layout_top2);

        anchorHeadView.setOnClickListener(this);
        hostInfoLayout.setOnClickListener(this);

        anchorNameText =  rootLayout.findViewById(R.id.txt_host_nickname);
        followImage =  rootLayout.findViewById(R.id.iv_follow);
        followedView = rootLayout.findViewById(R.id.view_occupy);
        introduceText =rootLayout.findViewById(R.id.txt_live_id);
        onlineCountView = rootLayout.findViewById(R.id.txt_online_user_num);
        onlineCountView.setOnClickListener(this);
        // The DIN typeface is set here, before adjustLayoutWidth, so the width calculation can use
        // the final text metrics.
        UpdateDialogManager.getInstance().applyDinTypeface(getContext(), introduceText);
        adjustLayoutWidth();


        // The adapter is built over the static chatEntities list, which is shared by every
        // instance of this fragment; a new fragment rebinds the same list rather than starting an
        // empty one.
        chatAdapter2 = new LiveChatAdapter(getActivity(), chatEntities);
        recyclerView2.setAdapter(chatAdapter2);
        chatAdapter2.setItemClickListener(new ClickCallback<ChatEntity>() {
            @Override
            public void onClick(ChatEntity data) {
                if (data == null) {
                    return;
                }
                try {
                    // The speaker's id is compared with the logged-in user. Your own message opens
                    // the anchor dialog, anyone else's loads that user's card. A null user id
                    // throws here and the catch swallows it, so the tap does nothing.
                    if (data.getUserid().equals(UserSession.getUserid())) {
                        showAnchorDialog();
                    } else {
                        getOnlineUserInfo(data.getUserid(), false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        chatAdapter2.setItemLongClickListener(new AdapterItemHost.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterItemHost parent, View convertView, int position) {
                // Only a null or empty list is guarded. The position must still be a valid index
                // into chatEntities, or get() throws.
                if (chatEntities == null || chatEntities.size() == 0) {
                    return false;
                }
                ChatEntity data = chatEntities.get(position);
                String nickname = data.getNickname();
                // Builds the mention prefix, preferring the nickname and falling back to the user
                // number. For example, nickname "Tom" gives "@Tom ", and an empty nickname with
                // user number 1234 gives "@1234 ". The trailing space separates the mention from
                // the typed text.
                String str = "@" + (TextUtils.isEmpty(nickname) ? data.getUsernum() : nickname) + " ";
                // The same prefix is passed to the message sender as pending strip text, so the
                // sender receives the exact string placed in the box.
                LiveRoomMessageSender.getInstance().setPendingStripText(str);
                inputEditText.setText(str);
                // Put the cursor after the prefix so typing continues the mention.
                inputEditText.setSelection(str.length());
                showKeyboard();
                // Both branches return false.
                return false;
            }
        });
        // This cast assumes the layout gives the list a LinearLayoutManager; any other manager
        // type throws ClassCastException here.
        layoutManager = (LinearLayoutManager) recyclerView2.getLayoutManager();
        recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //SCROLL_STATE_IDLE：停止
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView2.canScrollVertically(1)) {
                    if (llOptionPanel.getVisibility() == View.VISIBLE) {
                        llOptionPanel.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });




        chatAdapter = new LiveOnlineMemberAdapter(getActivity());
        horizontalListView.setAdapter(chatAdapter);

        bottomMenuLayout = (RelativeLayout) rootLayout.findViewById(R.id.layout_bottom_menu);
        // Bring the bottom menu to the front so overlays added earlier in the same parent do not
        // cover it.
        bottomMenuLayout.bringToFront();
        if (rootView != null) {
            rootView.setOnClickListener(this);
        }

        exitImage.setOnClickListener(this);
        txt_send_msg.setOnClickListener(this);
        chatText.setOnClickListener(this);
        followImage.setOnClickListener(this);
        bottomMenuLayout.setVisibility(View.VISIBLE);

        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The item is cast to LiveOnlineMemberEntity. A wrong type, a bad position or
                    // a null user id throws and is caught, so the tap is ignored.
                    LiveOnlineMemberEntity item = (LiveOnlineMemberEntity) chatAdapter.getList().get(position);
                    if (item.getUserId().equals(UserSession.getUserid())) {
                        showAnchorDialog();
                    } else {
                        showMemberDialog(item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The empty listener makes the heart layer clickable, so taps on it are consumed and do
        // not reach the views behind it.
        heartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // These set-up steps run after all views are bound, because each of them uses fields
        // assigned above.
        initInputWatcher();
        hideOnlineNum();
        initDanmaku();
        refreshUrls();

        initChatMask();
        initKeyboardListener();
        initPkViews();

        ((ZegoLiveActivity) getActivity()).hideAllPKView();

        // The liveFlag4 flag chooses between two layouts. When it is off, the chat entry is shown
        // and the label keyboard is hidden. When it is on, the follow button, link request and
        // chat entry are hidden and the label tools are enabled.
        if (!LiveConstants.liveFlag4) {
            chatText.setVisibility(View.VISIBLE);
            labelKeyBoard.setVisibility(View.GONE);
        } else {
            followImage.setVisibility(View.GONE);
            followedView.setVisibility(View.VISIBLE);
            anchorLinkEnabled = false;
            bottomMenuView.setLinkRequestVisible(anchorLinkEnabled);
            chatText.setVisibility(View.GONE);
            float fontSize = UserSession.getSavedTextSize();
            if (chatAdapter2 != null) {
                // A saved size of 14 is skipped, so the adapter keeps its own default in that
                // case. Any other saved value is applied.
                if (fontSize != 14) {
                    chatAdapter2.setTextSize(fontSize);
                }
            }

            // 读取状态栏高度，取不到时按 20dp 计
            try {
                // Look up the platform status bar height by name. An id of 0 means the resource
                // was not found.
                int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    bottomMargin = getResources().getDimensionPixelSize(resourceId);
                }
                // If the lookup gives nothing usable, fall back to 20dp. For example, at density
                // 3.0 that is 60px.
                if (bottomMargin <= 0) {
                    bottomMargin = DisplayUtils2.dp2px(MiChatApplication.getInstance(), 20.0F);
                }
            } catch (Exception ex) {
                Logger2.e(ex.getMessage());
                bottomMargin = DisplayUtils2.dp2px(MiChatApplication.getInstance(), 20.0F);
            }
            disallowLayout.setVisibility(View.GONE);
            // The label layer is hidden at first but already draggable through DragTouchListener.
            disallowLayout.setOnTouchListener(new RoomFragment.DragTouchListener());
            disallowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (labelBean != null) {
                        // Only type "2" labels take text input; tapping any other type does
                        // nothing. A null type throws here.
                        if (labelBean.getType().equals("2")) {
                            labelKeyBoard.requestInputFocus();
                        }
                    }
                }
            });
            labelKeyBoard.iv_finish_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    labelKeyBoard.reset();
                }
            });

            labelKeyBoard.et_label.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Mirror the label editor into the on-screen label on every edit, so the
                    // preview always matches the input.
                    labelText.setText(labelKeyBoard.et_label.getText().toString());
                }
            });

            labelKeyBoard.setVisibility(View.VISIBLE);
        }
        // Screen width and height are stored as reference values for placing the label.
        labelWidthBase = DisplayUtils2.getScreenWidth(getContext());
        labelHeightBase = DisplayUtils2.getScreenHeight(getContext());

        //Svga礼物特效 队列
        animalView = new SvgaQueuePlayer(mContext, iv_svg, chat_gift_anim);
        animalView.init();

        // A missing stored value is read as an empty string. The parse result may be null, which
        // is why sysParam is null-checked before use.
        String sysParamData = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT)
                .getString(HostConfig.SysParamUrls.SYS_PARAM_URL, "");
        sysParam = SysParamBean.paseSysPamData(sysParamData);

        bottomMenuView.setOnClickMenuListener(new BottomMenuView.OnMenuClickListener() {
            @Override
            public void onClick(String type, String url) {
                switch (type) {
                    case "jump":
                        UrlHandler.handleUrl(url, getContext());
                        break;
                    case "activity":
                        //查看活动
                        showWebDialog(url);
                        break;

                    case "menu":
                        break;

                    case "gift":
                        refreshRoomView();
                        break;
                    case "luck":
                        //抽奖
                        showLuckOrApproachDialog();
                        break;

                    case "switch":
                        break;

                    case "camera":
                        //切换前后置
                        mCameraFacing = 1 - mCameraFacing;
                        final int mirrorMode = mCameraFacing == 1 ? 1 : 2;
                        ((ZegoLiveActivity) getActivity()).zegoLiveRoom.setVideoMirrorMode(mirrorMode, 0);
                        ((ZegoLiveActivity) getActivity()).zegoLiveRoom.setFrontCam(mCameraFacing == 1);
                        break;

                    case "beauty":
                        //美颜功能
                        ((BaseLiveActivity) activity).toggleBeauty();
                        break;

                    case "fount":
                        //字体大小
                        SetTextSizeDialog dialog = new SetTextSizeDialog();
                        dialog.setTextSizeListener(new SetTextSizeDialog.OnTextSizeChangeListener() {
                            @Override
                            public void onTextSizeChanged(float size) {
                                if (chatAdapter2 != null) {
                                    chatAdapter2.setTextSize(size);
                                }
                            }
                        });
                        dialog.show(activity.getSupportFragmentManager(), "set_size");
                        break;

                    case "mount":
                        //坐骑弹窗
                        LiveRoomUtils.openMountsShop(mContext);
                        break;

                    case "mode":
                        //直播模式切换
                        switchLiveMode();
                        break;
                    case "link":
                        //连麦功能
                        ((ZegoLiveActivity) getActivity()).toggleLink();
                        break;
                    case "share":
                        //分享功能
                        showShareDialog();
                        break;

                    case "wish_list":
                        //显示心愿单
                        LiveRoomUtils.showWishlistLiverDialog(activity.getSupportFragmentManager(), anchor_id, room_id);
                        break;
                    case "red":
                        //显示发红包对话框
                        showSendRedEnvelopesDialog();
                        break;
                    case "label":
                        loadLiveLabels();
                        break;
                    case "fortune_cat":
                        //显示幸运猫对话框
                        showLuckyCatDialog(url);
                        break;
                    case "letter":
                        //显示信件对话框
                        BottomDialogs.create(getActivity(), R.style.BottomDialogEx, LiveConstants.liveFlag4, LiveConstants.currentLiveInfo).show();
                        break;
                }
            }
        });


        // Without live info, initView stops here, so the anchor and room ids are left unset and
        // the quick-hi and drawer setup are skipped.
        if (LiveConstants.currentLiveInfo == null) {
            return;
        }

        // Only in this mode are the anchor and room ids copied from the live info and the
        // quick-reply entry taken from the system parameters.
        if (!LiveConstants.liveFlag4) {
            anchor_id = LiveConstants.currentLiveInfo.anchor;
            room_id = LiveConstants.currentLiveInfo.room_id;
            loadAnchorInfo();
            //判断快捷入口展示
            if (sysParam != null && sysParam.config != null) {
                if (sysParam.config.quick_reply != null) {
                    showQuickHi(sysParam.config.quick_reply.getTop());
                }
            }
            initDrawer();

        } else {
            // In liveFlag4 mode, quick hi is always given null.
            showQuickHi(null);
        }
    }


    @Override
    protected void loadLazyData() {
        try {
            // 设置消息监听
            LiveRoomMessageSender.getInstance().setMessageListener(this);
            // A fresh LiveMemberJoin drops mute state left over from an earlier room before any
            // messages arrive.
            LiveConstants.memberJoinInfo = new LiveMemberJoin();

            bottomFrameLayout.setVisibility(View.GONE);
            // Link requests start hidden; this flag and the menu must be set together so they stay
            // in step.
            anchorLinkEnabled = false;
            bottomMenuView.setLinkRequestVisible(anchorLinkEnabled);

            countDownTextLeft.setVisibility(View.GONE);
            countDownTextRight.setVisibility(View.GONE);
            linkAnimImage.setVisibility(View.GONE);
            // With liveFlag4 set, the anchor data comes from the logged-in user's own session and
            // room_id is the activity's own room; otherwise it comes from currentLiveInfo, which
            // must not be null at this point.
            if (LiveConstants.liveFlag4) {
                anchor_id = UserSession.getUserid();
                room_id = ((ZegoLiveActivity) getActivity()).myRoomId;
                anchor_head = UserSession.getAvatar();
                anchorName = UserSession.getNickname();
            } else {
                anchor_id = LiveConstants.currentLiveInfo.anchor;
                anchorName = LiveConstants.currentLiveInfo.nick_name;
                room_id = LiveConstants.currentLiveInfo.room_id;
                anchor_head = LiveConstants.currentLiveInfo.header;

                ((ZegoLiveActivity) getActivity()).setRoomFragment(this);
            }

            initGiftList();
            loadGiftList();
            // These lists are static and shared between fragment instances, so they are only
            // created when missing and never cleared here.
            if (chatEntities == null) {
                chatEntities = new ArrayList<>();
            }

            if (onlineMembers == null) {
                onlineMembers = new ArrayList<>();
            }
            Logger2.i(TAG, "lazyFetchData liveOnlineMemberEntities = " + onlineMembers);

            if (LiveConstants.liveFlag4) {
                LiveRoomUtils.loadImage(UserSession.getAvatar(), anchorHeadView);
                // An empty nickname falls back to the user name, or to usernum for the viewed
                // anchor.
                if (!StringUtils.isEmpty(UserSession.getNickname()))
                    anchorNameText.setText(UserSession.getNickname());
                else
                    anchorNameText.setText(UserSession.getUserName());

            } else {
                if (!StringUtils.isEmpty(LiveConstants.currentLiveInfo.nick_name)) {
                    anchorNameText.setText(LiveConstants.currentLiveInfo.nick_name);
                } else {
                    anchorNameText.setText(LiveConstants.currentLiveInfo.usernum);
                }
                LiveRoomUtils.loadImage(LiveConstants.currentLiveInfo.header, anchorHeadView);
            }

            int st = LiveConstants.liveCodeZeroC;
            initAnimations();

            if (iv_svg != null) {
                // Keeps the SVGA animation view above the views added around it.
                iv_svg.bringToFront();
            }
            buildUrls();
            initCheckPointView();
            // With liveFlag4 set, the room-list drawer is locked closed so it cannot be swiped
            // open during this session.
            if (LiveConstants.liveFlag4) {
                if (drawerLayout != null) {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.i(TAG, "lazyFetchData Exception  = " + e.toString());
        }
    }


    private  void  updateRedCount(){
        // Counts above 99 show as "99+", and zero or negative counts show "0", so the badge never
        // shows a negative number.
        if (LiveConstants.liveCodeZeroC >  0) {
            if(LiveConstants.liveCodeZeroC>99){
                bottomMenuView.setRedCount("99+");
            }else{
                bottomMenuView.setRedCount("" + LiveConstants.liveCodeZeroC);
            }
        } else {
            bottomMenuView.setRedCount("" + 0);
        }
    }


    private void initDrawer() {
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            drawerAdapter = new LiveListAdapter(R.layout.item_live_normal_list_drawer, liveListInfos);
            recyclerView.setAdapter(drawerAdapter);
            View footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_live_right_drawer, drawerLayout, false);
            drawerAdapter.addFooterView(footerView);
            drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    drawerOpened = true;
                    setLiveActivityVisible(true);
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    // When linkState is 1 the live-activity view stays visible after the drawer
                    // closes.
                    drawerOpened = false;
                    if (linkState != 1) {
                        setLiveActivityVisible(false);
                    }
                    // Returns if the fragment has no context, so a pending switch is kept until a
                    // later close.
                    if (mContext == null) {
                        return;
                    }
                    ZegoLiveActivity  a = ((ZegoLiveActivity) mContext);
                    // the room switch requested from the list runs once the drawer has closed
                    if (pendingPkSwitch) {
                        a.switchToAnchorRoom(pendingAnchorId);
                        pendingAnchorId = "";
                        pendingPkSwitch = false;
                        setLiveActivityVisible(false);

                    }
                }

                @Override
                public void onDrawerStateChanged(int newState) {

                }
            });
            drawerAdapter.setOnItemClickListener(new AdapterItemHost.OnItemClickListener2() {
                @Override
                public void onItemClick(AdapterItemHost baseQuickAdapter, View view, int i) {
                    // While linkState is 1 a room switch is refused, and onDrawerClosed also keeps
                    // the live-activity view visible in that state.
                    if (linkState == 1) {
                        ToastUtil.postShortToast("连麦中无法切换直播间");
                        return;
                    }
                    // An empty or null list returns before get(i), so a click that lands while the
                    // list is cleared cannot index into it.
                    if (liveListInfos == null || liveListInfos.size() == 0) {
                        return;
                    }
                    LiveListInfo liveListInfo = liveListInfos.get(i);
                    if (mContext != null) {
                        // The switch is only recorded here; the actual room change waits for
                        // onDrawerClosed, so the drawer finishes closing before the activity swaps
                        // rooms.
                        pendingPkSwitch = true;
                        pendingAnchorId = liveListInfo.anchor;
                        drawerLayout.closeDrawer(5);
                    }
                }

            });

        }

    }


    private void showQuickHi(List<String> quickHis) {
        // A null or empty list hides both panels and returns without touching the auto-scroll
        // state.
        if (quickHis == null || quickHis.size() == 0) {
            llBottomPanel.setVisibility(View.GONE);
            chatPanelLeft.setVisibility(View.GONE);
            return;
        }

        llBottomPanel.setVisibility(View.VISIBLE);
        // Old entries are removed first so that repeated calls replace the row instead of
        // appending to it.
        quickHiContent.removeAllViews();
        for (int i = 0; i < quickHis.size(); i++) {
            String quickHi = quickHis.get(i);
            TextView textView = (TextView) View.inflate(mContext, R.layout.item_quick_hi, null);
            textView.setText(quickHi);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DisplayUtils2.dp2px(mContext, 5);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //自己是否有权限发送
                    if (LiveConstants.memberJoinInfo != null && LiveConstants.memberJoinInfo.getIs_say() != null && LiveConstants.memberJoinInfo.getIs_say().equals("2")) {
                        ToastUtil.postShortToast("你已被禁言,禁言期间无法发送消息");
                        return;
                    }
                    long current = System.currentTimeMillis();
                    // Quick-hi sends are throttled to one per 5000 ms; lastSendTime is set only
                    // after a send goes through, so refused taps do not restart the wait.
                    if (current - lastSendTime < 5 * 1000) {
                        ToastUtil.postShortToast("休息一下吧~");
                        return;
                    }

                    // Uses the no-audit send path with a fixed final argument of 4096, passing
                    // along the current guard and medal fields, which may still be null.
                    LiveRoomMessageSender.getInstance().sendCommonChatMessageNoAudit(quickHi, guard_id, first_pay_medal, fans_medal_name, fans_medal_level, 4096);

                    setSidePanelShown(false);
                    lastSendTime = current;

                }
            });

            quickHiContent.addView(textView, params);
        }


        // In compact layout the panels are moved off their normal place (bottom panel 60dp right,
        // left chat panel 245dp left) and auto-scroll and root-view input are turned off;
        // otherwise both sit at offset 0.
        if (UserSession.isCompactLayout()) {
            isAutoScroll = false;

            llBottomPanel.setTranslationX(DisplayUtils2.dp2px(mContext, 60));
            chatPanelLeft.setTranslationX(-DisplayUtils2.dp2px(mContext, 245));
        } else {
            isAutoScroll = true;
            llBottomPanel.setTranslationX(0);
            chatPanelLeft.setTranslationX(0);

        }
        setRootViewEnabled(isAutoScroll);
    }


    public void refreshPkState() {
        try {
            //UserApproachView 移动

            if (userApproachView != null) {
                // The cast assumes the view sits inside a RelativeLayout; a ClassCastException is
                // caught and logged below.
                RelativeLayout.LayoutParams approachViewParams = (RelativeLayout.LayoutParams) userApproachView.getLayoutParams();
                int targetTop;
                if (isFullScreen) {
                    // Full screen puts the approach view 438dp from the top, otherwise 380dp; the
                    // bottom panel below uses 168dp and 260dp bottom margins.
                    targetTop = DensityUtil.dpToPx(getActivity(), 438);
                } else {
                    targetTop = DensityUtil.dpToPx(getActivity(), 380);
                }
                // Layout params are reapplied only when the margin really changes, which avoids a
                // relayout on every refresh.
                if (approachViewParams.topMargin != targetTop) {
                    approachViewParams.topMargin = targetTop;
                    setLayoutParamsAsync(userApproachView, approachViewParams);
                }
            }

            //BottomPanel 移动
            if (llBottomPanel != null) {
                RelativeLayout.LayoutParams bottomPanelParams = (RelativeLayout.LayoutParams) llBottomPanel.getLayoutParams();
                int targetBottom;
                if (isFullScreen) {
                    targetBottom = DensityUtil.dpToPx(getActivity(), 168);
                } else {
                    targetBottom = DensityUtil.dpToPx(getActivity(), 260);
                }
                if (bottomPanelParams.bottomMargin != targetBottom) {
                    bottomPanelParams.bottomMargin = targetBottom;
                    setLayoutParamsAsync(llBottomPanel, bottomPanelParams);
                }
            }

        } catch (Exception e) {
            Logger2.e("resetPkStatePosition,e:" + e.getMessage());
        }
    }


    void initPkViews() {
        // Views are looked up from rootLayout, so this must run after the root layout has been
        // inflated.
        pkLayout = (RelativeLayout) rootLayout.findViewById(R.id.layout_pk_status);
        pkingImage = (ImageView) rootLayout.findViewById(R.id.img_pking);
        punishingText = (TextView) rootLayout.findViewById(R.id.tv_punishing);
        pkTimeText = (TextView) rootLayout.findViewById(R.id.txt_pk_time);
        // This view must exist in the layout, since a click listener is set on it directly with no
        // null check.
        punishingStopView = (TextView) rootLayout.findViewById(R.id.img_punishing_stop);
        punishingStopView.setOnClickListener(this);
        UpdateDialogManager.getInstance().applyDinFont(getContext(), pkTimeText);
    }


    /**
     * Must run after every bound view and labelKeyBoard are assigned; labelKeyBoard's fields are
     * read directly here, so a null keyboard fails at once.
     */
    void initChatMask() {

        bannerLayoutHelper = new ChatLayoutHelper(getActivity(), rootView);
        bannerLayoutHelper.bindViews(
                onlineCountView,
                txtVideoPlayTime,
                heartLayout, recyclerView2, bottomFrameLayout,

                llOptionPanel,
                checkPointView,
                bottomBarLayout,
                hostInfoLayout,
                llInputPanel,
                horizontalListView,
                countDownLayout, guardMarqueeView, bottomMenuView
        );

        bannerLayoutHelper.setIClearEvent(new ClearEventListener() {
            @Override
            public void onClearStart() {

            }

            @Override
            public void onClearEnd() {

            }
        });

        // The views passed after the listener are the ones the root view treats as part of the
        // input area, so a tap on them does not count as a tap on the screen.
        rootView.setTouchScreenEvent(new TouchScreenListener() {


            @Override
            public void onClick(MotionEvent ev) {



                // A tap outside the input sends message 2 while the input is active, or while the
                // emoticon panel is open and has pages; otherwise the tap leaves the input state
                // alone.
                if (InputStateHelper.isInputActive(inputEditText)) {
                    mHandler.sendEmptyMessage(2);
                }else {
                    if(rl_emoticon.getVisibility() == View.VISIBLE && emoticonCount > 0){

                        mHandler.sendEmptyMessage(2);

                    }
                }
                // Any tap on the screen also closes the side panel, whatever the input state was.
                if (isSidePanelShown) setSidePanelShown(false);
            }
        }, ll_chat,ll_choose_dan, inputEditText, txt_send_msg,
                iv_emoticon, rl_emoticon,
                ll_medal_chat,
                chatPanelLeft,
                llBottomPanel,
                labelKeyBoard.et_label, labelKeyBoard.rl_et_label, labelKeyBoard.iv_finish_label
        );

    }


    /**
     * Listens for the soft keyboard showing and hiding; failures while attaching are only printed,
     * so a missing window leaves the fragment without keyboard handling.
     */
    void initKeyboardListener() {
        try {
            // Read once at attach time; if the decor view has not been laid out yet this is 0.
            screenHeight = getActivity().getWindow().getDecorView().getRootView().getHeight();

            KeyboardHelper.attachKeyboardListener(activity, new KeyboardHelper.OnConfirmListener() {
                @Override
                public void onKeyboardShown(int i) {

                    // Keyboard callbacks can arrive after the host activity starts finishing;
                    // touching views then would act on a screen that is going away.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (iv_emoticon != null) {
                        iv_emoticon.setImageResource(R.drawable.inputting_icon_face);
                    }

                    if (bannerLayoutHelper.isPanelVisible()) {
                        bannerLayoutHelper.hidePanel();
                    }

                    // While typing, the link-request entry, banner and countdown are hidden and
                    // the live layer is forced visible so the input sits above it.
                    anchorLinkEnabled = false;
                    bottomMenuView.setLinkRequestVisible(anchorLinkEnabled);
                    bannerView.setVisibility(View.GONE);
                    countDownLayout.setVisibility(View.GONE);
                    setLiveActivityVisible(true);
                    setSidePanelShown(false);

                }

                @Override
                public void onKeyboardHidden(int i) {

                    // Views are bound again only when the clear-screen panel is not showing, so a
                    // cleared screen stays cleared after the keyboard closes.
                    if (!bannerLayoutHelper.isPanelVisible()) {
                        bannerLayoutHelper.bindViews(
                                onlineCountView,
                                txtVideoPlayTime,
                                heartLayout, recyclerView2, bottomFrameLayout,

                                llOptionPanel,
                                checkPointView,
                                bottomBarLayout,
                                hostInfoLayout,
                                llInputPanel,
                                horizontalListView,
                                countDownLayout
                                        ,guardMarqueeView,
                                bottomMenuView
                        );
                        if (bannerView != null){
                            bannerLayoutHelper.attachBanner(bannerView);
                            // The banner comes back only if neither the chat keyboard nor the
                            // emoticon panel is still open; switching from keyboard to emoticons
                            // hides the IME but keeps the input area up.
                            if (chatKeyBoard.getVisibility() != View.VISIBLE && rl_emoticon.getVisibility() !=
                                    View.VISIBLE){
                                bannerView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // A negative online_count_down means no countdown is running, so the layout
                    // stays hidden.
                    if (!LiveConstants.liveFlag4&& online_count_down >= 0
                            && chatKeyBoard.getVisibility() != View.VISIBLE && rl_emoticon.getVisibility() != View.VISIBLE)
                        countDownLayout.setVisibility(View.VISIBLE);

                    // The link-request entry is re-evaluated only when no link is pending and the
                    // chat keyboard is fully GONE; the switch value "1" enables it, but only while
                    // bottomFrameLayout is GONE.
                    if (!LiveConstants.liveFlag4 && !isAnchorLinkPending && chatKeyBoard.getVisibility() == View.GONE){
                        if (LiveConstants.memberJoinInfo != null && LiveConstants.memberJoinInfo.getAnchorLinkSwitch() != null){

                            if (LiveConstants.memberJoinInfo.getAnchorLinkSwitch().equals("1")){
                                if (bottomFrameLayout.getVisibility() == View.GONE) {
                                    anchorLinkEnabled = true;
                                    bottomMenuView.setLinkRequestVisible(anchorLinkEnabled);
                                }else {
                                    anchorLinkEnabled = false;
                                    bottomMenuView.setLinkRequestVisible(anchorLinkEnabled);
                                }
                            }else {

                                anchorLinkEnabled = false;
                                bottomMenuView.setLinkRequestVisible(anchorLinkEnabled);
                            }
                        }

                    }


                    // The live layer stays forced visible while linked (linkState 1) or while the
                    // drawer is open.
                    if (linkState != 1 && !drawerOpened) {
                        setLiveActivityVisible(false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null-guarded because it can be called before the views are inflated.
     */
    private void setRootViewEnabled(boolean enabled) {
        if (rootView!=null) {
            rootView.setTouchLocked(!enabled);
        }
    }


    /**
     * Does nothing once the fragment is detached, since getActivity() is then null.
     */
    private void setLiveActivityVisible(boolean visible) {
        BaseSubLiveActivity baseActivity=(BaseSubLiveActivity) getActivity();
        if (baseActivity!=null) {
            baseActivity.setLiveVisibility(visible);
        }
    }




    /**
     * Shows the one-tap guide overlay; tapping R.id.ll_guide removes it. Any exception while
     * building or showing the mask is swallowed, so the guide can silently fail to appear.
     */
    public void showLiveGuide() {
        try {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                MaskManager.forActivity(activity).setTag(TAG)
                        .setPriority(1)
                        .addMask(MaskBuilder.create()
                                .setTouchable(false)
                                .setLayout(R.layout.live_guide, new int[]{R.id.ll_guide})
                                .setBinder(new MaskViewBinder() {
                                    @Override
                                    public void bindView(View parent, final MaskHandle maskHandle) {

                                        LinearLayout ll_guide = (LinearLayout) parent.findViewById(R.id.ll_guide);
                                        ll_guide.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                maskHandle.remove();
                                            }
                                        });
                                    }
                                })).setCallback(new MaskCallback() {
                    @Override
                    public void onMaskShown(MaskHandle maskHandle) {
                        Logger.i(TAG, "initMaskView  onShowed ");


                    }

                    @Override
                    public void onMaskRemoved(MaskHandle maskHandle) {
                        Logger.i(TAG, "initMaskView  onRemoved ");
                    }
                }).show();
        } catch (Exception e) {

        }
    }




    /**
     * Passes every text change to each emoticon page-set watcher, and warns once the text reaches
     * maxMessageLength characters.
     */
    void initInputWatcher() {
        inputEditText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // pageSets is loaded later, so edits made before then skip the emoji watchers.
                if (null == pageSets) {
                    return;
                }
                for (EmojiTextWatcherBase w : pageSets) {
                    w.onTextChanged(inputEditText, s, start, before, count);
                }
            }

            public void afterTextChanged(Editable s) {

                // Uses >=, so with maxMessageLength 50 the toast shows at exactly 50 characters
                // and again on every later edit while the length stays at or above it.
                if (s.length() >= maxMessageLength) {

                    ToastUtil.postShortToast("最大消息长度" + maxMessageLength);

                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME send action sends the message; UNSPECIFIED is consumed so the default
                // editor action does not run.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendChatMessage();
                    return true;
                } else if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    return true;
                }
                return false;
            }

        });
    }


    /**
     * Shows the opposing anchor in a PK: whichever side of the invite is not the current user is
     * the one displayed and followed.
     */
    public void updatePkFollowForAnchor(final AnchorLinkMsgEntity entity) {
        if (entity != null) {
            // These calls cast the host to ZegoLiveActivity; any other host throws
            // ClassCastException, and that exception is only logged.
            try {
                LiveRoomUtils.loadImage(entity.getHeadpho(), ((ZegoLiveActivity) getActivity()).avatarImageView);
                ((ZegoLiveActivity) getActivity()).nicknameView.setText(entity.getNickname());

                // If the current user sent the invite, the other anchor is the invitee; otherwise
                // it is the inviter.
                queryFollowStatus(entity.getInvite().equals(UserSession.getUserid()) ? entity.getBeInvite() : entity.getInvite());

                ((ZegoLiveActivity) getActivity()).anchorEntryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (entity.getInvite().equals(UserSession.getUserid())) {
                            followAnchorById(entity.getBeInvite());
                        } else {
                            followAnchorById(entity.getInvite());
                        }
                    }
                });
            } catch (Exception e) {
                ErrorLogger.logError(TAG, "设置对方主播信息报错setPkFollowInfoForAnchor____" + e.getMessage());
            }
        }
    }


    /**
     * Shows the linked member for audience viewers and stores their id in
     * LiveConstants.liveExtraString; unlike the anchor version, this is not wrapped in a try
     * block.
     */
    public void updatePkFollowForAudience(LiveMemberJoin memberJoin) {

        if (memberJoin != null) {
            ErrorLogger.logDebug(TAG, "setPkFollowInfoForAudience nickname = " + memberJoin.getLinkUser().getNickname() + " userId= " + memberJoin.getLinkUser().getUserid());
            // Captured as final so the click listener follows the user linked at the time this
            // runs, even if a later join replaces it.
            final String memberUserId = memberJoin.getLinkUser().getUserid();
            LiveConstants.liveExtraString = memberUserId;
            LiveRoomUtils.loadImage(memberJoin.getLinkUser().getHeadpho(), ((ZegoLiveActivity) getActivity()).avatarImageView);
            ((ZegoLiveActivity) getActivity()).nicknameView.setText(memberJoin.getLinkUser().getNickname());
            ((ZegoLiveActivity) getActivity()).anchorEntryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    followAnchorById(memberUserId);
                }
            });
            queryFollowStatus(memberUserId);
        }
    }


    /**
     * 主播展示关注UI
     */
    public void showPkFollowInfo(final LiveCheckUserInfoEntity.DataBean itemUserInfo) {
        if (itemUserInfo != null) {
            CallLogger.logInfo(TAG, "setPkFollowInfoForHadJoinRoomAudience nickname = "+itemUserInfo.getNickname()+" userId= "+itemUserInfo.getUserid());
            // The user id is written to LiveConstants.liveExtraString and captured in a final
            // local in one step, so the follow click later uses the id shown now even if the
            // shared field changes.
            final String userId = LiveConstants.liveExtraString = itemUserInfo.getUserid();
            LiveRoomUtils.loadImage(itemUserInfo.getHeadpho(), ((ZegoLiveActivity)getActivity()).anchorAvatarView);
            if (!StringUtils.isEmpty(itemUserInfo.getNickname())) {
                ((ZegoLiveActivity)getActivity()).anchorNicknameView.setText(itemUserInfo.getNickname());
            } else {
                ((ZegoLiveActivity)getActivity()).anchorNicknameView.setText("");
            }
            // Only an is_follow value of exactly 1 hides the follow button; any other value,
            // including unknown ones, keeps it clickable.
            if (itemUserInfo.getIs_follow() != 1) {
                ((ZegoLiveActivity)getActivity()).followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Follows the id captured when this info was shown, not whatever user is
                        // current at click time.
                        followAnchorById(userId);
                    }
                });
            }else {
                ((ZegoLiveActivity)getActivity()).followButton.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 连接按钮的展示状态
     */
    public void showLinkSection(boolean visible) {
        // This check and the next one test the same flag; the activity is made visible before any
        // link views are filled.
        if (visible) {
            setLiveActivityVisible(true);
        }
        if (visible) {
            bottomFrameLayout.setVisibility(View.VISIBLE);
            countDownTextLeft.setVisibility(View.VISIBLE);
            linkButton.setVisibility(View.VISIBLE);
            // Both loads take their header from LiveConstants.currentLiveInfo, so this path needs
            // currentLiveInfo and memberJoinInfo to be set beforehand.
            loadHeadImage(LiveConstants.currentLiveInfo.header);
            LiveRoomUtils.loadImage(LiveConstants.currentLiveInfo.header, avatarImage);
            countdownValue = LiveConstants.memberJoinInfo.getLinkTime();
            // A link time of zero or less falls back to 600 seconds, which shows as ten minutes.
            // The same fallback is used in every entry point below.
            if (countdownValue <= 0) {
                countdownValue = 600;
            }
            // formatDuration is given milliseconds, so 600 seconds is passed as 600000.
            countDownTextLeft.setText(StringUtils.formatDuration(countdownValue*1000));
            if (!StringUtils.isEmpty(LiveConstants.currentLiveInfo.nick_name)) {
                linkNicknameText.setText(LiveConstants.currentLiveInfo.nick_name);
            } else {
                // An empty nickname falls back to the user number, so the label is never left
                // blank.
                linkNicknameText.setText(LiveConstants.currentLiveInfo.usernum);
            }
            startCountdown();
            // While a link runs, the bottom menu hides its link request entry; resetLinkState
            // turns it back on.
            anchorLinkEnabled = false;
            bottomMenuView.setLinkRequestVisible(anchorLinkEnabled);
        } else {
            // Both branches show the bottom frame; only the visible branch fills the link views
            // and starts the countdown.
            bottomFrameLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Records whether this viewer is linked (连麦) with the anchor: linkState 1 while linked, 0
     * otherwise.
     */
    void updateLinkState(boolean linked) {
        linkState = linked ? 1 : 0;
    }

    public void showLinkInfoAfterJoin(LiveMemberJoin join) {
        Logger2.i(TAG, "showLinkInfoAfterJoin");
        if (join != null) {
            // Status is compared as a string. Status "1" means the member's stream is updated and
            // the link state is set to true; "2" starts a countdown and link UI but sets the state
            // to false; any other value only sets the state to false. getStatus() must not be null
            // or this throws.
            if (join.getStatus().equals("1")) {

                ((ZegoLiveActivity) getActivity()).afterJoinMemberStreamUpdate(join);

                // The activity's stream update runs before the link user check, so it happens even
                // when there is no link user.
                if (join.getLinkUser() != null) {
                    updatePkFollowForAudience(join);
                }
                updateLinkState(true);
            } else if (join.getStatus().equals("2")) {
                linkButton.setVisibility(View.GONE);
                countDownTextRight.setVisibility(View.VISIBLE);
                // The time comes from the join event itself rather than from LiveConstants.
                countdownValue = join.getLinkTime();
                if (countdownValue <= 0) {
                    countdownValue = 600;
                }
                countDownTextRight.setText(StringUtils.formatDuration(countdownValue*1000));
                startCountdown();
                anchorLinkEnabled = false;
                bottomMenuView.setLinkRequestVisible(anchorLinkEnabled);
                bottomFrameLayout.setVisibility(View.VISIBLE);
                linkAnimImage.setVisibility(View.VISIBLE);
                ((AnimationDrawable) linkAnimImage.getBackground()).start();
                if (join.getLinkUser() != null) {
                    LiveRoomUtils.loadImage(join.getLinkUser().getHeadpho(), avatarImage);
                    loadHeadImage(join.getLinkUser().getHeadpho());
                    if (!StringUtils.isEmpty(join.getLinkUser().getNickname())) {
                        linkNicknameText.setText(join.getLinkUser().getNickname());
                    } else {
                        linkNicknameText.setText(join.getLinkUser().getUsernum());
                    }
                }
                refreshPkView();
                // Link state is set to false even though the link UI was just shown for status
                // "2".
                updateLinkState(false);
            } else {
                updateLinkState(false);
            }
        }
    }


    /**
     * Reset the PK members states.
     */
    public void resetLinkState() {
        // Undoes every show path: hides the strip and both countdown labels, stops the animation
        // and countdown, and allows link requests again. A non-AnimationDrawable background is
        // left alone.
        bottomFrameLayout.setVisibility(View.GONE);
        anchorLinkEnabled = true;
        bottomMenuView.setLinkRequestVisible(anchorLinkEnabled);
        countDownTextLeft.setVisibility(View.GONE);
        countDownTextRight.setVisibility(View.GONE);
        if (linkAnimImage.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) linkAnimImage.getBackground()).stop();
        }
        linkAnimImage.setVisibility(View.GONE);
        stopCountdown();
        refreshPkView();
    }


    /**
     * Show the linked member's info and start the link countdown
     */
    public void showLinkMemberInfo(LinkMemberInfo linkMemberInfo) {
        // Null info or an empty userId is ignored, leaving the current UI unchanged.
        if (linkMemberInfo != null && !TextUtils.isEmpty(linkMemberInfo.userId)) {
            linkButton.setVisibility(View.GONE);
            countDownTextRight.setVisibility(View.VISIBLE);
            countdownValue = linkMemberInfo.getLinkTime();
            if (countdownValue <= 0) {
                countdownValue = 600;
            }
            countDownTextRight.setText(StringUtils.formatDuration(countdownValue*1000));
            startCountdown();
            bottomFrameLayout.setVisibility(View.VISIBLE);
            anchorLinkEnabled = false;
            bottomMenuView.setLinkRequestVisible(anchorLinkEnabled);
            linkAnimImage.setVisibility(View.VISIBLE);
            if (linkAnimImage.getBackground() instanceof AnimationDrawable) {
                ((AnimationDrawable) linkAnimImage.getBackground()).start();
            }
            loadHeadImage(linkMemberInfo.getHeadurl());
            LiveRoomUtils.loadImage(linkMemberInfo.getHeadurl(), avatarImage);
            if (!StringUtils.isEmpty(linkMemberInfo.getNickname())) {
                linkNicknameText.setText(linkMemberInfo.getNickname());
            } else {
                linkNicknameText.setText(linkMemberInfo.getUserNum());
            }
            refreshPkView();
        }
    }


    /**
     * Load audience member's info
     */
    public void loadOnlineUserInfo(boolean isAnchor,final String userId) {
        // Only the anchor path fetches the user and broadcasts; the audience path just shows the
        // bottom frame.
        if (isAnchor) {
            bottomFrameLayout.setVisibility(View.VISIBLE);
            // The countdown starts before the profile request, so it runs even when the fetch
            // fails.
            countdownValue = LiveConstants.anchorRoomInfo.getLinkTime();
            if (countdownValue <= 0) {
                countdownValue = 600;
            }
            countDownTextLeft.setVisibility(View.VISIBLE);
            countDownTextLeft.setText(StringUtils.formatDuration(countdownValue*1000));
            startCountdown();
            try {
                OtherUserInfoReqParam userInfoParam = new OtherUserInfoReqParam();
                userInfoParam.userid = userId;
                // The request asks only for friendly data; every header section is turned off.
                userInfoParam.getfriendly = "Y";
                userInfoParam.getphotoheader = "N";
                userInfoParam.gettrendheader = "N";
                userInfoParam.gethonorheader = "N";
                userInfoParam.getgiftheader = "N";
                AccountApi userInfoApi = new AccountApi();
                userInfoApi.fetchOtherUserInfo(userInfoParam, new DataCallback<OtherUserInfoReqParam>() {
                    @Override
                    public void onSuccess(OtherUserInfoReqParam userInfo) {
                        // The callback can arrive after the activity is gone; returning early
                        // avoids touching views that are no longer attached.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        if (userInfo != null) {
                            LiveRoomUtils.loadImage(userInfo.smallheadpho, avatarImage);
                            if (StringUtils.isEmpty(userInfo.nickname)) {
                                linkNicknameText.setText(userInfo.usernum);
                            } else {
                                linkNicknameText.setText(userInfo.nickname);
                            }
                            LinkMemberInfo linkMemberInfo = new LinkMemberInfo();
                            linkMemberInfo.setHeadurl(userInfo.smallheadpho);
                            linkMemberInfo.setNickname(userInfo.nickname);
                            linkMemberInfo.setStreamid(((ZegoLiveActivity) getActivity()).streamId);
                            linkMemberInfo.setUserId(userInfo.userid);
                            linkMemberInfo.setUserNum(userInfo.usernum);
                            // Sends the anchor's clamped countdown so receivers can start from the
                            // same remaining time.
                            linkMemberInfo.setLinkTime(countdownValue);
                            loadHeadImage(userInfo.smallheadpho);
                            // Broadcasts message type 10002 with the member info; both result
                            // callbacks are empty, so a send failure is not shown.
                            LiveRoomMessageSender.getInstance().sendLinkMemberMessage(10002, linkMemberInfo, new ResultCallback<LinkMemberInfo>() {
                                @Override
                                public void onError(String s, int i, String s1) {

                                }

                                @Override
                                public void onSuccess(LinkMemberInfo linkMemberInfo) {
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(int errcode, String message) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        Logger2.d(message + " userId = " + userId);
                        if (!TextUtils.isEmpty(message)) {
                            // Only a non-empty server message is toasted; the failure is logged
                            // with the userId either way.
                            ToastUtil.postShortToast(message);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.i(TAG, "getLiveOnlineUserInfo exception = " + e.toString());
            }
        } else {
            bottomFrameLayout.setVisibility(View.VISIBLE);
        }
    }


    private void initAnimations() {
        alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300);
        // FillAfter keeps the final alpha once the 300 ms fade ends, so the view does not jump
        // back.
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(300);
        fadeOutAnimation.setFillAfter(true);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The layout is set to GONE after the fade-out so it stops taking up space and
                // touches; fill-after alone only leaves it transparent.
                animatedLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        // id starts at -1 so the catch block can still log a value if v.getId() itself throws.
        int id = -1;
        // Every branch runs inside one try; an exception in any handler is logged with the clicked
        // id and swallowed, so a failed click leaves the UI in whatever state it reached.
        try {
            Logger2.i(TAG,"onClick");
            id = v.getId();
            if (LiveConstants.liveFlag4) {
                CallLogger.debug(TAG,"onClick id = " + id);
            }
            if (id == R.id.tv_chat) {
                showKeyboard();
            } else if (id == R.id.txt_send_msg) {
                showChatKeyboard();
            } else if (id == R.id.activity_main) {
                Logger2.i(TAG,"id == R.id.activity_main");
                chatKeyBoard.reset(true);
            } else if (id == R.id.img_live_exit) {//退出直播
                exitLiveRoom();
            } else if (id == R.id.iv_follow) {//关注主播
                followUserId(LiveConstants.currentLiveInfo.anchor, true);
            } else if (id == R.id.rl_online_box) {//在线宝箱
                // The online box dialog opens only after member join info has arrived; before that
                // the click does nothing.
                if (null != LiveConstants.memberJoinInfo) {
                    liveBoxDialog = LiveRoomUtils.showOnlineBoxDialog(getActivity().getSupportFragmentManager(), onlineBoxId + "", onlineBoxList, online_count_down);
                }
            } else if (id == R.id.rl_guard) {//主播守护
                showLiveGuardDialog();
            } else if (id == R.id.rl_anchor_rank) {//本场主播排行榜
                showRankDialog(true);
            } else if (id == R.id.rl_anchor_hour) {//主播时长排行榜
                showHourDialog();
            } else if (id == R.id.layout_wishlist_marquee) {
                LiveRoomUtils.showWishlistViewerDialog(activity.getSupportFragmentManager(), anchor_id, anchorName, room_id);
            } else if (id == R.id.tv_understand_medal) {//了解勋章
                RechargeHelper.showMedalInfo(mContext);
            } else if (id == R.id.ll_anchor_medal) {
                // The medal chat branch hides the medal panel and reopens the keyboard when the
                // panel is visible; otherwise it resets the keyboard and hides the banner, but
                // never makes ll_medal_chat visible itself.
                if (ll_medal_chat.getVisibility() == View.VISIBLE) {
                    ll_medal_chat.setVisibility(View.GONE);
                    iv_medal_arrow.setImageResource(R.drawable.right_arrow);
                    chatKeyBoard.showKeyboard();
                } else {
                    chatKeyBoard.reset(false);
                    bannerView.setVisibility(View.GONE);
                    iv_medal_arrow.setImageResource(R.drawable.bottom_arrow);
                }
            } else if (id == R.id.txt_online_user_num) {
                showRankAndUserDialog();
            } else if (id == R.id.img_host_head_icon || id == R.id.layout_host_info_sub) {//主播个人信息卡片
                if (LiveConstants.liveFlag4) {
                    showAnchorDialog();
                } else {
                    showMemberCard();
                }
            } else if (id == R.id.include) {
                setSidePanelShown(!isAutoScroll);
            } else if (id == R.id.btn_link_end) {//连麦结束
                showStopLinkDialog();
            } else if (id == R.id.img_punishing_stop) {//中途结束连麦
                showEndPkConfirmDialog();
            } else if (id == R.id.rl_rob_envelopes) {//马上去抢红包
                showOpenRedEnvelopesDialog();
            } else if (id == R.id.ll_dan_normal) {
                //普通弹幕
                updateDanSelection(true);
            } else if (id == R.id.ll_dan_dazzle) {
                //炫彩弹幕
                if (Integer.parseInt(UserSession.getLevel()) < 23 && !hasGuard()) {
                    showTipsDialog("用户等级达到23级或开通白银/黄金守护即可开启炫彩弹幕功能");
                } else {
                    updateDanSelection(false);
                }
            } else if (id == R.id.ll_choose_dan) {
                // 不做处理
            } else if (id == R.id.iv_emoticon) {
                // The emoticon panel and the soft keyboard are kept mutually exclusive, and the
                // icon shows the mode the next tap switches to.
                if (rl_emoticon.getVisibility() == View.VISIBLE) {
                    rl_emoticon.setVisibility(View.GONE);
                    ActivityUtil.showSoftInput(inputEditText);
                    setRootViewEnabled(false);
                    iv_emoticon.setImageResource(R.drawable.inputting_icon_face);
                } else {
                    rl_emoticon.setVisibility(View.VISIBLE);
                    ActivityUtil.hideSoftInput(inputEditText);
                    setRootViewEnabled(true);
                    iv_emoticon.setImageResource(R.drawable.inputting_icon_keyboard);
                }
            } else if (id == R.id.ll_new_message) {
                // Scrolls to the last chat item at offset 0; with an empty adapter the position is
                // -1.
                if (layoutManager != null && chatAdapter2 != null) {
                    layoutManager.scrollToPositionWithOffset(chatAdapter2.getItemCount() - 1, 0);
                }
                llOptionPanel.setVisibility(View.GONE);
            } else if (id == R.id.ll_more_hi) {
                // A non-zero translationX means the bottom panel is shifted, so the side panel is
                // shown; otherwise it is hidden.
                if (llBottomPanel.getTranslationX() != 0) {
                    setSidePanelShown(true);
                } else {
                    setSidePanelShown(false);
                }
            } else if (id == R.id.iv_close_quick_hi) {
                setSidePanelShown(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.i(TAG, "onClick exception = " + e.toString());
            CallLogger.debug(TAG, "id = " + id + "|onClick exception = " + e.toString());
        }
    }


    /**
     * Does nothing at all when liveFlag4 is set.
     */
    private void setSidePanelShown(boolean isShow) {
        if (LiveConstants.liveFlag4) {return;}
        // isAutoScroll tracks the current side panel state, and the animations run only when the
        // state actually changes so repeated calls don't replay them. setRootViewEnabled still
        // runs on every call.
        if (isAutoScroll != isShow) {
            AnimationFactory.animateLeftPanel(mContext, chatPanelLeft, isShow);
            AnimationFactory.animateBottomPanel(mContext, llBottomPanel, isShow);

            isAutoScroll = isShow;
        }

        setRootViewEnabled(isShow);

        // Clearing the stored side panel state on hide depends on UserSession.canHideSidePanel()
        // returning false.
        if (!isShow && !UserSession.canHideSidePanel()) {
            UserSession.clearSidePanelState();
        }
    }


    void showStopLinkDialog() {
        String content = "是否确认结束连麦";
        // With liveFlag4 set, the prompt warns that link gifts are returned to users instead of
        // asking a plain yes/no.
        if (LiveConstants.liveFlag4) {
            content = "主播中途结束连麦，连麦礼物会自动返还给用户";
        }
        MessageDialog messageDialog = new MessageDialog(getActivity(), R.style.CustomDialog, content,
                new MessageDialog.OnConfirmClickListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean submit) {
                        // Both buttons dismiss the dialog; only confirm cancels the link request.
                        if (submit) {
                            dialog.dismiss();
                            cancelLinkRequest();
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
        messageDialog.setCancelText("取消").setSubmitText("确认").setCancelTextColor("#9a9a9a").setSubmitTextColor("#ffce21").show();
    }


    void showLinkHelp() {
        // Without a link config the help dialog is never shown.
        if (LiveConstants.linkConfig != null) {
            AnchorInteractiveSetDialog dialog = new AnchorInteractiveSetDialog(getActivity(), R.style.BottomDialogEx, LiveConstants.linkConfig.getLinkHelpUrl());
            dialog.show();
        }
    }


    /**
     * The end-PK request goes through the activity first, then endPkForCurrentLink(2) sends a
     * second end request for the same anchorLinkMsg with type 2. Nothing happens when
     * anchorLinkMsg is null.
     */
    void stopAnchorLink() {
        // The elapsed time is computed separately for each log call, so the two logged durations
        // can differ slightly.
        long beginTime = System.currentTimeMillis();
        CallLogger.debug(TAG, "stopAuchorLink");
        if (anchorLinkMsg != null) {
            ((ZegoLiveActivity) getActivity()).endPkRequest(anchorLinkMsg, true);
            endPkForCurrentLink(2);
        }
        Logger2.i(TAG, "stopAuchorLink dealwith time = " + (System.currentTimeMillis() - beginTime));
        CallLogger.debug(TAG, "stopAuchorLink dealwith time = " + (System.currentTimeMillis() - beginTime));
    }


    /**
     * pkId is reset to 0 before the null check, so even a call with a null msg clears the current
     * PK id; only the network request is skipped.
     */
    public void endPk(AnchorLinkMsgEntity msg, int type) {
        pkId = 0l;
        if (null == msg) {
            return;
        }
        LiveApi.getLinkApi().sendEndPk(msg.getRoom_id(), msg.getStream_id(), msg.getTo_room_id(), msg.getTo_stream_id(), msg.getBeInvite(),
                UserSession.getUserid(), type, new DataCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Logger2.i(TAG, "auchor_pk_end onSuccess data = " + data);
                    }

                    @Override
                    public void onFail(int error, String message) {
                        Logger2.i(TAG, "auchor_pk_end onFail error = " + error + "message = " + message);
                    }
                });
    }


    public void endPkForCurrentLink(final int type) {
        try {
            // Passes UserSession.getUserid() fifth and anchorLinkMsg.getBeInvite() sixth, the
            // reverse of endPk, so the two senders are not interchangeable; keep each argument
            // order as it stands when editing either call.
            if (null == anchorLinkMsg) {
                return;
            }
            LiveApi.getLinkApi().sendEndPk(anchorLinkMsg.getRoom_id(), anchorLinkMsg.getStream_id(), anchorLinkMsg.getTo_room_id(), anchorLinkMsg.getTo_stream_id(),
                    UserSession.getUserid(), anchorLinkMsg.getBeInvite(), type, new DataCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            Logger2.i(TAG, "auchor_pk_end onSuccess data = " + data);
                        }

                        @Override
                        public void onFail(int error, String message) {
                            Logger2.i(TAG, "auchor_pk_end onFail error = " + error + "message = " + message);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * With a link message, the other party is the invitee when the current user sent the invite
     * and the current user otherwise; without one, the current live room's anchor is used. Any
     * exception, including a cast failure of mContext or a null currentLiveInfo, is caught and
     * shown as a toast.
     */
    void cancelPublishRequest() {//取消连麦请求
        try {
            String userId;
            String roomId;
            String streamId;
            if (anchorLinkMsg != null) {
                roomId = ((ZegoLiveActivity) mContext).myRoomId;
                streamId = anchorLinkMsg.getStream_id();
                // getInvite() is dereferenced directly, so a null inviter throws and ends in the
                // catch block below.
                if ((anchorLinkMsg.getInvite()).equals(UserSession.getUserid())) {
                    userId = anchorLinkMsg.getBeInvite();
                } else {//被邀请
                    userId = UserSession.getUserid();
                }
            } else {
                roomId = ((ZegoLiveActivity) mContext).myRoomId;
                streamId = LiveConstants.currentLiveInfo.room_id;
                userId = LiveConstants.currentLiveInfo.anchor;
            }
            String receiverStreamId = streamId;

            // The same roomId is passed as both room arguments and the same stream id as both
            // stream arguments.
            LiveApi.getLinkApi().sendCancelPublish(roomId, roomId, receiverStreamId, receiverStreamId, userId, 1,
                    new DataCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            // The callback can arrive after the activity is gone; returning early
                            // keeps toasts from firing for a finished screen.
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            ToastUtil.postShortToast("请求已发送");
                        }

                        @Override
                        public void onFail(int error, String message) {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            Logger2.i(TAG, "cancelPublisingReq onFail error =  " + error + " message = " + message);
                            ToastUtil.postShortToast(message);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.postShortToast("请求异常");
        }

    }



    void hideOnlineNum() {
        if (LiveConstants.liveFlag4) {
            introduceText.setVisibility(View.GONE);
        }
    }


    void sendChatMessage() {
        try {
            // Rate limiting happens before the keyboard reset, so a limited send leaves the
            // keyboard and input untouched and only signals the handler with message 2.
            if(AppUtils.isSendLimited(getContext(), "livequickmessage")){
                mHandler.sendEmptyMessage(2);
                return;
            }
            chatKeyBoard.reset(true);
            // Muting is only enforced for viewers; when liveFlag4 is set the is_say check is
            // skipped, and "2" on the join info blocks sending.
            if (!LiveConstants.liveFlag4 && LiveConstants.memberJoinInfo != null && LiveConstants.memberJoinInfo.getIs_say() != null && LiveConstants.memberJoinInfo.getIs_say().equals("2")) {
                ToastUtil.postShortToast("你已被禁言,禁言期间无法发送消息");
                return;
            }
            pendingMessage = inputEditText.getText().toString();
            if (!StringUtils.isEmpty(pendingMessage)) {//点击发送，请求弹幕
                if (rl_emoticon.getVisibility() == View.VISIBLE) {
                    rl_emoticon.setVisibility(View.GONE);
                }
                // With danmaku on, the message is drawn locally first and then sent through the
                // filtered sender with the medal and guard fields; without it, a plain custom
                // message is sent.
                if (danmakuEnabled) {
                    String userName = !TextUtils.isEmpty(UserSession.getNickname()) ? UserSession.getNickname() : UserSession.getUserName();
                    showDanmaku(danType, UserSession.getUserid(), userName, pendingMessage);
                    LiveRoomMessageSender.getInstance().sendFilteredChatMessage(danType, guard_id, first_pay_medal, pendingMessage, fans_medal_name, fans_medal_level, 4096);
                } else {
                    sendCustomMessage(pendingMessage, 4096);
                }
                // The input is cleared and the engagement counter raised only after a non-empty
                // send, and that counter later decides whether the exit follow prompt appears.
                inputEditText.setText("");
                LiveConstants.liveCodeZeroA++;
            } else {
                ToastUtil.postShortToast("发送内容不能为空");
                mHandler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void getOnlineUserInfo(String userId, boolean fetchFromServer) {
        try {
            // Without a server fetch, the member dialog opens with only the user id filled in.
            if (!fetchFromServer) {
                LiveOnlineMemberEntity liveOnlineUserEntity = new LiveOnlineMemberEntity();
                liveOnlineUserEntity.setUserId(userId);
                showMemberDialog(liveOnlineUserEntity);
            } else {
                LiveApi.getInstance().queryUserInfo(this.room_id, this.anchor_id, userId, new DataCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        onUserInfoResult((LiveCheckUserInfoEntity) obj);
                    }

                    public void onUserInfoResult(LiveCheckUserInfoEntity baseBean) {
                        // Results for a finishing activity are ignored, so no dialog is shown on a
                        // dead window.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            if (baseBean != null) {
                                showPkFollowInfo(baseBean.getData());
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        Logger2.d(errorMsg + " userId = " + userId);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.i(TAG, "getLiveOnlineUserInfo exception = " + e.toString());
        }
    }


    public void exitLiveRoom() {
        try {
            try {
                if (LiveConstants.liveFlag4) {
                    // While either PK countdown is still above zero the anchor cannot leave; both
                    // must have run out before the end-live confirmation is offered.
                    if (leftSeconds <= 0 && leftSecondsTotal <= 0) {
                        String title = "是否确认结束直播";
                        showLeaveConfirm(title);
                    } else {
                        String title = "正在进行直播连屏对战，暂时不能退出直播间";
                        new SingleButtonDialog(getActivity(), R.style.BottomDialogEx, title, "", new SingleButtonDialog.SubmitClickListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean positive) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        }).setSubTitleHidden(true).setSubmitText("我知道啦").setSubmitColor("#ff7a21").show();
                    }
                } else {
                    // A viewer with an active link (linkState 1) must stop linking first, so the
                    // stop-link dialog replaces the normal exit flow.
                    if (linkState == 1) {
                        showStopLinkDialog();
                    } else {
                        // Counts the visit as engagement once it has lasted linkTimeoutMillis
                        // since LiveConstants.liveDuration1, so a long stay alone is enough to
                        // trigger the follow prompt below.
                        if (System.currentTimeMillis() - LiveConstants.liveDuration1 >= linkTimeoutMillis) {
                            LiveConstants.liveCodeZeroA++;
                        }
                        // The follow prompt only appears for a non-anchor who has engaged at least
                        // once, by sending chat or by staying long enough; otherwise exiting just
                        // opens the side panel.
                        if (LiveConstants.liveCodeZeroA > 0 && !anchorFlag) {
                            //提示游客是否关注主播
                            if (LiveConstants.currentLiveInfo != null) {
                                // An empty nick_name falls back to the anchor field for the name
                                // shown in the follow dialog.
                                if (StringUtils.isEmpty(LiveConstants.currentLiveInfo.nick_name)) {
                                    showExitFollowDialog("关注主播,精彩直播不再错过", LiveConstants.currentLiveInfo.anchor, LiveConstants.currentLiveInfo.header);
                                } else {
                                    showExitFollowDialog("关注主播,精彩直播不再错过", LiveConstants.currentLiveInfo.nick_name, LiveConstants.currentLiveInfo.header);
                                }
                            } else {
                                setSidePanelShown(true);
                            }
                        } else {
                            setSidePanelShown(true);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
        }
    }


    void showOnlineMemberDialog() {
        try {
            OnlineMemberListDialog listDialog = new OnlineMemberListDialog(getActivity(), R.style.BottomDialogEx, ((ZegoLiveActivity) getActivity()).myRoomId, total_online_member);
            listDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private int randomColor() {
        if (random == null) {
            random = new Random();
        }
        // nextInt(255) yields 0 to 254, so a channel never reaches 255.
        int r = random.nextInt(255);
        int g = random.nextInt(255);
        int b = random.nextInt(255);
        return Color.rgb(r, g, b);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.pause();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Returning to the fragment hides the open chat keyboard and brings back the bottom menu,
        // so the two are never shown together.
        if (chatKeyBoard != null && chatKeyBoard.getVisibility() == View.VISIBLE) {
            chatKeyBoard.setVisibility(View.GONE);
            bottomMenuLayout.setVisibility(View.VISIBLE);
        }
        // Only a danmaku view that was paused in onPause is resumed.
        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
    }


    void adjustLayoutWidth() {
        // Chat list and header take 70% of the screen width, for example 756 px on a 1080 px
        // screen.
        int drawerWidth = (int) (DensityUtils.getScreenWidth(mContext) * 0.7);
        ViewGroup.LayoutParams recyclerParams = recyclerView2.getLayoutParams();
        recyclerParams.width = drawerWidth;
        recyclerView2.setLayoutParams(recyclerParams);
        ViewGroup.LayoutParams headerParams = headerView.getLayoutParams();
        headerParams.width = drawerWidth;
        headerView.setLayoutParams(headerParams);
        if (LiveConstants.liveFlag4) {
            adjustTopMargin(false);
        }
    }


    public void adjustTopMargin(boolean flagLiveShow) {
        try {
            RelativeLayout.LayoutParams chatParams = (RelativeLayout.LayoutParams) chatPanel.getLayoutParams();
            if (flagLiveShow) {
                chatParams.topMargin = DensityUtils.dpToPx(mContext, 417.0F);
            } else {
                // Outside the fixed 417 dp case, the chat panel starts at 62% of the screen
                // height, for example 1190 px on a 1920 px screen.
                chatParams.topMargin = (int) (DensityUtils.getScreenHeight(mContext) * 0.62);
            }
            chatPanel.setLayoutParams(chatParams);
            if (layoutManager != null && chatAdapter2 != null) {
                // Scrolls to the last message after the layout change; with an empty adapter the
                // position is -1.
                layoutManager.scrollToPositionWithOffset(chatAdapter2.getItemCount() - 1, 0);
            }
        } catch (Exception e) {
        }


    }


    void initGiftList() {
        if (giftsInfo == null) {
            giftsInfo = new GiftsListsInfo();
        }
    }


    private void loadGiftList() {
        try {
            //缓存
            if (canShowGift && LiveRoomUtils.isCacheValid("query_gift_time")) {
                GiftsListsInfo giftsListsInfo = GiftsListsInfo.PaseJsonData(LiveRoomUtils.getCachedString(LiveRoomUtils.compositeKey));
                handleGiftList(giftsListsInfo);
                // isLiveStarted is cleared once the room view is refreshed, so only the first gift
                // load after start refreshes it.
                if (isLiveStarted) {
                    refreshRoomView();
                    isLiveStarted = false;
                }
            } else {
                giftApi.getGiftsListByUser("0", PickerDialogFactory.liveNewType, this.anchor_id, new DataCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        onGiftsResult((GiftsListsInfo) obj);
                    }

                    public void onGiftsResult(GiftsListsInfo baseBean) {
                        handleGiftList(baseBean);
                        if (isLiveStarted) {
                            refreshRoomView();
                            isLiveStarted = false;
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        Logger2.i(TAG, "getGiftsListByMode onFail  error = " + errorCode + "  message = " + errorMsg);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void handleGiftList(GiftsListsInfo t) {
        // Results arriving after the activity is finishing are dropped, and canShowGift stays as
        // it was.
        if (t != null && getActivity() != null && !getActivity().isFinishing()) {
            this.giftsInfo = t;
            canShowGift = true;
            //背包礼物支持在动态更新,view已经创建,在此处动态更新
            if (giftDialogPending && givingGifDialog != null && giftsInfo.allgifts != null) {
                givingGifDialog.updateGifts(giftsInfo.allgifts.get("背包"));
            }
            giftDialogPending = false;
        }
    }


    /**
     * Returns true when roomId is not yet in the global live list, meaning the room may be
     * appended; an empty list gives true.
     */
    boolean isRoomClosed(String roomId) {
        boolean mes = true;
        for (int j = 0; j < LiveConstants.liveListInfos.size(); ++j) {
            if (LiveConstants.liveListInfos.get(j).room_id.equals(roomId)) {
                mes = false;
                break;
            }
        }
        return mes;
    }


    public void refreshHostList() {
        // Always reloads from page 0.
        hostListParam.pagenum = 0;
        LiveApi.getInstance().getHostList("normal", hostListParam, 2, new DataCallback() {
            @Override
            public void onSuccess(Object obj) {
                onHostListResult((LiveListReqParam) obj);
            }

            public void onHostListResult(LiveListReqParam object) {
                boolean handled = false;
                // This log dereferences object before the null check below.
                Logger2.i(TAG, "onRefresh getHostListToSlide onSuccess data = " + object.alldataList.size());
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (object != null && object.alldataList != null && object.alldataList.size() != 0) {
                        for (int a = 0; a < object.alldataList.size(); a++) {
                            // Only entries with type "0" that are not already in the global list
                            // are appended; handled records whether any were added, so the
                            // activity is notified only on a real change.
                            if (!StringUtils.isEmpty(object.alldataList.get(a).type) && object.alldataList.get(a).type.equals("0")) {
                                if (isRoomClosed(object.alldataList.get(a).room_id)) {
                                    LiveConstants.liveListInfos.add(LiveConstants.liveListInfos.size(), object.alldataList.get(a));
                                    Logger2.i(TAG, "getHostListToSlide size = " + LiveConstants.liveListInfos.size());
                                    handled = true;
                                }
                            }
                        }
                        // The drawer list is replaced by the full response, including entries of
                        // other types, unlike the global list, which only grows.
                        liveListInfos.clear();
                        liveListInfos.addAll(object.alldataList);

                        if (drawerAdapter != null) {
                            drawerAdapter.notifyDataSetChanged();
                        }
                        if (handled) {
                            ((ZegoLiveActivity) getActivity()).notifyHostListChanged();
                        }
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                Logger2.i(TAG, "getLiveListData onFail error = " + errorCode + "|mesage|" + errorMsg);
            }
        });
    }


    void addGiftAmount(ChatEntity.GiftdataBean bean) {
        if (bean == null) {
            return;
        }
        try {
            // Gifts count only while this fragment's rank index matches the activity's current
            // one; stale rounds are ignored.
            if (lastRankIndex != ((ZegoLiveActivity) getActivity()).currentRankIndex) {
                return;
            }
            // Free gifts are skipped so they never trigger a PK update.
            if (bean.getGift_price() == 0L) {
                return;
            }
            // The gift price accumulates into pkRoundSeconds, which is then sent as the PK total,
            // for example prices 10 and 5 give 15.
            pkRoundSeconds += bean.getGift_price();
            ((ZegoLiveActivity) getActivity()).sendPkPrizeUpdate(pkRoundSeconds, giftCount, lastRankIndex);
        } catch (Exception e) {
            e.toString();
        }
    }



    /**
     * 展示礼物
     *
     * @param userName
     * @param userAvatar
     */
    void showGift(final ChatEntity.GiftdataBean giftBean, final String userName, final String userAvatar, final boolean isPk) {
        if (giftBean == null)
            return;
        try {
            // Every gift is shown as a single sorted entry (sort number 1), with the count carried
            // as the group value.
            GiftBean data = new GiftBean();
            data.setGroup(giftBean.getCount());
            data.setSortNum(1L);
            data.setGiftImage(giftBean.getGifturl());
            StringBuilder builder = new StringBuilder();
            builder.append("赠送主播").append("  ").append(giftBean.getName());
            data.setGiftName(builder.toString());
            data.setUserName(userName);
            data.setUserAvatar(userAvatar);
            giftRootLayout.addGift(data);
            // The gift layer may have been hidden earlier, so it is made visible again after the
            // gift is added.
            if (giftRootLayout.getVisibility() == View.GONE) {
                giftRootLayout.setVisibility(View.VISIBLE);
            }

            //礼物消息处理
            giftBean.getDesc();
            String svgUrl = giftBean.getSvg_url();
            String user_id = giftBean.getUserid();//发送礼物的用户id

            if (!TextUtils.isEmpty(svgUrl)) {
                // A gift SVGA URL that does not start with "http" is treated as encrypted and
                // decrypted with the session token and package key before use; plain URLs pass
                // through unchanged.
                if (!svgUrl.startsWith("http")) {
                    svgUrl = CryptoUtils.decrypt(svgUrl, MiChatApplication.sessionToken, PackageConfig.svgaUrlKey);
                }
                // The cache file name is the URL segment after the last "/", e.g.
                // ".../a/b/gift.svga" maps to cacheDir + "gift.svga"; two URLs ending in the same
                // name share one cache entry.
                String currentDownLoad = FileUtil.cacheDir + svgUrl.substring(svgUrl.lastIndexOf("/") + 1);
                boolean isExists = FileUtil.fileExists(currentDownLoad);
                // A cached file is queued for playback at once; otherwise addMount is asked to
                // fetch it, with type "2" and no extra argument.
                if (isExists) {
                    //插入队列
                    animalView.enqueueOnce(user_id, svgUrl);
                } else {
                    // svgUrl was non-empty on entry, but decryption may return an empty value, so
                    // it is checked again before the download request.
                    if (!TextUtils.isEmpty(svgUrl)) {
                        addMount(user_id, svgUrl, "2", null);
                    }
                }
            } else if (!TextUtils.isEmpty(giftBean.getAnimaltype()) && !"0".equals(giftBean.getAnimaltype())) {
                //使用动画播放器队列播放
                animalView.enqueueDeduped(user_id, giftBean.getGifturl());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * @brief 显示主播信息对话框
     */
    void showAnchorDialog() {
        try {
            new AnchorInfoDialog(getActivity(), R.style.CustomNewDialog, anchor_id).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 展示一下个人信息
     */
    void showMemberCard() {
        // Nothing is shown until the current live info is loaded; the card is built from that
        // cached anchor data instead of a fresh request.
        if (LiveConstants.currentLiveInfo == null)
            return;
        LiveOnlineMemberEntity item = new LiveOnlineMemberEntity();
        item.setNickName(LiveConstants.currentLiveInfo.nick_name);
        item.setUserId(LiveConstants.currentLiveInfo.anchor);
        item.setSex(LiveConstants.currentLiveInfo.sex);
        item.setAge(LiveConstants.currentLiveInfo.age);
        item.setHeadUrl(LiveConstants.currentLiveInfo.header);
        item.setIs_follow(LiveConstants.currentLiveInfo.isfollow);
        item.setUsernum(LiveConstants.currentLiveInfo.usernum);
        showMemberDialog(item);
    }


    void showMemberDialog(LiveOnlineMemberEntity memberEntity) {
        try {
            new CustomDialogSytle5(getActivity(), R.style.CustomNewDialog, room_id, anchor_id, isAnchor, memberEntity,
                    new CustomDialogSytle5.OnDialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog, CustomDialogSytle5.ENUM_CLICK_TYPE type) {
                            if (type.equals(CustomDialogSytle5.ENUM_CLICK_TYPE.REPORT)) {
                                //跳转至举报页
                                UserInfoNavigator.openReport(getActivity(), memberEntity.getUserId());
                            } else if (type.equals(CustomDialogSytle5.ENUM_CLICK_TYPE.FOLLOW)) {
                                followMember(memberEntity, false);
                            } else if (type.equals(CustomDialogSytle5.ENUM_CLICK_TYPE.MAIN_PAGE)) {
                                UserInfoNavigator.openMainPage(getActivity(), memberEntity.getUserId());
                            } else if (type.equals(CustomDialogSytle5.ENUM_CLICK_TYPE.GUARD)) {
                                refreshRoomView();
                            } else if (type.equals(CustomDialogSytle5.ENUM_CLICK_TYPE.PRIVATE_MSG)) {
                                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                                param.userid = memberEntity.getUserId();
                                MessageRecord messageExtra = new MessageRecord();
                                // param.nickname is never set here, so the private message record
                                // gets only the user id filled in from this card.
                                messageExtra.setUser_nickname(param.nickname);
                                messageExtra.setUser_id(param.userid);
                                LivePrivateMsgDialog
                                        .getInstance(getActivity(),
                                                R.style.BottomDialogEx, messageExtra)
                                        .show();
                            } else if (type.equals(CustomDialogSytle5.ENUM_CLICK_TYPE.AITE)){
                                String  nickname =  memberEntity.getNickName();
                                //@操作
                                if (TextUtils.isEmpty(nickname)){
                                    nickname = memberEntity.getUsernum();
                                }
                                String   text = "@" + nickname + " ";
                                // The same mention text is stored with the sender as well as
                                // placed in the input box, and the cursor is put after the
                                // trailing space so typing continues the message.
                                LiveRoomMessageSender.getInstance().setPendingStripText(text);
                                inputEditText.setText(text);
                                inputEditText.setSelection(text.length());
                                showKeyboard();
                                // Posting index 1 tells other room listeners to switch to the chat
                                // input page when the keyboard opens.
                                EventBus.getDefault()
                                        .post(new IndexHolder(1));
                            }
                            // Every click type closes the member dialog after its action,
                            // including types not handled above.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onManage(Dialog dialog, String flag) {
                            // Management actions use the same nickname fallback to the user number
                            // as the @ mention.
                            String   nickname =  memberEntity.getNickName();
                            //@操作
                            if (TextUtils.isEmpty(nickname)){
                                nickname = memberEntity.getUsernum();
                            }
                            showUserActionDialog( memberEntity.getUserId(),nickname,  flag);
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                        }
                    })
                    .show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void showKeyboard(){
        // The edit box must hold focus before showSoftInput, otherwise the input method has no
        // view to attach to.
        inputEditText.requestFocus();
        ((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(inputEditText,0);
        chatKeyBoard.setVisibility(View.VISIBLE);
        // Brought to front so the keyboard panel draws above the gift and animation layers.
        chatKeyBoard.bringToFront();
    }


    private void showChatKeyboard() {
        sendChatMessage();
    }


    void showBeautyDialog() {
        try{
            // The dialog is created once and reused, so later calls show the same instance with
            // its previous state.
            if (beautyDialog == null) {
                beautyDialog = new BottomSendMsgDialog(getActivity(), R.style.BeautyDialogStyle);
            }
            beautyDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * @brief 分享对话框
     */
    void showShareDialog() {
        try {
            if (shareInfo != null) {
                // Only a completed share posts a room message, sent as custom message type 4105.
                ShareBottomDialog dialog = new ShareBottomDialog(getContext(),shareInfo,new SuccessCallback(){
                    @Override
                    public void onSuccess() {
                        String shareTitle = "分享了直播间";
                        sendCustomMessage(shareTitle,4105);
                    }
                });
                dialog.setScene(TextHistory.getInstance().getText());
                dialog.show(getFragmentManager());
            }
            else {
                // Without share data loaded yet, the user sees a toast and no dialog opens.
                ToastUtil.postShortToast("未获取到分享数据");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * @brief 退出直播间确认对话框
     */
    void showLeaveConfirm(String messageTip) {
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), R.style.CustomDialog, messageTip, new ConfirmDialog.ConfirmClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    // The flag is raised before resources are released, so code run during release
                    // can see a pending leave.
                    isAnchorLinkPending = true;
                    // The label is saved only when its show flag is "1", but it is cached in every
                    // case, including when it is null.
                    if (labelBean != null && labelBean.getIsShow().equals("1")) {
                        UpdateDialogManager.getInstance().saveLiveLabel(labelBean);
                    }
                    UpdateDialogManager.getInstance().cacheLabel(labelBean);
                    // Both confirm paths end in releaseRes(true); cancel only closes the dialog.
                    releaseRes(true);
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setCancelText("取消").setSubmitText("确认")
                .setCancelTextColor("#9a9a9a")
                .setSubmitTextColor("#ffce21");
        dialog.show();
    }



    /**
     * @brief 退出直播间确认对话框
     */
    void showExitConfirm(String messageTip) {
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), R.style.CustomDialog, messageTip, new ConfirmDialog.ConfirmClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    releaseRes(true);
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setCancelText("取消").setSubmitText("确认")
                .setCancelTextColor("#9a9a9a")
                .setSubmitTextColor("#ffce21");
        dialog.show();
    }


    /**
     * 退出直播间和关注主播
     */
    void showExitFollowDialog(String exitTip, String followText, String exitText) {
        try {
            // Only when the viewer does not yet follow the anchor ("0") is the follow prompt
            // shown; otherwise the room is left at once. A null currentLiveInfo throws here and is
            // swallowed by the catch, so no exit happens.
            if (LiveConstants.currentLiveInfo.isfollow.equals("0")) {
                ExitFollowDialog dialog = new ExitFollowDialog(getActivity(), R.style.CustomDialog, exitTip, followText, exitText, new ExitFollowDialog.ExitFollowListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        LogUtil.i(TAG, "exitRoomAndFollowHostDialog confirm = " + confirm);
                        // Follow is sent only if the anchor id is known; both buttons leave the
                        // room afterwards.
                        if (confirm) {
                            if (LiveConstants.currentLiveInfo != null && LiveConstants.currentLiveInfo.anchor != null) {
                                followUserId(LiveConstants.currentLiveInfo.anchor, true);
                            }
                            dialog.dismiss();
                            releaseRes(true);
                            LogUtil.i(TAG, "exitRoomAndFollowHostDialog 1111");
                        } else {
                            dialog.dismiss();
                            LogUtil.i(TAG, "exitRoomAndFollowHostDialog 2222");
                            releaseRes(true);
                        }
                    }
                });
                dialog.setCancelText("退出").setSubmitText("关注并退出").setDismissible(true)
                        .setCancelTextColor("#999999")
                        .setSubmitTextColor("#ffffff");
                dialog.show();
            }else {
                releaseRes(true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * 点击用户名称
     *
     * @param userId
     * @param ncikName
     * @param avatar
     */
    void showUserCardDialog(String userId, String ncikName, String avatar) {
        new CustomDialogSytle4(getActivity(), R.style.CustomDialog, userId, ncikName, avatar, new CustomDialogSytle4.OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, CustomDialogSytle4.ENUM_CLICK_TYPE type) {
                // Every button only closes this card; no action is run for any click type.
                if (type.equals(CustomDialogSytle4.ENUM_CLICK_TYPE.CLOSE)) {
                    dialog.dismiss();
                } else if (type.equals(CustomDialogSytle4.ENUM_CLICK_TYPE.REPORT)) {
                    dialog.dismiss();
                } else if (type.equals(CustomDialogSytle4.ENUM_CLICK_TYPE.MAIN_PAGE)) {
                    dialog.dismiss();
                } else if (type.equals(CustomDialogSytle4.ENUM_CLICK_TYPE.PRIVATE_MSG)) {
                    dialog.dismiss();
                } else if (type.equals(CustomDialogSytle4.ENUM_CLICK_TYPE.FOLLOW)) {
                    dialog.dismiss();
                }
            }
        })
                .setMainPageText("取消")
                .setFollowText("确认")
                .setFollowColor("#9a9a9a")
                .setMainPageColor("#ffce21")
                .show();
    }


    /**
     * 显示管理操作弹窗
     *
     * @param uid       被操作id
     * @param nick_name 被操作名称
     */
    void showUserActionDialog(final String uid, final String nick_name, final String flag) {
        // The dialog takes its options from the passed flag and the global manage mode.
        LiveManagerDialog dialog = new LiveManagerDialog(getActivity(), R.style.CustomNewDialog, flag, LiveConstants.manageMode);
        dialog.setListener(new LiveManagerDialog.OnManagerActionListener() {
            @Override
            public void onForbidden() {
                LiveNavigator.openHostManager(getActivity(), anchor_id, room_id);
            }

            @Override
            public void onShowHistory() {
                // History and kick share one report sheet, told apart by mode 1 and mode 2.
                showReportSheet(1, uid, nick_name);
            }

            @Override
            public void onKick() {
                showReportSheet(2, uid, nick_name);
            }

            @Override
            public void onOperateAdmin() {
                // Admin switching passes the flag through, so the command depends on the target's
                // current role.
                sendSwitchCommand(uid, nick_name, flag);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }



    /**
     * Asks for confirmation before muting or removing a user. The message is sent only when the
     * user confirms, and cancelling just closes the dialog.
     */
    void showMuteOrKickConfirm(final int type, final String userId, final String nickName, final String reason) {
        String desc = "";
        // type picks the action: 1 mutes and 2 removes from the room. Any other value leaves desc
        // empty and the confirm button sends nothing.
        if (type == 1){
            desc = "禁言?";
        }else if (type == 2){
            desc = "移除房间?";
        }


            String DetailStr= "";
            // Both branches build the same text, so an empty nickName still shows as an empty pair
            // of quotes in the prompt.
            if (StringUtils.isEmpty(nickName)){
                 DetailStr = "确认因“"+reason+"”将“"+nickName+"”"+desc;
            }else{
                 DetailStr = "确认因“"+reason+"”将“"+nickName+"”"+desc;
            }
            
            ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog, DetailStr,
                    new ConfirmDialog.ConfirmClickListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                dialog.dismiss();
                                if (type == 1) {
                                    // Mute is sent with code 4101 and removal with 4100. The type
                                    // is passed along as well, so both values reach the receiver.
                                    LiveRoomMessageSender.getInstance().sendCustomRemoveMessage(4101, anchor_id, room_id, userId, nickName, type, reason);
                                } else if (type == 2) {
                                    LiveRoomMessageSender.getInstance().sendCustomRemoveMessage(4100, anchor_id, room_id, userId, nickName, type, reason);
                                }
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
            confirmDialog.setCancelText("取消").setConfirmText("确认").setCancelColor("#9a9a9a").setConfirmColor("#ffce21").show();

    }

    /**
     * Shows the four report reasons, and picking one leads to the mute-or-kick confirmation.
     * Tapping outside the sheet closes it, but the back key does not.
     */
    void showReportSheet(final int type, final String userId, final String nickName) {
        String string[] = new String[]{"扰乱秩序", "谩骂主播", "发广告", "其它原因"};
        ActionSheetDialog.SheetClickListener clickListener = new ActionSheetDialog.SheetClickListener() {
            @Override
            public void onClick(int which) {
                // sheet items are numbered from 1
                showMuteOrKickConfirm(type,userId,nickName,string[which - 1]);
                Logger2.i(TAG, "removedDialog nickName=" + nickName);

            }
        };
        new ActionSheetDialog(getActivity())
                .builder().setCancelable(false).setCanceledOnTouchOutside(true)
                .addSheetItem(string[0], ActionSheetDialog.SheetItemColor.Blue, clickListener)
                .addSheetItem(string[1], ActionSheetDialog.SheetItemColor.Blue, clickListener)
                .addSheetItem(string[2], ActionSheetDialog.SheetItemColor.Blue, clickListener)
                .addSheetItem(string[3], ActionSheetDialog.SheetItemColor.Blue, clickListener).show();

    }


    /**
     * Shows a one-button notice. When showFinish is true, pressing the button also closes the host
     * activity.
     */
    void showTipsDialog(Context mContext,final String title, final String tips, final boolean showFinish) {
        try {
            // With no context given, the application instance is used instead. Any failure to
            // build or show the dialog is logged rather than thrown.
            if (mContext == null) {
                mContext = MiChatApplication.instance();
            }
            new CustomOnlyButtonDialog(mContext, R.style.CustomOnlyButtonDialog, tips, new CustomOnlyButtonDialog.CustomOnlyButtonListener() {
                @Override
                public void onClick(Dialog dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (showFinish) {
                        // getActivity() is not checked here, so if the fragment is detached by the
                        // time the button is pressed, this throws.
                        getActivity().finish();
                    }
                }
            }).setTitleText(title).setContentText(tips).show();
        } catch (Exception e) {
            CallLogger.logError(TAG, "tipsDialog error = " + e.toString());
        }
    }


    void showSimpleDialog(Context mContext,final String title, final String tips) {
        new CustomOnlyButtonDialog(mContext, R.style.CustomOnlyButtonDialog, tips, new CustomOnlyButtonDialog.CustomOnlyButtonListener() {
            @Override
            public void onClick(Dialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).setTitleText(title).setContentText(tips).show();
    }


    /**
     * Follows the given member. The callbacks check that the activity is still alive before
     * touching views, because the reply can arrive after the screen has closed.
     */
    void followMember(final LiveOnlineMemberEntity member, final boolean isAnchor) {
        if (member == null){
            return;
        }
        try {
            if (member.getUserId() == null){
                return;
            }
            RandomUserRequest followRequest = new RandomUserRequest();
            followRequest.followUser(TextHistory.getInstance().getText(), member.getUserId(), new ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        followImage.setVisibility(View.GONE);
                        followedView.setVisibility(View.VISIBLE);
                        ToastUtil.postShortToast("关注成功");
                        // Updates the member's entity in place, so lists holding the same object
                        // see the new follow state.
                        member.setIs_follow("1");
                        //显示主播关注状态
                        if (isAnchor) {
                            sendCustomMessage("关注了主播", 4106);
                            LiveConstants.currentLiveInfo.isfollow = "1";
                            // isAnchor sets the anchor-follow flag directly. The user-id check
                            // below sets it again when the member followed is the room's anchor,
                            // even if isAnchor was false.
                            anchorFlag = true;
                        }
                        String item_user_id = member.getUserId();
                        if (!TextUtils.isEmpty(item_user_id)) {
                            if (item_user_id.equals(anchor_id)) {
                                anchorFlag = true;
                                //主播已关注
                            }
                        }
                    }
                }

                @Override
                public void onError(String url, int code, String error) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        // -1 is shown as a network failure, -9 shows nothing, and any other code
                        // shows the server's error text.
                        if (code == -1) {
                            ToastUtil.postShortToast("网络连接失败");
                        } else if (code == -9) {
                        } else {
                            ToastUtil.postShortToast(error);
                        }
                        // Only the anchor follow button is rolled back on failure. Following any
                        // other member leaves those views as they were.
                        if (isAnchor) {
                            followedView.setVisibility(View.GONE);
                            followImage.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows or hides the activity's follow button from the "data.isfollow" field of the reply. A
     * missing field counts as "N", and any value other than "Y" or "N" leaves the button
     * unchanged.
     */
    void queryFollowStatus(String toId){

        LiveApi.getInstance().getFollowStatus(toId, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String isfollow = "N";
                    if (jsonObject.has("data")){
                        JSONObject obj = jsonObject.getJSONObject("data");
                        if(obj.has("isfollow")){
                            isfollow = obj.getString("isfollow");
                        }
                        // The cast assumes the host is a ZegoLiveActivity. A null or different
                        // activity throws here, and the catch below logs it.
                        if (isfollow.equals("Y")){
                            ((ZegoLiveActivity) getActivity()).followButton.setVisibility(View.GONE);
                        }
                        if (isfollow.equals("N")){
                            ((ZegoLiveActivity) getActivity()).followButton.setVisibility(View.VISIBLE);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    CallLogger.logError(TAG,"获取是否关注对方主播etFollowStatus____"+e.getMessage());
                }
            }
            @Override
            public void onError(String url, int errCode, String response) {

            }
        });
    }



    /**
     * Follows by id alone and only hides the activity's follow button. Unlike followMember, it
     * sends no room message and updates no flags.
     */
    void followAnchorById(String anchorId) {
        if (anchorId == null){
            return;
        }
        try {
            RandomUserRequest followRequest = new RandomUserRequest();
            followRequest.followUser(TextHistory.getInstance().getText(), anchorId, new ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    // The empty catch swallows a detached or foreign host activity, so a late
                    // reply is dropped without notice.
                    try {
                        ((ZegoLiveActivity) getActivity()).followButton.setVisibility(View.GONE);
                        ToastUtil.postShortToast("关注成功");
                    }catch (Exception e){
                    }
                }

                @Override
                public void onError(String url, int code, String error) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (code == -1) {
                            ToastUtil.postShortToast("网络连接失败");
                        } else if (code == -9) {
                        } else {
                            ToastUtil.postShortToast(error);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does the same as followMember but takes a bare id and null-checks every view and the shared
     * live info. It suits callers that may run before the layout or room info exists.
     */
    void followUserId(String anchorId,final boolean isAnchor) {
        if (anchorId == null){
            return;
        }
        try {
            RandomUserRequest followRequest = new RandomUserRequest();

            followRequest.followUser(TextHistory.getInstance().getText(), anchorId, new ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if(followImage!=null){
                            followImage.setVisibility(View.GONE);
                            if(followedView!=null){
                                followedView.setVisibility(View.VISIBLE);
                            }
                        }
                        ToastUtil.postShortToast("关注成功");
                        //显示主播关注状态
                        if (isAnchor) {
                            // Tells the room about the follow with custom message code 4106, the
                            // same code followMember uses.
                            sendCustomMessage("关注了主播", 4106);
                            if (LiveConstants.currentLiveInfo != null) {
                                LiveConstants.currentLiveInfo.isfollow = "1";
                            }
                            anchorFlag = true;
                        }
                    }
                }

                @Override
                public void onError(String url, int code, String error) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (code == -1) {
                            ToastUtil.postShortToast("网络连接失败");
                        } else if (code == -9) {
                        } else {
                            ToastUtil.postShortToast(error);
                        }
                        if (isAnchor) {
                            if(followImage!=null){
                                if(followedView!=null){
                                    followedView.setVisibility(View.GONE);
                                }
                                followImage.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears per-room state before the next room is shown. PK flags and the PK prize are always
     * reset, while everything else is kept when LiveConstants.liveFlag4 is set.
     */
    public void resetRoomData() {
        try {
            ((ZegoLiveActivity)getActivity()).setPkFlags(false);
            ((ZegoLiveActivity)getActivity()).sendPkPrizeUpdate(0,0,((ZegoLiveActivity)getActivity()).pkRoleFlag);
            if(LiveConstants.liveFlag4){

            }else{
                // -1 marks the rank as not yet known, as opposed to rank 0.
                lastRankIndex = -1;
                pkRoundSeconds = 0;
                giftCount = 0;
                rankIndex=-1;
                ChatManager2.getInstance().clean();
                heartLayout.removeAllViews();
                onlineCountView.setText("0");
                tv_ranking.setText("0");
                anchorNameText2.setText(anchorName2);
                if (introduceText != null) {
                    introduceText.setVisibility(View.GONE);
                }
                // The gift list and marquee have their own try block, so a failure there still
                // lets the durations and chat lists below be reset.
                try {
                    giftListLayout.setVisibility(View.GONE);
                    marqueeView.clearData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LiveConstants.liveDuration1 = 0;
                LiveConstants.liveDuration2 = 0;
                LiveConstants.liveDuration3 = 0;
                LiveConstants.liveCodeZeroA = 0;
                // The adapter's data is cleared and then redrawn. The static chatEntities and
                // onlineMembers lists are shared across instances, so clearing them affects every
                // holder of those references.
                if (chatAdapter2 != null) {
                    chatAdapter2.getData().clear();
                    chatAdapter2.notifyDataSetChanged();
                }
                if (chatEntities != null && chatEntities.size() > 0) {
                    chatEntities.clear();
                }
                if (chatAdapter != null) {
                    chatAdapter.clear();
                }
                if (onlineMembers != null) {
                    onlineMembers.clear();
                }
                if (currentLabelBean != null) {
                    currentLabelBean = null;
                }
            }



        } catch (Exception e) {
            e.printStackTrace();
            Logger2.i(TAG, "resetOldData Exception = " + e.toString());
        }
    }


    /**
     * Tears down the room's timers, chat state and shared static state. The finally block runs
     * even if an earlier step throws, for example when getActivity() is null after the fragment is
     * detached. That way the statics, the EventBus registration and the message timer are always
     * cleared.
     */
    public void releaseRes(boolean needFinish) {
        Logger2.i(TAG, "releaseRes");
        try {
            if (LiveConstants.liveFlag4) {
                stopAnchorLink();
            }
            lastRankIndex = -1;
            pkRoundSeconds = 0;
            giftCount = 0;
            reportExitRoom();
            stopPkCountdown();
            stopTimer();
            stopPkTimer(false);
            stopCountdown();
            LiveRoomUtils.stopHeartbeat();
            ChatManager2.getInstance().clean();
            EmoticonManager.getInstance().clearCache();


            if (needFinish) {
                if (userApproachView != null) {
                    userApproachView.clear();
                }
                resetRoom();
                if (LiveConstants.liveFlag4) {
                    if (((ZegoLiveActivity) getActivity()).pkEnabled) {
                        // The duration passed to the host exit screen is the current time minus
                        // the two stored durations. It is computed here, before the finally block
                        // and the lines below reset both durations to 0.
                        long timeDue = System.currentTimeMillis() - LiveConstants.liveDuration1 - LiveConstants.liveDuration2;
                        LiveNavigator.openHostExit(getActivity(), timeDue, "0", "0", ((ZegoLiveActivity) getActivity()).myRoomId, currentRankName);
                        currentRankName = "";
                    }

                }
                // finish() runs before the static durations are reset and before logoutAndRelease.
                // Both still execute within this call.
                getActivity().finish();
            }
            LiveConstants.liveDuration1 = 0;
            LiveConstants.liveDuration2 = 0;
            LiveConstants.liveDuration3 = 0;
            ((ZegoLiveActivity) getActivity()).logoutAndRelease();

        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            CallLogger.e(TAG, "releaseRes exception = " + e.toString());
        } finally {
            LiveConstants.liveFlag4 = false;
            LiveConstants.memberJoinInfo = null;
            LiveConstants.currentLiveInfo = null;
            if (EventBus.getDefault() != null) {
                EventBus.getDefault().unregister(this);
            }

            if (LiveConstants.liveListInfos != null) {
                LiveConstants.liveListInfos.clear();
            }
            // Refreshes the list adapter after liveListInfos is cleared, so it does not keep
            // showing rooms from the cleared list.
            if ((BaseSubLiveActivity) activity != null && ((BaseSubLiveActivity) activity).liveAdapter != null) {
                ((BaseSubLiveActivity) activity).liveAdapter.notifyDataSetChanged();
            }
            stopMessageTimer();

            if (chatAdapter2 != null) {
                chatAdapter2.clear();
                chatAdapter2.notifyDataSetChanged();
                chatAdapter2 = null;
            }

            if (chatAdapter != null) {
                chatAdapter.clear();
                chatAdapter = null;
            }

            // chatEntities is set to null here, so the size check just below never finds a list.
            // The later clear only applies if another thread sets the list again in between.
            if (RoomFragment.chatEntities != null) {
                RoomFragment.chatEntities.clear();
                RoomFragment.chatEntities = null;

            }

            if (chatEntities != null && chatEntities.size() > 0) {
                chatEntities.clear();
            }

            if (onlineMembers != null) {
                onlineMembers.clear();
                onlineMembers = null;
            }
            LiveConstants.liveCodeZeroA = 0;
            LiveConstants.liveCodeMinus1B = -1;

            if (giftRootLayout != null) {
                giftRootLayout.clearAnimation();
                giftRootLayout.removeAllViews();
            }
        }

    }



    public void startTimer() {

        stopTimer();
        // The first tick comes after 1000 ms or 5000 ms, depending on liveFlag4. After that it
        // repeats every heartbeatPeriod ms, and Timer.schedule throws if that value is 0 or less.
        int repeatPeriodMs = !LiveConstants.liveFlag4 ? 1000 : 5000;
        heartbeatTimer = new Timer();
        heartbeatTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
            }
        }, repeatPeriodMs, heartbeatPeriod);
    }


    public void startMessageTimer() {
        stopMessageTimer();
        timer2 = new Timer();
        timer2.schedule(new TimerTask() {
            @Override
            public void run() {
                // While canRedeemPk is true the timer keeps running but posts nothing. Message 11
                // starts again as soon as the flag clears.
                if (!canRedeemPk)
                    mHandler.sendEmptyMessage(11);

            }
        }, 0, 1000);
    }


    public void stopMessageTimer() {
        try {
            if (timer2 != null) {
                timer2.cancel();
                timer2.purge();//将原任务从队列中移除
                timer2 = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void stopTimer() {
        try {
            // The elapsed count is reset even when no timer exists, so the next startTimer always
            // starts from 0.
            elapsedMs = 0;
            if (heartbeatTimer != null) {
                heartbeatTimer.cancel();
                heartbeatTimer.purge();
                heartbeatTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void startPkCountdown() {
        stopPkCountdown();
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // This runs on the Timer thread, not the handler's thread. countdownLeft is only
                // reset when stopPkCountdown finds a live timer, so it has to be set up before
                // this starts. Once it drops to 0 or below, message 0 is posted again every 5 s
                // until the countdown is stopped.
                countdownLeft -= 5000;
                if (countdownLeft <= 0) {
                    mHandler.sendEmptyMessage(0);
                }
            }
        }, 100, 5000);

    }


    public void stopPkCountdown() {
        try {
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer.purge();
                countdownTimer = null;
                countdownLeft = LiveConstants.liveCode300000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Link data wins over pkParam here, but resolvePkTimeout checks them in the opposite order.
     * The 300 fallback is used when neither is set or when either getter throws.
     */
    int resolvePkTime() {
        try {
            //5分钟
            if (anchorLinkMsg != null) {
                return anchorLinkMsg.getPkTime();
            } else if (pkParam != null) {
                return pkParam.getPkTime();
            }
            return 300;
        } catch (Exception e) {

        }
        return 300;
    }



    int resolvePkTimeout() {
        try {
            if (pkParam != null) {
                return pkParam.getTimeOut();
            } else if (anchorLinkMsg != null) {
                return anchorLinkMsg.getTimeOut();
            }
            return 30;
        } catch (Exception e) {

        }
        return 30;
    }


    int resolvePkPunishTime() {
        try {
            //3分钟
            if (anchorLinkMsg != null) {
                return anchorLinkMsg.getPkPuniTime();
            } else if (pkParam != null) {
                return pkParam.getPkPuniTime();
            }
            return 180;
        } catch (Exception e) {

        }
        return 180;
    }



    /**
     * An is_luck_local value of 1 or 2 opens the main turntable dialog. Any other value opens the
     * luck dialog with firstUrl. Taps that isClickAllowed rejects are ignored.
     */
    private void showLuckOrApproachDialog() {
        if (LiveRoomUtils.isClickAllowed()) {
            if (is_luck_local == 1 || is_luck_local == 2) {
                LiveRoomUtils.showTurntableMainDialog(getActivity().getSupportFragmentManager(), anchor_id, room_id);
            } else {
                LiveRoomUtils.showLuckTurntableDialog(getActivity().getSupportFragmentManager(), firstUrl, anchor_id, room_id);
            }
        }

    }


    /**
     * Runs one 1 s tick that drives one of two countdowns. With local false it counts down the
     * timeout from resolvePkTimeout() and posts message 3 each second. With local true it counts
     * down the PK time, then the punish time, posting 4, then 5, then 6 at the end. Any earlier PK
     * timer is cancelled first, so only one runs at a time.
     */
    public void startPkTimers(final boolean local) {

        stopPkTimer(true);
        pkElapsed = resolvePkTimeout();
        leftSeconds = resolvePkTime();
        leftSecondsTotal = resolvePkPunishTime();

        pkTimer = new Timer();
        pkTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (!local) {
                    pkElapsed--;
                    // The count reaches -1 before stopping, so a timeout of 30 posts message 3
                    // thirty times, for the values 29 down to 0.
                    if (pkElapsed < 0) {
                        stopPkTimer(false);
                    } else {
                        mHandler.sendEmptyMessage(3);
                    }

                } else {
                    leftSeconds--;
                    if (leftSeconds < 0) {
                        // The punish countdown starts only after the PK countdown has gone below
                        // zero. With 300 and 180 that gives 300 ticks of message 4 and 180 ticks
                        // of message 5, and message 6 comes on the 481st tick.
                        leftSecondsTotal--;
                        if (leftSecondsTotal >= 0) {
                            mHandler.sendEmptyMessage(5);
                        }

                    } else {
                        mHandler.sendEmptyMessage(4);
                    }
                    // This can also be true on the very first tick if both resolved times are 0 or
                    // less, so message 6 may arrive without any 4 or 5.
                    if (leftSeconds <= 0 && leftSecondsTotal <= 0) {
                        //倒计时结束
                        mHandler.sendEmptyMessage(6);
                        stopPkTimer(false);

                    }
                }

            }
        }, 100, 1000);
    }


    /**
     * 开启PK定时器
     */
    void startPkTimer(StreamUpdateEntity entity) {
        stopPkTimer(true);
        pkTime = entity.getPkTime();
        pkPuniTime = entity.getPkPuniTime();
        pkTimer = new Timer();
        pkTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                pkTime--;
                if (pkTime >= 0) {
                    mHandler.sendEmptyMessage(4);
                } else {
                    pkPuniTime--;
                    if (pkPuniTime >= 0) {
                        mHandler.sendEmptyMessage(5);
                    }
                }

                if (pkTime <= 0 && pkPuniTime <= 0) {
                    mHandler.sendEmptyMessage(7);
                    stopPkTimer(false);
                }
            }
        }, 100, 1000);
    }


    public void startPkTimerWithTimes(int time, int puniTime) {
        stopPkTimer(true);
        pkTime = time;
        pkPuniTime = puniTime;
        pkTimer = new Timer();
        pkTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                pkTime--;
                if (pkTime >= 0) {
                    mHandler.sendEmptyMessage(4);
                } else {
                    pkPuniTime--;
                    if (pkPuniTime >= 0) {
                        mHandler.sendEmptyMessage(5);
                    }
                }

                if (pkTime <= 0 && pkPuniTime <= 0) {
                    mHandler.sendEmptyMessage(10);
                    stopPkTimer(false);
                }
            }
        }, 100, 1000);
    }


    public void stopPkTimer(boolean isPkMode) {
        if (!isPkMode) {
            pkId = 0;
        }
        try {
            if (pkTimer != null) {
                pkTimer.cancel();
                pkTimer.purge();
                pkTimer = null;
                leftPkTime = 0;
                pkTime = pkPuniTime = 0;
                ((ZegoLiveActivity) getActivity()).clearPkState();
            }
            if (getActivity() != null) {
                ((ZegoLiveActivity) getActivity()).resetPkView();
            }
        } catch (Exception e) {
            pkId = 0;
            e.printStackTrace();
            Logger.i(TAG, "stopPkTimer exception = " + e.toString());
        }

        if (isFullScreen != isPkMode) {
            isFullScreen = isPkMode;
            this.refreshPkState();
        }
    }


    void startCountdown() {

        stopCountdown();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                countDown--;
                if (countDown <= 0) {
                    stopCountdown();
                    mHandler.sendEmptyMessage(8);
                } else {
                    mHandler.sendEmptyMessage(9);
                }
            }
        }, 100, 1000);
        this.updateCountDownText();
    }


    void stopCountdown() {
        try {
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
                countDown = 0;
            }
            this.updateCountDownText();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshUnReadLivePrivateMsgEvent event) {
        if (Build.VERSION.SDK_INT >= 18 && (isDetached() || isHidden())) {
            return;
        }
        if (event != null && event.getUnReadType() == RefreshUnReadLivePrivateMsgEvent.UnReadType.CHAT_MSG) {
            if (event.getUnReadCount() == 0) {
                bottomMenuView.setRedCount("0");
            } else {
                bottomMenuView.setRedCount("" + event.getUnReadCount());
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LoginModeHolder.LoginModeStub event) {
        try {
            if (LiveRoomManager.getInstance().isLiveRoomActive()) {
                EventBus.getDefault().post(new GroupInfo(((ZegoLiveActivity) getActivity()).myRoomId));
                releaseRes(false);
                loadLiveList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(Placeholder event) {
        try {
            if (event != null) {
                refreshPkView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(EmptyHolder2 event) {
        try {
            if (event != null) {
                applyRoomMode(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveGuardPlaceholder event) {
        try {
            if (event != null) {
                releaseRes(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(NamedFlag event) {
        try {
            Logger.i(TAG, "onEventBus LiveModeSwitchEvent");
            if (event == null) {
                return;
            }
            if (event.active) {
                exitLiveRoom();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)//后台强制下线主播
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(JsonWrapper event) {
        try {
            Logger.i(TAG, "onEventBus LiveForceOfflineEvent = " + event.json);
            String reason = "系统检测到你有违规行为", userId = "", roomId = "";
            if (event != null && event.json != null) {
                JSONObject offlineJson = new JSONObject(event.json);
                if (offlineJson.has("reason")) {
                    reason = offlineJson.getString("reason");
                }
                if (offlineJson.has("userId")) {
                    userId = offlineJson.getString("userId");
                }
                if (offlineJson.has("roomId")) {
                    roomId = offlineJson.getString("roomId");
                }

                Logger.i(TAG, "LiveForceOfflineEvent userId = " + userId + "|roomId|" + roomId + "mRoomID|" + ((ZegoLiveActivity) getActivity()).myRoomId);

                if (UserSession.getUserid().equals(userId) && roomId.equals(((ZegoLiveActivity) getActivity()).myRoomId)) {
                    currentRankName = reason;
                    LiveRoomMessageSender.getInstance().sendCloseRoomMessage(4113, "1", reason);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(TextHolder event) {
        if (event == null) {
            return;
        }
        try {
            if ("1".equals(event.getText()) && LiveConstants.liveFlag4) {
                releaseRes(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final ItemListHolder event) {
        if (event == null) {
            return;
        }
        try {
            loadWishList(event.items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void exitRoom(final String reason) {
        EventBus.getDefault().post(new GroupInfo(((ZegoLiveActivity) getActivity()).myRoomId));
        releaseRes(false);
        LiveApi.getInstance().getLiveList(new LiveListReqParam(), new DataCallback<LiveListReqParam>() {
            @Override
            public void onSuccess(LiveListReqParam data) {
                if (RoomFragment.this.getActivity() != null && !RoomFragment.this.getActivity().isFinishing() && data != null) {
                    List<LiveListInfo> liveListInfos = data.alldataList;
                    if (liveListInfos != null && liveListInfos.size() != 0) {
                        LiveRoomUtils.openRecommendAnchorActivity(mContext, total_online_member, anchor_id, anchorName, anchor_head, anchorFlag, reason);
                        EventBus.getDefault().postSticky(new LiveListHolder(liveListInfos));
                    }
                    RoomFragment.this.getActivity().finish();
                } else {
                    return;
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                if (RoomFragment.this.getActivity() != null && !RoomFragment.this.getActivity().isFinishing()) {
                    RoomFragment.this.getActivity().finish();
                } else {
                    return;
                }
            }
        });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)//禁言 踢人
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(NoSpeakInfoHolder event) {
        Logger.i(TAG, "onEventBus LiveNoSpeakAndRemoveInfo");
        if (event == null) {
            return;
        }
        try {
            LiveRoomMessageSender.getInstance().sendCustomRemoveMessage(4104, anchor_id, room_id, event.info.userid
                            , event.info.nickname, 3, "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**给主播送礼物*/
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftAnimInfo info) {
        Logger2.i(TAG,"onEventBus LiveSendGiftEvent");
        LiveConstants.liveCodeZeroA++;
        if (info == null) {
            return;
        }
        try {
            // The lucky-bag check runs only on the first gift while the room is not yet marked
            // active, since it is marked active immediately.
            if (!LiveRoomUtils.isLiveRoomActive()) {
                LiveRoomUtils.markLiveRoomActive();
                boolean is_show_luck = new PreferenceStore(PreferenceStore.commonKey).getBoolean("is_show_luck", true);
                if (getActivity() != null) {
                    // The dialog is shown only for a lucky hit carrying the mark "100zhongjiang",
                    // and only while the "is_show_luck" preference, default true, is still set.
                    if (info.isSpecial && "100zhongjiang".equals(info.mark)) {
                        if(is_show_luck){
                            LiveRoomUtils.showGoLuckyBagDialog(getActivity().getSupportFragmentManager(), info.count + "", "1", new GoLuckDialog.LuckDialogListener() {
                                @Override
                                public void onLuckConfirm() {
                                    showLuckOrApproachDialog();
                                }
                            });
                        }
                    }
                }
            }

            ChatEntity.GiftdataBean giftdataBean = new ChatEntity.GiftdataBean();
            giftdataBean.setAnimaltype(info.anim_type);
            giftdataBean.setCount(info.count);
            giftdataBean.setGiftid(info.giftid);
            giftdataBean.setGifturl(info.gifturl);
            giftdataBean.setUserid(info.userId);
            giftdataBean.setName(info.name);
            giftdataBean.setDesc(info.desc);
            giftdataBean.setSvg_url(info.svg_url);
            giftdataBean.setNeedDoubleHintCount(info.repeatCount);
            giftdataBean.setCurrentDoubleCount(info.currentDoubleCount);

            if (info.giftBean != null) {
                // A price of zero or less leaves the bean's default price untouched.
                if (info.giftBean.gift_price > 0) {
                    giftdataBean.setGift_price(info.giftBean.gift_price);
                }
            }
            // Ordinary gifts carry -1 as the double-hint count and are added to the running combo
            // total and kept as lastGiftBean; special gifts carry 0 and are not counted toward the
            // combo.
            if (!info.isSpecial) {
                giftdataBean.setDoubleHintCount(-1);
                lastGiftBean = giftdataBean;
                giftCountTotal += info.count;
                LiveRoomMessageSender.getInstance().sendGiftMessage(anchor_id, anchorName, giftdataBean, guard_id, first_pay_medal, fans_medal_name, fans_medal_level, -1);

            } else {
                giftdataBean.setDoubleHintCount(0);
                LiveRoomMessageSender.getInstance().sendGiftMessage(anchor_id, anchorName, giftdataBean, guard_id, first_pay_medal, fans_medal_name, fans_medal_level, 0);
            }
            // info.giftBean is read here without the null check used above, so a null giftBean
            // throws and the whole gift display is skipped by the catch.
            String money = info.giftBean.money;
            giftsInfo.money = money;
            this.lastMoney = money;
            if (givingGifDialog != null) {
                givingGifDialog.setMoneyData(money);
            }
            String nickname = UserSession.getNickname();
            // The sender name falls back to the user name when the nickname is empty.
            showGift(giftdataBean, StringUtils.isEmpty(nickname)?UserSession.getUserName():nickname, UserSession.getUserId(), true);
            // A pending combo request is sent only once, after the gift has been shown, and the
            // flag is cleared first so it is not repeated.
            if (isGiftDouble) {
                isGiftDouble = false;
                sendPendingGiftCount();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**主播离线*/
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(final JsonBody hostExceptionOfflineEvent) {
        Logger2.i(TAG,"onEventBus hostExceptionOfflineEvent");
        CallLogger.log(TAG," hostExceptionOfflineEvent");
        if (hostExceptionOfflineEvent == null) {
            return;
        }
        try{
            JSONObject jsonObject = new JSONObject(hostExceptionOfflineEvent.json);
            String userid="";
            if(jsonObject.has("userid")){
                userid=jsonObject.getString("userid");
            }
            String roomId="";
            if(jsonObject.has("ext_data")){
                String ext_data=jsonObject.getString("ext_data");
                // ext_data is itself a JSON string and is parsed a second time; without it roomId
                // stays empty and nothing is released.
                JSONObject userJson=new JSONObject(ext_data);
                if(userJson.has("room_id")){
                    roomId=userJson.getString("room_id");
                }
                // When liveFlag4 is set, only the room id is compared with this activity's own
                // room, and the anchor is told to restart the broadcast; otherwise both the anchor
                // id and room id must match the current live info before the room is closed.
                if(LiveConstants.liveFlag4){
                  String otherRoomId=roomId;
                    // getActivity is cast to ZegoLiveActivity, so this fragment is expected to be
                    // hosted only by that activity.
                    String myRoomId=((ZegoLiveActivity)getActivity()).myRoomId;

                    if(otherRoomId.equals(myRoomId)){
                        releaseRes(false);
                        showTipsDialog(getActivity(), "提示", "你已与直播间失联，请重新开始直播", true);
                    }
                }else{
                    if(LiveConstants.currentLiveInfo.anchor.equals(userid)&&LiveConstants.currentLiveInfo.room_id.equals(roomId)){
                        releaseRes(false);
                        EventBus.getDefault().post(new GroupInfo(((ZegoLiveActivity)getActivity()).myRoomId));
                        closeLiveRoom();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(JsonData jsonData) {
        if (jsonData == null) {
            return;
        }
        CallLogger.log("PK消息",jsonData.json);
        try {
            AnchorLinkMsgEntity auchorLinkEvent=new Gson().fromJson(jsonData.json,AnchorLinkMsgEntity.class);
            if(auchorLinkEvent==null){
                return;
            }
            // Messages are filtered by pkId only when both sides are non-zero; a zero pkId on
            // either side lets the message through, so an invitation (type 0) can arrive before
            // any PK and set pkId.
            if(auchorLinkEvent.getPkId()!=0&&pkId!=0){
                if(pkId!=auchorLinkEvent.getPkId()){
                    CallLogger.log(TAG,"不是同一场PK不处理___当前pkId____"+pkId+"____接收到的pkId____"+auchorLinkEvent.getPkId()+"____json数据___"+jsonData.json);
                    return;
                }
            }
            if(auchorLinkEvent.getType()==0){//主播接收到PK邀请
                // pkId is static, so the current PK id is shared across every instance of this
                // fragment and survives recreation of the fragment.
                pkId=auchorLinkEvent.getPkId();
                pkDialog=new PkDialog(mContext, R.style.BottomDialogEx,3, auchorLinkEvent);
                pkDialog.show();
            }else if(auchorLinkEvent.getType()==1){//服务器通知连麦开始消息
                EventBus.getDefault().post(new FlagState());
                LiveChatManager.getInstance().startAnchorPk(auchorLinkEvent);
            }else if(auchorLinkEvent.getType()==10){
                // The accepted message is kept as anchorLinkMsg so a later end signal can be
                // matched against its pkId.
                anchorLinkMsg=auchorLinkEvent;
                ((ZegoLiveActivity)getActivity()).stopPkPlay(auchorLinkEvent.getTo_stream_id());
                CallLogger.log("PK闪退","第一步：acceptPkReq");
                // The timers start before the PK state is cleared and the follow info is set; the
                // log lines record each step so a crash can be located by the last one written.
                startPkTimers(true);
                ((ZegoLiveActivity)getActivity()).clearPkState(null,null);
                CallLogger.log("PK闪退","第二步：startPkTimerForAnchor");
                ToastUtil.postShortToast("对方接受了你的邀请");
                CallLogger.log("PK闪退","第三步：弹吐司");
                updatePkFollowForAnchor(auchorLinkEvent);
                CallLogger.log("PK闪退","最后一步：setPkFollowInfoForAnchor");
            }else if(auchorLinkEvent.getType()==2){//主播端-对方不接受连麦
                stopPkTimer(false);
                EventBus.getDefault().post(new FlagState());
                showPkTipDialog("对方拒绝与你连屏对战", null);
            }else if(auchorLinkEvent.getType()==6){//主播-对方取消连麦
                if(pkDialog!=null){
                    pkDialog.closeDialog();
                }
                EventBus.getDefault().post(new FlagState());
                showPkTipDialog("对方取消了与你连屏对战", auchorLinkEvent);
                // The delayed end runs one second after the cancel tip is shown, and only when a
                // PK id is already set and matches the cancelled one.
                if(pkId!=0&&pkId==auchorLinkEvent.getPkId()){
                    // mHandler must be assigned before a type-6 message arrives, otherwise this
                    // call throws and is swallowed by the catch below.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((ZegoLiveActivity)getActivity()).endPkRequest(auchorLinkEvent,true);
                            stopPkTimer(false);
                        }
                    },1000);
                }
            }else if(auchorLinkEvent.getType()==3){
                long pkEndTimer = System.currentTimeMillis();
                CallLogger.log(TAG,"onEventBus AuchorLinkEvent pkEndTimer = "+ pkEndTimer);

                // A type-3 end signal older than 12 seconds is dropped before any state changes;
                // getMsgTime is compared in seconds, so the current time is divided by 1000 first,
                // e.g. now 1000015 ms gives 1000 s, and a msgTime of 985 is 15 s old and ignored.
                if(System.currentTimeMillis() / 1000 - auchorLinkEvent.getMsgTime()> 12){
                    CallLogger.log(TAG,"无效的pk结束信令 无效时间");
                    return;
                }
                // anchorLinkMsg is only assigned by a type-10 message, so if a type-3 message
                // arrives first this dereference throws and the handler's catch only logs it.
                if(anchorLinkMsg.getPkId()!=auchorLinkEvent.getPkId()){
                    CallLogger.log(TAG,"无效的pk结束信令 currId = "+anchorLinkMsg.getPkId()+"|lastId="+auchorLinkEvent.getPkId());
                }else{
                    EventBus.getDefault().post(new FlagState());
                    stopPkTimer(false);
                    ((ZegoLiveActivity)getActivity()).endPkRequest(auchorLinkEvent,false);
                    CallLogger.log(TAG,"PK正常结束");
                }

                CallLogger.log(TAG,"onEventBus AuchorLinkEvent 耗时 = "+ (System.currentTimeMillis() - pkEndTimer));
                Logger2.i(TAG,"onEventBus AuchorLinkEvent 耗时 ="+(System.currentTimeMillis() - pkEndTimer));
                adjustTopMargin(false);
            }else if(auchorLinkEvent.getType()==7){
                showEndPkRequestDialog(auchorLinkEvent);
            }else if(auchorLinkEvent.getType()==8){
                showPkTipDialog("对方同意结束连屏对战",null);
                stopPkTimer(false);

                long start=System.currentTimeMillis();
                CallLogger.log(TAG,"REQ_ACCEPT_CANCEL_PUBISH START");
                ((ZegoLiveActivity)getActivity()).endPkRequest(auchorLinkEvent,true);
                ((ZegoLiveActivity)getActivity()).clearMixStreamInfos();
                CallLogger.log(TAG,"REQ_ACCEPT_CANCEL_PUBISH TIME = "+(System.currentTimeMillis() - start));

                Logger2.i(TAG,"对方同意结束连屏对战");
                adjustTopMargin(false);
            }else if(auchorLinkEvent.getType()==9){
                showPkTipDialog("对方拒绝结束连屏对战",null);
            }

        }catch (Exception e){
            Logger2.i(TAG,"onEventBus auchorLinkEvent exception = "+e.toString());
        }
    }



	// 挂断请求
	void showEndPkRequestDialog(final AnchorLinkMsgEntity entity) {
		try {
			new MessageDialog(getActivity(), R.style.CustomDialog,
					"对方申请结束直播连屏对战,是否同意退出", new MessageDialog.OnConfirmClickListener() {
				@Override
				public void onClick(Dialog dialog, boolean confirm) {
					// Confirm sends message type 8 to accept the peer's end request. Only after
					// that send succeeds are the timer, publish state, PK state and top margin
					// reset. A failed send leaves the PK running.
					if (confirm) {
						dialog.dismiss();
						LiveRoomMessageSender.getInstance().sendAnchorLinkMessage
								(entity, 8, new ChatMessageCallback() {
									@Override
									public void onChatMessage(ChatMessage chatMessage) {
										stopPkTimer(false);
										// Used only to log how long the teardown sequence below
										// takes.
										long curTime = System.currentTimeMillis();
										CallLogger.log(TAG, "applyCancelPublishDialog start ");
										((ZegoLiveActivity) getActivity()).endPkRequest(entity, true);
										((ZegoLiveActivity) getActivity()).clearMixStreamInfos();

										// The ending runs in a fixed order: stop the timer, end
										// the request in the activity, reset publishing, end the
										// PK with code 5, then restore the layout margin.
										endPk(entity, 5);
										CallLogger.log(TAG, " applyCancelPublishDialog = " + (System.currentTimeMillis() - curTime));
										adjustTopMargin(false);
									}

									@Override
									public void onFail(int err, String msg) {
									}
								});
					} else {
						// Type 9 tells the peer its end request was refused. The result is ignored
						// either way.
						dialog.dismiss();
						// 告诉对方拒绝它的申请连屏请求
						LiveRoomMessageSender.getInstance().sendAnchorLinkMessage
								(entity, 9, new ChatMessageCallback() {
									@Override
									public void onChatMessage(ChatMessage chatMessage) {
									}

									@Override
									public void onFail(int err, String msg) {
									}
								});
					}
				}
			})
					.setCancelText("取消")
					.setSubmitText("确认")
					.setCancelTextColor("#9a9a9a")
					.setSubmitTextColor("#ffce21").show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	//处理抽奖返回结果
	private void handleLuckDrawResult(RewardResponse response) {
		// Decrypts the reward payload with the session token and the package key. Nothing is
		// parsed or posted unless both the raw text and the decrypted text are non-empty.
		if (null == response) return;
		String text = response.getData();
		if (TextUtils.isEmpty(text)) {
			Logger2.e("抽奖接口返回数据为空");
			return;
		}
		String data = CryptoUtils.decrypt(text, MiChatApplication.sessionToken, PackageConfig.decryptKey);
		if (TextUtils.isEmpty(data)) {
			Logger2.e("抽奖接口返回数据解密失败");
			return;
		}
		// Posted before the reward list is parsed, so an empty draw still refreshes the gift list.
		// The IndexHolder2 handler with index 1 reloads gifts and clears the cached gift URL
		// entries.
		EventBus.getDefault().post(new IndexHolder2(1));

		RewardResponse.RewardData rewardData = new Gson().fromJson(data, RewardResponse.RewardData.class);

		// The subtitle is posted only when at least one reward exists. A null or empty list ends
		// the method after the gift-list refresh.
		if (rewardData != null && rewardData.rewardList != null && rewardData.rewardList.size() > 0) { // 抽中了礼物

			StringBuilder sbRewards = new StringBuilder();
			for (int i = 0; i < rewardData.rewardList.size(); i++) {
				// Each item is guarded on its own, so one bad entry is skipped while the rest are
				// still joined. The separator is left off after the last index, e.g. two items
				// give "A x1，B x2".
				try {
					RewardResponse.RewardItem item = rewardData.rewardList.get(i);
					sbRewards.append(item.name).append(" x").append(item.num);
					if (i != rewardData.rewardList.size() - 1) {
						sbRewards.append("，");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			String textRewards = "通过幸运转盘获得了" + sbRewards.toString();
			LiveRoomData chatData = new LiveRoomData("luck_gift");
			chatData.setSubtitleText(textRewards);
			EventBus.getDefault().post(chatData);

		}


	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void onEventBus(MemberJoinEvent entity) {
		try {
			// isDetached is only checked from JELLY_BEAN_MR2 up. On JELLY_BEAN_MR1 the handler
			// runs even if the fragment is detached.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				if (isDetached()) {
					return;
				}
			}
			if (entity == null) {
				return;
			}
			showLinkInfoAfterJoin(entity.memberJoin);

		} catch (Exception e){
			e.printStackTrace();
		}
	}



	@Subscribe(threadMode = ThreadMode.MAIN)
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void onEventBus(IndexHolder2 entity) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				if (isDetached()) {
					return;
				}
			}
			if (entity == null) {
				return;
			}
			int index = entity.index;
			// Only index 1 triggers a reload. It clears canShowGift first and then blanks both
			// cached gift URL keys so they are fetched again.
			if (index == 1) {
				canShowGift = false;
				loadGiftList();
				new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).saveString(
						HostConfig.GiftUrls.keyPrefix + PickerDialogFactory.messageListType, "");
				new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).saveString(
						HostConfig.GiftUrls.keyPrefix + PickerDialogFactory.liveNewType, "");
			}

		} catch (Exception e){
			e.printStackTrace();
		}
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void onEventBus(WarnMsgHolder entity) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				if (isDetached()) {
					return;
				}
			}
			if (entity == null) {
				return;
			}

			WarnMsgBean bean = entity.getWarnMsg();
			// When warnMsgEnabled is off, the warning event is dropped completely. Neither the
			// room message nor the dialog is shown.
			if (LiveConstants.warnMsgEnabled) {

				// Only when show_user is "1" is the user-facing copy sent to the room as message
				// type 4112. The local dialog is shown in both cases.
				if ("1".equals(bean.getText().getShow_user())) {
					ChatEntity.WarningMsgBean warningMsgBean = new ChatEntity.WarningMsgBean();
					warningMsgBean.setUsertitle(bean.getText().getUsertitle());
					warningMsgBean.setUsertitlecolor(bean.getText().getUsertitlecolor());
					warningMsgBean.setUserdescribe(bean.getText().getUserdescribe());
					warningMsgBean.setUserdescribecolor(bean.getText().getUserdescribecolor());
					warningMsgBean.setUserbutton(bean.getText().getUserbutton());
					warningMsgBean.setUserbuttoncolor(bean.getText().getUserbuttoncolor());
					warningMsgBean.setUserbuttonbackgroundcolor(bean.getText().getUserbuttonbackgroundcolor());
					LiveRoomMessageSender.getInstance().sendWarningMessage(4112, warningMsgBean);

				}
				// Every title, color and button label comes straight from the server warning text.
				new SystemTipDialog(getActivity(), R.style.CustomDialog,
						new SystemTipDialog.OnCancelListener() {
							@Override
							public void onClick(Dialog dialog, boolean confirm) {
								dialog.cancel();
							}
						}).setTitleText(bean.getText().getTitle())
						.setTitleColor(bean.getText().getTitlecolor())
						.setDescribe(bean.getText().getDescribe())
						.setDescribeColor(bean.getText().getDescribecolor())
						.setCancelText(bean.getText().getButton())
						.setCancelTextColor(bean.getText().getButtoncolor())
						.setCancelBackgroundColor(bean.getText().getButtonbackgroundcolor())
						.show();
			}

		} catch (Exception e){
			e.printStackTrace();
		}
	}



	@Subscribe(threadMode = ThreadMode.MAIN)
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void onEventBus(BulletChatHolder entity) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				if (isDetached()) {
					return;
				}
			}

		} catch (Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * 申请断麦挂断
	 */
	public void showEndPkConfirmDialog() {
		new ConfirmDialog(getActivity(), R.style.CustomDialog
				, "结束连屏对战，需要对方同意。确定向对方申请"
				, new ConfirmDialog.ConfirmClickListener() {
			@Override
			public void onClick(Dialog dialog, boolean confirm) {
				if (confirm) {
					cancelPublishRequest();
					dialog.dismiss();

				} else {
					dialog.dismiss();
				}
			}
		}).setCancelText("取消")
				.setSubmitText("确认")
				.setCancelTextColor("#9a9a9a")
				.setSubmitTextColor("#ffce21")
				.setTipText("注意: 中途结束连麦对战,将会影响您的官方推荐").show();
	}



	/**
	 * 显示PK提示
	 */
	void showPkTipDialog(String content, final AnchorLinkMsgEntity entity) {
		new SingleButtonDialog(getActivity(), R.style.BottomDialogEx, content, "",
				new SingleButtonDialog.SubmitClickListener() {
					@Override
					public void onClick(Dialog dialog, boolean confirm) {
						if (dialog != null) {
							dialog.dismiss();
						}
					}
				}).setSubTitleHidden(true).setSubmitText("我知道啦").setSubmitColor("#ff7a21").show();
	}



    /**
     * Requests the top online members and PK state for the current room. The anchor uses its own
     * user id and the activity's room id; a viewer uses the anchor and room of the current live
     * info. The reply updates the PK views, online count, ranking, treasure chest, member list,
     * wish list and label.
     */
    void loadOnlineTopMembers() {
        try {
            String anchorId;
            String roomId;
            if (LiveConstants.isAnchor) {
                anchorId = UserSession.getUserid();
                roomId = ((ZegoLiveActivity) getActivity()).myRoomId;
            } else {
                anchorId = LiveConstants.currentLiveInfo.anchor;
                roomId = LiveConstants.currentLiveInfo.room_id;
            }
            CallLogger.i(TAG, "send getOnlineTopMemberList req");
            LiveApi.getApi().getOnlineTopMemberList(LiveChatManager.getInstance().onlineMemberReqParam, "2", anchorId, roomId,
                    new DataCallback() {
                        @Override
                        public void onSuccess(Object param) {
                            handleOnlineTopMembers((LiveOnlineMemberEntityReqParam) param);
                        }

                        public void handleOnlineTopMembers(LiveOnlineMemberEntityReqParam data) {
                            if (data == null) {
                                return;
                            }
                            if (data.alldataList == null) {
                                return;
                            }

                            // The callback can arrive after the activity is gone; every later step
                            // casts and calls into getActivity(), so stop here when it is null or
                            // finishing.
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }

                            // A reply for a room other than the one the activity now shows is
                            // stale: it only clears the PK views and must not touch member, PK or
                            // count state.
                            if (!((ZegoLiveActivity) getActivity()).myRoomId.equals(roomId)) {
                                ((ZegoLiveActivity) getActivity()).hideAllPKView();
                                return;
                            }

                            ((BaseLiveActivity) getActivity()).setFlagNotified(false);
                            Logger2.i(TAG, "data.pkStatus = " + data.pkStatus + " |pkPrize = " + data.pkPrize + " |data.otherPkPrize = "
                                    + data.otherPkPrize + "|pk_time_punish_countdown = " + leftSecondsTotal + "|pk_time_countdown = " + leftSeconds);

                            // pkStatus 1 is a running PK. While leftSeconds is positive the round
                            // countdown is sent; once it reaches zero but leftSecondsTotal is
                            // still positive, the punish countdown is sent instead. With both at
                            // zero no prize update is sent.
                            if (data.pkStatus == 1) {
                                if (pkLayout.getVisibility() == View.GONE) {
                                    pkLayout.setVisibility(View.VISIBLE);
                                }

                                ((ZegoLiveActivity) getActivity()).setPkFlags(true);
                                if (leftSeconds > 0) {
                                    lastRankIndex = ((ZegoLiveActivity) getActivity()).pkCountdownTime;
                                    ((ZegoLiveActivity) getActivity()).sendPkPrizeUpdate(data.pkPrize, data.otherPkPrize, ((ZegoLiveActivity) getActivity()).pkCountdownTime);
                                } else if (leftSecondsTotal > 0 && leftSeconds <= 0) {
                                    lastRankIndex = ((ZegoLiveActivity) getActivity()).pkPunishTime;
                                    ((ZegoLiveActivity) getActivity()).sendPkPrizeUpdate(data.pkPrize, data.otherPkPrize, ((ZegoLiveActivity) getActivity()).pkPunishTime);
                                }
                            } else if (data.pkStatus == 3) {
                                if (pkLayout.getVisibility() == View.GONE) {
                                    pkLayout.setVisibility(View.VISIBLE);
                                }
                                ((ZegoLiveActivity) getActivity()).setPkFlags(true);
                                lastRankIndex = ((ZegoLiveActivity) getActivity()).pkEndTime;
                                ((ZegoLiveActivity) getActivity()).sendPkPrizeUpdate(data.pkPrize, data.otherPkPrize, ((ZegoLiveActivity) getActivity()).pkEndTime);
                            }

                            /*设置PK贡献榜数据*/
                            if (data.pkStatus != 0) {
                                if ((data.pk_rank_data != null) || (data.other_pk_rank_data != null)) {
                                    ((ZegoLiveActivity) getActivity()).updatePkRankData(data.pk_rank_data, data.other_pk_rank_data);
                                }
                            }

                            CallLogger.d(TAG, " pkPrize " + data.pkPrize + " otherPkPrize " + data.otherPkPrize);
                            // Status 0 means no PK: round seconds and gift count return to zero
                            // and the PK view and flags are reset.
                            if (data.pkStatus == 0) {
                                pkRoundSeconds = 0;
                                giftCount = 0;
                                CallLogger.d(TAG, "getOnlineTopMemberList PK END ---" + data.pkStatus);
                                ((BaseLiveActivity) getActivity()).resetPKView();
                                ((ZegoLiveActivity) getActivity()).setPkFlags(false);
                            }
                            // Status 2 stops the PK timer and posts message 6 to mHandler, then
                            // clears the round counters like status 0.
                            if (data.pkStatus == 2) {
                                stopPkTimer(false);
                                mHandler.sendEmptyMessage(6);
                                pkRoundSeconds = 0;
                                giftCount = 0;
                            }
                            // The online count comes from the shared request param, not from data.
                            // Empty or "0" shows "0"; "0" also empties the adapter so no stale
                            // members stay listed.
                            if (StringUtils.isEmpty(LiveChatManager.getInstance().onlineMemberReqParam.total_online_member)) {
                                onlineCountView.setText("0");
                                EventBus.getDefault().post(new OnlineCountEvent("0"));
                            } else if (LiveChatManager.getInstance().onlineMemberReqParam.total_online_member.equals("0")) {
                                onlineCountView.setText("0");
                                chatAdapter.clear();
                                EventBus.getDefault().post(new OnlineCountEvent("0"));
                            } else {
                                total_online_member = LiveChatManager.getInstance().onlineMemberReqParam.total_online_member;
                                // Counts above 99 show as "99+"; for example "150" shows "99+"
                                // while "42" shows as is. The event still carries the full count.
                                if (!TextUtils.isEmpty(total_online_member) && Integer.parseInt(total_online_member) > 99) {
                                    onlineCountView.setText("99+");
                                } else {
                                    onlineCountView.setText(total_online_member);
                                }
                                EventBus.getDefault().post(new OnlineCountEvent(total_online_member));
                            }
                            leftScore = LiveChatManager.getInstance().onlineMemberReqParam.look_num;
                            getPrize = LiveChatManager.getInstance().onlineMemberReqParam.get_prize;
                            self_current_order = LiveChatManager.getInstance().onlineMemberReqParam.self_current_order;
                            tv_ranking.setText(LiveRoomUtils.formatWanCount(LiveChatManager.getInstance().onlineMemberReqParam.get_prize));

                            // Progress is a percentage in integer arithmetic: vitality_sum 30 of
                            // vitality_end 120 gives 25. The guard keeps the divisor above zero.
                            if (data.vitality_end > 0) {
                                updateCheckPoint(data.treasure_chest_level, (data.vitality_sum * 100) / data.vitality_end, data.treasure_chest_arr);
                            }
                            //显示主播宝箱信息
                            showTreasureChest(data);
                            // An empty member list returns here, so the wish list, hour reward,
                            // anchor ranking and label keep their earlier values for this reply.
                            if (data.alldataList.size() == 0) {
                                return;
                            }
                            // The shared list is replaced by the reply's list and the adapter
                            // refilled from it, so both show the same members.
                            LiveChatManager.getInstance().onlineMembers.clear();
                            if (data != null
                                    && data.alldataList != null
                                    && data.alldataList.size() != 0) {
                                LiveChatManager.getInstance().onlineMembers = data.alldataList;
                                chatAdapter.clear();
                                chatAdapter.addAll(LiveChatManager.getInstance().onlineMembers);
                            }


//                        显示心愿单的列表
                            loadWishList(data.wish_list);
//                        显示免单用户列表
                            if (data.hour_rank_reward != null && data.hour_rank_reward.getMounts() != null && data.hour_rank_reward.getMounts().size() > 0) {
                                // The hour reward dialog is shown at most once per fragment
                                // instance, however many replies carry it.
                                if (!hourRewardShown) {
                                    hourRewardShown = true;
                                    showHourUserDialog(data.hour_rank_reward);
                                } else {
                                    Logger2.i(TAG, " showUserReward 已经展示了");
                                }
                            }
//                            显示主播的排名
                            if (!StringUtils.isEmpty(data.anchor_ranking)) {
                                // Rankings up to 10 show as the number; anything above shows
                                // "10+". For example "3" gives "NO.3" and "15" gives "NO.10+".
                                anchorNameText2.setText(anchorName2 + "NO." + (Integer.valueOf(data.anchor_ranking) <= 10 ? data.anchor_ranking : "10+"));
                            }
//                        显示直播标签
                            setLabel(data.live_label);

                        }

                        @Override
                        public void onFail(int errno, String error) {
                            try {
                                if (getActivity() == null || getActivity().isFinishing()) {
                                    return;
                                }
                                ((BaseLiveActivity) getActivity()).setFlagNotified(false);
                                Logger2.i(TAG, "getOnlineTopMemberList onFail error = " + errno + "|mesage|" + error);
                                // Error -9 stops the timer, so no further polls follow.
                                if (errno == -9) {
                                    stopTimer();
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
            CallLogger.d(TAG, "getOnlineTopMemberList exception +" + e.toString());
        }
    }



    private void scheduleWishGiftLoad() {
        // Loads the anchor's wish-list gifts after a short delay
        try {
            // The wish-gift request runs 1500 ms later on mHandler, and only when anchor_id is
            // non-empty.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!StringUtils.isEmpty(anchor_id)) {
                        LiveApi.getApi().getWishGiftList(anchor_id, 2, new DataCallback() {
                            @Override
                            public void onSuccess(Object param) {
                                handleWishResponse((WishResponse) param);
                            }

                            public void handleWishResponse(WishResponse data) {
                                // By the time the delayed request returns, the activity may be
                                // finishing; nothing is updated then.
                                if (getActivity() == null || getActivity().isFinishing())
                                    return;
                                if (data == null) return;
                                // Only errno 0 updates the wish list; any other code leaves it as
                                // it was.
                                if (data.errno != 0) {
                                    return;
                                }
                                loadWishList(data.data.wishList);
                            }

                            @Override
                            public void onFail(int errno, String error) {
                                Logger2.e("获取心愿单礼物数据出错,e:" + error);
                            }
                        });
                    }
                }
            }, 1500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the treasure chest bar with the number of chests from the member info, and on tap asks
     * for confirmation before opening a chest.
     */
    private void showTreasureChest(final LiveOnlineMemberEntityReqParam myInfoRespone) {
        try {
            final List<String> treasureChestList = myInfoRespone.treasure_chest_arr;
            // A null or empty chest list hides the whole bottom bar.
            if (treasureChestList != null && treasureChestList.size() > 0) {
                bottomBarLayout.setVisibility(View.VISIBLE);
                treasureCountText.setText(treasureChestList.size() + "");
                bottomBarLayout.bringToFront();
                // The chest image loads only while it is hidden, so a later call with a changed
                // image URL leaves the first image in place.
                if (boxImage.getVisibility() == View.GONE) {
                    LiveRoomUtils.loadImageDefault(myInfoRespone.treasure_chest_image, boxImage);
                    boxImage.setVisibility(View.VISIBLE);
                }
                // The listener is set again on every call. Each new one captures that call's list,
                // so taps always act on the newest server list.
                bottomBarLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentActivity activity = (FragmentActivity) mContext;
                        if (activity == null) return;
                        LiveRoomUtils.showWarmCenterTips(activity.getSupportFragmentManager(), "打开宝箱?", "确认", "", new CenterTipsDialog.ActionListener() {
                            @Override
                            public void onSure() {
                                // Only the last chest id in the list is opened; the local list is
                                // trimmed right after the request is sent, so the next tap targets
                                // the next-to-last id.
                                LiveApi.getInstance().openBox(treasureChestList.get(treasureChestList.size() - 1), new DataCallback() {
                                    @Override
                                    public void onFail(int code, String msg) {
                                    }

                                    @Override
                                    public void onSuccess(Object data) {
                                        OpenLiveBoxEntity openLiveBoxEntity = (OpenLiveBoxEntity) data;
                                        if (openLiveBoxEntity == null) return;
                                        try {
                                            if (openLiveBoxEntity.getErrno() == 0) {
                                                List<OpenLiveBoxEntity.DataBean> data1 = openLiveBoxEntity.getData();
                                                // The reward dialog appears only when the server
                                                // returns at least one item; an empty result still
                                                // reloads the gift list.
                                                if (data1 != null && data1.size() != 0) {
                                                    LiveRoomUtils.showChallengeGiftDialog(getActivity().getSupportFragmentManager(), data1);
                                                }
                                                // canShowGift is cleared before loadGiftList so the
                                                // reload after a successful opening runs with it
                                                // off.
                                                canShowGift = false;
                                                loadGiftList();
                                            } else if (openLiveBoxEntity.getErrno() == 104) {
                                                ToastUtil.postShortToast(openLiveBoxEntity.getContent());
                                            } else {
                                                ToastUtil.postShortToast(openLiveBoxEntity.getContent());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                                // This runs as soon as the request is issued, not when it
                                // succeeds, so the count drops and the chest id is removed even if
                                // openBox fails or the server rejects it.
                                try {
                                    // With one chest left the last id is kept and only the bar is
                                    // hidden; the list is never emptied here. From three chests
                                    // the text goes 3 to 2 and one id is removed.
                                    if (treasureChestList.size() > 1) {
                                        treasureCountText.setText((treasureChestList.size() - 1) + "");
                                        treasureChestList.remove(treasureChestList.size() - 1);
                                    } else {
                                        bottomBarLayout.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                });
            } else {
                bottomBarLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports the new room to the server with the activity's PK settings. On success it stores the
     * returned room info in LiveConstants and sets up chat, share info, guard and labels. On
     * failure it releases resources and shows the server message. The menu load runs right away,
     * without waiting for the reply.
     */
    public void reportCreateRoom(String roomId, String anchorMode) {
        Logger2.i(TAG, "reportCreateRoom roomId = " + roomId);
        String anchorPk = "";
        String anchorPkMode = "";
        String anchorPkSwitch = "";

        // Outside a BaseLiveActivity the three PK values are sent as empty strings.
        if (getActivity() instanceof BaseLiveActivity) {
            BaseLiveActivity tempActivity = (BaseLiveActivity) getActivity();
            anchorPk = tempActivity.anchorPk;
            anchorPkMode = tempActivity.anchorPkMode;
            anchorPkSwitch = tempActivity.anchorPkSwitch;
        }

        LiveApi.getInstance().reportCreate(roomId, anchorMode, anchorPk, anchorPkMode, anchorPkSwitch, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Logger2.i(TAG, "reportCreateRoom onSuccess data = " + data);
                try {
                    // This is the live start time, taken when the server accepts the report, not
                    // when the broadcast begins.
                    LiveConstants.liveDuration1 = System.currentTimeMillis();
                    checkPointView.setSwitchHost(true);
                    LiveRoomUtils.sendTakeTwoHeart(UserSession.getUserid(), roomId);
                    // A blank info object is created first, but if the reply has a "data" field it
                    // is overwritten by the parsed value, which may be null.
                    if (LiveConstants.anchorRoomInfo == null) {
                        LiveConstants.anchorRoomInfo = new AnchorCreateRoomInfo();
                    }
                    JSONObject json = new JSONObject(data);
                    if (json.has("data")) {
                        LiveConstants.anchorRoomInfo = GsonUtils.parseJson(json.getString("data"), AnchorCreateRoomInfo.class);
                        if (LiveConstants.anchorRoomInfo != null) {
                            // Integer.parseInt throws on a missing or non-numeric switch. The
                            // outer catch then skips every later step, including the bullet chat
                            // init and the label check.
                            LiveConstants.liveCodeOne = Integer.parseInt(LiveConstants.anchorRoomInfo.getAnchorPkSwitch());  //pk匹配
                            LiveConstants.liveCodeOneB = Integer.parseInt(LiveConstants.anchorRoomInfo.getAnchorLinkSwitch());   //连麦匹配
                            LiveChatManager.getInstance().addSystemMessage(LiveConstants.anchorRoomInfo.getOfficial_say());///把系统后台get到的官方聊天加到聊天室
                            EventBus.getDefault().post(new NamedFlag(LiveConstants.anchorRoomInfo.getIntroduce_id(), false));
                            if (shareInfo == null) {
                                shareInfo = new ShareInfo();
                            }
                            // getShare() is called once per field, so a null share object aborts
                            // the rest of this block through the outer catch.
                            shareInfo.body = LiveConstants.anchorRoomInfo.getShare().getBody();
                            shareInfo.title = LiveConstants.anchorRoomInfo.getShare().getTitle();
                            shareInfo.imgurl = LiveConstants.anchorRoomInfo.getShare().getImgurl();
                            shareInfo.wx_shareappid = LiveConstants.anchorRoomInfo.getShare().getWx_shareappid();
                            shareInfo.wx_shareapp_key = LiveConstants.anchorRoomInfo.getShare().getWx_shareapp_key();
                            shareInfo.qq_shareappid = LiveConstants.anchorRoomInfo.getShare().getQq_shareappid();
                            shareInfo.qq_shareapp_key = LiveConstants.anchorRoomInfo.getShare().getQq_shareapp_key();
                            shareInfo.url = LiveConstants.anchorRoomInfo.getShare().getUrl();

                            if (getActivity() instanceof BaseLiveActivity){
                                ((BaseLiveActivity) getActivity()).setLinkEnabled(true);
                            }
                            setupGuard(LiveConstants.anchorRoomInfo.getGuard_info());
                        }
                    }

                    // The bullet chat layer is set up even when the reply has no "data" field.
                    BulletChatUtils.getInstance().init(rl_bulletchat);
                    LiveLabelBean.DataBean labelBean = UpdateDialogManager.getInstance().loadCachedLabel();
                    if (labelBean != null) {
                        // Labels are shown only when isShow is exactly "1"; a null isShow throws
                        // and is swallowed by the outer catch.
                        if (labelBean.getIsShow().equals("1")) {
                            EventBus.getDefault().post(new LiveRoomData("show_live_label", labelBean));
                            EventBus.getDefault().post(new LiveRoomData("show_notice_live_label"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                Logger2.i(TAG, "reportCreateRoom onFail error = " + code + "|mesage|" + msg);
                releaseRes(false);
                showTipsDialog(getActivity(), "温馨提示", msg, true);
            }
        });

        loadMenu("anchor", "live");
    }


    /**
     * Shows the wish gift progress as "name current/total". A single gift is shown as a fixed
     * view; two or more scroll in the marquee.
     */
    private void loadWishList(List<WishResponse.GiftItem> data) {

        try {
            // Null hides the wish bar, but an empty list returns early and leaves the current
            // display as it was.
            if (data == null) {
                giftListLayout.setVisibility(View.GONE);
                return;
            }

            int size = data.size();
            if (size <= 0) return;

            if (size == 1) {
                // The single-gift view is rebuilt on every call. Going from several gifts back to
                // one replaces the marquee that lived in this layout.
                giftListLayout.removeAllViews();
                final WishResponse.GiftItem item = data.get(0);
                ImageAndTextInHorizontal imageAndTextInHorizontal = new ImageAndTextInHorizontal(getContext());
                imageAndTextInHorizontal.setData(item.gift_img, item.gift_name + " " + item.receiveNum + "/" + item.needNum);
                giftListLayout.addView(imageAndTextInHorizontal);
                giftListLayout.setVisibility(View.VISIBLE);
                return;
            }


            // When the bar is already visible, the marquee items are assumed to line up one-to-one
            // with the new data, by index. Extra items or a changed order only show up through the
            // per-item catch.
            if (giftListLayout.getVisibility() == View.VISIBLE) {
                // Already shown: only refresh the texts of the existing marquee items
                for (int i = 0; i < size; i++) {
                    try {
                        if (marqueeView.getData() != null) {
                            WishResponse.GiftItem item = data.get(i);
                            if (item != null) {
                                // Items are cast to ImageAndTextInHorizontal because they are
                                // built that way in the branch below.
                                ImageAndTextInHorizontal imageAndTextInHorizontal = ((ImageAndTextInHorizontal) marqueeView.getData().get(i));
                                imageAndTextInHorizontal.setText(item.gift_name + " " + item.receiveNum + "/" + item.needNum);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                marqueeView.invalidate();
            } else {
                List<View> list = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    try {
                        WishResponse.GiftItem item = data.get(i);
                        ImageAndTextInHorizontal imageAndTextInHorizontal = new ImageAndTextInHorizontal(getContext());
                        imageAndTextInHorizontal.setData(item.gift_img, item.gift_name + " " + item.receiveNum + "/" + item.needNum);
                        list.add(imageAndTextInHorizontal);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                marqueeView.setItems(list, true);

            }
            giftListLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.e("setWishList,e:" + e.getMessage());
        }
    }


    public void reportJoinRoom(String userId, final String roomId,
                               String mTusNnlineStatus, final boolean anchorLeft) {
        // A null user id skips reporting entirely, and no callback runs.
        if (userId == null) {
            return;
        }
        try {
            LiveApi.getInstance().reportJoinRoom(userId, roomId, new DataCallback<String>() {

                @Override
                public void onSuccess(String data) {
                    Logger2.i(TAG, "reportJoinRoom onSuccess data = " + data);
                    try {
                        // 当前房间已切换则退出
                        String myRoomId = ((ZegoLiveActivity) getActivity()).myRoomId;

                        // The callback can arrive after the user has moved to another room. In
                        // that case the stale join result is dropped and the current room is
                        // exited instead of applying this room's state. getActivity() is not
                        // null-checked here, so a detached fragment lands in the catch below.
                        if (!myRoomId.equals(roomId)) {
                            ((ZegoLiveActivity) getActivity()).exitCurrentRoom();
                            return;
                        }
                        // Timers and host switching are only started once the join is confirmed
                        // for the current room.
                        startTimer();
                        ((BaseLiveActivity) getActivity()).pkStarted = true;
                        checkPointView.setSwitchHost(true);

                        JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject.has("data")) {
                            LiveConstants.memberJoinInfo = GsonUtils.parseJson(jsonObject.getString("data"), LiveMemberJoin.class);
                            // An unparseable "data" payload leaves memberJoinInfo null, and the
                            // rest of the setup is skipped, including loadMenu.
                            if (LiveConstants.memberJoinInfo == null) {
                                return;
                            }

                            // Is_out "2" shows the server's prompt and releases resources.
                            // Execution still continues through the remaining setup afterwards;
                            // there is no return here.
                            if ("2".equals(LiveConstants.memberJoinInfo.getIs_out())) {
                                showTipsDialog(getActivity(), "提示", LiveConstants.memberJoinInfo.getOut_prompt(), true);
                                releaseRes(false);
                            }

                            // Concatenation turns the gold coin value into a String, so a null
                            // becomes the text "null".
                            lastMoney = LiveConstants.memberJoinInfo.getGoldcoin() + "";

                            LiveChatManager.getInstance().addSystemMessage(LiveConstants.memberJoinInfo.getOfficial_say());

                            setupGuard(LiveConstants.memberJoinInfo.getGuard_info());

                            if (LiveConstants.memberJoinInfo.getGethongbao() == 1) {
                                loadRedEnvelope("");
                            }

                            online_count_down = LiveConstants.memberJoinInfo.getOnline_count_down();
                            onlineBoxId = LiveConstants.memberJoinInfo.getOnline_treasuer_id();
                            onlineBoxList = LiveConstants.memberJoinInfo.getOnline_treasure_content();

                            // A negative count-down hides the online-box area. Zero means the box
                            // can be claimed now, so it bounces without the button. A positive
                            // value shows the countdown and starts the message timer only if none
                            // is running and timers are not globally stopped.
                            if (online_count_down >= 0) {
                                countDownLayout.setVisibility(View.VISIBLE);
                                if (online_count_down == 0) {
                                    countDownButton.setVisibility(View.GONE);
                                    AnimationFactory.playBounce(countDownLayout, 0.9f, 1.1f, 10f, 1100L);
                                } else {
                                    countDownButton.setVisibility(View.VISIBLE);
                                    canRedeemPk = false;
                                    // The timer2 == null check keeps a repeated join from starting
                                    // a second timer.
                                    if (!LiveConstants.onlineTimerStopped && timer2 == null) {
                                        startMessageTimer();
                                    }
                                }
                            } else {
                                countDownLayout.setVisibility(View.GONE);
                            }


                            if ("1".equals(LiveConstants.memberJoinInfo.getAnchorLinkSwitch())) {
                                anchorLinkEnabled = true;
                                bottomMenuView.setLinkRequestVisible(anchorLinkEnabled);
                            } else {
                                anchorLinkEnabled = false;
                                bottomMenuView.setLinkRequestVisible(anchorLinkEnabled);
                            }

                            //禁言提示
                            if ("2".equals(LiveConstants.memberJoinInfo.getIs_say())) {
                                showSimpleDialog(getActivity(), "提示", LiveConstants.memberJoinInfo.getSaymsg_prompt());
                            }

                            introduceText.setVisibility(View.VISIBLE);
                            introduceText.setText(LiveConstants.memberJoinInfo.getIntroduce_id());
                            guard_id = LiveConstants.memberJoinInfo.getIs_guard();
                            first_pay_medal = LiveConstants.memberJoinInfo.getFirst_pay_medal();

                            // 更新ID
                            EventBus.getDefault().post(new NamedFlag(LiveConstants.memberJoinInfo.getIntroduce_id(), false));

                            CallLogger.logInfo(TAG, "连麦状态:" + LiveConstants.memberJoinInfo.getStatus());
                            // 观众更新PK关注状态
                            updatePkFollowForAudience(LiveConstants.memberJoinInfo);

                            // 若主播暂时离开
                            if (anchorLeft) {
                                // Sends a system chat line announcing the anchor's absence, using
                                // type value 4096, on behalf of the current live info. This needs
                                // currentLiveInfo to be non-null, otherwise the catch handles it.
                                LiveRoomMessageSender.getInstance().addLocalChatMessage("主播暂时离开，稍后回来", LiveConstants.currentLiveInfo.usernum,
                                        LiveConstants.currentLiveInfo.nick_name, LiveConstants.currentLiveInfo.anchor, "",
                                        4096);
                            }

                            // 更新分享链接参数
                            if (shareInfo == null) {
                                shareInfo = new ShareInfo();
                            }
                            // getShare() is dereferenced eight times without a null check. A
                            // missing share object throws, and the catch below then aborts the
                            // rest of the join setup.
                            shareInfo.body = LiveConstants.memberJoinInfo.getShare().getBody();
                            shareInfo.title = LiveConstants.memberJoinInfo.getShare().getTitle();
                            shareInfo.imgurl = LiveConstants.memberJoinInfo.getShare().getImgurl();
                            shareInfo.wx_shareappid = LiveConstants.memberJoinInfo.getShare().getWx_shareappid();
                            shareInfo.wx_shareapp_key = LiveConstants.memberJoinInfo.getShare().getWx_shareapp_key();
                            shareInfo.qq_shareappid = LiveConstants.memberJoinInfo.getShare().getQq_shareappid();
                            shareInfo.qq_shareapp_key = LiveConstants.memberJoinInfo.getShare().getQq_shareapp_key();
                            shareInfo.url = LiveConstants.memberJoinInfo.getShare().getUrl();

                            //是否管家
                            if ("1".equals(LiveConstants.memberJoinInfo.getIs_housekeeper())) {
                                isAnchor = true;
                            } else {
                                isAnchor = false;
                            }
                            fans_medal_name = LiveConstants.memberJoinInfo.getFans_medal_name();
                            fans_medal_level = LiveConstants.memberJoinInfo.getFans_medal_level();

                            String svga_url = LiveConstants.memberJoinInfo.getSvga_url();
                            String mount_name = LiveConstants.memberJoinInfo.getMount_name();

                            // An empty mount URL is normalised to "" so the delayed user-info
                            // message always carries a non-null svga_url.
                            if (!TextUtils.isEmpty(svga_url)) {
                                CallLogger.logInfo(TAG, "观众加入房间-我的坐骑: " + LiveConstants.memberJoinInfo.getSvga_url() + "_____主播昵称: " + anchorName + "______房间id: " + roomId);
                            } else {
                                svga_url = "";
                                CallLogger.logInfo(TAG, "观众加入房间-我的坐骑: " + "没有坐骑_____主播昵称: " + anchorName + "______房间id: " + roomId);
                            }

                            // 添加历史消息
                            LiveChatManager.getInstance().addHistoryMessages(LiveConstants.memberJoinInfo.getHistory_message());

                            String userId2 = UserSession.getUserid();
                            String nickName = UserSession.getNickname();
                            String userName = UserSession.getUserName();
                            String level = UserSession.getLevel();
                            showFansMedalDesc(LiveConstants.memberJoinInfo.getFans_medal_unparalleled_name(), LiveConstants.memberJoinInfo.getFans_medal_min() + "");

                            // User info is broadcast through sendUserInfoDelayed so that it is
                            // spaced after recent room switches rather than sent immediately.
                            sendUserInfoDelayed(userId2, level, guard_id, first_pay_medal, nickName, userName, fans_medal_name, fans_medal_level, svga_url, mount_name);

                            BulletChatUtils.getInstance().init(rl_bulletchat);

                            // Follow state and popups depend on currentLiveInfo. When it is null
                            // they are skipped, but loadMenu still runs.
                            if (LiveConstants.currentLiveInfo != null) {
                                if ("1".equals(LiveConstants.memberJoinInfo.getIs_follow())) {
                                    followImage.setVisibility(View.GONE);
                                    followedView.setVisibility(View.VISIBLE);
                                    LiveConstants.currentLiveInfo.isfollow = "1";
                                    anchorFlag = true;
                                } else {
                                    followedView.setVisibility(View.GONE);
                                    followImage.setVisibility(View.VISIBLE);
                                    LiveConstants.currentLiveInfo.isfollow = "0";
                                    anchorFlag = false;
                                }

                                String popup = LiveConstants.currentLiveInfo.popup;
                                if (!TextUtils.isEmpty(popup)) {

                                    if (popup.contains("send_envelopes")) {
                                        showSendRedEnvelopesDialog();
                                    } else if (popup.contains("open_luck")) {
                                        showLuckOrApproachDialog();
                                    } else if (popup.contains("send_gift")) {
                                        // If gift data has not loaded yet, only the isLiveStarted
                                        // flag is set, and the refresh is left to happen once
                                        // gifts arrive.
                                        if (giftsInfo != null) {
                                            refreshRoomView();
                                        } else {
                                            isLiveStarted = true;
                                        }

                                    } else if (popup.contains("live_voice_link")) {
                                        // This re-check always passes, because null memberJoinInfo
                                        // returned earlier. Linking is requested only when the
                                        // anchor has the link switch set to "1".
                                        if (LiveConstants.memberJoinInfo != null) {

                                            if ("1".equals(LiveConstants.memberJoinInfo.getAnchorLinkSwitch())) {
                                                LiveChatManager.getInstance().startAudienceLink();

                                            } else {
                                                ToastUtil.postShortToast("该主播已关闭连麦功能");
                                            }
                                        }

                                    }
                                }
                            }

                            loadMenu("member", "live");
                        }
                    } catch (Exception e) {
                        // Any failure in the join setup, including a missing activity or an absent
                        // field, ends processing here without retry; the UI may be left partially
                        // set up.
                        e.printStackTrace();
                        CallLogger.logInfo(TAG, "观众加入房间 exception = " + e.toString());
                        Logger2.i(TAG, "reportJoinRoomOnSuccess exception = " + e.toString());
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    // The fragment may outlive its activity while the request is pending, so
                    // failures after finish are ignored.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }

                    Logger2.i(TAG, "reportJoinRoom onFail error = " + errorCode + "|mesage|" + errorMsg);
                    CallLogger.logInfo(TAG, "reportJoinRoom onFail error = " + errorCode + "|mesage|" + errorMsg);
                    // Resources are released on every failure before the error is reported.
                    releaseRes(false);

                    // Error -3 posts the room id and reloads the live list instead of showing a
                    // dialog. All other codes show the server message.
                    if (errorCode == -3) {
                        EventBus.getDefault().post(new GroupInfo(((ZegoLiveActivity) getActivity()).myRoomId));
                        loadLiveList();
                    } else {
                        showTipsDialog(getActivity(), "提示", errorMsg, true);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Logger2.i(TAG, "reportJoinRoom exception = " + e.toString());
        }
    }


    /**
     * 延时发送分发用户信息
     */
    private void sendUserInfoDelayed(String userId, String level, String guard_id, String first_pay_medal, String nickName, String userName, String fans_medal_name, String fans_medal_level, String svgaUrl, String mountName) {
        // Reads switch timestamps from the host activity. This cast throws if the fragment is
        // detached or hosted elsewhere, and there is no catch here; callers reach it from inside
        // reportJoinRoom's try block.
        long baseSwitchTime = ((ZegoLiveActivity) getActivity()).baseSwitchTime;
        long previousSwitchTime = ((ZegoLiveActivity) getActivity()).previousSwitchTime;
        long lastSwitchTime = ((ZegoLiveActivity) getActivity()).lastSwitchTime;

        Message message = new Message();
        // what = 12 is the message code mHandler dispatches on; the bundle keys below must match
        // what that handler reads.
        message.what = 12;
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        bundle.putString("level", level);
        bundle.putString("guard_id", guard_id);
        bundle.putString("first_pay_medal", first_pay_medal);
        bundle.putString("nick_name", nickName);
        bundle.putString("user_name", userName);
        bundle.putString("fans_medal_name", fans_medal_name);
        bundle.putString("fans_medal_level", fans_medal_level);
        bundle.putString("svga_url", svgaUrl);
        bundle.putString("mount_name", mountName);

        message.setData(bundle);
        // Delay rule: the user-info message is sent at once unless the room was switched recently.
        // With a single recorded switch (previous == 0), "recent" means within 60 s of
        // baseSwitchTime; otherwise it means within 60 s of the previous switch. A recent switch
        // holds the message until 4 s after lastSwitchTime.
        if (previousSwitchTime == 0 && lastSwitchTime == 0) {
            // No room switch recorded yet, so there is nothing to space out and the message goes
            // out immediately.
            mHandler.sendMessageDelayed(message, 0);
        } else if (previousSwitchTime == 0 && lastSwitchTime != 0) {
            // Two switches more than 60 s apart are treated as unrelated, so no hold is applied.
            if (lastSwitchTime - baseSwitchTime > 60 * 1000) {
                mHandler.sendMessageDelayed(message, 0);
            } else {
                if (System.currentTimeMillis() - lastSwitchTime >= 4 * 1000) {
                    mHandler.sendMessageDelayed(message, 0);
                } else {
                    // Remaining wait to reach 4 s after the last switch. Example: switched 1500 ms
                    // ago, so the delay is 4000 - 1500 = 2500 ms. The branch above guarantees the
                    // elapsed time is under 4000, so the delay is always positive.
                    mHandler.sendMessageDelayed(message, 4 * 1000 - (System.currentTimeMillis() - lastSwitchTime));
                }
            }
        } else {
            if (lastSwitchTime - previousSwitchTime > 60 * 1000) {
                mHandler.sendMessageDelayed(message, 0);
            } else {
                if (System.currentTimeMillis() - lastSwitchTime >= 4 * 1000) {
                    mHandler.sendMessageDelayed(message, 0);
                } else {
                    mHandler.sendMessageDelayed(message, 4 * 1000 - (System.currentTimeMillis() - lastSwitchTime));
                }
            }
        }
    }


    /**
     * Called once per second. It decrements online_count_down and, at zero or below, ends the
     * countdown, hides the button and resets the box dialog.
     */
    private void updateCountDown() {
        online_count_down--;
        if (online_count_down <= 0) {

            stopMessageTimer();

            countDownButton.setVisibility(View.GONE);
            if (liveBoxDialog != null) {
                liveBoxDialog.reset();
            }
            AnimationFactory.playScaleAnimation(countDownLayout, 0.9f, 1.1f, 10f, 1100L);
        } else {
            if (countDownButton.getVisibility() == View.GONE) {
                countDownButton.setVisibility(View.VISIBLE);
            }
            // One hour (3600 s) or more uses the long format so hours are shown. Seconds are
            // converted to milliseconds for the formatter.
            if (online_count_down >= 60 * 60) {
                countDownButton.setText(StringUtils.formatLongCountdown(online_count_down * 1000));
            } else {
                countDownButton.setText(StringUtils.formatCountdown(online_count_down * 1000));
            }
        }
    }


    private void showFansMedalDesc(String fans_medal_name, String gift_price) {
        String top_fans_medal_name;
        String top_fans_medal_level;
        // The top badge shows the passed name only when this fragment already has a medal name
        // too. Otherwise it shows the "未开通" placeholder with no level.
        if (!TextUtils.isEmpty(this.fans_medal_name) && !TextUtils.isEmpty(fans_medal_name)) {
            top_fans_medal_name = fans_medal_name;
            top_fans_medal_level = fans_medal_level;
        } else {
            top_fans_medal_name = "未开通";
            top_fans_medal_level = "";
        }
        SpannableStringBuilder style = new SpannableStringBuilder("当天累计赠送" + gift_price + "聊币的礼物，可获得主播粉丝勋章");
        // Highlights the price inside the sentence. Offset 6 is the length of the fixed prefix
        // "当天累计赠送", so the span covers exactly gift_price.length() characters after it.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8A00")), 6, 6 + gift_price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_medal_desc.setText(style);
        // White name text is used only when a real level exists, not for the placeholder badge.
        if (!TextUtils.isEmpty(top_fans_medal_level)) {
            tv_fans_name.setTextColor(Color.parseColor("#ffffff"));
        }
        LiveRoomUtils.bindLevelBadge(mContext, fl_fans_medal, view_medal_bg, iv_fans_medal, ll_fans_level, tv_fans_name, top_fans_medal_name, top_fans_medal_level);
        // The chat badge always uses level "1" and the raw name, independent of the top badge
        // choice.
        LiveRoomUtils.bindLevelBadge(mContext, fl_fans_medal_chat, view_medal_bg_chat, iv_fans_medal_chat, ll_fans_level_chat, tv_fans_name_chat, fans_medal_name, "1");
    }


    //上传离开房间接口
    public void reportExitRoom() {
        // Bullet chat is torn down before the liveFlag4 check, so it is disconnected in both
        // modes. The exit report itself is sent only when liveFlag4 is false.
        try {
            //断开弹幕的连接
            BulletChatUtils.getInstance().destroy(false);
            if (LiveConstants.liveFlag4) {
                return;
            }
            String anchor = LiveConstants.currentLiveInfo.anchor;
            // Depends on the host being ZegoLiveActivity. Any exception, including a failed cast,
            // is caught and logged.
            String room_id = ((ZegoLiveActivity) getActivity()).myRoomId;
            Logger2.i(TAG, "reportExitRoom room_id = " + room_id + " anchor = " + anchor);
            CallLogger.log(TAG, "reportExitRoom");
            LiveApi.getInstance().exitRoom(anchor, room_id, new DataCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    Logger2.i(TAG, "reportExitRoom onSuccess data = " + data);
                    CallLogger.log(TAG, "reportExitRoom onSuccess data = " + data);
                }

                @Override
                public void onFail(int error, String message) {
                    Logger2.i(TAG, "reportExitRoom onFail error = " + error + "|mesage|" + message);
                    CallLogger.log(TAG, "reportExitRoom onFail error = " + error + "|mesage|" + message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CallLogger.log(TAG, "reportExitRoom exception +" + e.toString());
        }
    }


    /**
     * 用户发起取消连线
     */
    public void cancelLinkRequest() {
        try {
            // The link state before the reset below decides whether the server is told.
            int lastLinkState = linkState;
            // Views and countdown are cleared first, so the UI resets even if the request below
            // fails or throws.
            hideLiveViews();
            stopCountdown();
            String room_id, strm_live;
            String stream_live, uid;
            // When liveFlag4 is set, ids come from the activity's own room and stream, and the
            // anchor-side link end is run. Otherwise they come from the current live room and this
            // user's stream.
            if (LiveConstants.liveFlag4) {
                room_id = ((ZegoLiveActivity) getActivity()).myRoomId;
                strm_live = ((ZegoLiveActivity) getActivity()).myStreamId;
                stream_live = ((ZegoLiveActivity) getActivity()).myStreamIdForEnd;
                uid = UserSession.getUserid();
                ((ZegoLiveActivity) getActivity()).anchorEndLink();
            } else {
                room_id = LiveConstants.currentLiveInfo.room_id;
                strm_live = LiveConstants.defaultLiveKey;
                stream_live = UserSession.getUserid();
                uid = LiveConstants.currentLiveInfo.anchor;
                anchorLinkEnabled = true;
                bottomMenuView.setLinkRequestVisible(anchorLinkEnabled);
                ((ZegoLiveActivity) getActivity()).audienceEndLinkAsync();
                //当前连线状态，未连线
                linkState = 0;
                //连线申请开始取消弹幕
                BulletChatUtils.getInstance().setCanShow(false);

                setLiveActivityVisible(false);
            }
            if (lastLinkState == 1 || LiveConstants.liveFlag4) {
                LiveApi.getInstance().sendCancelLink(room_id, strm_live, stream_live, uid, 2, new DataCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Logger2.i(TAG, "cancelLinkReq onSuccess data =  " + data);
                    }

                    @Override
                    public void onFail(int error, String message) {
                        // The toast is shown only while the activity is still alive, because the
                        // callback may arrive after the user has left.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            Logger2.i(TAG, "cancelLinkReq onFail error =  " + error + " message = " + message);
                            ToastUtil.postShortToast(message);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void hideLiveViews() {
        bottomFrameLayout.setVisibility(View.GONE);
        countDownTextLeft.setVisibility(View.GONE);
        countDownTextRight.setVisibility(View.GONE);
        linkAnimImage.setVisibility(View.GONE);
        //判断一下是否在播放动画，如果在播放则停止
        if (linkAnimImage.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) linkAnimImage.getBackground()).stop();
        }
    }


    /**
     * 计时器任务
     */
    private void updateCountDownText() {
        // Exactly one side's countdown text is updated: the left one if it is visible, otherwise
        // the right one.
        if (countDownTextLeft.getVisibility() == View.VISIBLE) {
            countDownTextLeft.setText(StringUtils.formatCountdown(countdownValue * 1000));
        } else {
            countDownTextRight.setText(StringUtils.formatCountdown(countdownValue * 1000));
        }
    }


    /**
     * pk计时器任务
     */
    private void showLeftCountDown() {
        String s = StringUtils.formatCountdown(leftSecondsTotal * 1000);
        ((ZegoLiveActivity) getActivity()).showPKView(s, ((ZegoLiveActivity) getActivity()).pkColorLeft);
        ((ZegoLiveActivity) getActivity()).setPkFlags(true);
    }


    private void showRightCountDown() {
        String s = StringUtils.formatCountdown(leftSeconds * 1000);
        ((ZegoLiveActivity) getActivity()).showPKView(s, ((ZegoLiveActivity) getActivity()).pkColorRight);
        ((ZegoLiveActivity) getActivity()).setPkFlags(true);
    }


    /**
     * pk结束倒计时
     */
    private void startHandler6() {
        CallLogger.log(TAG, "mHandler6 START");
        ((ZegoLiveActivity) getActivity()).clearPkState();
        stopAnchorLink();
        ((ZegoLiveActivity) getActivity()).setPkFlags(false);
        CallLogger.log(TAG, "mHandler6 end");
    }


    /**
     * 定时任务
     */
    private void onTimerTick() {
        // The tick does work only while pkStarted is set on the hosting activity.
        if (((BaseLiveActivity) getActivity()).pkStarted) {
            //在线成员榜单更新
            loadOnlineTopMembers();
            // rankIndex counts ticks. Host-list refresh then runs every 6th tick, plus once more
            // whenever needsRefresh was raised.
            rankIndex++;
            if (!LiveConstants.liveFlag4) {
                if (rankIndex != 0 && rankIndex % 6 == 0) {
                    refreshHostList();
                }
                if (needsRefresh) {
                    needsRefresh = false;
                    refreshHostList();
                }
                if (!anchorFlag) {
                    // Accumulates heartbeatPeriod per tick. The dialog fires only when elapsedMs
                    // equals lastClickTime exactly, so a total that steps past that value never
                    // matches.
                    elapsedMs += heartbeatPeriod;
                    if (elapsedMs == lastClickTime) {
                        showAnchorInfoDialog();
                    }
                }
            }
            LiveChatManager.getInstance().trimOldMessages();
        }
    }


    /**
     * Switches from the emoticon keyboard to the text input. It closes the emoticon panel and
     * medal strip and restores the banner. The countdown is restored only when liveFlag4 is not
     * set.
     */
    private void showChatInput() {
        ActivityUtil.showSoftInput(inputEditText);
        chatKeyBoard.setVisibility(View.GONE);
        bottomMenuLayout.setVisibility(View.VISIBLE);
        if (rl_emoticon.getVisibility() == View.VISIBLE) {
            rl_emoticon.setVisibility(View.GONE);
        }
        if (iv_emoticon != null) {
            iv_emoticon.setImageResource(R.drawable.inputting_icon_face);
        }
        if (ll_medal_chat != null && ll_medal_chat.getVisibility() == View.VISIBLE) {
            ll_medal_chat.setVisibility(View.GONE);
        }
        if (bannerView != null) {
            bannerView.setVisibility(View.VISIBLE);
        }
        if (countDownLayout != null && !LiveConstants.liveFlag4) {
            countDownLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Applies a room label delivered as a ciphertext. It decrypts the text, parses it as JSON and
     * diffs it against currentLabelBean, so only changed properties touch the views. It skips
     * empty input and returns early when liveFlag4 is set.
     */
    private void setLabel(String label_encrypt) {
        if (StringUtils.isEmpty(label_encrypt) || LiveConstants.liveFlag4) {
            return;
        }
        String encryptLabel = CryptoUtils.decrypt(label_encrypt, MiChatApplication.sessionToken, PackageConfig.configString018);
        LiveLabelBean.DataBean dataBean = new Gson().fromJson(encryptLabel, LiveLabelBean.DataBean.class);
        if (currentLabelBean != null && dataBean != null) {
            if (dataBean.getIsShow().equals("1") && !isFullScreen) {
                if (disallowLayout.getVisibility() != View.VISIBLE) {
                    disallowLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (disallowLayout.getVisibility() != View.GONE) {
                    disallowLayout.setVisibility(View.GONE);
                }
            }
            // Margins are ratios of labelWidthBase/labelHeightBase. For example, a base width of
            // 1000 with widthRatio 0.25 gives leftMargin 250. Layout params are rebuilt only when
            // a ratio changes.
            if (dataBean.getHeightRatio() != currentLabelBean.getHeightRatio() || dataBean.getWidthRatio() != currentLabelBean.getWidthRatio()) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = (int)(labelWidthBase * dataBean.getWidthRatio());
                layoutParams.topMargin = (int)(labelHeightBase * dataBean.getHeightRatio());
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, 0, 0);
                disallowLayout.setLayoutParams(layoutParams);
            }
            // Only type "2" carries text. Any other type clears the label text, so an image-only
            // label shows no stale caption.
            if (dataBean.getType().equals("2")) {
                if (!dataBean.getText().equals(currentLabelBean.getText())) {
                    labelText.setText(dataBean.getText() + "");
                }
                if (!dataBean.getColor().equals(currentLabelBean.getColor())) {
                    labelText.setTextColor(Color.parseColor(dataBean.getColor()));
                }
            } else {
                labelText.setText("");
            }
            // The image is reloaded only when its value differs from the previous label, which
            // avoids reloading the same bitmap on every update.
            if (!dataBean.getImage().equals(currentLabelBean.getImage())) {
                LiveRoomUtils.loadBitmapSync(dataBean.getImage(), labelImage, 1);
            }
        } else if (dataBean != null) {
            if (dataBean.getIsShow().equals("1") && !isFullScreen) {
                applyLabel(dataBean);
            } else {
                if (disallowLayout.getVisibility() != View.GONE) {
                    disallowLayout.setVisibility(View.GONE);
                }
            }
        }

        // This is stored even when parsing yielded null. The next call then takes the "first
        // label" path again.
        currentLabelBean = dataBean;
    }


    /**
     * Re-applies the last known label. When liveFlag4 is set it uses labelBean, because setLabel
     * returns early in that mode and never fills currentLabelBean.
     */
    public void refreshLabel() {
        if (LiveConstants.liveFlag4) {
            if (labelBean != null) {
                applyLabel(labelBean);
            }
        } else {
            if (currentLabelBean != null) {
                applyLabel(currentLabelBean);
            }
        }
    }


    /**
     * Shows the label only when the server flag is "1" and the room is not full screen; otherwise
     * it is hidden. Margins are the base size scaled by the server ratio, e.g. a 1080 px base
     * times 0.25 gives a 270 px left margin.
     */
    private void applyLabel(LiveLabelBean.DataBean dataBean) {
        if (dataBean.getIsShow().equals("1") && !isFullScreen) {
            if (disallowLayout.getVisibility() != View.VISIBLE) {
                disallowLayout.setVisibility(View.VISIBLE);
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = (int) (labelWidthBase * dataBean.getWidthRatio());
            layoutParams.topMargin = (int) (labelHeightBase * dataBean.getHeightRatio());
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, 0, 0);
            disallowLayout.setLayoutParams(layoutParams);
            // Only type "2" labels carry text and colour; any other type clears the text and keeps
            // just the image.
            if (dataBean.getType().equals("2")) {
                if (!StringUtils.isEmpty(dataBean.getText())) {
                    labelText.setText(dataBean.getText() + "");
                    // Keeps the label editor keyboard in step with the text shown on screen.
                    labelKeyBoard.et_label.setText(dataBean.getText());
                }
                if (!StringUtils.isEmpty(dataBean.getColor())) {
                    // The colour string must be in a form Color.parseColor accepts, such as
                    // "#RRGGBB".
                    labelText.setTextColor(Color.parseColor(dataBean.getColor()));
                }
            } else {
                labelText.setText("");
            }
            if (!StringUtils.isEmpty(dataBean.getImage())) {
                LiveRoomUtils.loadBitmapSync(dataBean.getImage(), labelImage,1);
            }
        } else {
            if (disallowLayout.getVisibility() != View.GONE) {
                disallowLayout.setVisibility(View.GONE);
            }
        }
    }



    /**
     * Shows a dismissible tip whose text may hold simple HTML markup.
     */
    private void showTipDialog(String info) {

        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_hour_host, null);
        TextView tv_detail = dialogView.findViewById(R.id.tv_detail);
        RoundButton rb_ok = dialogView.findViewById(R.id.rb_ok);
        tv_detail.setText(Html.fromHtml(info));

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(dialogView);//自定义dialog
        builder.setCancelable(true);//可以点击外部取消
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Window size and dim are set after show() so they replace the defaults the dialog applies
        // when shown. The width is 75% of the screen, e.g. 1080 px gives 810 px.
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.75);
        lp.alpha = 1.0f;
        lp.dimAmount = 0.8f;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        rb_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }


    //奖励坐骑选择弹窗，关闭时提交选中的坐骑
    private void showHourUserDialog(LiveOnlineMemberEntityReqParam.HourRankReward hourUserReward) {

        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_hour_user, null);
        TextView tv_detail = dialogView.findViewById(R.id.tv_detail);
        EasyRecyclerView easyrectclerview = dialogView.findViewById(R.id.easyrectclerview);
        RoundButton rb_ok = dialogView.findViewById(R.id.rb_ok);
        ImageView iv_close = dialogView.findViewById(R.id.iv_close);
        tv_detail.setText(hourUserReward.getTitle());
        final BaseRecyclerAdapter<LiveOnlineMemberEntityReqParam.HourRankReward.MountsBean> adapter = new BaseRecyclerAdapter<LiveOnlineMemberEntityReqParam.HourRankReward.MountsBean>(getContext()) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new HourUserMountViewHolder(parent);
            }
        };
        easyrectclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        easyrectclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // The first item gets 10dp above and the last gets 10dp below, with 5dp between
                // items. A single item matches the first branch only, so it gets 10dp on top and
                // 5dp at the bottom.
                int pos = parent.getChildAdapterPosition(view);
                int itemCount = parent.getAdapter().getItemCount()-1;
                if(pos == 0){
                    outRect.set(0, DisplayUtils2.dp2px(getContext(), 10), 0, DisplayUtils2.dp2px(getContext(), 5));
                } else if(pos == itemCount){
                    outRect.set(0, DisplayUtils2.dp2px(getContext(), 5), 0, DisplayUtils2.dp2px(getContext(), 10));
                } else {
                    outRect.set(0, DisplayUtils2.dp2px(getContext(), 5), 0, DisplayUtils2.dp2px(getContext(), 5));
                }
            }
        });
        easyrectclerview.setAdapter(adapter);

        //默认选中
        if (hourUserReward.getMounts().size() > 0){
            hourUserReward.getMounts().get(0).setIs_checked(1);
        }
        adapter.addAll(hourUserReward.getMounts());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clears every checked item before checking the tapped one, so at most one mount
                // is checked at a time.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    LiveOnlineMemberEntityReqParam.HourRankReward.MountsBean item = adapter.getData().get(i);
                    if (item.getIs_checked() == 1){
                        item.setIs_checked(0);
                        adapter.notifyItemChanged(i);
                    }
                }

                LiveOnlineMemberEntityReqParam.HourRankReward.MountsBean item = adapter.getData().get(position);
                if (item.getIs_checked() == 0){
                    item.setIs_checked(1);
                    adapter.notifyItemChanged(position);
                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);//自定义dialog
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // As in the tip dialog, the layout parameters are applied after show().
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.75);
        lp.alpha = 1.0f;
        lp.dimAmount = 0.8f;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        rb_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

                // Submits the last checked mount's id. If nothing is checked, an empty id is sent.
                String id = "";
                for (int i = 0; i < adapter.getData().size(); i++) {
                    LiveOnlineMemberEntityReqParam.HourRankReward.MountsBean item = adapter.getData().get(i);
                    if (item.getIs_checked() == 1){
                        id = item.getId();
                    }
                }

                // Clears the shown flag so a later reward can open the picker again.
                hourRewardShown = false;

                LiveApi.getInstance().updateHourMount(id, new DataCallback<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        // The request finishes asynchronously, so the fragment may already be
                        // detached; in that case the result is dropped.
                        if (mContext == null){
                            return;
                        }

                        try {
                            ToastUtil.postShortToast(msg);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (mContext == null){
                            return;
                        }

                        try {
                            Log.i(TAG, "  onFail error = " + errorCode + "|mesage|" + msg);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


    /**
     * Queues a user's entry effect. The entry chat message is posted whether the animation plays,
     * fails or has no file.
     */
    private void playEntranceEffect(String svgaUrl,
                                    String mountName,
                                    final String userId,
                                    String nickName,
                                    String userNum,
                                    String userLevel,
                                    String guardId,
                                    String firstPayMedal,
                                    String fansMedalName,
                                    String fansMedalLevel) {
        // A bare effect name is expanded to a full address using the configured effects base, e.g.
        // "car01" becomes effectsUrl + "car01.svga".
        if (!StringUtils.isEmpty(svgaUrl) && !svgaUrl.startsWith("http") && !svgaUrl.startsWith("https") && !StringUtils.isEmpty(sysParam.config.effectsUrl)) {
            svgaUrl = sysParam.config.effectsUrl + svgaUrl + ".svga";
        }


        String name;
        String localSvgaPath;
        // A remote address is cached under its last path segment in the SVGA folder. A bare name
        // is cached as name + ".svga".
        if (svgaUrl.startsWith("http") || svgaUrl.startsWith("https")) {
            int i1 = svgaUrl.lastIndexOf("/");
            name = svgaUrl.substring(i1 + 1);
            localSvgaPath = FileUtil.svgaDir + name;
        } else {
            localSvgaPath = FileUtil.svgaDir + svgaUrl + ".svga";
        }
        boolean exists = FileUtil.exists(localSvgaPath);

        // Plays from the local file only when it is already on disk.
        if (!TextUtils.isEmpty(svgaUrl) && exists) {

            // The callback is replaced on every call. It posts the chat message on both load and
            // error, so the entry text appears even when the animation fails.
            animalView.setCallback(new SvgaQueuePlayer.SvgCallback() {
                @Override
                public void onLoaded(SvgBean msg) {
                    CallLogger.log(TAG, "坐骑加载完成______user_id: " + msg.getUser_id() + "______svga_url: " + msg.getSvga_url());
                    LiveChatManager.getInstance().addMountChatMessage(
                            msg.getMount_name(),
                            msg.getUser_id(),
                            msg.getNick_name(),
                            msg.getUser_num(),
                            msg.getUser_level(),
                            msg.getGuard_id(),
                            msg.getFirst_pay_medal(),
                            msg.getMsgContent(),
                            msg.getFans_medal_name(),
                            msg.getFans_medal_level(),
                            msg.getMark()
                    );
                }

                @Override
                public void onError2(SvgBean msg) {
                    CallLogger.log(TAG, "坐骑加载失败______user_id: " + msg.getUser_id() + "______svga_url: " + msg.getSvga_url());
                    LiveChatManager.getInstance().addMountChatMessage(
                            msg.getMount_name(),
                            msg.getUser_id(),
                            msg.getNick_name(),
                            msg.getUser_num(),
                            msg.getUser_level(),
                            msg.getGuard_id(),
                            msg.getFirst_pay_medal(),
                            msg.getMsgContent(),
                            msg.getFans_medal_name(),
                            msg.getFans_medal_level(),
                            msg.getMark()
                    );
                }
            });


            // Enqueued by user id. The same details are carried in the bean so the callback can
            // rebuild the chat message.
            animalView.enqueue(userId, localSvgaPath, new SvgBean("1",
                    svgaUrl,
                    mountName,
                    userId,
                    nickName,
                    userNum,
                    userLevel,
                    guardId,
                    firstPayMedal,
                    "进入直播间",
                    fansMedalName,
                    fansMedalLevel,
                    100
            ));


        } else  {

            // The file is not cached yet, so the effect is handed to addMount together with the
            // same entry details.
            if (!TextUtils.isEmpty(svgaUrl) && !exists){
                addMount(userId, svgaUrl, "1", new SvgBean("1",
                        svgaUrl,
                        mountName,
                        userId,
                        nickName,
                        userNum,
                        userLevel,
                        guardId,
                        firstPayMedal,
                        "进入直播间",
                        fansMedalName,
                        fansMedalLevel,
                        100
                ));
            } else {
                // With no effect at all, only the plain entry message is posted.
                LiveChatManager.getInstance().addMountChatMessage(
                        mountName,
                        userId,
                        nickName,
                        userNum,
                        userLevel,
                        guardId,
                        firstPayMedal,
                        "进入直播间",
                        fansMedalName,
                        fansMedalLevel,
                        100
                );
            }

            if (!TextUtils.isEmpty(svgaUrl) && !exists){
                CallLogger.log(TAG, "坐骑加载失败___本地无特效文件___user_id: " + userId + "______svga_url: " + svgaUrl);
            }
        }
    }


    /**
     * Handles a change to a user's admin role. isTip marks the notice for the user who made the
     * change; otherwise the notice concerns the target user or another viewer.
     */
    private void handleAdminChange(ChatEntity chatEntity, boolean is_management, boolean isTip) {
        //设置管理员刷新列表
        loadOnlineTopMembers();

        if (getActivity() == null){
            return;
        }

        //通知管理员变更。
        if (!isTip) {
            // When the current user is the target, their own admin state is updated and a dialog
            // is shown; other viewers only get a chat line.
            if (chatEntity.getPointid().equals(UserSession.getUserid())) {
                //当前用户自己的提示。
                String message = null;
                if (is_management) {
                    message = "恭喜，你已经被主播任命为管理员，可点击观众资料进行秩序管理";
                    // The stored role follows the new grant, so admin tools are available in this
                    // room right away.
                    isAnchor = true;
                } else {
                    message = "你已被主播撤销管理权限";
                    isAnchor = false;
                }

                showTipsDialog(message);
            } else {
                String sysMsg = "";
                if (is_management) {
                    // The sysMsg text starts with a space, so the line reads after the target's
                    // name in the chat entry.
                    sysMsg += " 被任命为管理员";
                } else {
                    sysMsg += " 被撤销管理员";
                }

                chatEntity.setMsgContent(sysMsg);
                LiveChatManager.getInstance().addChatEntity(chatEntity);
            }
        } else {
            // This branch runs for the user who made the change and confirms the action to them.
            String message = "";
            if (is_management) {
                message = "你已成功任命管理员！管理员可以处罚直播间用户禁言、移出直播间";

            } else {
                message = "你已撤销该用户的管理权限";
            }

            showTipsDialog(message);
        }
    }



    private void initDanmaku() {

        if(danmakuView==null){
            return;
        }

        // Scroll type 1 is limited to 3 lines, and overlapping is disabled for types 1 and 5.
        HashMap<Integer,Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(1,3);

        HashMap<Integer, Boolean> overlappingPair = new HashMap<>();
        overlappingPair.put(1,false);
        overlappingPair.put(5,false);

        danmakuStuffer = new TagDanmakuStuffer(getActivity());//弹幕样式绘制类

        danmakuContext = DanmakuContext.create()
                .setDanmakuStyle(2,3)//弹幕配置
                .setDuplicateMergingEnabled(false)//重复弹幕合并
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setCacheStuffer(danmakuStuffer, null)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingPair)
                .setDanmakuMargin(40);


        danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                // Playback starts only once preparation has finished; adding a danmaku before that
                // may not display.
                danmakuView.start();
            }

            @Override
            public void updateTimer(DanmakuTimer danmakuTimer) {
            }

            @Override
            public void danmakuShown(BaseDanmaku baseDanmaku) {

            }

            @Override
            public void drawingFinished() {

            }
        });


        danmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
            @Override
            public boolean onDanmakuClick(IDanmakus iDanmakus) {
                // Only the most recent danmaku in the click set is used. A tap on your own danmaku
                // opens the anchor dialog, and any other opens that user's info.
                BaseDanmaku latest = iDanmakus.last();
                if (null != latest) {
                    // The tag is built in showDanmaku as a Map of String to Object. The user_id is
                    // a String, but "danmabg" holds a Drawable, so only string keys may be read
                    // through this cast.
                    Map<String, String> txtTag = (Map<String, String>) latest.tag;
                    if (null != txtTag) {
                        String user_id = txtTag.get("user_id");
                        if(UserSession.getUserid().equals(user_id)){
                            showAnchorDialog();
                        }else{
                            getOnlineUserInfo(user_id,false);
                        }
                    }
                    // The click counts as consumed even when the tag is missing.
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDanmakuLongClick(IDanmakus danmakus) {
                return false;
            }

            @Override
            public boolean onViewClick(IDanmakuView view) {
                return false;
            }
        });

        danmakuParser =createDanmakuParser();

        danmakuView.prepare(danmakuParser,danmakuContext);
        danmakuView.enableDanmakuDrawingCache(true);

        AnimationSet animationIn = new AnimationSet(true);
        animationIn.addAnimation(AnimationFactory.createAlphaIn(700,0,1));
        animationIn.addAnimation(AnimationFactory.createAlphaOut(300,1,0));
        animationIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ll_choose_dan.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        AnimationSet animationOut = new AnimationSet(true);
        // Here the fade runs from 1 to 0 and the view turns invisible at the end; the "in" set
        // does the reverse and makes the view visible at the start.
        animationOut.addAnimation(AnimationFactory.createAlphaIn(700,1,0));
        animationOut.addAnimation(AnimationFactory.createAlphaOut(300,0,1));
        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation) {
                ll_choose_dan.setVisibility(View.INVISIBLE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });

        // The level is read once, when the danmaku is initialised, and must parse as an integer or
        // this throws. A later level change does not affect the check below.
        int level = Integer.parseInt(UserSession.getLevel());
        iv_dan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(danmakuEnabled){
                    iv_dan.setImageResource(R.drawable.dan_false);
                    ll_choose_dan.startAnimation(animationOut);
                    danmakuEnabled =false;
                }else{
                    // Enabling is refused below level 17 unless a guard is held; the keyboard is
                    // reset and the state stays off.
                    if(level <17 && !hasGuard()){
                        showTipsDialog("用户等级达到17级或开通白银/黄金守护即可开启炫彩弹幕功能");
                        chatKeyBoard.reset(true);
                        return;
                    }
                    iv_dan.setImageResource(R.drawable.dan_true);
                    ll_choose_dan.startAnimation(animationIn);
                    danmakuEnabled =true;
                }
            }
        });


    }




    public BaseDanmakuParser createDanmakuParser() {
        BaseDanmakuParser parser = new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                // The parser returns an empty set, so only danmaku added live through addDanmaku
                // are shown.
                return new Danmakus();
            }
        };
        return parser;
    }



    private void showDanmaku(int danmatype,String user_id,String user_name,String msg) {
        // A scrolling danmaku is created before the danmakuView null check, so danmakuContext must
        // already be set up by initDanmaku.
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || danmakuView == null) {
            return;
        }


        // A blocked message is dropped entirely; otherwise it is filtered before display.
        if(ChatManager2.getInstance().isBlocked(msg)){
            return;
        }

        String newText = ChatManager2.getInstance().filterText(msg, msg);

        Drawable drawable = null;
        if(danmatype==1){
            drawable =  PermissionUtil.getDrawable(mContext, R.drawable.corners_danmu_dazzle);
        }else{
            drawable =PermissionUtil.getDrawable(mContext,R.drawable.corners_danmu_normal);
        }


        Map<String, Object> lo = new HashMap<>(16);
        lo.put("user_id", user_id);
        lo.put("content", user_name + "：" + newText);
        lo.put("danmabg", drawable);
        danmaku.tag = lo;
        // Text is empty and the size is 0 because TagDanmakuStuffer draws from the tag's "content"
        // and "danmabg"; danmatype 1 picks the dazzle background.
        danmaku.textSize = 0;
        danmaku.padding = 10;//边框大小
        danmaku.text ="";
        danmaku.priority = 0;
        danmaku.isLive = false;
        // The time is set to the view's current time so the danmaku appears immediately.
        danmaku.setTime(danmakuView.getCurrentTime());
        danmaku.textColor= Color.WHITE;
        danmaku.textShadowColor= Color.TRANSPARENT;;
        danmakuView.addDanmaku(danmaku);
    }



    private void initCheckPointView() {
        // A direct cast, so mContext must be a ZegoLiveActivity or this throws ClassCastException.
        // The null check only covers a missing context.
        ZegoLiveActivity zegoLiveActivity = (ZegoLiveActivity)mContext;
        if (zegoLiveActivity == null) {
            return;
        }
        if (checkPointView != null) {
            checkPointView.bringToFront();
            checkPointView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        LiveRoomUtils.showAnchorChallengeDialog(getActivity().getSupportFragmentManager(), secondUrl);
                    }
                }
            });
        }
    }


    // Shows the challenge-success dialog when the checkpoint has moved on, then updates the view
    private void updateCheckPoint(String currentCheckPoint, int checkPointProgress, List<String> treasureMarks) {
        if (checkPointView == null || getActivity() == null) {
            return;
        }

        if (checkPointView.isSwitchingHost()) {
            checkPointView.setSwitchHost(false);
        } else {
            String oldCheckPoint = checkPointView.getCurrentCheckPoint();
            // The success dialog needs treasure marks, a non-empty, non-"0" new checkpoint, an old
            // checkpoint that is not "0", and a change from the old value. A host switch only
            // clears the flag and never shows it.
            if (treasureMarks != null && treasureMarks.size() != 0
                    && !TextUtils.isEmpty(currentCheckPoint) && !"0".equals(currentCheckPoint)
                    && !"0".equals(oldCheckPoint) && !currentCheckPoint.equals(oldCheckPoint)) {
                LiveRoomUtils.showChallengeSuccessDialog(((FragmentActivity) mContext).getSupportFragmentManager(), currentCheckPoint);
            }
        }
        // "-1" hides the checkpoint view, while the count and progress are still written below.
        if ("-1".equals(currentCheckPoint)) {
            checkPointView.setCheckPointVisible(false);
        } else {
            checkPointView.setCheckPointVisible(true);
        }

        checkPointView.setCheckPointCount(currentCheckPoint);
        checkPointView.setCheckPointProgress(checkPointProgress);

    }



    private void showTipsDialog(String content) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(CenterTipsDialog.TITLE_KEY, "温馨提示");
            bundle.putString(CenterTipsDialog.DESCRIBE_KEY,content);
            CenterTipsDialog centerTipsDialog = new CenterTipsDialog();
            centerTipsDialog.setArguments(bundle);
            // The content string doubles as the fragment tag. Any exception, such as a detached
            // activity, is swallowed silently.
            centerTipsDialog.show(getActivity().getSupportFragmentManager(),content);
        } catch (Exception e) {

        }
    }



    private void refreshUrls() {
        // A valid cache is parsed directly and skips the request. A failed request changes
        // nothing.
        if (LiveRoomUtils.isCacheValid("query_activity_time")) {
            Gson gson = new Gson();
            LiveActivityEntity liveActivityEntity = gson.fromJson(LiveRoomUtils.getCachedString(LiveRoomUtils.liveActivityJsonKey), LiveActivityEntity.class);
            applyActivityInfo(liveActivityEntity);
        }else{
            LiveApi.getInstance().fetchLiveActivity(room_id,anchor_id,edition, new DataCallback() {
                @Override
                public void onSuccess(Object data) {
                    handleActivity((LiveActivityEntity) data);
                }
                @Override
                public void onFail(int code, String msg) { }
                public void handleActivity(LiveActivityEntity liveActivityEntity){
                    applyActivityInfo(liveActivityEntity);
                }
            });
        }
    }


    private void applyActivityInfo(LiveActivityEntity liveActivityEntity){
        // This is reached both from the cache and from a network callback, so a result arriving
        // after the activity is finishing is ignored.
        if (liveActivityEntity == null||getActivity() == null ||getActivity().isFinishing()) {
            return;
        }

        // Only errno 0 applies anything. On any other code the previous activity state stays
        // unchanged.
        if(liveActivityEntity.getErrno()==0){
            LiveActivityEntity.DataBean dataBean=liveActivityEntity.getData();

            int is_emoticon = dataBean.getIs_emoticon();
            if(iv_emoticon!=null){
                if(1 == is_emoticon){//0关闭1开启
                    iv_emoticon.setVisibility(View.VISIBLE);
                }else{
                    iv_emoticon.setVisibility(View.GONE);
                }
            }

            is_luck_local  = dataBean.getIs_luck_local();
            firstUrlBase = dataBean.getLunck_whell();
            secondUrlBase = dataBean.getTreasure_chest_url();
            treasure_chest_mark = dataBean.getTreasure_chest_mark();
            first_punch_list = liveActivityEntity.getFirst_punch_list();

            // The URL fields and the treasure marks must be assigned before buildUrls and
            // initFloatWindows run.
            buildUrls();
            initFloatWindows(dataBean.getFloat_window());
            boolean is_show = new PreferenceStore(PreferenceStore.PREFS_NAME).getBoolean("is_show_luck_sign",true);
            int old_luck_nums = new PreferenceStore(PreferenceStore.PREFS_NAME).getInt("old_luck_nums",0);
            int luck_nums = dataBean.getLuck_nums();
            // The lucky-bag dialog is offered only to viewers, only while the "is_show_luck_sign"
            // preference is on, and only when the count has risen, e.g. stored 2 and new 3 shows
            // it, while 3 and 3 does not.
            if(!LiveConstants.isAnchor){
                if(is_show){
                    if(luck_nums>0){
                        if(luck_nums>old_luck_nums){
                            LiveRoomUtils.showGoLuckyBagDialog(getActivity().getSupportFragmentManager(), luck_nums + "", "2", new GoLuckDialog.LuckDialogListener() {
                                @Override
                                public void onLuckConfirm() {
                                    showLuckOrApproachDialog();
                                }
                            });
                        }
                    }
                }
            }
            // The count is stored even when no dialog is shown, so a later drop followed by a rise
            // compares against the latest value.
            new PreferenceStore(PreferenceStore.PREFS_NAME).put("old_luck_nums",luck_nums);

            envelopesInfo = liveActivityEntity.getEnvelopesInfo();

        }
    }



    private void loadRedEnvelope(String envelopes_id) {

        // redEnvelopes must be non-null before this call. A null envelopes_id keeps whatever id
        // the entity already holds.
        redEnvelopes.setUser_id(UserSession.getUserid());
        redEnvelopes.setRoom_id(room_id);
        if(envelopes_id!=null){
            redEnvelopes.setEnvelopes_id(envelopes_id);
        }

        LiveApi.getInstance().openRedEnvelope(redEnvelopes, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                handleRedEnvelope((RedEnvelopesEntity)data);
            }
            @Override
            public void onFail(int code, String msg) {
            }

            public void handleRedEnvelope(RedEnvelopesEntity data) {
                if(data==null){
                    CallLogger.log("envelopes", "data == null");
                    return;
                }
                // Views are touched below, so a result arriving after the activity is gone or
                // finishing is dropped.
                if(getActivity() == null ||getActivity().isFinishing()){
                    return;
                }
                // The response replaces the request entity, so the next call reuses the ids and
                // fields it returned.
                redEnvelopes = data;
                // A null data block, a null list or an empty list all hide the envelope layout.
                if (data.getData() == null || data.getData().getHongbao() == null || data.getData().getHongbao().size() == 0) {
                    animatedLayout.setVisibility(View.GONE);
                } else {
                    List<RedEnvelopesEntity.DataBean.HongbaoBean> hongbao = data.getData().getHongbao();
                    // Only the first hongbao entry decides visibility; a value of 1 hides the
                    // layout, and any other value shows the countdown.
                    if (hongbao.get(0).getGethongbao()==1) {
                        //已经领取过
                        animatedLayout.setVisibility(View.GONE);
                    } else {
                        // Server times are in seconds; both are scaled to milliseconds here, e.g.
                        // a keep_time of 90 becomes 90000. The multiply runs in int before
                        // widening to long.
                        long keep_time = hongbao.get(0).getKeep_time()*1000;
                        long inherent_time = hongbao.get(0).getInherent_time()*1000;
                        showOnlineBoxTimer();
                        onlineBoxTimeButton.setVisibility(View.VISIBLE);
                        if(envelopeCountdownView!=null){
                            // This starts the countdown view from the previous load, if any; a new
                            // one is created just below and replaces this reference.
                            envelopeCountdownView.start();
                        }
                        // The static keepTime must be set before initRedEnvelopeView, since
                        // create() reads EnvelopeCountdownView.keepTime. Being static, the value
                        // is shared across instances.
                        EnvelopeCountdownView.keepTime = keep_time;
                        EnvelopeCountdownView.inherentTime = inherent_time;
                        initRedEnvelopeView();
                    }
                }

            }
        });
    }



    private void initRedEnvelopeView(){
        envelopeCountdownView = EnvelopeCountdownView.create(EnvelopeCountdownView.keepTime);
        envelopeCountdownView.bind(animatedLayout, onlineBoxTimeButton);
        envelopeCountdownView.setShown(true);
    }



    private void showSendRedEnvelopesDialog() {
        try {
            // LiveRoomUtils.isClickAllowed gates opening the dialog. envelopesInfo stays null
            // until activity info has loaded.
            if(LiveRoomUtils.isClickAllowed()){
                SendRedEnvelopesDialog dialogFragment = new SendRedEnvelopesDialog();
                Bundle args = new Bundle();
                args.putParcelable("envelopes_info",envelopesInfo);
                args.putString("room_id",room_id);
                dialogFragment.setArguments(args);
                dialogFragment.show(getActivity().getSupportFragmentManager(),"send_red");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
// 主播头像






    /**
     * Every dialog launcher catches all exceptions and only prints them, so a detached fragment,
     * with getActivity() null, simply shows nothing.
     */
    private void showOpenRedEnvelopesDialog(){
        try {
            if(LiveRoomUtils.isClickAllowed()) {
                OpenRedEnvelopesDialog openRedEnvelopesDialog = new OpenRedEnvelopesDialog();
                Bundle bundle = new Bundle();
                // Only the first red envelope in the list is opened; an empty list or missing data
                // throws and is swallowed by the catch, so no dialog appears.
                bundle.putParcelable("envelopes_info",redEnvelopes.getData().getHongbao().get(0));
                // When liveFlag4 is set the dialog is told the user already follows the anchor;
                // otherwise anchorFlag decides.
                if (LiveConstants.liveFlag4) {
                    bundle.putBoolean("is_attention",true);
                }else {
                    bundle.putBoolean("is_attention",anchorFlag);
                }
                bundle.putString("room_id",room_id);

                openRedEnvelopesDialog.setArguments(bundle);
                openRedEnvelopesDialog.show(getActivity().getSupportFragmentManager(), "open_red");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }





    private void refreshRoomView() {
        // No gift list means nothing to show, so the dialog is skipped before the click throttle
        // is consumed.
        if (null == giftsInfo) return;
        try {
            if(LiveRoomUtils.isClickAllowed()) {
                // Each time the gift dialog opens, the double-gift state is reset to false.
                isGiftDouble = false;
                Bundle bundle = new Bundle();
                bundle.putString("balance", lastMoney);
                // The gift list is put into the bundle as a Serializable, so its type has to stay
                // serializable.
                bundle.putSerializable("gif_list", giftsInfo.allgifts);
                bundle.putString("anchor_id", anchor_id);
                bundle.putString("git_mode", PickerDialogFactory.liveType);
                bundle.putString("room_id", room_id);
                givingGifDialog = new GivingGifDialog();
                givingGifDialog.setArguments(bundle);
                givingGifDialog.show(getActivity().getSupportFragmentManager(), "live_gif");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void showRankDialog(boolean showAnchor){
        try {
            if(LiveRoomUtils.isClickAllowed()) {
                rankDialog = new RankDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("sysParamBean", sysParam);
                bundle.putBoolean("show_anchor", showAnchor);
                bundle.putString("anchor_id", anchor_id);
                bundle.putString("room_id", room_id);
                rankDialog.setArguments(bundle);
                rankDialog.show(getActivity().getSupportFragmentManager(), "rank");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void showRankAndUserDialog(){
        try {
            if(LiveRoomUtils.isClickAllowed()) {
                rankAndUserDialog = new RankAndUserDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("sysParamBean", sysParam);
                bundle.putString("anchor_id", anchor_id);
                bundle.putString("room_id", room_id);
                bundle.putString("total_online_member",total_online_member);
                rankAndUserDialog.setArguments(bundle);
                // Uses the same "rank" tag as the rank dialog, so a tag lookup cannot tell the two
                // apart.
                rankAndUserDialog.show(getActivity().getSupportFragmentManager(), "rank");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void showLuckyCatDialog(String rawUrl){
        try {
            // A click refused by the throttle also falls into the else branch, so a fast second
            // tap shows the network toast even when the network is up.
            if(LiveRoomUtils.isClickAllowed() && NetworkChecker.isNetworkAvailable()) {
                luckyCatDialog = new LuckyCatDialog();
                Bundle bundle = new Bundle();
                // Appends anchor_id and room_id with "&" when the URL already has a query string,
                // else starts one with "?". Values are not URL-encoded, and a null id is written
                // as the text "null".
                String url = rawUrl.contains("?")? rawUrl + "&anchor_id=" + anchor_id + "&room_id="  + room_id:rawUrl + "?anchor_id=" + anchor_id + "&room_id="  + room_id ;
                bundle.putString("web_url", url);
                luckyCatDialog.setArguments(bundle);
                luckyCatDialog.show(getActivity().getSupportFragmentManager(), "cat");
            }else {
                ToastUtil.postShortToast("网络异常啦,请检查你的网络...");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showWebDialog(String rawUrl){
        try {
            // As in the lucky cat dialog, a throttled click shows the network toast too.
            if(LiveRoomUtils.isClickAllowed() && NetworkChecker.isNetworkAvailable()) {
                webDialog = new WebDialog();
                Bundle bundle = new Bundle();
                // Same query building as the lucky cat dialog, so both web dialogs get identical
                // anchor_id and room_id parameters.
                String url = rawUrl.contains("?")? rawUrl + "&anchor_id=" + anchor_id + "&room_id="  + room_id:rawUrl + "?anchor_id=" + anchor_id + "&room_id="  + room_id ;
                bundle.putString("web_url", url);
                webDialog.setArguments(bundle);
                // Shares the "cat" tag with the lucky cat dialog.
                webDialog.show(getActivity().getSupportFragmentManager(), "cat");
            }else {
                ToastUtil.postShortToast("网络异常啦,请检查你的网络...");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void showHourDialog(){
        try {
            if(LiveRoomUtils.isClickAllowed()) {
                hourDialog = new HourDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("sysParamBean", sysParam);
                bundle.putString("anchor_id", anchor_id);
                bundle.putString("room_id", room_id);
                hourDialog.setArguments(bundle);
                hourDialog.show(getActivity().getSupportFragmentManager(), "hour");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void showAnchorInfoDialog(){
        try {
            if (LiveConstants.currentLiveInfo != null) {
                // Built only while currentLiveInfo is set; it shows the current live info's nick
                // name and header.
                FollowAnchorDialog followAnchorDialog = new FollowAnchorDialog(getActivity(), R.style.BottomDialogEx,
                        LiveConstants.currentLiveInfo.nick_name, LiveConstants.currentLiveInfo.header);
                followAnchorDialog.show();
                followAnchorDialog.setSureListener(new FollowAnchorDialog.SureListener() {
                    @Override
                    public void onSure() {
                        // currentLiveInfo is static and can change or be cleared while the dialog
                        // is open, so it is checked again at confirm time before following the
                        // anchor.
                        if (LiveConstants.currentLiveInfo != null && !TextUtils.isEmpty(LiveConstants.currentLiveInfo.anchor)) {
                            followUserId(LiveConstants.currentLiveInfo.anchor, true);
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Maps the forbid flag to an admin command: "1" sends 4108 with type "0"; any other value,
     * including null, sends 4107 with type "1". The two numbers go to LiveRoomMessageSender as
     * they stand, so changing them changes what the room receives.
     */
    private void sendSwitchCommand(String limit, String content, String isForbid) {
        int cmdId;
        String type;
        if ("1".equals(isForbid)) {
            cmdId = 4108;
            type = "0";
        } else {
            cmdId = 4107;
            type = "1";
        }
        LiveRoomMessageSender.getInstance().sendAdminOperationMessage(cmdId, limit, content, anchor_id, type);
    }


    private void showLiveGuardDialog(){
        try {
            if(LiveRoomUtils.isClickAllowed()) {
                Bundle bundle = new Bundle();
                // liveFlag4 is passed as is_host, the same flag that forces is_attention to true
                // for red envelopes.
                bundle.putBoolean("is_host", LiveConstants.liveFlag4);
                bundle.putString("anchor_id",anchor_id);
                bundle.putString("room_id",room_id);
                bundle.putString("anchor_head",anchor_head);
                LiveGuardDialog liveGuardDialog = new LiveGuardDialog();
                liveGuardDialog.setArguments(bundle);
                liveGuardDialog.show(getActivity().getSupportFragmentManager(), "live_guard");
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Any exception from the approach view, including when it is not yet bound, is caught and only
     * printed.
     */
    private void updateUserApproachView(String sendNickname, String sendHeader, String receiverNickname,String receiverId, String invitation_num, String showTime){
        try {
            userApproachView.show(sendNickname,sendHeader,receiverNickname,receiverId,invitation_num,showTime);
        }catch (Exception e){
            e.printStackTrace();
        }
    }





    /**
     * Makes the layout visible before starting the alpha animation so the fade can be seen;
     * alphaAnimation and animatedLayout must already be set.
     */
    private void showAnimatedLayout() {
        animatedLayout.setVisibility(View.VISIBLE);
        animatedLayout.startAnimation(alphaAnimation);
    }


    /**
     * This path has no click throttle, unlike most dialogs here. The "gif_*" keys carry anchor_id,
     * room_id and anchor_head.
     */
    private void showPropBagDialog(){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("gif_img",anchor_id);
            bundle.putString("gif_type",room_id);
            bundle.putString("gif_describe",anchor_head);
            PropBagDialog propBagDialog = new PropBagDialog();
            propBagDialog.setArguments(bundle);
            propBagDialog.show(getActivity().getSupportFragmentManager(),"prop_bag");
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Keeps both button styles and danType in step: 0 is the normal barrage, 1 is the dazzle one.
     * Exactly one button shows as selected.
     */
    private void updateDanSelection(boolean isRegular) {
            if (isRegular) {
                ll_dan_normal.setBackgroundResource(R.drawable.bg_dan_true);
                tv_dan_normal.setTextColor(Color.parseColor("#ffffff"));
                ll_dan_dazzle.setBackgroundResource(R.drawable.bg_dan_false);
                tv_dan_dazzle.setTextColor(Color.parseColor("#D9D9D9"));
                danType = 0;
            } else {
                ll_dan_normal.setBackgroundResource(R.drawable.bg_dan_false);
                tv_dan_normal.setTextColor(Color.parseColor("#D9D9D9"));
                ll_dan_dazzle.setBackgroundResource(R.drawable.bg_dan_true);
                tv_dan_dazzle.setTextColor(Color.parseColor("#ffffff"));
                danType = 1;
            }
    }


    /**
     * No click throttle here, and failures are dropped without being logged.
     */
    private void showReceiveEnvelopesDetailDialog(String envelopes_id){
        try {
            ReceiveEnvelopesDetailDialog receiveEnvelopesDetailDialog = new ReceiveEnvelopesDetailDialog();
            Bundle bundle = new Bundle();
            bundle.putString("room_id",room_id);
            bundle.putString("envelopes_id",envelopes_id);
            receiveEnvelopesDetailDialog.setArguments(bundle);
            receiveEnvelopesDetailDialog.show(getActivity().getSupportFragmentManager(), "open_red_detail");
        }catch (Exception e){
        }

    }


    // Routes room events to dialogs, gifts, labels, mounts and the follow state.
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final LiveRoomData event) {
        // Any exception thrown by a case lands in the catch at the end and is only printed. The
        // rest of that case is skipped, and the event is not retried.
        try{
            // The detached check runs only on API 18 and above. Below that, the handler goes on to
            // the activity check alone.
            if((Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2) &&this.isDetached()){
                return;
            }
            if (event == null ) {
                return;
            }
            FragmentActivity activity = getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // A null extra text makes the string switch throw a NullPointerException, which the
            // outer catch absorbs. Unknown keys fall through every case and do nothing.
            switch (event.getExtraText()) {
                case "js_msg":
                    handleMessages(event.getDescText(),true);
                    break;
                case "check_other_info":
                    showMemberDialog(event.getOnlineMember());
                    break;
                case "attention_anchor":
                    LiveRoomUtils.showWarmCenterTips(activity.getSupportFragmentManager(), "关注主播抢红包", "关注", "",
                            new CenterTipsDialog.ActionListener() {
                                @Override
                                public void onSure() {
                                    followUserId(anchor_id,true);
                                }
                                @Override
                                public void onCancel() {

                                }
                            });
                    break;
                case "luck_gift":
                    LiveRoomMessageSender.getInstance().sendCommonChatMessageNoAudit(event.getSubtitleText(),guard_id,first_pay_medal, fans_medal_name, fans_medal_level,4096);
                    break;
                case "open_luck":
                    showLuckOrApproachDialog();
                    break;
                case "pay_first_success":
                    // The medal flag is set before the dialogs and URLs refresh, so later messages
                    // from this fragment carry "1".
                    first_pay_medal = "1";
                    if (firstPunchDialog != null){
                        firstPunchDialog.dismiss();
                    }
                    LiveRoomUtils.showFirstPunchDialog(activity.getSupportFragmentManager(), first_punch_list);
                    refreshUrls();
                    break;
                case "open_shop":
                    LiveRoomUtils.openMountsShop(mContext);
                    break;
                case "open_wishlist_liver":
                    LiveRoomUtils.showWishlistLiverDialog(activity.getSupportFragmentManager(), anchor_id,room_id);
                    break;
                case "open_private_msg":
                    BottomDialogs.create(activity, R.style.BottomDialogEx, LiveConstants.isAnchor, LiveConstants.currentLiveInfo).show();
                    break;
                case "live_voice_link":
                    if (LiveConstants.memberJoinInfo != null) {
                        // The voice link starts only when the anchor switch is "1". With no member
                        // join info nothing happens, not even a toast.
                        if ("1".equals(LiveConstants.memberJoinInfo.getAnchorLinkSwitch())) {
                            LiveChatManager.getInstance().startAudienceLink();
                        } else {
                            ToastUtil.postShortToast("该主播已关闭连麦功能");
                        }
                    }
                    break;
                case "open_challenge_desc":
                    LiveRoomUtils.showChallengeDescDialog(activity.getSupportFragmentManager(), treasure_chest_mark);
                    break;
                case "open_live_label":
                    loadLiveLabels();
                    break;
                case "open_envelopes":
                    showSendRedEnvelopesDialog();
                    break;
                case "gone_envelopes":
                    // Without a prepared fade-out animation the envelope layout is left as it is.
                    if (fadeOutAnimation != null) {
                        animatedLayout.startAnimation(fadeOutAnimation);
                    }
                    break;
                case "show_web_dialog":
                    showWebDialog(event.getTitleText());
                    break;
                case "close_web_dialog":
                    if (webDialog != null) {
                        webDialog.dismiss();
                    }
                    break;
                case "open_prop_bag":
                    showPropBagDialog();
                    break;
                case "set_text_size":
                    SetTextSizeDialog textSizeDialog = new SetTextSizeDialog();
                    textSizeDialog.setTextSizeListener(new SetTextSizeDialog.OnTextSizeChangeListener() {
                        @Override
                        public void onTextSizeChanged(float newSize) {
                            // The chosen size is applied only if the shared chat adapter exists
                            // when the dialog reports it.
                            if (chatAdapter2 != null){
                                chatAdapter2.setTextSize(newSize);
                            }
                        }
                    });
                    textSizeDialog.show(activity.getSupportFragmentManager(), "set_size");
                    break;
                case "open_slide":
                    // The drawer is only opened for viewers. The host and a null drawer are
                    // ignored.
                    if (drawerLayout != null && !LiveConstants.isAnchor){
                        drawerLayout.openDrawer(5);
                    }
                    break;
                case "set_beauty":
                    if (activity instanceof BaseLiveActivity){
                        ((BaseLiveActivity)activity).openBeauty();
                    }
                    break;
                case "finish_live":
                    releaseRes(true);
                    break;
                case "finish_host_live":
                    // "finish_host_live" releases resources only for the host, while "finish_live"
                    // releases them for everyone.
                    if (LiveConstants.isAnchor){
                        releaseRes(true);
                    }
                    break;
                case "set_camera":
                    // This flips the facing between 0 and 1, so 0 becomes 1 and 1 becomes 0. It
                    // only stays in that range if the field starts at 0 or 1. The stream is told
                    // to use the front camera exactly when the result is 1.
                    mCameraFacing = 1 - mCameraFacing;
                    ((ZegoLiveActivity)getActivity()).zegoLiveRoom.setFrontCam(mCameraFacing == 1);

                    // The beauty renderer comes from ZegoApiManager when the provider is "zego",
                    // and from the activity's own field otherwise. Either way it gets the same new
                    // facing and that camera's orientation, and a null renderer is skipped.
                    if(ZegoApiManager.getInstance().getProvider().equals("zego")){
                        FURenderer furRenderer = ZegoApiManager.getInstance().getFURenderer();
                        if (null != furRenderer) {
                            furRenderer.onCameraChanged(mCameraFacing, CameraUtils.getCameraOrientation(mCameraFacing));
                        }
                    }else {
                        FURenderer furRenderer=((ZegoLiveActivity) getActivity()).mFURenderer;
                        if (null != furRenderer) {
                            furRenderer.onCameraChanged(mCameraFacing, CameraUtils.getCameraOrientation(mCameraFacing));
                        }
                    }

                    break;
                case "query_room_envelopes":
                    handleHongbaoMessage("query_room_envelopes", event.getGoodsPrice());
                    break;
                case "check_envelopes_detail":
                    showReceiveEnvelopesDetailDialog(event.getEnvelopes_id());
                    break;
                case "rush_rank":
                    // Open rank dialogs are dismissed before the room view refreshes, so none is
                    // left showing stale rankings.
                    if (rankDialog != null){
                        rankDialog.dismiss();
                    }
                    if (weekStarDialog != null){
                        weekStarDialog.dismiss();
                    }
                    if (rankAndUserDialog != null){
                        rankAndUserDialog.dismiss();
                    }
                    refreshRoomView();
                    break;
                case "refresh_gift":
                    // The flags are set before loadGiftList so that the reload sees the dialog as
                    // pending and not yet showable.
                    canShowGift = false;
                    giftDialogPending = true;
                    loadGiftList();
                    break;
                case "send_envelopes_success":
                    // The envelope list is reloaded and the room message is sent before the
                    // balance update. A parse failure below therefore never blocks them.
                    loadRedEnvelope("");
                    LiveRoomMessageSender.getInstance().sendRedEnvelopeMessage(4109,guard_id,fans_medal_name, fans_medal_level);
                    // 更新礼物面板余额
                    try{
                        int count_num=event.getOnlineCount();
                        if(!TextUtils.isEmpty(lastMoney)){
                            // The balance is kept as a string. For example, "500" minus a count of
                            // 120 stores "380". A non-numeric balance throws NumberFormatException
                            // here, which the inner catch swallows, so the gift dialog keeps its
                            // old balance.
                            lastMoney=Integer.parseInt(lastMoney)-count_num+"";
                        }
                        if (givingGifDialog != null) {
                            givingGifDialog.setMoneyData(lastMoney);
                        }
                    }catch (Exception e){

                    }
                    break;
                case "open_fans_prop_bag":
                    LiveRoomUtils.showFansPropBagDialog(activity.getSupportFragmentManager(), event.getCountText(),
                            event.getRankValue() + "", event.getTipText()
                    );
                    break;
                case "receive_online_box":
                    OpenOnLineBoxEntity.DataBean boxBean = event.getBoxData();
                    if (boxBean == null){
                        // This return leaves the whole handler, not just the case. With no box
                        // data, the gift list below is not reloaded.
                        return;
                    }
                    int count_down = boxBean.getOnline_count_down();
                    AnimationFactory.clearAnimations();
                    // A positive countdown stores the box id, contents and remaining time, and
                    // starts the timer. Zero or less stops the timer, hides the layout and marks
                    // the countdown as -1.
                    if (count_down > 0){//解析礼包
                        canRedeemPk = false;
                        online_count_down = count_down;
                        onlineBoxId = boxBean.getOnline_treasuer_id();
                        onlineBoxList = boxBean.getOnline_treasure_content();
                        countDownButton.setVisibility(View.VISIBLE);
                        startMessageTimer();
                    }else {//停止播放并隐藏
                        stopMessageTimer();
                        countDownLayout.setVisibility(View.GONE);
                        online_count_down = -1;
                    }
                    // Both branches end by clearing canShowGift, setting giftDialogPending and
                    // reloading the gift list, the same sequence as "refresh_gift".
                    canShowGift = false;
                    giftDialogPending = true;
                    loadGiftList();
                    break;
                case "gift_message_by_double":
                    // The double flag is stored before the pending count is sent, so the send uses
                    // the new value.
                    isGiftDouble = event.isSelected();
                    sendPendingGiftCount();
                    break;
                case "open_share":
                    showShareDialog();
                    break;
                case "down_effects_progress":
                    if (event.getMountsList() != null && event.getMountsList().size() > 0){
                        List<TempMountsBean> mountsBeans = event.getMountsList();
                        for (int i = 0; i < mountsBeans.size(); i++){
                            TempMountsBean bean = mountsBeans.get(i);
                            if (!StringUtils.isEmpty(bean.getType()) && !StringUtils.isEmpty(bean.getSvga_url())){
                                String url = bean.getSvga_url();
                                String svga_path="";
                                if(url.startsWith("http")||url.startsWith("https")){
                                    String temp_url=url.substring(url.lastIndexOf("/") + 1);
                                    svga_path= FileUtil.svgaDir +temp_url;
                                }else{
                                    svga_path= FileUtil.svgaDir + url+".svga";
                                }
                                boolean svgaExists=FileUtil.fileExists(svga_path);
                                // Only files already present on disk are queued. A missing file is
                                // just logged and no chat entry is added.
                                if (!TextUtils.isEmpty(url)&&svgaExists){

                                    // Type "1" registers a callback and then queues the mount. The
                                    // callback adds the mount chat message whether loading
                                    // succeeds or fails, so the entry appears either way. Type "2"
                                    // is queued once without a callback, and any other type is
                                    // ignored.
                                    if (bean.getType().equals("1")){
                                        animalView.setCallback(new SvgaQueuePlayer.SvgCallback() {
                                            @Override
                                            public void onLoaded(SvgBean bean) {
                                                CallLogger.log(TAG,"坐骑加载完成______user_id: "+bean.getUser_id()+"______svga_url: "+bean.getSvga_url());
                                                LiveChatManager.getInstance().addMountChatMessage(bean.getMount_name(),
                                                        bean.getUser_id(),
                                                        bean.getNick_name(),
                                                        bean.getUser_num(),
                                                        bean.getUser_level(), bean.getGuard_id(), bean.getFirst_pay_medal(),
                                                        bean.getMsgContent(), bean.getFans_medal_name(), bean.getFans_medal_level(),bean.getMark());
                                            }

                                            @Override
                                            public void onError2(SvgBean bean) {
                                                CallLogger.log(TAG,"坐骑加载失败______user_id: "+bean.getUser_id()+"______svga_url: "+bean.getSvga_url());
                                                LiveChatManager.getInstance().addMountChatMessage(bean.getMount_name(),
                                                        bean.getUser_id(),
                                                        bean.getNick_name(),bean.getUser_num(),
                                                        bean.getUser_level(),bean.getGuard_id(), bean.getFirst_pay_medal(),
                                                        bean.getMsgContent(), bean.getFans_medal_name(), bean.getFans_medal_level(),bean.getMark());
                                            }
                                        });
                                        animalView.enqueue(bean.getUser_id(),url,bean.getBean());
                                    }else if (bean.getType().equals("2")){
                                        animalView.enqueueOnce(bean.getUser_id(),url);
                                    }
                                }else {
                                    CallLogger.log(TAG,"下载坐骑下载失败______user_id: "+bean.getUser_id()+"______svga_url: "+url);
                                }
                            }
                        }
                    }
                    break;
                case "send_luckycat_message":
                    boolean luckyCatAnim = false;
                    List<LuckyCatMoneyBean.LuckyCatBean> luckyCatBeanList = event.getLuckyCatBeanList();
                    // An empty money value leaves both the gift info balance and lastMoney
                    // unchanged.
                    if (!StringUtils.isEmpty(event.getMoney())) {
                        giftsInfo.money = event.getMoney();
                        lastMoney = event.getMoney();
                    }
                    if (luckyCatBeanList != null && luckyCatBeanList.size() > 0) {
                        for (int i = 0; i < luckyCatBeanList.size(); i++) {
                            LuckyCatMoneyBean.LuckyCatBean luckyCatBean = luckyCatBeanList.get(i);
                            ChatEntity.GiftdataBean giftdataBean = new ChatEntity.GiftdataBean();
                            giftdataBean.setAnimaltype(luckyCatBean.getAnim_type());
                            giftdataBean.setCount(luckyCatBean.getCount());
                            giftdataBean.setGiftid(luckyCatBean.getId());
                            giftdataBean.setGifturl(luckyCatBean.getImg());
                            giftdataBean.setUserid(UserSession.getUserid());
                            giftdataBean.setName(luckyCatBean.getName());
                            giftdataBean.setSvg_url(luckyCatBean.getSvga_url());
                            // The price is only copied when it is positive. Otherwise the gift
                            // bean keeps whatever default it has.
                            if (luckyCatBean.getPrice() > 0) {
                                giftdataBean.setGift_price(luckyCatBean.getPrice());
                            }
                            LiveRoomMessageSender.getInstance().sendLuckyCatMessage(anchor_id,
                                    anchorName, guard_id,
                                    fans_medal_name,
                                    fans_medal_level,
                                    giftdataBean,
                                    luckyCatBean.getG_type(),
                                    luckyCatBean.getCat_type());

                            // A g_type of "1" shows the gift animation locally right away. Any
                            // other value only sets a flag, and the IndexHolder2 event is posted
                            // once after the loop however many items set it.
                            if (luckyCatBean.getG_type().equals("1")) {
                                showGift(giftdataBean, UserSession.getUserName(), UserSession.getUserAvatar(), true);
                            } else {
                                luckyCatAnim = true;
                            }
                        }

                        if (luckyCatAnim) {
                            EventBus.getDefault().post(new IndexHolder2(1));
                        }
                    }
                    break;
                case "close_luckycat_dialog":
                    if (luckyCatDialog != null) {
                        luckyCatDialog.dismiss();
                    }
                    break;
                case "close_hour_dialog":
                    if (hourDialog != null){
                        hourDialog.dismiss();
                    }
                    break;
                case "hour_rank_tip":
                    if (LiveConstants.isAnchor){
                        // The envelopes-id field carries a JSON string for this key. Malformed
                        // JSON throws JSONException into the outer catch. A missing "msg" key
                        // gives an empty string through optString.
                        JSONObject object = new JSONObject(event.getEnvelopes_id());
                        String msg = object.optString("msg");
                        showTipDialog(msg);
                    }
                    break;
                case "refresh_anchor_follow":
                    LiveConstants.currentLiveInfo.isfollow = event.getGoodsImage();
                    // Only an isfollow value of "1" counts as followed. Null or any other value
                    // shows the follow button again.
                    anchorFlag="1".equals(LiveConstants.currentLiveInfo.isfollow) ? true : false;
                    if(anchorFlag) {
                        //type:1已关注
                        sendCustomMessage("关注了主播",4106);
                        followImage.setVisibility(View.GONE);
                        followedView.setVisibility(View.VISIBLE);
                    }else{
                        followedView.setVisibility(View.GONE);
                        followImage.setVisibility(View.VISIBLE);
                    }
                    break;
                case "show_live_label":
                    // If the incoming label has the same image as the current one, the handler
                    // returns and nothing is re-rendered.
                    if (labelBean != null){
                        if (event.getLabelData().getImage().equals(labelBean.getImage())){
                            return;
                        }
                    }
                    labelBean = event.getLabelData();
                    if (labelBean != null){
                        // Type "2" labels show text and an optional color, while every other type
                        // clears the text. A color string that Color.parseColor rejects throws
                        // into the outer catch, so the image and visibility steps below are
                        // skipped.
                        if (labelBean.getType().equals("2")){
                            if (!StringUtils.isEmpty(labelBean.getText())){
                                labelText.setText("" + labelBean.getText());
                                labelKeyBoard.et_label.setText(labelBean.getText());
                            }
                            if (!StringUtils.isEmpty(labelBean.getColor())){
                                labelText.setTextColor(Color.parseColor(labelBean.getColor()));
                            }
                        }else {
                            labelText.setText("");
                        }
                        if (!StringUtils.isEmpty(labelBean.getImage())){
                            LiveRoomUtils.loadBitmapSync(labelBean.getImage(), labelImage, 1);
                        }
                        // The label layout is only made visible if it is currently hidden, the
                        // room is not full screen, and isShow is "1". It is never hidden here.
                        if (disallowLayout != null && disallowLayout.getVisibility() != View.VISIBLE
                                && !isFullScreen
                                && !StringUtils.isEmpty(labelBean.getIsShow())
                                && labelBean.getIsShow().equals("1")){
                            disallowLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case "show_change_live_label":
                    // The label is only uploaded when the edited text differs from the stored
                    // text.
                    if (!labelBean.getText().equals(labelKeyBoard.et_label.getText().toString())){
                        labelBean.setText(labelKeyBoard.et_label.getText().toString());
                        uploadLabel(labelBean);
                    }
                    break;
                case "show_notice_live_label":
                    // The position is kept as a fraction of the base size. For example, a left of
                    // 270 over a base width of 1080 gives 0.25.
                    float newWidthScale = ((float) (disallowLayout.getLeft())) / labelWidthBase;
                    float newHeightScale = ((float) (disallowLayout.getTop())) / labelHeightBase;
                    // Both fractions at zero means the layout sits at the origin, so the saved
                    // ratios are applied as margins instead. For example, a ratio of 0.25 times
                    // 1080 gives a left margin of 270. Otherwise the current position is written
                    // back into the bean. Either way the bean is uploaded.
                    if (newHeightScale == 0 && newWidthScale == 0){
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.leftMargin = (int) (labelWidthBase * labelBean.getWidthRatio());
                        params.topMargin = (int) (labelHeightBase * labelBean.getHeightRatio());
                        params.setMargins(params.leftMargin, params.topMargin, 0, 0);
                        disallowLayout.setLayoutParams(params);
                    }else {
                        labelBean.setHeightRatio(newHeightScale);
                        labelBean.setWidthRatio(newWidthScale);
                    }
                    uploadLabel(labelBean);

                    break;
                case "show_download_imageview":
                    // The bitmap is only set when both the bitmap and the target view arrived with
                    // the event.
                    if (event.getBitmap() != null && event.getImageView() != null){
                        event.getImageView().setImageBitmap(event.getBitmap());
                    }
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }





    /**
     * Flushes a batched gift: the last gift bean goes out once, with its count and double-hint
     * count set to the accumulated total. Example: three taps of the same gift leave
     * giftCountTotal at 3, so one message with count 3 is sent. Afterwards the bean and the
     * counter are reset so a second call sends nothing.
     */
    private void sendPendingGiftCount() {
        if (lastGiftBean != null) {
            lastGiftBean.setCount(giftCountTotal);
            lastGiftBean.setDoubleHintCount(giftCountTotal);
            LiveRoomMessageSender.getInstance().  sendGiftMessage(anchor_id, anchorName, lastGiftBean, guard_id, first_pay_medal,fans_medal_name,fans_medal_level,giftCountTotal);
            lastGiftBean = null;
            giftCountTotal = 0;
        }
    }



    private void sendCustomMessage(final String content, int type) {
        // Type 4096 is the only type sent through the audited sender; every other type goes out
        // through sendCommonChatMessageNoAudit.
        if (type == 4096) {
            LiveRoomMessageSender.getInstance().sendCommonChatMessage(content,  guard_id, first_pay_medal,fans_medal_name,fans_medal_level,type);

        } else {
            LiveRoomMessageSender.getInstance().sendCommonChatMessageNoAudit(content, guard_id, first_pay_medal,fans_medal_name,fans_medal_level,type);
        }


    }



    /**
     * 开通守护后发送守护消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(GuardInfo2 guardInfo2) {

        // Each EventBus handler returns early once the fragment is detached. On API levels below
        // JELLY_BEAN_MR2 this check is skipped.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) {
            return;
        }
        if (guardInfo2 == null) {
            return;
        }
        guard_id = guardInfo2.getGuard_id();
        String guard_days = guardInfo2.getGuard_days();


        String userid = UserSession.getUserid();
        String nickname = UserSession.getNickname();
        String usernum = UserSession.getUserName();
        String user_level = UserSession.getLevel();

        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setUserid(userid);
        chatEntity.setNickname(nickname);
        chatEntity.setUsernum(usernum);
        chatEntity.setUser_level(user_level);
        chatEntity.setGuard_id(guard_id);
        chatEntity.setFans_medal_name(fans_medal_name);
        chatEntity.setFans_medal_level(fans_medal_level);
        chatEntity.setPointid(anchor_id);
        chatEntity.setGuard_days(guard_days);
        // anchorNameText must already be bound here, or this line throws; the method has no
        // try/catch.
        chatEntity.setPointnickname(anchorNameText.getText().toString());
        String gId = chatEntity.getGuard_id();
        String guardTitle = "";
        if ("16".equals(gId)) {
            guardTitle = "白银守护";
        } else if ("17".equals(gId)) {
            guardTitle = "黄金守护";
        }

        // The guard title is filled only for ids "16" and "17"; any other id leaves it empty, so
        // the message text ends with "天!".
        chatEntity.setMsgContent("给 " + chatEntity.getPointnickname() + " 开通了" + guard_days + "天" + guardTitle + "!");

        chatEntity.setType(4110);

        // The entity is added to the local chat list before it is sent, so it shows up even if
        // sending later reports an error; the error is only logged.
        LiveChatManager.getInstance().addChatEntity(chatEntity);
        LiveRoomMessageSender.getInstance().sendChatEntity(4110, chatEntity, new ChatCallback() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger2.i(TAG, "sendCustomRemoveMsg onSuccess");
            }

            @Override
            public void onError(String module, int errorCode, String message) {
                Logger2.i(TAG, "module|" + module + "errCode|" + errorCode + "errMsg|" + message);
            }
        });


        if (guardMarqueeView != null) {
            guardMarqueeView.addEntity(new GuardMarqueeEntity(UserSession.getDisplayName(), guard_id));
        }

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ChatEntityItem chatEntityItem) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) {
                return;
            }
            if (chatEntityItem == null) {
                return;
            }
            boolean  flag=chatEntityItem.isFlag() ;
            ChatEntity chatEntity=chatEntityItem.getChatEntity();
            handleAdminChange(chatEntity,flag,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(MessageHolder messageHolder) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) {
                return;
            }
            if (messageHolder == null) {
                return;
            }
            if (inputEditText == null) {
                return;
            }
            String message = messageHolder.getMessage();
            // An empty message leaves the input untouched. Otherwise the cursor is moved to the
            // end of the inserted text.
            if (!TextUtils.isEmpty(message)) {
                inputEditText.setText(messageHolder.getMessage());
                inputEditText.setSelection(message.length());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ChatEntityHolder chatEntityHolder) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) {
                return;
            }
            if (chatEntityHolder == null ) {
                return;
            }
            // A holder that contains a null entity throws on the next line and is caught, so
            // nothing is added.
            ChatEntity chatEntity = chatEntityHolder.getEntity();

            String userid = chatEntity.getUserid();
            String nickname = chatEntity.getNickname();
            String user_level = chatEntity.getUser_level();
            String username = chatEntity.getUsernum();
            // Only users at level 5 or above get the approach view, which shows the nickname or,
            // when that is empty, the user number. A user_level that is not numeric throws in
            // parseInt, is caught, and also skips the "来了" entry below.
            if (!TextUtils.isEmpty(user_level)) {
                int level = Integer.parseInt(user_level);
                if (level >= 5) {
                    updateUserApproachView(userid, TextUtils.isEmpty(nickname) ? username : nickname, user_level, "0", "", "");
                }
            }
            LiveChatManager.getInstance().addMountChatMessage("", userid, nickname, username, user_level, "0", "", "来了", fans_medal_name, fans_medal_level, 100);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    private void handleHongbaoMessage( String targetId, String originData) {

        try {
            JSONObject jsonData = new JSONObject(originData);
            String roomId = "";
            if (jsonData.has("roomId")) {
                roomId = jsonData.getString("roomId");
            }
            String userId = "";
            if (jsonData.has("userId")) {
                userId = jsonData.getString("userId");
            }
            ZegoLiveActivity zegoLiveActivity = (ZegoLiveActivity) getActivity();
            // The red envelope is loaded and re-broadcast only when the payload names this
            // activity's room and this fragment's anchor. Missing keys stay "", which never
            // matches a real id. A bad JSON string, or a host that is not a ZegoLiveActivity, ends
            // in the catch and nothing is sent.
            if (zegoLiveActivity.myRoomId.equals(roomId) && anchor_id.equals(userId)) {
                String hongbaoId = "";
                if (jsonData.has("hongbaoId")) {
                    hongbaoId = jsonData.getString("hongbaoId");
                }
                loadRedEnvelope(hongbaoId);
                LiveRoomMessageSender.getInstance().sendEnvelopeCommonMessage(hongbaoId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void   onSlideLastHost() {
        Logger2.i(TAG, "slideLastHost ");
    }










    @Override
    public  void onRecvRoomMessage(String roomID, ZegoRoomMessage[] messages) {
        if (messages == null){return;}
        if(messages.length ==0) {return;}
        // One bad message throws out of the loop, so any messages after it in the same batch are
        // not posted. The time logged covers only posting to mMsgHandler, not the handling itself.
        try {
            long startTime = System.currentTimeMillis();

            for (ZegoRoomMessage chatRoomMessage :   messages) {
                Logger2.i(TAG, "onRecvRoomMessage type  = " + chatRoomMessage.messageType + " conteng = " + chatRoomMessage.content);
                CallLogger.logMessage(TAG, "onRecvRoomMessage msg content = " + chatRoomMessage.content + " msg_num = " + messages.length);
                // Types 10000, 10002 and 10003 each go to their own handler poster, 10001 is
                // dropped, and every other type is treated as a chat entity. onRecvBigRoomMessage
                // repeats this routing, so a change in one should be made in the other too.
                if (chatRoomMessage.messageType == 10000) {

                    LiveRoomMessageSender.getInstance().postStreamUpdateToHandler(chatRoomMessage.messageType, chatRoomMessage.content, mMsgHandler);

                } else  if (chatRoomMessage.messageType == 10001) {
                    // 10001 is ignored
                } else  if (chatRoomMessage.messageType == 10002) {
                    LiveRoomMessageSender.getInstance().postLinkMemberToHandler(chatRoomMessage.messageType, chatRoomMessage.content, mMsgHandler);
                }  else  if (chatRoomMessage.messageType == 10003) {
                    LiveRoomMessageSender.getInstance().postStringToHandler(chatRoomMessage.messageType, chatRoomMessage.content, mMsgHandler);
                }else   {
                    LiveRoomMessageSender.getInstance().postChatEntityToHandler(chatRoomMessage.messageType, chatRoomMessage.content, mMsgHandler);
                }

            }
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            Logger2.i(TAG, "onRecvRoomMessage time   = " + duration);
        } catch (Exception e) {
            CallLogger.logMessage(TAG, "onRecvRoomMessage exception = " + e.toString());
        }
    }




    @Override
    public  void onRecvBigRoomMessage(String roomID, ZegoBigRoomMessage[] messages) {
        if (messages == null){return;}
        if(messages.length ==0) {return;}
        // Unlike onRecvRoomMessage, there is no try/catch here, so an exception thrown while
        // posting goes back to the caller.
        for (ZegoBigRoomMessage chatRoomMessage :   messages) {
            Logger2.i(TAG, "onRecvRoomMessage type  = " + chatRoomMessage.messageType + " conteng = " + chatRoomMessage.content);
            CallLogger.logMessage(TAG, "onRecvRoomMessage msg content = " + chatRoomMessage.content + " msg_num = " + messages.length);
            if (chatRoomMessage.messageType == 10000) {
                LiveRoomMessageSender.getInstance().postStreamUpdateToHandler(chatRoomMessage.messageType, chatRoomMessage.content, mMsgHandler);
            } else   if (chatRoomMessage.messageType == 10001) {
                // 10001 is ignored
            }else if (chatRoomMessage.messageType == 10002) {
                LiveRoomMessageSender.getInstance().postLinkMemberToHandler(chatRoomMessage.messageType, chatRoomMessage.content, mMsgHandler);
            } else  if (chatRoomMessage.messageType == 10003) {
                LiveRoomMessageSender.getInstance().postStringToHandler(chatRoomMessage.messageType, chatRoomMessage.content, mMsgHandler);
            }else {

               LiveRoomMessageSender.getInstance().postChatEntityToHandler(chatRoomMessage.messageType, chatRoomMessage.content, mMsgHandler);
            }

        }
    }





    @Override
    public void onCreateRoomSuccess(int stateCode, ZegoStreamInfo[] zegoStreamInfos) {
        startTimer();
        ((BaseLiveActivity) getActivity()).isPkStarted = true;
        // The anchor mode is sent as "1", the mode AnchorAuthResultActivity creates the room with.
        reportCreateRoom(((ZegoLiveActivity) getActivity()).myRoomId, "1");
    }


    /**
     * Resources are released before the error dialog is shown.
     */
    @Override
    public void onCreateRoomFailed(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
        releaseRes(false);
        String format = "创建直播间失败 错误: " + errorCode;
        showTipsDialog(getActivity(), "提示", format, true);
    }



    @Override
    public void onLoginRoomSuccess(int stateCode, ZegoStreamInfo[] max) {

            // The join time is stamped before the null checks, so it is set even when there is no
            // current anchor to join.
            LiveConstants.liveDuration1 = System.currentTimeMillis();
         showLiveGuide();

        if (LiveConstants.currentLiveInfo == null) return;
        if (LiveConstants.currentLiveInfo.anchor == null) return;
        try {

            // An empty stream list joins with the last flag true; a null list or a non-empty one
            // joins with false. The casts need the host to be a ZegoLiveActivity; a failure there
            // shows a toast instead of joining.
            if (max != null && max.length == 0) {
                reportJoinRoom(LiveConstants.currentLiveInfo.anchor, ((ZegoLiveActivity) getActivity()).myRoomId, ((ZegoLiveActivity) getActivity()).myMixStreamId, true);
            } else {
                reportJoinRoom(LiveConstants.currentLiveInfo.anchor, ((ZegoLiveActivity) getActivity()).myRoomId, ((ZegoLiveActivity) getActivity()).myMixStreamId, false);
            }
        } catch (Exception e) {
            ToastUtil.postShortToast("直播间异常，请退出重试");
        }
    }


    @Override
    public void onLoginRoomFailed(int errorCode, ZegoStreamInfo[] max) {
           LiveApi.getInstance().reportJoinFailed(anchor_id,room_id,errorCode+"",max);

        Logger2.i(TAG, "joinRoomFailed errorCode = " + errorCode);
        if (max != null)
            CallLogger.logMessage(TAG, "joinRoomFailed errorCode = " + errorCode + "----" + max.length);
        // This stamps the same timestamp as a successful login, so the duration is measured from
        // the failed attempt too.
        LiveConstants.liveDuration1 = System.currentTimeMillis();

        releaseRes(false);
        // Codes 1049578, 62031003, 52001002 and 0 are handled the same way: post the room's
        // GroupInfo, reload the live list and post a fans placeholder. Any other code shows an
        // error dialog instead. Resources are released before this switch in every case.
        switch (errorCode) {
            case 1049578:
                EventBus.getDefault().post(new GroupInfo(((ZegoLiveActivity) getActivity()).myRoomId));
                loadLiveList();
                EventBus.getDefault().post(new LiveFansPlaceholder());
                break;
            case 62031003:
                EventBus.getDefault().post(new GroupInfo(((ZegoLiveActivity) getActivity()).myRoomId));
                loadLiveList();
                EventBus.getDefault().post(new LiveFansPlaceholder());
                break;
            case 52001002:
                EventBus.getDefault().post(new GroupInfo(((ZegoLiveActivity) getActivity()).myRoomId));
                loadLiveList();
                EventBus.getDefault().post(new LiveFansPlaceholder());
                break;
            case 0:

                EventBus.getDefault().post(new GroupInfo(((ZegoLiveActivity) getActivity()).myRoomId));
                loadLiveList();
                EventBus.getDefault().post(new LiveFansPlaceholder());
                break;
            default:
                String format = "加入直播间失败 错误: " + errorCode;
                showTipsDialog(getActivity(), "提示", format, true);
                break;
        }
    }






    @Override
    public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> info) {
        try {
            // isPking is set only when publishing succeeds (stateCode 0) while a PK has started. A
            // failed cast is swallowed, so no state changes.
            if (stateCode == 0 && !((ZegoLiveActivity) getActivity()).isPking && ((BaseLiveActivity) getActivity()).pkStarted) {
                ((ZegoLiveActivity) getActivity()).isPking = true;
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onUserUpdate(ZegoUserState[] userList, int updateType) {
        try {
            if (userList == null)
                return;

            for (ZegoUserState user : userList) {
                // Joins (flag 1) are ignored. Only a leaving user whose role is host (1) releases
                // resources and reloads the live list.
                if (user.updateFlag == 1) { //   User updateFlag, 1: User join, 2: User leave
                } else if (user.updateFlag == 2) {
                    if (user.roomRole == 1) { //   User's zego-defined Role, 1: Host, 2: Co-host, 3: General user
                        EventBus.getDefault().post(new GroupInfo(((ZegoLiveActivity) getActivity()).myRoomId));
                        releaseRes(false);
                        loadLiveList();
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onKickOut(int reason, String roomID) {
        Logger2.i(TAG, "onKickOut reason = " + reason + " roomID = " + roomID);
        releaseRes(false);
        String format = "你的账号在另外一台设备上登录啦";
        showTipsDialog(getActivity(), "提示", format, true);
        CallLogger.logMessage(TAG, " onKickOut reason = " + reason + " roomID = " + roomID);
    }


    @Override
    public void onDisconnect(int errorCode, String roomID) {
        Logger2.i(TAG, "onDisconnect errorCode = " + errorCode + " roomID = " + roomID);
        // The room's resources are released before the lost-connection dialog is shown.
        releaseRes(false);

        showTipsDialog(getActivity(), "提示", "你与直播间失联啦~~", true);

        CallLogger.error(TAG, " onDisconnect errorCode = " + errorCode + " roomID = " + roomID);
    }


    @Override
    public void onReconnect(int errorCode, String reconnectRoomID) {
        Logger2.i(TAG, "onReconnect errorCode = " + errorCode + " s = " + reconnectRoomID);
        ToastUtil.postShortToast("正在尝试重新连接...");

        CallLogger.error(TAG, " onReconnect code = " + errorCode + " message = " + reconnectRoomID);
    }


    @Override
    public void onTempBroken(int code, String s) {
        Logger2.i(TAG, "onTempBroken errorCode = " + code + " s = " + s);
        ToastUtil.postShortToast("网络异常啦,请检查你的网络...");
        CallLogger.error(TAG, " onTempBroken code = " + code + " message = " + s);
    }


    @Override
    public void onPageSetSelected(PageSetEntity pageSetEntity) {
        mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }


    @Override
    public void onIndicatorPageChanged(int pageSetCount, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.onIndicatorPageChanged(pageSetCount, pageSetEntity);
    }


    @Override
    public void onIndicatorPageSwitched(int pageSetCount, int indexPosOfPageSet, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.onIndicatorPageSwitched(pageSetCount, indexPosOfPageSet, pageSetEntity);
    }


    @Override
    public void onPageSetChanged(PageSetEntity pageSetEntity) {
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }

    /**
     * Needs chatKeyBoard to be inflated, since every emoticon view is found inside it.
     */
    private void initEmoticons() {
        // The list is kept across calls, so each call appends one more emoticon page set to it.
        if (pageSets == null) {
            pageSets = new ArrayList<>();
        }

        // 表情
        EmojiInputWatcher emoticonPageSetItem = new EmojiInputWatcher();
        pageSets.add(emoticonPageSetItem);

        iv_emoticon = (ImageView) chatKeyBoard.findViewById(R.id.iv_emoticon);
        rl_emoticon = (RelativeLayout) chatKeyBoard.findViewById(R.id.rl_emoticon);
        mEmoticonsFuncView = (EmoticonsFuncView) chatKeyBoard.findViewById(R.id.view_epv);
        mEmoticonsIndicatorView = (EmoticonsIndicatorView) chatKeyBoard.findViewById(R.id.view_eiv);
        mEmoticonsToolBarView = (QqEmoticonsToolBarView) chatKeyBoard.findViewById(R.id.view_etv);

        iv_emoticon.setOnClickListener(this);

        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);


        EmoticonPageSetAdapter pageSetAdapter = EmoticonHelper.createAdapter(mContext,emoticonConfig);

        // A null adapter adds no toolbar buttons but is still set on the function view below.
        if (pageSetAdapter != null) {
            List<PageSetEntity> pageSetEntities = pageSetAdapter.getPageSets();
            if (pageSetEntities != null) {
                for (PageSetEntity pageSetEntity : pageSetEntities) {
                    mEmoticonsToolBarView.addToolBtn(pageSetEntity);
                }
            }
        }

        mEmoticonsFuncView.setAdapter(pageSetAdapter);

    }



    /**
     * Shows the image of a floating window banner item.
     */
    public class FloatWindowHolder implements ViewBinder2<LiveActivityEntity.DataBean.FloatWindowBean> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindView(Context context, int position, LiveActivityEntity.DataBean.FloatWindowBean data) {
            // An empty URL leaves the ImageView as it was. A recycled holder may then still show a
            // previous image.
            if (!StringUtils.isEmpty(data.getImg_url())) {
                LiveRoomUtils.loadImageDefault(data.getImg_url(), imageView);
            }
        }

    }


    private void initFloatWindows(final List<LiveActivityEntity.DataBean.FloatWindowBean> floatWindowBeanList) {
        try {
            // Leaves the banner as it is when there is no context or banner view. Everything after
            // this point dereferences bannerView.
            if (mContext == null || bannerView == null) {
                return;
            }
            // Hands the banner to the root view only once; a banner the root view already holds is
            // kept.
            if (rootView != null && rootView.getBannerView() == null)
                rootView.setBannerView(bannerView);
            bannerLayoutHelper.attachBanner(bannerView);
            bannerView.bringToFront();
            bannerView.setIndicatorVisible(true);
            refreshPkView();
            // The click listener is set before the empty-list check, so it is in place even when
            // the banner is hidden and no pages are set.
            bannerView.setBannerPageClickListener(new MZBannerView.OnConfirmListener() {
                @Override
                public void onPageClick(View view, int position) {
                    // Looks up the tapped page by position, so the list passed to setPages must be
                    // this same list in the same order. Type 1 opens the week-star dialog, type 2
                    // the first-punch dialog, and any other type goes to the URL handler.
                    LiveActivityEntity.DataBean.FloatWindowBean floatWindowBean = floatWindowBeanList.get(position);
                    String url = floatWindowBean.getUrl();
                    if (floatWindowBean.getType() == 1) {
                        openWeekStarDialog(url);
                    } else if (floatWindowBean.getType() == 2)
                        openFirstPunchDialog(url);
                    else {
                        UrlHandler.handleUrl(url, getContext());
                    }

                }
            });
            // With a null or empty list the banner is hidden and never given pages. The attach,
            // bring-to-front and margin refresh above have already run by then.
            if (floatWindowBeanList == null || floatWindowBeanList.size() == 0) {
                bannerView.setVisibility(View.GONE);
                return;
            }
            bannerView.setPages(floatWindowBeanList, new ViewHolderProvider() {

                @Override
                public ViewBinder2 getViewHolder() {
                    return new FloatWindowHolder();
                }

            });

            // Auto-scroll only starts with two or more pages; a single page stays still. 5000 is
            // the delay between pages in milliseconds.
            if (floatWindowBeanList.size() > 1 && bannerView != null) {
                bannerView.setDelayedTime(5000);
                bannerView.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据底部布局的显示状态调整浮窗的底部边距
     */
    private void refreshPkView() {
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
            int bottomMargin;

            // A hidden bottom layout gives a 50dp margin, and a layout in any other state (visible
            // or invisible) gives 195dp. The two values are converted to pixels for the current
            // screen density.
            if (bottomFrameLayout.getVisibility() == View.GONE) {
                bottomMargin = DisplayUtils2.dp2px(getContext(), 50.0F);
            } else {
                bottomMargin = DisplayUtils2.dp2px(getContext(), 195.0F);
            }

            // Only a changed margin is re-applied, so repeated refreshes with the same bottom
            // state do not trigger a relayout.
            if (layoutParams.bottomMargin != bottomMargin) {
                layoutParams.bottomMargin = bottomMargin;
                setLayoutParamsAsync(bannerView, layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setLayoutParamsAsync(final View view, final RelativeLayout.LayoutParams layoutParams) {
        if (view == null || layoutParams == null) return;
        try {
            // Posting to the view queues the change until the view's next pass on the UI thread,
            // so the parameters are set after any layout in progress. The same params object was
            // already changed in place before posting.
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setLayoutParams(layoutParams);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void stopHandlers() {
        // Passing null removes every pending callback and message on each handler.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        if (mMsgHandler != null) mMsgHandler.removeCallbacksAndMessages(null);
    }



    private void openFirstPunchDialog(String web_url) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("web_url", web_url);
            firstPunchDialog = new FirstPunchDialog();
            firstPunchDialog.setArguments(bundle);
            firstPunchDialog.show(getActivity().getSupportFragmentManager(), "first_punch");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void openWeekStarDialog(String anchor_id) {
        try {
            Bundle bundle = new Bundle();
            // The parameter holds the page URL, not an anchor id. The fragment's own anchor_id
            // field is added as the first query parameter, so the URL passed in should carry no
            // query string of its own.
            bundle.putString("web_url", anchor_id + "?anchor_id=" + this.anchor_id);
            weekStarDialog = new WeekStarDialog();
            weekStarDialog.setArguments(bundle);
            weekStarDialog.show(getActivity().getSupportFragmentManager(), "week_star");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void loadLiveList() {
        LiveApi.getInstance().loadLiveList(new LiveListReqParam(), new DataCallback() {

            @Override
            public void onSuccess(Object param) {
                onHostListResult((LiveListReqParam) param);
            }

            public void onHostListResult(LiveListReqParam result) {
                // The callback can arrive after the activity is gone; then the result is dropped
                // and nothing is opened or finished.
                if (getActivity() == null || getActivity().isFinishing() || result == null) {
                    return;
                }
                List<LiveListInfo> alldataList = result.alldataList;
                // Both branches leave this room. An empty list opens the no-live-anchor screen.
                // Otherwise the recommendation screen opens and the list is posted on the message
                // bus for it.
                if (alldataList == null || alldataList.size() == 0) {//没有可推荐的主播,直接退出
                    LiveRoomUtils.openNoLiveAnchorActivity(mContext, total_online_member, anchor_id,
                            anchorName, anchor_head, anchorFlag);
                } else {
                    LiveRoomUtils.openRecommendAnchorActivity(mContext, total_online_member, anchor_id,
                            anchorName, anchor_head, anchorFlag, "");
                    EventBus.getDefault().post(new LiveListHolder(alldataList));
                }
                // The room is reset before the activity finishes.
                resetRoom();
                getActivity().finish();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                //如果拉取可推荐主播的接口请求失败，只能关掉界面
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A failed request closes the screen without opening another one.
                getActivity().finish();
            }
        });
    }


    public void enterRoom(String roomId) {
        // The room id is stored first because refreshUrls reads it.
        this.room_id = roomId;
        refreshUrls();
    }


    private void setupGuard(AnchorGuardEntity guard) {
        try {
            guardMarqueeView.setData(guard);
            guardMarqueeView.setOnClickGuardListener(new GuardMarqueeView.OnGuardClickListener() {
                @Override
                public void onGuardClick(int position) {
                    showLiveGuardDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void buildUrls() {
        if (!TextUtils.isEmpty(firstUrlBase))
            firstUrl = firstUrlBase + "&anchor_id=" + anchor_id + "&room_id=" + room_id;
        if (!TextUtils.isEmpty(secondUrlBase))
            secondUrl = secondUrlBase + "?another_id=" + anchor_id;
    }


    private boolean hasGuard() {
        // Both an empty id and "0" mean the anchor has no guard.
        return !TextUtils.isEmpty(guard_id) && !"0".equals(guard_id);
    }


    private void loadHeadImage(String head_pic) {
        try {
            if(backgroundImage != null) {
                if (!TextUtils.isEmpty(head_pic)) {
                    LiveRoomUtils.loadImageWithErrorFallback(head_pic, backgroundImage);
                } else {
                    // When there is no head picture, the bitmap of the old holder drawable is
                    // recycled, then a fixed background resource is set. The recycled drawable is
                    // still the image content, so nothing may draw it again.
                    Drawable oldDrawable = backgroundImage.getDrawable();
                    if (oldDrawable instanceof BitmapDrawable) {
                        Bitmap oldBitmap = ((BitmapDrawable) oldDrawable).getBitmap();
                        if (oldBitmap != null && !oldBitmap.isRecycled()) {
                            oldBitmap.recycle();
                        }
                    }
                    backgroundImage.setBackgroundResource(R.drawable.bg_live_link);
                }
            }
        } catch (Exception e) {
        }
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_live_normal;
    }


    @Override
    protected void initData() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(BackgroundFlag flag) {
    }


    /**
     * Records a mount for this room in LiveRoomUtils.tempMounts, which is shared across rooms and
     * never cleared here. Only the first sighting of a given URL queues a download; later users of
     * the same URL just get their own entry.
     */
    private void addMount(String userId, String mountUrl, String fetchTime, SvgBean svaBean) {

        // b means some entry already has this URL; c means some entry already belongs to this
        // user. Both scan the whole list, so a user with a different mount still counts as seen.
        boolean b = false;
        boolean c = false;
        if (LiveRoomUtils.tempMounts.size() > 0) {
            for (int i = 0; i < LiveRoomUtils.tempMounts.size(); i++) {
                // getSvga_url() and getUser_id() must be non-null on every stored entry, otherwise
                // this scan throws a NullPointerException.
                if (LiveRoomUtils.tempMounts.get(i).getSvga_url().equals(mountUrl)) {
                    b = true;
                }
                if (LiveRoomUtils.tempMounts.get(i).getUser_id().equals(userId)) {
                    c = true;
                }
            }
        }

        if (!b) {
            ArrayList<String> mount = new ArrayList<>();
            TempMountsBean tempMountsBean;
            // fetchTime "1" is the only value that stores svaBean; any other value, including a
            // different non-empty string, drops it. A null fetchTime throws here.
            if (fetchTime.equals("1")) {
                tempMountsBean = new TempMountsBean(mountUrl, System.currentTimeMillis(), userId, fetchTime, svaBean);
            } else {
                tempMountsBean = new TempMountsBean(mountUrl, System.currentTimeMillis(), userId, fetchTime);
            }
            LiveRoomUtils.tempMounts.add(tempMountsBean);
            mount.add(mountUrl);
            // The download is requested with a one-element list built just for this URL, so each
            // new URL is queued separately.
            UserInfoNavigator.enqueueMounts(getContext(), mount);
        } else if (!c) {
            TempMountsBean tempMountsBean;
            if (fetchTime.equals("1")) {
                tempMountsBean = new TempMountsBean(mountUrl, System.currentTimeMillis(), userId, fetchTime, svaBean);
            } else {
                tempMountsBean = new TempMountsBean(mountUrl, System.currentTimeMillis(), userId, fetchTime);
            }
            LiveRoomUtils.tempMounts.add(tempMountsBean);
        }
    }


    /**
     * Tears down the room's state. Many fields cleared here are static and outlive this fragment,
     * so skipping any of them would carry the old room's data into the next room.
     */
    private void resetRoom() {
        ((BaseLiveActivity) activity).clearAll();
        if (mHandler != null) {
            // A null token removes every pending callback and message, so no delayed task can
            // touch the views released below.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mMsgHandler != null) {
            mMsgHandler.removeCallbacksAndMessages(null);
        }
        // pkId is static, so it has to go back to 0 here or the next room would start with the old
        // PK id.
        pkId = 0;
        // Unregistering before the views are released keeps MAIN-thread events from arriving at a
        // half-released fragment.
        if (EventBus.getDefault() != null)
            EventBus.getDefault().unregister(this);
        if (envelopeCountdownView != null) {
            envelopeCountdownView.release();
        }

        if (animalView != null) {
            animalView.release();
        }
        if (bottomBanner != null) {
            bottomBanner.pause();
        }
        if (guardMarqueeView != null) {
            guardMarqueeView.stopTimer();
        }

        // The reference is nulled after release so later null checks skip the released view
        // instead of calling into it again.
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
        LiveConstants.memberJoinInfo = null;
        LiveConstants.currentLiveInfo = null;

        // The adapter is emptied and refreshed before the static reference is dropped, so a list
        // still bound to it shows nothing stale.
        if (chatAdapter2 != null) {
            chatAdapter2.clear();
            chatAdapter2.notifyDataSetChanged();
            chatAdapter2 = null;
        }

        if (chatAdapter != null) {
            chatAdapter.clear();
            chatAdapter = null;
        }

        if (chatEntities != null) {
            chatEntities.clear();
            chatEntities = null;
        }

        if (onlineMembers != null) {
            onlineMembers.clear();
            onlineMembers = null;
        }
        if (LiveConstants.liveListInfos != null) {
            LiveConstants.liveListInfos.clear();
        }

        // These two codes go back to 0 and -1 respectively; they are separate values and not
        // interchangeable.
        LiveConstants.liveCodeZeroA = 0;
        LiveConstants.liveCodeMinus1B = -1;

        if (giftRootLayout != null) {
            giftRootLayout.clearAnimation();
            giftRootLayout.removeAllViews();
        }
        // The five stop calls run last, after the shared state is cleared. stopPkTimer is passed
        // false.
        stopMessageTimer();
        stopPkTimer(false);
        stopPkCountdown();
        stopTimer();
        stopCountdown();
    }


    /**
     * Parses a JSON payload and replays each entry into the room. Type 0x1000 is handled as a text
     * or image message and 0x1007 as a gift; other types are skipped. If any handled entry has
     * type 1, a single IndexHolder2(1) event is posted after the loop. A payload that parses to
     * null throws at getData().
     */
    public void handleMessages(String log, boolean isFirst) {
        WebDialogBean prau = GsonUtils.parseJson(log, WebDialogBean.class);
        List<WebDialogBean.DataBean> list1 = prau.getData();
        boolean t = false;
        if (list1 != null && list1.size() != 0) {
            for (WebDialogBean.DataBean dataBean : list1) {
                // Each content piece is either text with a colour or an image URL. Only the text
                // pieces are joined into s1, which becomes the plain-text form of the message and
                // the danmaku text.
                if (dataBean.getMsg_type() == 0x1000) {
                    List<WebDialogBean.DataBean.MsgList> msgList = dataBean.getContent();
                    List<ChatEntity.WebContent> webContentList = new ArrayList<>();
                    if (msgList != null && msgList.size() != 0) {
                        StringBuilder s1 = new StringBuilder();
                        for (WebDialogBean.DataBean.MsgList list2 : msgList) {
                            ChatEntity.WebContent webContent = new ChatEntity.WebContent();
                            String vaule = list2.getVaule();
                            if (!TextUtils.isEmpty(vaule)) {
                                s1.append(vaule);
                                webContent.setContent(vaule);
                                webContent.setColor(list2.getColor());
                            } else if (!TextUtils.isEmpty(list2.getUrl())) {
                                webContent.setImg_url(list2.getUrl());
                            }

                            webContentList.add(webContent);
                        }

                        // A dazzle value of -1 sends the message but shows no danmaku.
                        int dazzle = dataBean.getDan_dazzle();

                        // 4096 equals 0x1000, the same value as the msg_type this branch handles.
                        LiveRoomMessageSender.getInstance().sendChatMessageWithWebContent(isFirst, webContentList, s1.toString(), dazzle,
                                dataBean.getUser_num(), dataBean.getUser_name(),
                                dataBean.getUser_id(), dataBean.getUser_level(),
                                dataBean.getGuard_id(), dataBean.getFirst_punch(),
                                dataBean.getFans_medal_name(), dataBean.getFans_medal_level(),
                                4096);

                        // A danmaku is shown only when msgList is non-empty, since this check sits
                        // inside that branch.
                        if (dazzle != -1) {
                            showDanmaku(dazzle, UserSession2.getUserid(), dataBean.getUser_name(), s1.toString());
                        }
                    }

                    if (dataBean.getType() == 1) {
                        t = true;
                    }
                } else if (dataBean.getMsg_type() == 0x1007) {
                    String price = prau.getMoney();
                    // Only a non-empty money value replaces the balance. giftsInfo must already be
                    // set, or the assignment throws.
                    if (!StringUtils.isEmpty(price)) {
                        giftsInfo.money = price;
                        lastMoney = price;
                    }
                    ChatEntity.GiftdataBean gdb = new ChatEntity.GiftdataBean();
                    gdb.setAnimaltype(dataBean.getAnim_type());
                    gdb.setCount(dataBean.getCount());
                    gdb.setGiftid(dataBean.getId());
                    gdb.setGifturl(dataBean.getImg());
                    gdb.setUserid(UserSession2.getUserid());
                    gdb.setName(dataBean.getName());
                    gdb.setSvg_url(dataBean.getSvga_url());
                    // Replayed gifts start with a double-hit count of 0. A price is set only when
                    // it is positive, so 0 or a negative price keeps the bean's default.
                    gdb.setDoubleHintCount(0);
                    if (dataBean.getPrice() > 0) {
                        gdb.setGift_price(dataBean.getPrice());
                    }

                    // Same text-or-image conversion as the 0x1000 branch, but nothing is joined
                    // into a plain-text string.
                    List<WebDialogBean.DataBean.MsgList> msgList = dataBean.getContent();
                    List<ChatEntity.WebContent> webContentList = new ArrayList<>();
                    if (msgList != null && msgList.size() != 0) {
                        for (WebDialogBean.DataBean.MsgList list2 : msgList) {
                            ChatEntity.WebContent webContent = new ChatEntity.WebContent();
                            String vaule = list2.getVaule();
                            if (!TextUtils.isEmpty(vaule)) {
                                webContent.setContent(vaule);
                                webContent.setColor(list2.getColor());
                            } else if (!TextUtils.isEmpty(list2.getUrl())) {
                                webContent.setImg_url(list2.getUrl());
                            }

                            webContentList.add(webContent);
                        }
                    }

                    // Unlike a text message, the gift is sent and animated even when it has no
                    // content pieces.
                    LiveRoomMessageSender.getInstance().sendGiftMessageWithWebContent(isFirst, webContentList, anchor_id,
                            this.anchorName, gdb, dataBean.getUser_num(), dataBean.getUser_name(),
                            dataBean.getUser_id(), dataBean.getUser_level(), dataBean.getGuard_id(), dataBean.getFirst_punch(),
                            dataBean.getFans_medal_name(), dataBean.getFans_medal_level(), 0);

                    showGift(gdb, UserSession2.getUserName(), UserSession2.getUserHead(), true);

                    if (dataBean.getType() == 1) {
                        t = true;
                    }
                }
            }

        }

        if (t) {
            EventBus.getDefault().post(new IndexHolder2(1));
        }

    }


    /**
     * Returns leftSeconds, not a separate state field.
     */
    public int getPkState() {
        return leftSeconds;
    }


    /**
     * Returns leftSecondsTotal, not a separate mode field.
     */
    public int getPkMode() {
        return leftSecondsTotal;
    }


    private void loadLiveLabels() {
        LiveApi.getInstance().fetchLabels(new DataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LiveLabelBean liveMenuBean = new Gson().fromJson(result, LiveLabelBean.class);
                // The response is parsed before the fragment check, so a malformed body throws
                // even after the fragment has detached. The check prevents using activity once the
                // fragment is gone.
                if (mContext == null) return;
                try {
                    if (liveMenuBean != null) {
                        if (liveMenuBean.getData() != null) {
                            LiveRoomUtils.showLiveLabelDialog(activity.getSupportFragmentManager(), anchor_id, room_id, liveMenuBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorNo, String message) {
                if (mContext == null) return;
            }
        });
    }


    private void uploadLabel(LiveLabelBean.DataBean dataBean) {
        String enten = new Gson().toJson(dataBean);
        // The label JSON is encrypted with the session token, so it has to be built from the
        // current dataBean on every call.
        String s = CryptoUtils.encrypt(enten, MiChatApplication.sessionToken, PackageConfig.configString018);
        LiveApi.getInstance().uploadLabel(s, new DataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (mContext == null) return;
            }

            @Override
            public void onFail(int errorNo, String message) {
                if (mContext == null) return;
            }
        });

        // The room message goes out right away with the same encrypted string, without waiting for
        // the upload result.
        LiveRoomMessageSender.getInstance().sendHostLabelMessage(s);
    }


    private void loadMenu(String anchor_id, String room_id) {
        // Both cache keys include anchor_id and room_id, so each anchor and room pair keeps its
        // own menu and timestamp. A missing timestamp reads as 0, which always counts as expired.
        long leftTime = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).getLong(PreferenceStore.lastLiveMenuTimeKey + anchor_id + room_id + "time", 0);
        String liveMenuDataBean = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).getString(PreferenceStore.lastLiveMenuTimeKey + anchor_id + room_id, "");
        // Fetch the menu again when the cached copy has expired or is missing
        if ((System.currentTimeMillis() - leftTime) > CallConfig.MAX_CALL_DURATION_MS || StringUtils.isEmpty(liveMenuDataBean)) {
            new SettingsApi().fetchRoomRole(anchor_id, room_id, new DataCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // Any parse or UI exception is swallowed, so a bad menu response leaves
                        // the current menu unchanged.
                        if (mContext == null) return;
                        LiveMenuBean liveMenuBean = new Gson().fromJson(result, LiveMenuBean.class);
                        if (liveMenuBean != null) {
                            List<BlindBottomMenuBean> beans = liveMenuBean.getData();
                            // An empty or null list keeps the old menu, but the red count is still
                            // updated whenever the bean parsed.
                            if (beans != null && beans.size() != 0) {
                                bottomMenuView.setMenuData(beans, activity.getSupportFragmentManager());
                            }
                            updateRedCount();
                        }
                    } catch (Exception e) {
                        // No-op
                    }

                }

                @Override
                public void onFail(int errorNo, String message) {
                    if (mContext == null) return;
                }
            });
        } else {
            // This path parses the cache outside any try block, so a corrupt cached string throws
            // here instead of being ignored.
            LiveMenuBean liveMenuBean = new Gson().fromJson(liveMenuDataBean, LiveMenuBean.class);
            if (liveMenuBean != null) {
                List<BlindBottomMenuBean> beans = liveMenuBean.getData();
                if (beans != null && beans.size() != 0) {
                    bottomMenuView.setMenuData(beans, activity.getSupportFragmentManager());
                }
                updateRedCount();
            }
        }
    }


    /**
     * Returning false never consumes the event, so the view's other handlers still receive every
     * touch.
     */
    class DragTouchListener implements View.OnTouchListener {

        private DragTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    }


    /**
     * Drags the live label around; dropping it on the delete area hides it.
     */
    class LabelTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case 0:
                    {
                        RoomFragment.this.labelMoved = false;
                        RoomFragment.this.labelLastX = (int) event.getRawX();
                        RoomFragment.this.labelLastY = (int) event.getRawY();
                        RoomFragment.this.labelDownX = (int) event.getRawX();
                        RoomFragment.this.labelDownY = (int) event.getRawY();
                        // remember the label's first position so it can be restored after deletion
                        if (RoomFragment.this.labelOriginLeft == 0
                                && RoomFragment.this.labelOriginTop == 0) {
                            RoomFragment.this.labelOriginLeft = RoomFragment.this.labelLayout.getLeft();
                            RoomFragment.this.labelOriginTop = RoomFragment.this.labelLayout.getTop();
                        }
                        break;
                    }
                case 1:
                    {
                        // 8 is View.GONE. The delete area shows only while a drag is in progress.
                        if (RoomFragment.this.labelDeleteLayout != null
                                && RoomFragment.this.labelDeleteLayout.getVisibility() != 8) {
                            RoomFragment.this.labelDeleteLayout.setVisibility(8);
                        }
                        RoomFragment.this.labelUpX = (int) event.getRawX();
                        RoomFragment.this.labelUpY = (int) event.getRawY();
                        // A difference of one raw pixel on either axis is enough to count as a
                        // drag. Only a drag lets the drop delete the label, so a tap inside the
                        // delete area never hides it.
                        if (Math.abs(RoomFragment.this.labelDownX
                                - RoomFragment.this.labelUpX) >= 1
                                || Math.abs(RoomFragment.this.labelDownY
                                - RoomFragment.this.labelUpY) >= 1) {
                            RoomFragment.this.labelMoved = true;
                        }
                        // layout() in the move branch only moves the view until the next layout
                        // pass. Writing the final spot into margins keeps it there afterwards.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
                        params.leftMargin = RoomFragment.this.labelLayout.getLeft();
                        params.topMargin = RoomFragment.this.labelLayout.getTop();
                        // Deletion needs both the overlap flag from the last move and real
                        // movement. The hidden label's margins are reset to its first position, so
                        // it reappears there when shown again.
                        if (RoomFragment.this.labelInDeleteArea && RoomFragment.this.labelMoved) {
                            RoomFragment.this.labelLayout.setVisibility(8);
                            params.leftMargin = RoomFragment.this.labelOriginLeft;
                            params.topMargin = RoomFragment.this.labelOriginTop;
                        }
                        params.setMargins(params.leftMargin, params.topMargin, 0, 0);
                        RoomFragment.this.labelLayout.setLayoutParams(params);
                        // The saved position is a fraction of the screen so it maps onto other
                        // screen sizes. For example, leftMargin 270 on a 1080-wide screen gives
                        // 0.25. This divides by zero-sized fields if screenWidth or screenHeight
                        // is still 0.
                        float f = (float) params.leftMargin / RoomFragment.this.screenWidth;
                        float f1 = (float) params.topMargin / RoomFragment.this.screenHeight;
                        RoomFragment.this.labelData.setHeightRatio(f1);
                        RoomFragment.this.labelData.setWidthRatio(f);
                        // "0" marks the label hidden and "1" shown. The delete flag is taken from
                        // the last move event, not from the lift position.
                        RoomFragment.this.labelData.setIsShow(RoomFragment.this.labelInDeleteArea
                                ? "0" : "1");
                        RoomFragment.this.uploadLabel(RoomFragment.this.labelData);
                        break;
                    }
                case 2:
                    {
                        // Message 13 is posted to mHandler on every move event, not once per drag.
                        RoomFragment.this.mHandler.sendEmptyMessage(13);
                        if (RoomFragment.this.labelDeleteLayout != null
                                && RoomFragment.this.labelDeleteLayout.getVisibility() != 0) {
                            // 0 is View.VISIBLE. The check skips repeated visibility changes on
                            // each move event.
                            RoomFragment.this.labelDeleteLayout.setVisibility(0);
                        }
                        RoomFragment.this.labelMoveX = (int) event.getRawX();
                        RoomFragment.this.labelMoveY = (int) event.getRawY();
                        // The delta is measured from the previous move event, not from the
                        // touch-down point. Adding it to the current left and top moves the label
                        // incrementally.
                        RoomFragment.this.labelDeltaX = RoomFragment.this.labelMoveX
                                - RoomFragment.this.labelLastX;
                        RoomFragment.this.labelDeltaY = RoomFragment.this.labelMoveY
                                - RoomFragment.this.labelLastY;
                        int left = RoomFragment.this.labelLayout.getLeft();
                        int top = RoomFragment.this.labelLayout.getTop();
                        int i4 = left + RoomFragment.this.labelDeltaX;
                        int i5 = top + RoomFragment.this.labelDeltaY;
                        // keep the label between the top bar and the bottom of the screen
                        if (i5 <= RoomFragment.this.topBarLayout.getBottom()) {
                            i5 = RoomFragment.this.topBarLayout.getBottom();
                        } else if (i5 >= RoomFragment.this.screenHeight
                                - RoomFragment.this.labelLayout.getHeight()
                                - RoomFragment.this.labelBottomOffset) {
                            i5 = RoomFragment.this.screenHeight
                                    - RoomFragment.this.labelLayout.getHeight()
                                    - RoomFragment.this.labelBottomOffset;
                        }
                        // Horizontal clamp to [0, screenWidth - label width]. For example, a
                        // 200-wide label on a 1080 screen can sit at left 0 to 880.
                        if (i4 <= 0) {
                            i4 = 0;
                        } else if (i4 >= RoomFragment.this.screenWidth
                                - RoomFragment.this.labelLayout.getWidth()) {
                            i4 = RoomFragment.this.screenWidth
                                    - RoomFragment.this.labelLayout.getWidth();
                        }
                        // The label counts as over the delete area once its bottom edge passes the
                        // area's top. Unlike the visibility checks above, this line does not guard
                        // against labelDeleteLayout being null.
                        if (RoomFragment.this.labelLayout.getHeight() + i5
                                > RoomFragment.this.labelDeleteLayout.getTop()) {
                            RoomFragment.this.labelDeleteLayout.setBackgroundResource(R.drawable.label_delete_select);
                            RoomFragment.this.labelDeleteText.setText("\u677e\u624b\u5373\u53ef\u5220\u9664");
                            RoomFragment.this.labelInDeleteArea = true;
                        } else {
                            RoomFragment.this.labelDeleteLayout.setBackgroundResource(R.drawable.label_delete_normal);
                            RoomFragment.this.labelDeleteText.setText("\u62d6\u81f3\u6b64\u533a\u57df\u5220\u9664\u6807\u7b7e");
                            RoomFragment.this.labelInDeleteArea = false;
                        }
                        int i6 = RoomFragment.this.labelLayout.getWidth() + i4;
                        int i7 = RoomFragment.this.labelLayout.getHeight() + i5;
                        RoomFragment.this.labelLayout.layout(i4, i5, i6, i7);
                        // The last point advances only after the label has moved. The next delta
                        // then covers just the newest movement.
                        RoomFragment.this.labelLastX = RoomFragment.this.labelMoveX;
                        RoomFragment.this.labelLastY = RoomFragment.this.labelMoveY;
                        break;
                    }
                default:
                    break;
            }
            // Returning true only after the finger has moved consumes the gesture as a drag. A
            // plain tap returns false, so click handling on the label still runs.
            return RoomFragment.this.labelMoved;
        }
    }

    /**
     * Shows the room's anchor follow state for a viewer (the follow button of the activity).
     */
    private void loadAnchorInfo() {
        if (!TextUtils.isEmpty(anchor_id)) {
            queryFollowStatus(anchor_id);
        }
    }


    /**
     * Full-screen mode moves the approach view and the bottom panel (refreshPkState reads
     * isFullScreen); an EmptyHolder2 event leaves full screen.
     */
    private void applyRoomMode(boolean fullScreen) {
        isFullScreen = fullScreen;
        refreshPkState();
    }


    /** The "mode" menu entry: switches between the normal and the full-screen layout. */
    private void switchLiveMode() {
        applyRoomMode(!isFullScreen);
    }


    /** The anchor closed this room while we watched it: leave the live screen. */
    private void closeLiveRoom() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }


    /** Every sixth PK tick: the anchor's wish-list progress is loaded again. */
    private void refreshRoomData() {
        scheduleWishGiftLoad();
    }


    /**
     * PK started (stream update type 3): the other side's user becomes the one the follow button
     * of the activity acts on.
     */
    private void updatePkFollowForStream(StreamUpdateEntity updateEntity) {
        final String userId = updateEntity.getUser_id();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        LiveConstants.liveExtraString = userId;
        ((ZegoLiveActivity) getActivity()).anchorEntryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                followAnchorById(userId);
            }
        });
        queryFollowStatus(userId);
    }


    /** A red envelope not yet taken: its entry in the room is shown with its timer. */
    private void showOnlineBoxTimer() {
        animatedLayout.setVisibility(View.VISIBLE);
    }


    /** RoomEventListener: nothing in the code signals it, and the room needs no action on it. */
    @Override
    public void onReady() {
    }

    /*
     * Stream changes of the room are handled by ZegoLiveActivity (its own room callbacks); only
     * room creation and login reach this fragment through RoomStateListener.
     */
    @Override
    public void onStreamAdded(int errorCode, ZegoStreamInfo[] streamList) {
    }

    @Override
    public void onStreamRemoved(int errorCode, ZegoStreamInfo[] streamList) {
    }

    @Override
    public void onStreamExtraChanged(int errorCode, ZegoStreamInfo[] streamList) {
    }

    @Override
    public void onStreamUpdated(int errorCode, ZegoStreamInfo[] streamList) {
    }
}
