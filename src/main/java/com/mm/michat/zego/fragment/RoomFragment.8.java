package com.mm.michat.zego.fragment;

import android.app.Dialog;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.michat.R;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.zego.dialog.OnLiveBoxDialog;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;
import com.mm.michat.zego.model.OnlineBoxContentEntity;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.mm.michat.zego.widgets.UserChatKeyBoard;
import java.util.List;
import unnamed.LiveChatAdapter;
import unnamed.MessageDialog;
import unnamed.RechargeHelper;
import unnamed.CallLogger;
import unnamed.ToastUtil;
import unnamed.LiveApi;
import unnamed.LiveRoomUtils;
import unnamed.UserSession;
import unnamed.AnimationFactory;
import unnamed.RoomEventListener;
import unnamed.RoomStateListener;
import unnamed.AnchorInteractiveSetDialog;
import unnamed.Logger2;
import unnamed.ActivityUtil;
import unnamed.DataCallback;

public class RoomFragment extends MichatBaseFragment implements View.OnClickListener,
        EmoticonsFuncView.EmoticonFuncListener,
        EmoticonsToolBarView.EmoticonToolBarListener,
        RoomEventListener,
        RoomStateListener {
    public LinearLayout llOptionPanel;
    public static PowerfulRecyclerView recyclerView2;
    public static LiveChatAdapter chatAdapter2;
    String TAG = getClass().getSimpleName();
    private EditText inputEditText;
    private ImageView iv_medal_arrow;
    private LinearLayout ll_medal_chat;
    private RelativeLayout rl_emoticon;
    private ImageView iv_emoticon;
    private MZBannerView bannerView;
    public static long pkId;
    public static PkParamEntiry pkParam;

    private String anchorName;

    private LinearLayout llBottomPanel;
    public DrawerLayout drawerLayout;
    private LinearLayout chatPanelLeft;
    private LinearLayoutManager layoutManager;

    public String room_id;
    public String anchor_id;
    private int online_count_down;

    private int onlineBoxId;
    public UserChatKeyBoard chatKeyBoard;
    private OnLiveBoxDialog liveBoxDialog;
    private List<OnlineBoxContentEntity> onlineBoxList;

    public TextView punishingStopView;
    public AnchorLinkMsgEntity anchorLinkMsg;
    TextView introduceText;


    private List<LiveListInfo> liveListInfos;
    private boolean isAutoScroll;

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
                showChatKeyboard();
            } else if (id == R.id.txt_send_msg) {
                showKeyboard();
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
                showAnimatedLayout();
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
                ((ZegoLiveActivity) getActivity()).toggleInfoPanel();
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
}
