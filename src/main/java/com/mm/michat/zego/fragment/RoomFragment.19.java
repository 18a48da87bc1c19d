package com.mm.michat.zego.fragment;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.collect.widget.BottomMenuView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.zego.base.BaseLiveActivity;
import com.mm.michat.zego.bean.LiveLabelBean;
import com.mm.michat.zego.dialog.OnLiveBoxDialog;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.mm.michat.zego.widgets.DisallowRelativeLayout;
import com.mm.michat.zego.widgets.UserChatKeyBoard;
import unnamed.ActivityUtil;
import unnamed.AnimationFactory;
import unnamed.BulletChatUtils;
import unnamed.CallLogger;
import unnamed.CryptoUtils;
import unnamed.DataCallback;
import unnamed.LiveApi;
import unnamed.LiveChatManager;
import unnamed.LiveRoomUtils;
import unnamed.Logger2;
import unnamed.PackageConfig;
import unnamed.RoomEventListener;
import unnamed.RoomStateListener;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;

public class RoomFragment extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonFuncListener, EmoticonsToolBarView.EmoticonToolBarListener, RoomEventListener, RoomStateListener {

    public static PkParamEntiry pkParamEntity;
    public static PowerfulRecyclerView chatRecyclerView;

    View bottomMenuLayout;
    public UserChatKeyBoard chatKeyBoard;

    public String room_id;

    private ImageView iv_emoticon;
    private ImageView iv_fans_medal;
    private TextView tv_fans_name;
    private FrameLayout fl_fans_medal;
    private FrameLayout fl_fans_medal_chat;
    private ImageView iv_fans_medal_chat;
    private TextView tv_fans_name_chat;
    private View view_medal_bg;
    private View view_medal_bg_chat;
    private TextView tv_medal_desc;
    private LinearLayout ll_fans_level;
    private LinearLayout ll_fans_level_chat;
    private String fans_medal_level;
    private String fans_medal_name;
    private RelativeLayout rl_emoticon;
    private LinearLayout ll_medal_chat;

    //连接请求霸屏动画
    ImageView linkAnimImage;
    FrameLayout bottomFrameLayout;
    //倒计时
    TextView countDownTextRight, countDownTextLeft;
    private RoundButton countDownButton;
    private RelativeLayout countDownLayout;

    private MZBannerView bannerView;

    String TAG = getClass().getSimpleName();

    public DisallowRelativeLayout disallowLayout;
    private ImageView labelImage;
    private TextView labelText;
    private RelativeLayout deleteArea;
    /** 主播是否允许连接 */
    private boolean anchorLinkEnabled;
    public BottomMenuView bottomMenuView;
    /**
     * 主播连线状态(0没去连/1申请连线中)
     */
    public int linkState;
    private LiveLabelBean.DataBean labelBean;
    private LiveLabelBean.DataBean currentLabelBean;
    private int labelHeightBase;
    private int labelWidthBase;
    private EditText inputEditText;

    int rankIndex;

    private int heartbeatPeriod;

    private OnLiveBoxDialog liveBoxDialog;
    private int leftSeconds;
    private int leftSecondsTotal;
    int countdownValue;
    //是否是全屏模式
    public boolean isFullScreen;
    private long elapsedMs;
    private long lastClickTime;
    private boolean needsRefresh;
    private boolean anchorFlag;
    private int online_count_down;

    /**
     * Called once per second. It decrements online_count_down and, at zero or below, ends the
     * countdown, hides the button and resets the box dialog.
     */
    private void updateCountDown() {
        online_count_down--;
        if (online_count_down <= 0) {

            onCountdownEnd();

            countDownButton.setVisibility(View.GONE);
            if (liveBoxDialog != null) {
                liveBoxDialog.reset();
            }
            AnimationFactory.playScaleAnimation(countDownLayout, 0.9f, 1.1f, 10f, 1100L);
        } else {
            if (countDownButton.getVisibility() == View.GONE) {
                countDownButton.setVisibility(View.VISIBLE);
            }
            // One hour (3600 s) or more uses the long format so hours are shown. Seconds are
            // converted to milliseconds for the formatter.
            if (online_count_down >= 60 * 60) {
                countDownButton.setText(StringUtils.formatLongCountdown(online_count_down * 1000));
            } else {
                countDownButton.setText(StringUtils.formatCountdown(online_count_down * 1000));
            }
        }
    }

