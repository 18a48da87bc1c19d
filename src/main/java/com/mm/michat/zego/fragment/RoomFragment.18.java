package com.mm.michat.zego.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.collect.widget.BottomMenuView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveMemberJoin;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.zego.model.OnlineBoxContentEntity;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.mm.michat.zego.widgets.CheckPointView;
import java.util.List;
import java.util.Timer;
import org.json.JSONObject;
import unnamed.NamedFlag;
import unnamed.GroupInfo;
import unnamed.GsonUtils;
import unnamed.CallLogger;
import unnamed.ToastUtil;
import unnamed.LiveApi;
import unnamed.UserSession;
import unnamed.AnimationFactory;
import unnamed.BulletChatUtils;
import unnamed.LiveRoomMessageSender;
import unnamed.RoomEventListener;
import unnamed.RoomStateListener;
import unnamed.LiveChatManager;
import unnamed.RoomEventDispatcher;
import unnamed.Logger2;
import unnamed.DataCallback;

/**
 * 直播房
 */
public class RoomFragment extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonFuncListener, EmoticonsToolBarView.EmoticonToolBarListener, RoomEventListener, RoomStateListener {

    String TAG = this.getClass().getSimpleName();
    private boolean anchorFlag;

    public DrawerLayout drawerLayout;

    public BottomMenuView bottomMenuView;

    private String anchorName;
    private int online_count_down;
    private int onlineBoxId;
    private List<OnlineBoxContentEntity> onlineBoxList;
    private Timer timer2;

    private String lastMoney;

    ImageView followImage;
    View followedView;
    View bottomBarView;
    private boolean isLiveStarted;

    public RelativeLayout rl_bulletchat;//弹幕区
    public CheckPointView checkPointView;
    private boolean anchorLinkEnabled; // 是否接受主播发起的连麦

    private boolean isAnchor;
    private String fans_medal_name;
    private String fans_medal_level;

    private AlphaAnimation alphaAnimation;

    Handler mHandler;
    private String guard_id;
    private String first_pay_medal;
    private RelativeLayout countDownLayout;
    private RelativeLayout deleteArea;
    private RoundButton countDownButton;

    TextView introduceText;

    public static PowerfulRecyclerView recyclerView2;

    private boolean canRedeemPk;

    public ShareInfo shareInfo;

    //PK
    public static PkParamEntiry pkParam;
    private GiftsListsInfo giftsInfo;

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

                            LiveChatManager.getInstance().addOfficialMessage(LiveConstants.memberJoinInfo.getOfficial_say());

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
                            RoomEventDispatcher.getInstance().post(new NamedFlag(LiveConstants.memberJoinInfo.getIntroduce_id(), false));

                            CallLogger.logInfo(TAG, "连麦状态:" + LiveConstants.memberJoinInfo.getStatus());
                            // 观众更新PK关注状态
                            updatePkFollowForAudience(LiveConstants.memberJoinInfo);

                            // 若主播暂时离开
                            if (anchorLeft) {
                                // Sends a system chat line announcing the anchor's absence, using
                                // type value 4096, on behalf of the current live info. This needs
                                // currentLiveInfo to be non-null, otherwise the catch handles it.
                                LiveRoomMessageSender.getInstance().sendSimpleChatMessage("主播暂时离开，稍后回来", LiveConstants.currentLiveInfo.usernum,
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
                                                ((ZegoLiveActivity) getActivity()).requestAnchorLink();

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
                        RoomEventDispatcher.getInstance().post(new GroupInfo(((ZegoLiveActivity) getActivity()).myRoomId));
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
}
