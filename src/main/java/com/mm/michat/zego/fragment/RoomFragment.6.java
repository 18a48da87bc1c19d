package com.mm.michat.zego.fragment;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.michat.R;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.collect.widget.BottomMenuView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveMemberJoin;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.liveroom.view.HorizontialListView;
import com.mm.michat.zego.base.BaseSubLiveActivity;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.mm.michat.zego.widgets.CheckPointView;
import com.mm.michat.zego.widgets.GuardMarqueeView;
import com.mm.michat.zego.widgets.LabelEmoticonsKeyBoard;
import com.mm.michat.zego.widgets.UserChatKeyBoard;
import com.mm.michat.zego.widgets.cleanscreen.View.RelativeRootView;
import java.util.List;

import tyrantgit.widget.HeartLayout;
import unnamed.ErrorLogger;
import unnamed.ToastUtil;
import unnamed.LiveRoomUtils;
import unnamed.UserSession;
import unnamed.MaskViewBinder;
import unnamed.MaskBuilder;
import unnamed.MaskHandle;
import unnamed.MaskCallback;
import unnamed.MaskManager;
import unnamed.ChatLayoutHelper;
import unnamed.ClearEventListener;
import unnamed.TouchScreenListener;
import unnamed.KeyboardHelper;
import unnamed.RoomEventListener;
import unnamed.RoomStateListener;
import unnamed.Logger;
import unnamed.EmojiTextWatcherBase;
import unnamed.InputStateHelper;

/**
 * Live-room overlay fragment: owns the chat input, emoticon panel, banner and bottom menu, and
 * switches them as the soft keyboard and link state change.
 */
public class RoomFragment extends MichatBaseFragment implements View.OnClickListener,
        EmoticonsFuncView.OnEmoticonsPageListener,
        EmoticonsToolBarView.OnToolBarItemClickListener, RoomEventListener,
        RoomStateListener {

    /**
     * Static, so it outlives any one fragment instance; every new RoomFragment shares and
     * overwrites the same list view.
     */
    public static PowerfulRecyclerView recyclerView;

    private ImageView iv_emoticon;

    TextView txtVideoPlayTime;

    TextView onlineCountView;

    private LinearLayout ll_chat;
    private LinearLayout ll_choose_dan;
    private RelativeLayout rl_emoticon;
    private LinearLayout ll_medal_chat;
    private LinearLayout chatPanelLeft;

    TextView txt_send_msg;

    private int online_count_down;

    private RelativeLayout countDownLayout;

    private HorizontialListView horizontalListView;

    public TextView punishingStopView;

    LinearLayout hostInfoLayout;
    public CheckPointView checkPointView;

    HeartLayout heartLayout;

    public RelativeRootView rootView;
    public BottomMenuView bottomMenuView;

    private MZBannerView bannerView;

    private GuardMarqueeView guardMarqueeView;

    private LinearLayout llBottomPanel;

    private AlphaAnimation alphaAnimation;

    String TAG = getClass().getSimpleName();

    private boolean drawerOpened;

    private boolean isAnchorLinkPending;

    private boolean isSidePanelShown;

    public LinearLayout llOptionPanel;

    int screenHeight;

    private boolean anchorLinkEnabled;

    Handler mHandler;

    private ChatLayoutHelper bannerLayoutHelper;

    private EditText inputEditText;

    private int emoticonCount;

    private List<EmojiTextWatcherBase> pageSets;

    private List<LiveListInfo> liveListInfos;

    private LabelEmoticonsKeyBoard labelKeyBoard;

    public UserChatKeyBoard chatKeyBoard;

    LinearLayout llInputPanel;

    int maxMessageLength;

    FrameLayout bottomFrameLayout;

    private LinearLayout bottomBarLayout;

    public int linkState;

    public DrawerLayout drawerLayout;

    /**
     * Must run after every bound view and labelKeyBoard are assigned; labelKeyBoard's fields are
     * read directly here, so a null keyboard fails at once.
     */
    void initChatMask() {

        bannerLayoutHelper = new ChatLayoutHelper(getActivity(), rootView);
        bannerLayoutHelper.bindViews(
                onlineCountView,
                txtVideoPlayTime,
                heartLayout, recyclerView, bottomFrameLayout,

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
                                heartLayout, recyclerView, bottomFrameLayout,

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
            rootView.setTouchEnabled(enabled);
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
     * Static, so the PK parameters are shared across instances and outlive this fragment.
     */
    public static PkParamEntiry pkParam;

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
}
