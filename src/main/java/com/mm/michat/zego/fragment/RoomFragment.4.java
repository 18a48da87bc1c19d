package com.mm.michat.zego.fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.collect.widget.BottomMenuView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.common.widget.marqueeview.MarqueeView;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.liveroom.view.HorizontialListView;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.base.BaseLiveActivity;
import com.mm.michat.zego.bean.LiveLabelBean;
import com.mm.michat.zego.dialog.SetTextSizeDialog;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.ui.ZegoLiveActivity;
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
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.ui.widget.DanmakuView;

import tyrantgit.widget.HeartLayout;

import unnamed.LiveOnlineMemberAdapter;
import unnamed.LiveChatAdapter;
import unnamed.ClickCallback;
import unnamed.ChatConstants;
import unnamed.DisplayUtils2;
import unnamed.PreferenceStore;
import unnamed.LiveRoomUtils;
import unnamed.UserSession;
import unnamed.AdapterItemHost;
import unnamed.LiveRoomMessageSender;
import unnamed.SvgaQueuePlayer;
import unnamed.RoomEventListener;
import unnamed.RoomStateListener;
import unnamed.LiveChatManager;
import unnamed.RoomEventCenter;
import unnamed.Logger2;
import unnamed.HostConfig;
import unnamed.UrlHandler;
import unnamed.ScreenUtils3;
import unnamed.UpdateDialogManager;
import unnamed.BottomDialogHelper;

/**
 * 直播间聊天室界面
 */
public class RoomFragment extends MichatBaseFragment implements View.OnClickListener,
        EmoticonsFuncView.EmoticonFuncListener,
        EmoticonsToolBarView.EmoticonToolBarListener, RoomEventListener,
        RoomStateListener {

    public LinearLayout llOptionPanel;

    public static ArrayList<ChatEntity> chatEntities;

    public RelativeRootView rootView;

    /*房间底栏布局*/
    public BottomMenuView bottomMenuView;

    LinearLayout llInputPanel;



    public static LiveChatAdapter chatAdapter2;
    public static PowerfulRecyclerView recyclerView2;



    private LinearLayout bottomBarLayout;


    public String anchor_id;
    public String room_id;



    ImageView exitImage;
    TextView txt_send_msg;
    TextView tv_ranking;
    TextView chatText;


    private View chatPanel;

    private LinearLayoutManager layoutManager;

    // 直播间公告
    TextView headerView;
    ImageView backgroundImage, followImage;
    private ImageView iv_medal_arrow;
    private ImageView iv_dan;
    private ImageView iv_fans_medal, iv_fans_medal_chat;
    View followedView;
    RoundImageView avatarImage;

    CircleImageView anchorHeadView;
    RelativeLayout floatRelativeLayout;
    LinearLayout hostInfoLayout;

    public SVGAImageView iv_svg;
    ChatGiftAnimation chat_gift_anim;

    /*标签控制面板*/
    public DisallowRelativeLayout disallowLayout;

    private GuardMarqueeView guardMarqueeView;

    private LabelEmoticonsKeyBoard labelKeyBoard;
    RoundButton countDownButton;

    private UserApproachView userApproachView;

    public UserChatKeyBoard chatKeyBoard;

    private GiftRootLayout giftRootLayout;

    private IDanmakuView danmakuView;
    HeartLayout heartLayout;

    View bottomMenuLayout;
    LinearLayout listMessageLayout;
    RoundButton linkButton;
    private RoundButton onlineBoxTimeButton;
    FrameLayout bottomFrameLayout;

    ImageView linkAnimImage;
    private ImageView boxImage;
    TextView anchorNameText;
    TextView introduceText, guardText, anchorText;
    TextView anchorNameText2, onlineCountView;

    private LiveOnlineMemberAdapter chatAdapter;
    RelativeLayout animatedLayout;

    public CheckPointView checkPointView;

    private SvgaQueuePlayer animalView;

    private MZBannerView bannerView;
    private MarqueeView marqueeView;
    private LinearLayout giftListLayout;

    private HorizontialListView horizontalListView;
    private RelativeLayout countDownLayout;
    private LinearLayout ll_chat, ll_choose_dan, ll_dan_normal, ll_dan_dazzle;
    private TextView tv_dan_normal, tv_dan_dazzle;
    // 系统参数
    private SysParamBean sysParam;
    private TextView tv_fans_name, tv_fans_name_chat;

    private LiveLabelBean.DataBean labelBean;
    private ImageView labelImage;
    private RelativeLayout deleteArea;
    private TextView labelText;
    private EditText inputEditText;

    private LinearLayout ll_medal_chat;
    private FrameLayout fl_fans_medal, fl_fans_medal_chat;
    private View view_medal_bg, view_medal_bg_chat;
    private TextView tv_medal_desc;
    private LinearLayout ll_fans_level, ll_fans_level_chat;


    private LinearLayout ll_more_hi;
    private LinearLayout ll_say_hi;

    private LinearLayout quickHiContent;

    public static PkParamEntiry pkParam;

    /*状态栏高度*/
    private int bottomMargin;

    @Override
    protected void initView() {
        // Register for room events before any view is looked up, so callbacks can arrive while the
        // rest of this method is still running.
        RoomEventCenter.getInstance().register(this);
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
        // These lookups read from chatKeyBoard, not rootLayout, so chatKeyBoard must already be
        // assigned when initView runs; if it is null, the first lookup here throws.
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
        deleteArea =rootLayout.findViewById(R.id.rl_delete_label);
        labelImage =rootLayout.findViewById(R.id.iv_label);
        labelText =rootLayout.findViewById(R.id.tv_label);
        deleteHint =  rootLayout.findViewById(R.id.tv_label_delete);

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
        linkTimeText =  rootLayout.findViewById(R.id.txt_link_time);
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
        // rootView may not be assigned yet, so its click listener is attached only when it exists.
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
                    LiveOnlineMemberEntity item = (LiveOnlineMemberEntity) chatAdapter.getData().get(position);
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
        labelWidthBase = ScreenUtils3.getScreenWidth(getContext());
        labelHeightBase = ScreenUtils3.getScreenHeight(getContext());

        //Svga礼物特效 队列
        animalView = new SvgaQueuePlayer(mContext, iv_svg, chat_gift_anim);
        animalView.start();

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
                        LiveRoomUtils.showMountDialog(mContext);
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
                        BottomDialogHelper.newDialog(getActivity(), R.style.BottomDialogEx, LiveConstants.liveFlag4, LiveConstants.currentLiveInfo).show();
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


}
