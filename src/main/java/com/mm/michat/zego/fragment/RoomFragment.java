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
import unnamed.LiveReporter;
import unnamed.MessageFloatHandler;
import unnamed.PkDialog;
import unnamed.RoomEventListener;
import unnamed.RoomStateListener;
import unnamed.SvgaQueuePlayer;
import unnamed.Trumpet;
import unnamed.VsTipDialog;
import unnamed.bitoffAudio;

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
    public static long pkId;
    public static ArrayList<ChatEntity> chatEntities;
    public static ArrayList<LiveOnlineMemberEntity> onlineMembers;
    public static PkParamEntiry pkParam;
    /**
     * Static like the fields above it. A new fragment sees whatever the previous one left here
     * until it assigns its own value.
     */
    public static PowerfulRecyclerView recyclerView2;
    public static LiveReporter chatAdapter2;
    private String anchor_head;
    public String anchor_id;
    ChatGiftAnimation chat_gift_anim;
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
    public String room_id;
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
    private String enterText;
    private boolean anchorFlag;
    private boolean dragged;
    private int danType;
    private boolean drawerOpened;
    private boolean hasLinkRequest;
    private boolean isAnchor;
    private boolean canShowGift;
    private ImageView backgroundImage;
    public ImageView pkingImage;
    ImageView followImage;
    ImageView exitImage;
    TextView anchorNameText;
    ImageView activityImage;
    private List<EmojiTextWatcherBase> pageSets;
    ImageView linkAnimImage;
    private int emoticonConfig;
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
    FrameLayout bottomFrameLayout;
    private AlphaAnimation fadeInAnimation;
    private SysParamBean sysParam;
    private LiveActivityEntity.DataBean.FloatWindowBean floatWindowBean;
    public CheckPointView checkPointView;
    public DisallowRelativeLayout disallowLayout;
    private GuardMarqueeView guardMarqueeView;
    private LabelEmoticonsKeyBoard labelKeyBoard;
    private UserApproachView userApproachView;
    public UserChatKeyBoard chatKeyBoard;
    public RelativeRootView rootView;
    private GiftRootLayout giftRootLayout;
    private IDanmakuView danmakuView;
    private DanmakuContext danmakuContext;
    private BaseDanmakuParser danmakuParser;
    HeartLayout heartLayout;
    private LiveListAdapter drawerAdapter;
    private PkDialog pkDialog;
    private LabelDB labelDB;
    private SvgaQueuePlayer animalView;
    private BottomSendMsgDialog beautyDialog;
    private bitoffAudio bit;
    private AlphaAnimation fadeOutAnimation;
    public BottomMenuView bottomMenuView;
    private MZBannerView mMZBanner;
    private MarqueeView marqueeView;
    private ChatEntity.GiftdataBean lastBean;
    private HorizontialListView horizontalListView;
    private LiveLabelBean.DataBean currentLabel;
    private LiveActivityEntity.EnvelopesInfo envelopesInfo;
    private Trumpet trumpetAnimal;
    public DrawerLayout drawerLayout;
    private LiveLabelBean.DataBean selectedLabel;
    private FirstPunchDialog firstPunchDialog;
    private HourDialog hourDialog;
    private LuckyCatDialog luckyCatDialog;
    private RankAndUserDialog rankAndUserDialog;
    private RankDialog rankDialog;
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
    LinearLayout countDownLayout;
    public LinearLayout pkContentLayout;
    private LinearLayout labelLayout;
    LinearLayout giftListLayout;
    private ImageView labelImage;
    private Timer countdownTimer;
    private RoundButton linkButton;
    RoundButton onlineBoxTimeButton;
    RoundButton followButton;
    TextView onlineCountText;
    private List<OnlineBoxContentEntity> onlineBoxList;
    private TextView labelText;
    TextView guardText;
    TextView anchorIdText;
    TextView anchorText;
    TextView countDownTextLeft;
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
    private int goldGuardId;
    private int minLevelForDialog;
    private int pkSeconds;
    private int emoticonCount;
    private int maxMessageLength;
    private int giftCount;
    private int mCount;
    private int onlineBoxId;
    private int onlineMemberCount;
    private int elapsedSeconds;
    private int rankListSize;
    private int linkState;
    private int defaultLabelIndex;
    private int selfRedDegree;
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
    private final String contributionRankTitle;
    private GiftsListsInfo giftsListsInfo;
    private VsTipDialog vsTipDialog;
    private boolean showGiftPanel;
    EmoticonConfigSource emoticonSource;
    private boolean giftDialogPending;
    Random random;
    public ShareInfo shareInfo;
    String shareTitle;
    String shareContent;
    int self_current_order;
    int emoticonIntroduceTextCount;
    private Timer pkCountTimer;
    private int downRawX;
    private int downRawY;
    private int mCameraFacing;
    private long lastClickTime;
    private boolean pkFlag;
    private boolean pkFlag2;
    private LiveListReqParam liveListReqParam;
    private int moveRawX;
    int screenHeight;
    int moveRawY;
    public AnchorLinkMsgEntity anchorLinkMsg;
    private Timer pkTimer;
    private int upRawX;
    private int upRawY;
    private int pkElapsed;
    private int passedTime;
    private Timer mTimer;
    int layoutHeight;
    public int isPkSuspend;
    public boolean isChatScrollUp;
    private long lastSendTime;
    private long lastGiftTime;
    /**
     * Final and uninitialized here, so each constructor sets it once. It stays fixed for the life
     * of the fragment.
     */
    private final int fixedSeconds;
    private boolean isAnchorLinkPending;
    private boolean isGiftDouble;
    private int firstCharge;
    private String guard_id;
    private String first_pay_medal;
    /**
     * Fixed once per instance in the constructor, like the other final fields. It cannot be
     * adjusted later from a server value.
     */
    private final int pkRoundSeconds;
    /**
     * Final, so it is set once during construction and cannot change while the room is open.
     */
    private final int maxLabelSize;
    /**
     * Final and assigned in the constructor. Code that needs a different value must create a new
     * instance.
     */
    private final int punishSeconds;
    private String linkUserId;
    private String linkRoomId;
    private boolean isFollowed;
    private String pkUserId;
    private boolean isPkStarted;
    private List<LiveListInfo> liveListInfos;
    private boolean isLinking;
    private InputMethodManager inputMethodManager;
    private long lastEnterTime;
    private boolean isKeyboardShown;
    Handler tickHandler;
    Runnable tickRunnable;
    private boolean isDestroyed;
    Handler mHandler;
    Handler mMsgHandler;
    private RedEnvelopesEntity redEnvelopes;
    MessageFloatHandler messageFloatHandler;
}
