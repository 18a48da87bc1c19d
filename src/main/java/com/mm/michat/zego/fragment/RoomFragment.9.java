package com.mm.michat.zego.fragment;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.dialog.OnlineMemberListDialog;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveListReqParam;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.zego.dialog.GivingGifDialog;
import com.mm.michat.zego.model.LiveCheckUserInfoEntity;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.mm.michat.zego.widgets.UserChatKeyBoard;
import java.util.List;
import java.util.Random;
import master.flame.danmaku.controller.IDanmakuView;
import unnamed.DrawerAdapter;
import unnamed.LiveChatAdapter;
import unnamed.AppUtils;
import unnamed.DensityUtils;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.LiveApi;
import unnamed.LiveRoomUtils;
import unnamed.UserSession;
import unnamed.LiveRoomMessageSender;
import unnamed.RoomEventListener;
import unnamed.RoomStateListener;
import unnamed.SingleButtonDialog;
import unnamed.Logger2;
import unnamed.PickerDialogFactory;
import unnamed.DataCallback;
import unnamed.GiftApi2;

public class RoomFragment extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonFuncListener, EmoticonsToolBarView.EmoticonToolBarListener, RoomEventListener, RoomStateListener {
    public static PowerfulRecyclerView recyclerView2;
    public static LiveChatAdapter chatAdapter2;
    public static PkParamEntiry pkParam;
    private boolean isLiveStarted;
    public String room_id;
    public String anchor_id;
    public int linkState;
    public UserChatKeyBoard chatKeyBoard;
    public DrawerLayout drawerLayout;
    TextView headerView;
    View bottomMenuLayout;
    TextView chatText;
    String pendingMessage;
    Handler mHandler;
    String TAG = getClass().getSimpleName();
    private RelativeLayout rl_emoticon;
    private DrawerAdapter drawerAdapter;
    private IDanmakuView danmakuView;
    private LinearLayoutManager layoutManager;
    private EditText inputEditText;
    private View chatPanel;
    private String total_online_member;
    private int lastRankIndex;
    private int pkRoundSeconds;
    private int giftCount;
    private int leftSeconds;
    private int leftSecondsTotal;
    private boolean danmakuEnabled;
    private int danType;
    private String fans_medal_name;
    private String fans_medal_level;
    private String guard_id;
    private String first_pay_medal;
    private boolean anchorFlag;
    private LiveListReqParam hostListParam;
    private List<LiveListInfo> liveListInfos;
    private GiftsListsInfo giftsInfo;
    private GiftApi2 giftApi;
    private GivingGifDialog givingGifDialog;
    private boolean canShowGift;
    private boolean giftDialogPending;
    private Random random;
    private long linkTimeoutMillis;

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
                ToastUtil.showShortToast("你已被禁言,禁言期间无法发送消息");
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
                ToastUtil.showShortToast("发送内容不能为空");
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
                giftApi.getOtherUserGifts("0", PickerDialogFactory.liveNewType, this.anchor_id, new DataCallback() {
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

}
