package com.mm.michat.zego.fragment;

import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.zego.base.BaseLiveActivity;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import java.util.Timer;

import unnamed.CallLogger;
import unnamed.LiveApi;
import unnamed.LiveChatManager;
import unnamed.LiveOnlineMemberAdapter;
import unnamed.LiveRoomUtils;
import unnamed.LiveLog;
import unnamed.DataCallback;
import unnamed.EventDispatcher;
import unnamed.OnlineCountEvent;
import unnamed.RoomEventListener;
import unnamed.RoomStateListener;
import unnamed.StringUtils;
import unnamed.UserSession;
import unnamed.WishResponse;

public class RoomFragment extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonFuncListener
        , EmoticonsToolBarView.EmoticonToolBarListener, RoomEventListener, RoomStateListener {

    public static PkParamEntiry pkParam;
    public static PowerfulRecyclerView memberRecyclerView;
    public String anchor_id;
    public String room_id;
    private String total_online_member;
    TextView tv_ranking;
    private AlphaAnimation alphaAnimation;
    private LiveOnlineMemberAdapter chatAdapter;
    public DrawerLayout drawerLayout;
    public RelativeLayout pkLayout;
    private Timer timer;
    private TextView labelText;
    TextView anchorNameText2;
    TextView onlineCountView;
    private int giftCount;
    private int pkRoundSeconds;
    String TAG = getClass().getSimpleName();
    String leftScore;
    String getPrize;
    int self_current_order;
    private int leftSeconds;
    private int leftSecondsTotal;
    private int lastRankIndex;
    private String anchorName2;
    private boolean hourRewardShown;
    Handler mHandler;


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
                            LiveLog.i(TAG, "data.pkStatus = " + data.pkStatus + " |pkPrize = " + data.pkPrize + " |data.otherPkPrize = "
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
                                EventDispatcher.getInstance().post(new OnlineCountEvent("0"));
                            } else if (LiveChatManager.getInstance().onlineMemberReqParam.total_online_member.equals("0")) {
                                onlineCountView.setText("0");
                                chatAdapter.clear();
                                EventDispatcher.getInstance().post(new OnlineCountEvent("0"));
                            } else {
                                total_online_member = LiveChatManager.getInstance().onlineMemberReqParam.total_online_member;
                                // Counts above 99 show as "99+"; for example "150" shows "99+"
                                // while "42" shows as is. The event still carries the full count.
                                if (!TextUtils.isEmpty(total_online_member) && Integer.parseInt(total_online_member) > 99) {
                                    onlineCountView.setText("99+");
                                } else {
                                    onlineCountView.setText(total_online_member);
                                }
                                EventDispatcher.getInstance().post(new OnlineCountEvent(total_online_member));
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
                                    LiveLog.i(TAG, " showUserReward 已经展示了");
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
                                LiveLog.i(TAG, "getOnlineTopMemberList onFail error = " + errno + "|mesage|" + error);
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
                                LiveLog.e("获取心愿单礼物数据出错,e:" + error);
                            }
                        });
                    }
                }
            }, 1500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
