package com.mm.michat.zego.fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.michat.R;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.collect.widget.BottomMenuView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveMemberJoin;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.mm.michat.zego.widgets.UserApproachView;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;
import unnamed.LiveListAdapter;
import unnamed.DensityUtil;
import unnamed.DisplayUtils2;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.LiveRoomUtils;
import unnamed.UserSession;
import unnamed.AdapterItemHost;
import unnamed.LiveRoomMessageSender;
import unnamed.RoomEventListener;
import unnamed.RoomStateListener;
import unnamed.Logger2;
import unnamed.UpdateDialogManager;

public   class RoomFragment extends MichatBaseFragment implements View.OnClickListener,
        EmoticonsFuncView.EmoticonFuncListener, EmoticonsToolBarView.EmoticonToolBarListener,
        RoomEventListener,
        RoomStateListener {

    String TAG = getClass().getSimpleName();

    public RecyclerView recyclerView;
    public DrawerLayout drawerLayout;

    public BottomMenuView bottomMenuView;

    FrameLayout bottomFrameLayout;
    private LinearLayout chatPanelLeft;

    private LinearLayout llBottomPanel;
    private LinearLayout quickHiContent;

    private boolean drawerOpened;
    private boolean pendingPkSwitch;
    private String pendingAnchorId;
    private boolean anchorLinkEnabled;
    private EditText inputEditText;
    public ImageView pkingImage;
    ImageView linkAnimImage;
    TextView countDownTextLeft;
    TextView countDownTextRight;
    public TextView pkTimeText;
    public TextView punishingText;
    public TextView punishingStopView;
    public RelativeLayout pkLayout;

    CircleImageView anchorHeadView;
    TextView anchorNameText;

    public SVGAImageView iv_svg;

    public String anchor_id;
    public String room_id;
    private String anchor_head;
    private String anchorName;

    private LiveListAdapter drawerAdapter;
    public int linkState;
    public boolean isFullScreen;

    private AlphaAnimation alphaAnimation;

    public static ArrayList<ChatEntity> chatEntities;
    public static ArrayList<LiveOnlineMemberEntity> onlineMembers;
    public static PowerfulRecyclerView recyclerView2;

    private String guard_id;
    private String fans_medal_name;
    private String fans_medal_level;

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
            // room_id is not assigned here; otherwise it comes from currentLiveInfo, which must
            // not be null at this point.
            if (LiveConstants.liveFlag4) {
                anchor_id = UserSession.getUserid();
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

    private String first_pay_medal;
    private List<LiveListInfo> liveListInfos;
    private boolean isAutoScroll;

    private long lastSendTime;

    private void initDrawer() {
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            drawerAdapter = new LiveListAdapter(R.layout.item_live_normal_list_drawer, liveListInfos);
            recyclerView.setAdapter(drawerAdapter);
            View footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_live_right_drawer, drawerLayout, false);
            drawerAdapter.addFooterView(footerView);
            drawerLayout.泞疗扦供辫图能腑(new DrawerLayout.DrawerListener() {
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
                        drawerLayout.泞疗扦能图供腑辫(5);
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

    void refreshPkState() {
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

    private UserApproachView userApproachView;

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

    public static PkParamEntiry pkParam;

}
