package com.mm.michat.zego.fragment;

import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.collect.bean.BlindBottomMenuBean;
import com.mm.michat.collect.widget.BottomMenuView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.zego.base.BaseLiveActivity;
import com.mm.michat.zego.bean.LiveLabelBean;
import com.mm.michat.zego.bean.LiveMenuBean;
import com.mm.michat.zego.bean.SvgBean;
import com.mm.michat.zego.bean.TempMountsBean;
import com.mm.michat.zego.bean.WebDialogBean;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.widgets.GuardMarqueeView;
import com.mm.michat.zego.widgets.giftAnimal.GiftRootLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import master.flame.danmaku.controller.IDanmakuView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BackgroundFlag;
import unnamed.CallConfig;
import unnamed.ChatConstants;
import unnamed.CryptoUtils;
import unnamed.DataCallback;
import unnamed.EventBus;
import unnamed.GsonUtils;
import unnamed.IndexHolder2;
import unnamed.LiveApi;
import unnamed.LiveChatAdapter;
import unnamed.LiveOnlineMemberAdapter;
import unnamed.LiveRoomMessageSender;
import unnamed.LiveRoomUtils;
import unnamed.MountAnimator;
import unnamed.PackageConfig;
import unnamed.PreferenceStore;
import unnamed.RoomEventListener;
import unnamed.RoomStateListener;
import unnamed.SettingsApi;
import unnamed.StringUtils;
import unnamed.Subscribe;
import unnamed.SvgaQueuePlayer;
import unnamed.UserInfoNavigator;
import unnamed.UserSession2;