    private void showFansMedalDesc(String fans_medal_name, String gift_price) {
        String top_fans_medal_name;
        String top_fans_medal_level;
        // The top badge shows the passed name only when this fragment already has a medal name
        // too. Otherwise it shows the "未开通" placeholder with no level.
        if (!TextUtils.isEmpty(this.fans_medal_name) && !TextUtils.isEmpty(fans_medal_name)) {
            top_fans_medal_name = fans_medal_name;
            top_fans_medal_level = fans_medal_level;
        } else {
            top_fans_medal_name = "未开通";
            top_fans_medal_level = "";
        }
        SpannableStringBuilder style = new SpannableStringBuilder("当天累计赠送" + gift_price + "聊币的礼物，可获得主播粉丝勋章");
        // Highlights the price inside the sentence. Offset 6 is the length of the fixed prefix
        // "当天累计赠送", so the span covers exactly gift_price.length() characters after it.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8A00")), 6, 6 + gift_price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_medal_desc.setText(style);
        // White name text is used only when a real level exists, not for the placeholder badge.
        if (!TextUtils.isEmpty(top_fans_medal_level)) {
            tv_fans_name.setTextColor(Color.parseColor("#ffffff"));
        }
        LiveRoomUtils.bindLevelBadge(mContext, fl_fans_medal, view_medal_bg, iv_fans_medal, ll_fans_level, tv_fans_name, top_fans_medal_name, top_fans_medal_level);
        // The chat badge always uses level "1" and the raw name, independent of the top badge
        // choice.
        LiveRoomUtils.bindLevelBadge(mContext, fl_fans_medal_chat, view_medal_bg_chat, iv_fans_medal_chat, ll_fans_level_chat, tv_fans_name_chat, fans_medal_name, "1");
    }

