package com.mm.michat.zego.fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.widget.ImageAndTextInHorizontal;
import com.mm.michat.common.widget.marqueeview.MarqueeView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.AnchorCreateRoomInfo;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.base.BaseLiveActivity;
import com.mm.michat.zego.bean.LiveLabelBean;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.model.OpenLiveBoxEntity;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.widgets.CheckPointView;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import unnamed.NamedFlag;
import unnamed.LiveRoomData;
import unnamed.GsonUtils;
import unnamed.ToastUtil;
import unnamed.WishResponse;
import unnamed.LiveApi;
import unnamed.LiveRoomUtils;
import unnamed.UserSession;
import unnamed.BulletChatUtils;
import unnamed.RoomEventListener;
import unnamed.RoomStateListener;
import unnamed.LiveChatManager;
import unnamed.EventBus;
import unnamed.Logger2;
import unnamed.DataCallback;
import unnamed.UpdateDialogManager;

public class RoomFragment extends MichatBaseFragment
        implements
        View.OnClickListener,
        EmoticonsFuncView.EmoticonFuncListener,
        EmoticonsToolBarView.EmoticonToolBarListener,
        RoomEventListener,
        RoomStateListener {

    String TAG = getClass().getSimpleName();

    private SysParamBean sysParam;
    public static PowerfulRecyclerView recyclerView2;
    public static PkParamEntiry pkParam;
    public RelativeLayout rl_bulletchat;// 弹幕
    public ShareInfo shareInfo;
    private ImageView boxImage;
    public CheckPointView checkPointView;
    private MarqueeView marqueeView;
    private RelativeLayout relativeLayout;
    private LinearLayout bottomBarLayout;
    private LinearLayout giftListLayout;
    private TextView treasureCountText;
    private boolean canShowGift;

    /**
     * Shows the treasure chest bar with the number of chests from the member info, and on tap asks
     * for confirmation before opening a chest.
     */
    private void showTreasureChest(final LiveOnlineMemberEntityReqParam myInfoRespone) {
        try {
            final List<String> treasureChestList = myInfoRespone.treasure_chest_arr;
            // A null or empty chest list hides the whole bottom bar.
            if (treasureChestList != null && treasureChestList.size() > 0) {
                bottomBarLayout.setVisibility(View.VISIBLE);
                treasureCountText.setText(treasureChestList.size() + "");
                bottomBarLayout.bringToFront();
                // The chest image loads only while it is hidden, so a later call with a changed
                // image URL leaves the first image in place.
                if (boxImage.getVisibility() == View.GONE) {
                    LiveRoomUtils.loadImageDefault(myInfoRespone.treasure_chest_image, boxImage);
                    boxImage.setVisibility(View.VISIBLE);
                }
                // The listener is set again on every call. Each new one captures that call's list,
                // so taps always act on the newest server list.
                bottomBarLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentActivity activity = (FragmentActivity) mContext;
                        if (activity == null) return;
                        LiveRoomUtils.showWarmCenterTips(activity.getSupportFragmentManager(), "打开宝箱?", "确认", "", new CenterTipsDialog.ActionListener() {
                            @Override
                            public void onSure() {
                                // Only the last chest id in the list is opened; the local list is
                                // trimmed right after the request is sent, so the next tap targets
                                // the next-to-last id.
                                LiveApi.getInstance().openBox(treasureChestList.get(treasureChestList.size() - 1), new DataCallback() {
                                    @Override
                                    public void onFail(int code, String msg) {
                                    }

                                    @Override
                                    public void onSuccess(Object data) {
                                        OpenLiveBoxEntity openLiveBoxEntity = (OpenLiveBoxEntity) data;
                                        if (openLiveBoxEntity == null) return;
                                        try {
                                            if (openLiveBoxEntity.getErrno() == 0) {
                                                List<OpenLiveBoxEntity.DataBean> data1 = openLiveBoxEntity.getData();
                                                // The reward dialog appears only when the server
                                                // returns at least one item; an empty result still
                                                // reloads the gift list.
                                                if (data1 != null && data1.size() != 0) {
                                                    LiveRoomUtils.showChallengeGiftDialog(getActivity().getSupportFragmentManager(), data1);
                                                }
                                                // canShowGift is cleared before loadGiftList so the
                                                // reload after a successful opening runs with it
                                                // off.
                                                canShowGift = false;
                                                loadGiftList();
                                            } else if (openLiveBoxEntity.getErrno() == 104) {
                                                ToastUtil.postShortToast(openLiveBoxEntity.getContent());
                                            } else {
                                                ToastUtil.postShortToast(openLiveBoxEntity.getContent());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                                // This runs as soon as the request is issued, not when it
                                // succeeds, so the count drops and the chest id is removed even if
                                // openBox fails or the server rejects it.
                                try {
                                    // With one chest left the last id is kept and only the bar is
                                    // hidden; the list is never emptied here. From three chests
                                    // the text goes 3 to 2 and one id is removed.
                                    if (treasureChestList.size() > 1) {
                                        treasureCountText.setText((treasureChestList.size() - 1) + "");
                                        treasureChestList.remove(treasureChestList.size() - 1);
                                    } else {
                                        bottomBarLayout.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                });
            } else {
                bottomBarLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the new room to the server with the activity's PK settings. On success it stores the
     * returned room info in LiveConstants and sets up chat, share info, guard and labels. On
     * failure it releases resources and shows the server message. The menu load runs right away,
     * without waiting for the reply.
     */
    public void reportCreateRoom(String roomId, String anchorMode) {
        Logger2.i(TAG, "reportCreateRoom roomId = " + roomId);
        String anchorPk = "";
        String anchorPkMode = "";
        String anchorPkSwitch = "";

        // Outside a BaseLiveActivity the three PK values are sent as empty strings.
        if (getActivity() instanceof BaseLiveActivity) {
            BaseLiveActivity tempActivity = (BaseLiveActivity) getActivity();
            anchorPk = tempActivity.anchorPk;
            anchorPkMode = tempActivity.anchorPkMode;
            anchorPkSwitch = tempActivity.anchorPkSwitch;
        }

        LiveApi.getInstance().reportCreate(roomId, anchorMode, anchorPk, anchorPkMode, anchorPkSwitch, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Logger2.i(TAG, "reportCreateRoom onSuccess data = " + data);
                try {
                    // This is the live start time, taken when the server accepts the report, not
                    // when the broadcast begins.
                    LiveConstants.liveDuration1 = System.currentTimeMillis();
                    checkPointView.setSwitchHost(true);
                    LiveRoomUtils.sendTakeTwoHeart(UserSession.getUserid(), roomId);
                    // A blank info object is created first, but if the reply has a "data" field it
                    // is overwritten by the parsed value, which may be null.
                    if (LiveConstants.anchorRoomInfo == null) {
                        LiveConstants.anchorRoomInfo = new AnchorCreateRoomInfo();
                    }
                    JSONObject json = new JSONObject(data);
                    if (json.has("data")) {
                        LiveConstants.anchorRoomInfo = GsonUtils.parseJson(json.getString("data"), AnchorCreateRoomInfo.class);
                        if (LiveConstants.anchorRoomInfo != null) {
                            // Integer.parseInt throws on a missing or non-numeric switch. The
                            // outer catch then skips every later step, including the bullet chat
                            // init and the label check.
                            LiveConstants.liveCodeOne = Integer.parseInt(LiveConstants.anchorRoomInfo.getAnchorPkSwitch());  //pk匹配
                            LiveConstants.liveCodeOneB = Integer.parseInt(LiveConstants.anchorRoomInfo.getAnchorLinkSwitch());   //连麦匹配
                            LiveChatManager.getInstance().addSystemMessage(LiveConstants.anchorRoomInfo.getOfficial_say());///把系统后台get到的官方聊天加到聊天室
                            EventBus.getInstance().post(new NamedFlag(LiveConstants.anchorRoomInfo.getIntroduce_id(), false));
                            if (shareInfo == null) {
                                shareInfo = new ShareInfo();
                            }
                            // getShare() is called once per field, so a null share object aborts
                            // the rest of this block through the outer catch.
                            shareInfo.body = LiveConstants.anchorRoomInfo.getShare().getBody();
                            shareInfo.title = LiveConstants.anchorRoomInfo.getShare().getTitle();
                            shareInfo.imgurl = LiveConstants.anchorRoomInfo.getShare().getImgurl();
                            shareInfo.wx_shareappid = LiveConstants.anchorRoomInfo.getShare().getWx_shareappid();
                            shareInfo.wx_shareapp_key = LiveConstants.anchorRoomInfo.getShare().getWx_shareapp_key();
                            shareInfo.qq_shareappid = LiveConstants.anchorRoomInfo.getShare().getQq_shareappid();
                            shareInfo.qq_shareapp_key = LiveConstants.anchorRoomInfo.getShare().getQq_shareapp_key();
                            shareInfo.url = LiveConstants.anchorRoomInfo.getShare().getUrl();

                            if (getActivity() instanceof BaseLiveActivity){
                                ((BaseLiveActivity) getActivity()).setLinkEnabled(true);
                            }
                            setupGuard(LiveConstants.anchorRoomInfo.getGuard_info());
                        }
                    }

                    // The bullet chat layer is set up even when the reply has no "data" field.
                    BulletChatUtils.getInstance().init(rl_bulletchat);
                    LiveLabelBean.DataBean labelBean = UpdateDialogManager.getInstance().loadCachedLabel();
                    if (labelBean != null) {
                        // Labels are shown only when isShow is exactly "1"; a null isShow throws
                        // and is swallowed by the outer catch.
                        if (labelBean.getIsShow().equals("1")) {
                            EventBus.getInstance().post(new LiveRoomData("show_live_label", labelBean));
                            EventBus.getInstance().post(new LiveRoomData("show_notice_live_label"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                Logger2.i(TAG, "reportCreateRoom onFail error = " + code + "|mesage|" + msg);
                releaseRes(false);
                showTipsDialog(getActivity(), "温馨提示", msg, true);
            }
        });

        loadMenu("anchor", "live");
    }

    /**
     * Shows the wish gift progress as "name current/total". A single gift is shown as a fixed
     * view; two or more scroll in the marquee.
     */
    private void loadWishList(List<WishResponse.GiftItem> data) {

        try {
            // Null hides the wish bar, but an empty list returns early and leaves the current
            // display as it was.
            if (data == null) {
                giftListLayout.setVisibility(View.GONE);
                return;
            }

            int size = data.size();
            if (size <= 0) return;

            if (size == 1) {
                // The single-gift view is rebuilt on every call. Going from several gifts back to
                // one replaces the marquee that lived in this layout.
                giftListLayout.removeAllViews();
                final WishResponse.GiftItem item = data.get(0);
                ImageAndTextInHorizontal imageAndTextInHorizontal = new ImageAndTextInHorizontal(getContext());
                imageAndTextInHorizontal.setData(item.gift_img, item.gift_name + " " + item.currentCount + "/" + item.totalCount);
                giftListLayout.addView(imageAndTextInHorizontal);
                giftListLayout.setVisibility(View.VISIBLE);
                return;
            }


            // When the bar is already visible, the marquee items are assumed to line up one-to-one
            // with the new data, by index. Extra items or a changed order only show up through the
            // per-item catch.
            if (giftListLayout.getVisibility() == View.VISIBLE) {
                // Already shown: only refresh the texts of the existing marquee items
                for (int i = 0; i < size; i++) {
                    try {
                        if (marqueeView.getData() != null) {
                            WishResponse.GiftItem item = data.get(i);
                            if (item != null) {
                                // Items are cast to ImageAndTextInHorizontal because they are
                                // built that way in the branch below.
                                ImageAndTextInHorizontal imageAndTextInHorizontal = ((ImageAndTextInHorizontal) marqueeView.getData().get(i));
                                imageAndTextInHorizontal.setText(item.gift_name + " " + item.currentCount + "/" + item.totalCount);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                marqueeView.invalidate();
            } else {
                List<View> list = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    try {
                        WishResponse.GiftItem item = data.get(i);
                        ImageAndTextInHorizontal imageAndTextInHorizontal = new ImageAndTextInHorizontal(getContext());
                        imageAndTextInHorizontal.setData(item.gift_img, item.gift_name + " " + item.currentCount + "/" + item.totalCount);
                        list.add(imageAndTextInHorizontal);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                marqueeView.setItems(list, true);

            }
            giftListLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.e("setWishList,e:" + e.getMessage());
        }
    }
}