public class RoomFragment extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonFuncListener,
        EmoticonsToolBarView.EmoticonToolBarListener, RoomEventListener, RoomStateListener {

    private GiftRootLayout giftRootLayout;

    private SvgaQueuePlayer animalView;

    private MountAnimator envelopeCountdownView;

    private GuardMarqueeView guardMarqueeView;

    private IDanmakuView danmakuView;

    private EditText inputEditText;

    private MZBannerView bottomBanner;

    public BottomMenuView bottomMenuView;

    View followedView;

    private String lastMoney;

    private int leftSeconds;
    private int leftSecondsTotal;

    private LiveOnlineMemberAdapter chatAdapter;
    public static LiveChatAdapter chatAdapter2;

    public static ArrayList<ChatEntity> chatEntities;

    public static ArrayList<LiveOnlineMemberEntity> onlineMembers;

    private GiftsListsInfo giftsInfo;

    private Timer timer;

    public static PkParamEntiry pkParam;

    public static long pkId = 0;

    private String anchorName;

    public String room_id;

    public String anchor_id;

    Handler mHandler, mMsgHandler;

    @Override
    protected int getContentView() {
        return R.layout.fragment_live_normal;
    }

    @Override
    protected void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(BackgroundFlag flag) {
    }

    /**
     * Records a mount for this room in LiveRoomUtils.tempMounts, which is shared across rooms and
     * never cleared here. Only the first sighting of a given URL queues a download; later users of
     * the same URL just get their own entry.
     */
    private void addMount(String userId, String mountUrl, String fetchTime, SvgBean svaBean) {

        // b means some entry already has this URL; c means some entry already belongs to this
        // user. Both scan the whole list, so a user with a different mount still counts as seen.
        boolean b = false;
        boolean c = false;
        if (LiveRoomUtils.tempMounts.size() > 0) {
            for (int i = 0; i < LiveRoomUtils.tempMounts.size(); i++) {
                // getSvga_url() and getUser_id() must be non-null on every stored entry, otherwise
                // this scan throws a NullPointerException.
                if (LiveRoomUtils.tempMounts.get(i).getSvga_url().equals(mountUrl)) {
                    b = true;
                }
                if (LiveRoomUtils.tempMounts.get(i).getUser_id().equals(userId)) {
                    c = true;
                }
            }
        }

        if (!b) {
            List<String> mount = new ArrayList<>();
            TempMountsBean tempMountsBean;
            // fetchTime "1" is the only value that stores svaBean; any other value, including a
            // different non-empty string, drops it. A null fetchTime throws here.
            if (fetchTime.equals("1")) {
                tempMountsBean = new TempMountsBean(mountUrl, System.currentTimeMillis(), userId, fetchTime, svaBean);
            } else {
                tempMountsBean = new TempMountsBean(mountUrl, System.currentTimeMillis(), userId, fetchTime);
            }
            LiveRoomUtils.tempMounts.add(tempMountsBean);
            mount.add(mountUrl);
            // The download is requested with a one-element list built just for this URL, so each
            // new URL is queued separately.
            UserInfoNavigator.enqueueMounts(getContext(), mount);
        } else if (!c) {
            TempMountsBean tempMountsBean;
            if (fetchTime.equals("1")) {
                tempMountsBean = new TempMountsBean(mountUrl, System.currentTimeMillis(), userId, fetchTime, svaBean);
            } else {
                tempMountsBean = new TempMountsBean(mountUrl, System.currentTimeMillis(), userId, fetchTime);
            }
            LiveRoomUtils.tempMounts.add(tempMountsBean);
        }
    }

    /**
     * Tears down the room's state. Many fields cleared here are static and outlive this fragment,
     * so skipping any of them would carry the old room's data into the next room.
     */
    private void resetRoom() {
        ((BaseLiveActivity) activity).clearAll();
        if (mHandler != null) {
            // A null token removes every pending callback and message, so no delayed task can
            // touch the views released below.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mMsgHandler != null) {
            mMsgHandler.removeCallbacksAndMessages(null);
        }
        // pkId is static, so it has to go back to 0 here or the next room would start with the old
        // PK id.
        pkId = 0;
        // Unregistering before the views are released keeps MAIN-thread events from arriving at a
        // half-released fragment.
        if (EventBus.getDefault() != null)
            EventBus.getDefault().unregister(this);
        if (envelopeCountdownView != null) {
            envelopeCountdownView.release();
        }

        if (animalView != null) {
            animalView.release();
        }
        if (bottomBanner != null) {
            bottomBanner.pause();
        }
        if (guardMarqueeView != null) {
            guardMarqueeView.stopTimer();
        }

        // The reference is nulled after release so later null checks skip the released view
        // instead of calling into it again.
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
        LiveConstants.memberJoinInfo = null;
        LiveConstants.currentLiveInfo = null;

        // The adapter is emptied and refreshed before the static reference is dropped, so a list
        // still bound to it shows nothing stale.
        if (chatAdapter2 != null) {
            chatAdapter2.clear();
            chatAdapter2.notifyDataSetChanged();
            chatAdapter2 = null;
        }

        if (chatAdapter != null) {
            chatAdapter.clear();
            chatAdapter = null;
        }

        if (chatEntities != null) {
            chatEntities.clear();
            chatEntities = null;
        }

        if (onlineMembers != null) {
            onlineMembers.clear();
            onlineMembers = null;
        }
        if (LiveConstants.liveListInfos != null) {
            LiveConstants.liveListInfos.clear();
        }

        // These two codes go back to 0 and -1 respectively; they are separate values and not
        // interchangeable.
        LiveConstants.liveCodeZeroA = 0;
        LiveConstants.liveCodeMinus1B = -1;

        if (giftRootLayout != null) {
            giftRootLayout.clearAnimation();
            giftRootLayout.removeAllViews();
        }
        // The five stop calls run last, after the shared state is cleared. stopPkTimer is passed
        // false.
        stopMessageTimer();
        stopPkTimer(false);
        stopPkCountdown();
        stopTimer();
        stopCountdown();
    }

    /**
     * Parses a JSON payload and replays each entry into the room. Type 0x1000 is handled as a text
     * or image message and 0x1007 as a gift; other types are skipped. If any handled entry has
     * type 1, a single IndexHolder2(1) event is posted after the loop. A payload that parses to
     * null throws at getData().
     */
    public void handleMessages(String log, boolean isFirst) {
        WebDialogBean prau = GsonUtils.parseJson(log, WebDialogBean.class);
        List<WebDialogBean.DataBean> list1 = prau.getData();
        boolean t = false;
        if (list1 != null && list1.size() != 0) {
            for (WebDialogBean.DataBean dataBean : list1) {
                // Each content piece is either text with a colour or an image URL. Only the text
                // pieces are joined into s1, which becomes the plain-text form of the message and
                // the danmaku text.
                if (dataBean.getMsg_type() == 0x1000) {
                    List<WebDialogBean.DataBean.MsgList> msgList = dataBean.getContent();
                    List<ChatEntity.WebContent> webContentList = new ArrayList<>();
                    if (msgList != null && msgList.size() != 0) {
                        StringBuilder s1 = new StringBuilder();
                        for (WebDialogBean.DataBean.MsgList list2 : msgList) {
                            ChatEntity.WebContent webContent = new ChatEntity.WebContent();
                            String vaule = list2.getVaule();
                            if (!TextUtils.isEmpty(vaule)) {
                                s1.append(vaule);
                                webContent.setContent(vaule);
                                webContent.setColor(list2.getColor());
                            } else if (!TextUtils.isEmpty(list2.getUrl())) {
                                webContent.setImg_url(list2.getUrl());
                            }

                            webContentList.add(webContent);
                        }

                        // A dazzle value of -1 sends the message but shows no danmaku.
                        int dazzle = dataBean.getDan_dazzle();

                        // 4096 equals 0x1000, the same value as the msg_type this branch handles.
                        LiveRoomMessageSender.getInstance().sendWebContentMessage(isFirst, webContentList, s1.toString(), dazzle,
                                dataBean.getUser_num(), dataBean.getUser_name(),
                                dataBean.getUser_id(), dataBean.getUser_level(),
                                dataBean.getGuard_id(), dataBean.getFirst_punch(),
                                dataBean.getFans_medal_name(), dataBean.getFans_medal_level(),
                                4096);

                        // A danmaku is shown only when msgList is non-empty, since this check sits
                        // inside that branch.
                        if (dazzle != -1) {
                            showDanmaku(dazzle, UserSession2.getUserid(), dataBean.getUser_name(), s1.toString());
                        }
                    }

                    if (dataBean.getType() == 1) {
                        t = true;
                    }
                } else if (dataBean.getMsg_type() == 0x1007) {
                    String price = prau.getMoney();
                    // Only a non-empty money value replaces the balance. giftsInfo must already be
                    // set, or the assignment throws.
                    if (!StringUtils.isEmpty(price)) {
                        giftsInfo.money = price;
                        lastMoney = price;
                    }
                    ChatEntity.GiftdataBean gdb = new ChatEntity.GiftdataBean();
                    gdb.setAnimaltype(dataBean.getAnim_type());
                    gdb.setCount(dataBean.getCount());
                    gdb.setGiftid(dataBean.getId());
                    gdb.setGifturl(dataBean.getImg());
                    gdb.setUserid(UserSession2.getUserid());
                    gdb.setName(dataBean.getName());
                    gdb.setSvg_url(dataBean.getSvga_url());
                    // Replayed gifts start with a double-hit count of 0. A price is set only when
                    // it is positive, so 0 or a negative price keeps the bean's default.
                    gdb.setDoubleHintCount(0);
                    if (dataBean.getPrice() > 0) {
                        gdb.setGift_price(dataBean.getPrice());
                    }

                    // Same text-or-image conversion as the 0x1000 branch, but nothing is joined
                    // into a plain-text string.
                    List<WebDialogBean.DataBean.MsgList> msgList = dataBean.getContent();
                    List<ChatEntity.WebContent> webContentList = new ArrayList<>();
                    if (msgList != null && msgList.size() != 0) {
                        for (WebDialogBean.DataBean.MsgList list2 : msgList) {
                            ChatEntity.WebContent webContent = new ChatEntity.WebContent();
                            String vaule = list2.getVaule();
                            if (!TextUtils.isEmpty(vaule)) {
                                webContent.setContent(vaule);
                                webContent.setColor(list2.getColor());
                            } else if (!TextUtils.isEmpty(list2.getUrl())) {
                                webContent.setImg_url(list2.getUrl());
                            }

                            webContentList.add(webContent);
                        }
                    }

                    // Unlike a text message, the gift is sent and animated even when it has no
                    // content pieces.
                    LiveRoomMessageSender.getInstance().sendGiftMessageWithWebContent(isFirst, webContentList, anchor_id,
                            this.anchorName, gdb, dataBean.getUser_num(), dataBean.getUser_name(),
                            dataBean.getUser_id(), dataBean.getUser_level(), dataBean.getGuard_id(), dataBean.getFirst_punch(),
                            dataBean.getFans_medal_name(), dataBean.getFans_medal_level(), 0);

                    showGift(gdb, UserSession2.getUserName(), UserSession2.getUserHead(), true);

                    if (dataBean.getType() == 1) {
                        t = true;
                    }
                }
            }

        }

        if (t) {
            EventBus.getDefault().post(new IndexHolder2(1));
        }

    }

    /**
     * Returns leftSeconds, not a separate state field.
     */
    public int getPkState() {
        return leftSeconds;
    }

    /**
     * Returns leftSecondsTotal, not a separate mode field.
     */
    public int getPkMode() {
        return leftSecondsTotal;
    }

    private void loadLiveLabels() {
        LiveApi.getInstance().fetchLabels(new DataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LiveLabelBean liveMenuBean = new Gson().fromJson(result, LiveLabelBean.class);
                // The response is parsed before the fragment check, so a malformed body throws
                // even after the fragment has detached. The check prevents using activity once the
                // fragment is gone.
                if (mContext == null) return;
                try {
                    if (liveMenuBean != null) {
                        if (liveMenuBean.getData() != null) {
                            LiveRoomUtils.showLiveLabelDialog(activity.getSupportFragmentManager(), anchor_id, room_id, liveMenuBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorNo, String message) {
                if (mContext == null) return;
            }
        });
    }

    private void uploadLabel(LiveLabelBean.DataBean dataBean) {
        String enten = new Gson().toJson(dataBean);
        // The label JSON is encrypted with the session token, so it has to be built from the
        // current dataBean on every call.
        String s = CryptoUtils.encrypt(enten, MiChatApplication.sessionToken, PackageConfig.configString018);
        LiveApi.getInstance().uploadLabel(s, new DataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (mContext == null) return;
            }

            @Override
            public void onFail(int errorNo, String message) {
                if (mContext == null) return;
            }
        });

        // The room message goes out right away with the same encrypted string, without waiting for
        // the upload result.
        LiveRoomMessageSender.getInstance().sendHostLabelMessage(s);
    }

    private void loadMenu(String anchor_id, String room_id) {
        // Both cache keys include anchor_id and room_id, so each anchor and room pair keeps its
        // own menu and timestamp. A missing timestamp reads as 0, which always counts as expired.
        long leftTime = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).getLong(PreferenceStore.lastLiveMenuTimeKey + anchor_id + room_id + "time", 0);
        String liveMenuDataBean = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).getString(PreferenceStore.lastLiveMenuTimeKey + anchor_id + room_id, "");
        // Fetch the menu again when the cached copy has expired or is missing
        if ((System.currentTimeMillis() - leftTime) > CallConfig.MAX_CALL_DURATION_MS || StringUtils.isEmpty(liveMenuDataBean)) {
            new SettingsApi().fetchRoomRole(anchor_id, room_id, new DataCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // Any parse or UI exception is swallowed, so a bad menu response leaves
                        // the current menu unchanged.
                        if (mContext == null) return;
                        LiveMenuBean liveMenuBean = new Gson().fromJson(result, LiveMenuBean.class);
                        if (liveMenuBean != null) {
                            List<BlindBottomMenuBean> beans = liveMenuBean.getData();
                            // An empty or null list keeps the old menu, but the red count is still
                            // updated whenever the bean parsed.
                            if (beans != null && beans.size() != 0) {
                                bottomMenuView.setMenuData(beans, activity.getSupportFragmentManager());
                            }
                            updateRedCount();
                        }
                    } catch (Exception e) {
                        // No-op
                    }

                }

                @Override
                public void onFail(int errorNo, String message) {
                    if (mContext == null) return;
                }
            });
        } else {
            // This path parses the cache outside any try block, so a corrupt cached string throws
            // here instead of being ignored.
            LiveMenuBean liveMenuBean = new Gson().fromJson(liveMenuDataBean, LiveMenuBean.class);
            if (liveMenuBean != null) {
                List<BlindBottomMenuBean> beans = liveMenuBean.getData();
                if (beans != null && beans.size() != 0) {
                    bottomMenuView.setMenuData(beans, activity.getSupportFragmentManager());
                }
                updateRedCount();
            }
        }
    }

    /**
     * Returning false never consumes the event, so the view's other handlers still receive every
     * touch.
     */
    class DragTouchListener implements View.OnTouchListener {

        private DragTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    }

}