    //上传离开房间接口
    public void reportExitRoom() {
        // Bullet chat is torn down before the liveFlag4 check, so it is disconnected in both
        // modes. The exit report itself is sent only when liveFlag4 is false.
        try {
            //断开弹幕的连接
            BulletChatUtils.getInstance().destroy(false);
            if (LiveConstants.liveFlag4) {
                return;
            }
            String anchor = LiveConstants.currentLiveInfo.anchor;
            // Depends on the host being ZegoLiveActivity. Any exception, including a failed cast,
            // is caught and logged.
            String room_id = ((ZegoLiveActivity) getActivity()).myRoomId;
            Logger2.i(TAG, "reportExitRoom room_id = " + room_id + " anchor = " + anchor);
            CallLogger.log(TAG, "reportExitRoom");
            LiveApi.getInstance().exitRoom(anchor, room_id, new DataCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    Logger2.i(TAG, "reportExitRoom onSuccess data = " + data);
                    CallLogger.log(TAG, "reportExitRoom onSuccess data = " + data);
                }

                @Override
                public void onFail(int error, String message) {
                    Logger2.i(TAG, "reportExitRoom onFail error = " + error + "|mesage|" + message);
                    CallLogger.log(TAG, "reportExitRoom onFail error = " + error + "|mesage|" + message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CallLogger.log(TAG, "reportExitRoom exception +" + e.toString());
        }
    }

    /**
     * 用户发起取消连线
     */
    public void cancelLinkRequest() {
        try {
            // Views and countdown are cleared first, so the UI resets even if the request below
            // fails or throws.
            hideLiveViews();
            stopCountdown();
            String room_id, strm_live;
            String stream_live, uid;
            // When liveFlag4 is set, ids come from the activity's own room and stream, and the
            // anchor-side link end is run. Otherwise they come from the current live room and this
            // user's stream.
            if (LiveConstants.liveFlag4) {
                room_id = ((ZegoLiveActivity) getActivity()).myRoomId;
                strm_live = ((ZegoLiveActivity) getActivity()).myStreamId;
                stream_live = ((ZegoLiveActivity) getActivity()).myStreamIdForEnd;
                uid = UserSession.getUserid();
                ((ZegoLiveActivity) getActivity()).anchorEndLink();
            } else {
                room_id = LiveConstants.currentLiveInfo.room_id;
                strm_live = LiveConstants.defaultLiveKey;
                stream_live = UserSession.getUserid();
                uid = LiveConstants.currentLiveInfo.anchor;
                anchorLinkEnabled = true;
                bottomMenuView.setLinkRequestVisible(anchorLinkEnabled);
                ((ZegoLiveActivity) getActivity()).audienceEndLinkAsync();
                //当前连线状态，未连线
                linkState = 0;
                //连线申请开始取消弹幕
                BulletChatUtils.getInstance().setCanShow(false);

                setLiveActivityVisible(false);
            }
            if (linkState == 1 || LiveConstants.liveFlag4) {
                LiveApi.getInstance().sendCancelLink(room_id, strm_live, stream_live, uid, 2, new DataCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Logger2.i(TAG, "cancelLinkReq onSuccess data =  " + data);
                    }

                    @Override
                    public void onFail(int error, String message) {
                        // The toast is shown only while the activity is still alive, because the
                        // callback may arrive after the user has left.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            Logger2.i(TAG, "cancelLinkReq onFail error =  " + error + " message = " + message);
                            ToastUtil.postShortToast(message);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLiveViews() {
        bottomFrameLayout.setVisibility(View.GONE);
        countDownTextLeft.setVisibility(View.GONE);
        countDownTextRight.setVisibility(View.GONE);
        linkAnimImage.setVisibility(View.GONE);
        //判断一下是否在播放动画，如果在播放则停止
        if (linkAnimImage.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) linkAnimImage.getBackground()).stop();
        }
    }

    /**
     * 计时器任务
     */
    private void updateCountDownText() {
        // Exactly one side's countdown text is updated: the left one if it is visible, otherwise
        // the right one.
        if (countDownTextLeft.getVisibility() == View.VISIBLE) {
            countDownTextLeft.setText(StringUtils.formatCountdown(countdownValue * 1000));
        } else {
            countDownTextRight.setText(StringUtils.formatCountdown(countdownValue * 1000));
        }
    }

    /**
     * pk计时器任务
     */
    private void showLeftCountDown() {
        String s = StringUtils.formatCountdown(leftSecondsTotal * 1000);
        ((ZegoLiveActivity) getActivity()).showPKView(s, ((ZegoLiveActivity) getActivity()).pkColorLeft);
        ((ZegoLiveActivity) getActivity()).setPkFlags(true);
    }

    private void showRightCountDown() {
        String s = StringUtils.formatCountdown(leftSeconds * 1000);
        ((ZegoLiveActivity) getActivity()).showPKView(s, ((ZegoLiveActivity) getActivity()).pkColorRight);
        ((ZegoLiveActivity) getActivity()).setPkFlags(true);
    }

    /**
     * pk结束倒计时
     */
    private void startHandler6() {
        CallLogger.log(TAG, "mHandler6 START");
        ((ZegoLiveActivity) getActivity()).clearPkState();
        stopAnchorLink();
        ((ZegoLiveActivity) getActivity()).setPkFlags(false);
        CallLogger.log(TAG, "mHandler6 end");
    }

    /**
     * 定时任务
     */
    private void onTimerTick() {
        // The tick does work only while pkStarted is set on the hosting activity.
        if (((BaseLiveActivity) getActivity()).pkStarted) {
            //在线成员榜单更新
            loadOnlineTopMembers();
            // rankIndex counts ticks. Host-list refresh then runs every 6th tick, plus once more
            // whenever needsRefresh was raised.
            rankIndex++;
            if (!LiveConstants.liveFlag4) {
                if (rankIndex != 0 && rankIndex % 6 == 0) {
                    refreshHostList();
                }
                if (needsRefresh) {
                    needsRefresh = false;
                    refreshHostList();
                }
                if (!anchorFlag) {
                    // Accumulates heartbeatPeriod per tick. The dialog fires only when elapsedMs
                    // equals lastClickTime exactly, so a total that steps past that value never
                    // matches.
                    elapsedMs += heartbeatPeriod;
                    if (elapsedMs == lastClickTime) {
                        showAnchorInfoDialog();
                    }
                }
            }
            LiveChatManager.getInstance().trimOldMessages();
        }
    }

    /**
     * Switches from the emoticon keyboard to the text input. It closes the emoticon panel and
     * medal strip and restores the banner. The countdown is restored only when liveFlag4 is not
     * set.
     */
    private void showChatInput() {
        ActivityUtil.showSoftInput(inputEditText);
        chatKeyBoard.setVisibility(View.GONE);
        bottomMenuLayout.setVisibility(View.VISIBLE);
        if (rl_emoticon.getVisibility() == View.VISIBLE) {
            rl_emoticon.setVisibility(View.GONE);
        }
        if (iv_emoticon != null) {
            iv_emoticon.setImageResource(R.drawable.inputting_icon_face);
        }
        if (ll_medal_chat != null && ll_medal_chat.getVisibility() == View.VISIBLE) {
            ll_medal_chat.setVisibility(View.GONE);
        }
        if (bannerView != null) {
            bannerView.setVisibility(View.VISIBLE);
        }
        if (countDownLayout != null && !LiveConstants.liveFlag4) {
            countDownLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies a room label delivered as a ciphertext. It decrypts the text, parses it as JSON and
     * diffs it against currentLabelBean, so only changed properties touch the views. It skips
     * empty input and returns early when liveFlag4 is set.
     */
    private void setLabel(String label_encrypt) {
        if (StringUtils.isEmpty(label_encrypt) || LiveConstants.liveFlag4) {
            return;
        }
        String encryptLabel = CryptoUtils.decrypt(label_encrypt, MiChatApplication.sessionToken, PackageConfig.configString018);
        LiveLabelBean.DataBean dataBean = new Gson().fromJson(encryptLabel, LiveLabelBean.DataBean.class);
        if (currentLabelBean != null && dataBean != null) {
            if (dataBean.getIsShow().equals("1") && !isFullScreen) {
                if (disallowLayout.getVisibility() != View.VISIBLE) {
                    disallowLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (disallowLayout.getVisibility() != View.GONE) {
                    disallowLayout.setVisibility(View.GONE);
                }
            }
            // Margins are ratios of labelWidthBase/labelHeightBase. For example, a base width of
            // 1000 with widthRatio 0.25 gives leftMargin 250. Layout params are rebuilt only when
            // a ratio changes.
            if (dataBean.getHeightRatio() != currentLabelBean.getHeightRatio() || dataBean.getWidthRatio() != currentLabelBean.getWidthRatio()) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = (int)(labelWidthBase * dataBean.getWidthRatio());
                layoutParams.topMargin = (int)(labelHeightBase * dataBean.getHeightRatio());
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, 0, 0);
                disallowLayout.setLayoutParams(layoutParams);
            }
            // Only type "2" carries text. Any other type clears the label text, so an image-only
            // label shows no stale caption.
            if (dataBean.getType().equals("2")) {
                if (!dataBean.getText().equals(currentLabelBean.getText())) {
                    labelText.setText(dataBean.getText() + "");
                }
                if (!dataBean.getColor().equals(currentLabelBean.getColor())) {
                    labelText.setTextColor(Color.parseColor(dataBean.getColor()));
                }
            } else {
                labelText.setText("");
            }
            // The image is reloaded only when its value differs from the previous label, which
            // avoids reloading the same bitmap on every update.
            if (!dataBean.getImage().equals(currentLabelBean.getImage())) {
                LiveRoomUtils.loadBitmapSync(dataBean.getImage(), labelImage, 1);
            }
        } else if (dataBean != null) {
            if (dataBean.getIsShow().equals("1") && !isFullScreen) {
                applyLabel(dataBean);
            } else {
                if (disallowLayout.getVisibility() != View.GONE) {
                    disallowLayout.setVisibility(View.GONE);
                }
            }
        }

        // This is stored even when parsing yielded null. The next call then takes the "first
        // label" path again.
        currentLabelBean = dataBean;
    }

    /**
     * Re-applies the last known label. When liveFlag4 is set it uses labelBean, because setLabel
     * returns early in that mode and never fills currentLabelBean.
     */
    public void refreshLabel() {
        if (LiveConstants.liveFlag4) {
            if (labelBean != null) {
                applyLabel(labelBean);
            }
        } else {
            if (currentLabelBean != null) {
                applyLabel(currentLabelBean);
            }
        }
    }

}
