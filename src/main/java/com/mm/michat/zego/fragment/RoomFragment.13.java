package com.mm.michat.zego.fragment;

import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.LinearLayout;

import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.collect.widget.BottomMenuView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.event.RefreshUnReadLivePrivateMsgEvent;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveListReqParam;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.model.StreamUpdateEntity;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import unnamed.DataCallback;
import unnamed.EmptyHolder2;
import unnamed.EventDispatcher;
import unnamed.GroupInfo;
import unnamed.ItemListHolder;
import unnamed.JsonWrapper;
import unnamed.LiveApi;
import unnamed.LiveGuardPlaceholder;
import unnamed.LiveListHolder;
import unnamed.LiveRoomManager;
import unnamed.LiveRoomMessageSender;
import unnamed.LiveRoomUtils;
import unnamed.LoginModeHolder;
import unnamed.Logger;
import unnamed.NamedFlag;
import unnamed.NoSpeakInfoHolder;
import unnamed.Placeholder;
import unnamed.RoomEventListener;
import unnamed.RoomStateListener;
import unnamed.Subscribe;
import unnamed.TextHolder;
import unnamed.UserSession;

public class RoomFragment extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonFuncListener, EmoticonsToolBarView.EmoticonToolBarListener, RoomEventListener, RoomStateListener {

    String TAG = getClass().getSimpleName();

    public String anchor_id;
    public String room_id;

    public static PowerfulRecyclerView recyclerView2;

    public BottomMenuView bottomMenuView;
    public boolean isFullScreen;

    public static PkParamEntiry pkParam;

    private Timer pkTimer;
    private int pkTime/*主定时器的总时间*/,
            pkPuniTime/*惩罚时间*/,
            leftPkTime;
    public static long pkId;/*PK id*/


    private String total_online_member, anchor_head, anchorName;
    private boolean anchorFlag;

    private LinearLayout bottomBarLayout;

    private Timer timer;
    int countDown;

    private String currentRankName;

    Handler mHandler;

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
        this.updateCountdownView();
    }

    void stopCountdown() {
        try {
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
                countDown = 0;
            }
            this.updateCountdownView();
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
                EventDispatcher.getDefault().post(new GroupInfo(((ZegoLiveActivity) getActivity()).myRoomId));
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
        EventDispatcher.getDefault().post(new GroupInfo(((ZegoLiveActivity) getActivity()).myRoomId));
        releaseRes(false);
        LiveApi.getInstance().getLiveList(new LiveListReqParam(), new DataCallback<LiveListReqParam>() {
            @Override
            public void onSuccess(LiveListReqParam data) {
                if (RoomFragment.this.getActivity() != null && !RoomFragment.this.getActivity().isFinishing() && data != null) {
                    List<LiveListInfo> liveListInfos = data.alldataList;
                    if (liveListInfos != null && liveListInfos.size() != 0) {
                        LiveRoomUtils.openRecommendAnchorActivity(mContext, total_online_member, anchor_id, anchorName, anchor_head, anchorFlag, reason);
                        EventDispatcher.getDefault().postSticky(new LiveListHolder(liveListInfos));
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
            LiveRoomMessageSender.getInstance().sendFilteredChatMessage(4104, anchor_id, room_id, event.info.userid
                            , event.info.nickname, 3, "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
