package com.mm.michat.zego.fragment;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.collect.widget.BottomMenuView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveListReqParam;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.zego.base.BaseLiveActivity;
import com.mm.michat.zego.dialog.OnLiveBoxDialog;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;
import com.mm.michat.zego.model.GuardMarqueeEntity;
import com.mm.michat.zego.model.LinkMemberInfo;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.model.RedEnvelopesEntity;
import com.mm.michat.zego.model.StreamUpdateEntity;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.mm.michat.zego.widgets.DisallowRelativeLayout;
import com.mm.michat.zego.widgets.GuardMarqueeView;
import com.mm.michat.zego.widgets.UserChatKeyBoard;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import org.json.JSONObject;

import tyrantgit.widget.HeartLayout;
import unnamed.StringUtils;
import unnamed.CallLogger;
import unnamed.UserSession;
import unnamed.AnimationFactory;
import unnamed.LiveRoomMessageSender;
import unnamed.RoomEventListener;
import unnamed.RoomStateListener;
import unnamed.LiveChatManager;
import unnamed.SystemTipDialog;
import unnamed.BottomSendMsgDialog;
import unnamed.Logger2;
import unnamed.EmoticonEntity;
import unnamed.ChatSource;
import unnamed.EmoticonTextItem;
import unnamed.EmoticonActionType;
import unnamed.EmoticonHelper;
import unnamed.GiftApi2;

public class RoomFragment extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonFuncListener
        , EmoticonsToolBarView.EmoticonToolBarListener, RoomEventListener, RoomStateListener {
    String TAG = getClass().getSimpleName();
    public static PkParamEntiry pkParam;
    public RecyclerView recyclerView;
    public static PowerfulRecyclerView recyclerView2;
    private EditText inputEditText;
    public DrawerLayout drawerLayout;
    public BottomMenuView bottomMenuView;
    public UserChatKeyBoard chatKeyBoard;
    HeartLayout heartLayout;
    private OnLiveBoxDialog liveBoxDialog;
    public DisallowRelativeLayout disallowLayout;
    private String fans_medal_level;
    private String fans_medal_name;
    private RelativeLayout rl_emoticon;
    private ImageView iv_emoticon;
    private ImageView iv_medal_arrow;
    private LinearLayout ll_medal_chat;
    private MZBannerView bannerView;
    private AlphaAnimation alphaAnimation;
    private final String enterText = "来了";
    private GuardMarqueeView guardMarqueeView;

    private GiftsListsInfo giftsInfo = null;
    private GiftApi2 giftApi = new GiftApi2();

    private boolean isLiveStarted = false;
    BottomSendMsgDialog beautyDialog = null;
    public String room_id;
    private boolean anchorFlag;
    private boolean anchorLinkEnabled = true;
    Random random = null;
    public ShareInfo shareInfo = null;


    String leftScore = "0";
    String getPrize = "0";
    int self_current_order = 0;
    int maxMessageLength = 50;

    private Timer countdownTimer = null;
    private int heartbeatPeriod = 10000;
    private int countdownLeft = LiveConstants.defaultCountdown;
    private int mCameraFacing = 1;
    private long linkTimeoutMillis = 120000;
    private boolean canShowGift = true;
    private boolean giftDialogPending = false;

    private LiveListReqParam hostListParam = new LiveListReqParam();

    private int emoticonCount = 0;
    int screenHeight = 0;
    int rankIndex = -1;
    public AnchorLinkMsgEntity anchorLinkMsg = null;

    private Timer timer2 = null;
    private Timer pkTimer;
    private int pkElapsed = 0;
    private int leftSeconds = 0;
    private int leftSecondsTotal = 0;
    private int lastRankIndex = -1;
    private Timer timer = null;
    int countdownValue = 0;
    public int linkState = 0;
    public boolean isFullScreen = false;
    private long elapsedMs = 1000;
    private long lastClickTime = elapsedMs * 60;
    private final int warnThreshold = 11;
    private boolean canRedeemPk = true;
    private boolean danmakuEnabled2 = false;
    private int danType = 0;
    private String guard_id = "0";
    private String first_pay_medal = "0";
    private final int minLevelForDialog = 5;
    private final int goldGuardId = 17;
    private final int rankListSize = 23;
    private String contributionRankTitle = "贡献榜 ";
    private String anchorName2 = "小时榜 ";
    private boolean isGiftDouble = false;
    private String currentRankName = "";
    private boolean needsRefresh = true;
    private List<LiveListInfo> liveListInfos = new ArrayList<>();
    private boolean inDeleteZone = false;
    private InputMethodManager inputMethodManager = null;
    private long lastSendTime = 0;
    private boolean isAutoScroll = true;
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
    private boolean isRefreshing = false;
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
                                stopOnlineCountDown();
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
                            LiveRoomMessageSender.getInstance().sendGroupCmdWithExtra(4098,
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
    private int online_count_down;
    private RoundButton countDownButton;
    private RelativeLayout countDownLayout;
    TextView countDownTextRight;
    TextView countDownTextLeft;

    public RoomFragment() {
    }

    /**
     * Each message carries its payload as element 0 of the "data" parcelable list. The what value
     * decides the type: 10000 is StreamUpdateEntity, 10002 is LinkMemberInfo, 10003 is a JSON
     * String, and every other value is ChatEntity. A missing list or an empty element drops the
     * message; an empty list would throw, since only the list itself is null-checked.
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

                        showTipsMessage(chatEntity.getNickname() + " 为你开通了" + chatEntity.getGuard_days() + "天" + desc);
                    }
                    LiveChatManager.getInstance().addChatEntity(chatEntity);

                    if (guardMarqueeView != null) {
                        guardMarqueeView.addEntity(new GuardMarqueeEntity(chatEntity.getHeadurl(), chatEntity.getGuard_id()));
                    }

                    break;
                case 4111:
                    /**
                     * 红包广播
                     */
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

}
