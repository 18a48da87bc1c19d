package com.mitera.lvzhou.activity;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.mm.framework.widget.RoundImageView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.model.OtherUserModel;
import com.mm.michat.chat.ui.emoticons.MichatMoreGridView;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsKeyBoard;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager;
import com.mm.michat.chat.ui.emoticons.SendPicGridView;
import com.mm.michat.chat.ui.emoticons.SimpleQqGridView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;
import com.mm.michat.chat.ui.widget.VoiceSendingView;
import com.mm.michat.common.widget.marqueen.SimpleMarqueeView;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import java.util.List;
import java.util.Timer;
import unnamed.RechargeHelper;
import unnamed.ConversionDao;
import unnamed.ChatMessage;
import unnamed.AccountApi;
import unnamed.AudioFocusManager;
import unnamed.AppUtils;
import unnamed.StringUtils;
import unnamed.VoiceRecorder;
import unnamed.CallLogger;
import unnamed.ToastUtil;
import unnamed.UserSession;
import unnamed.ImageLoader;
import unnamed.EventDispatcher;
import unnamed.LogUtil;
import unnamed.ChatSource;
import unnamed.DataCallback;
import unnamed.ModeSetter;
import unnamed.ChatMessageAdapter;
import unnamed.EmoticonHelper;
import unnamed.AudioHelper;
import unnamed.MarqueeAdapter;
import unnamed.OtherUserInfoStore;

public class LvzhouChatActivity extends LvzhouBaseActivity implements SensorEventListener, FuncLayout.OnFuncStateListener, ModeSetter {
    private static final String TAG;

    @BindView(R.id.ek_bar)
    public QqEmoticonsKeyBoard ekBar;
    @BindView(R.id.voiceSendingView)
    public VoiceSendingView voiceSendingView;

    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.ll_warncontent)
    public RelativeLayout llWarncontent;
    @BindView(R.id.ll_hintcontent)
    public RelativeLayout llHintcontent;
    @BindView(R.id.ll_loading_more)
    public LinearLayout ll_loading_more;
    @BindView(R.id.mqv_warntext)
    public SimpleMarqueeView tvWarntext;
    SendGiftsViewPager giftsViewPager;
    private OtherUserInfoReqParam otherUserInfo;
    private ChatMessageAdapter<ChatMessage> chatAdapter;
    Timer timer = null;

    OtherUserModel otherUserModel = null;
    OtherUserInfoReqParam userInfoParam = new OtherUserInfoReqParam();
    RoundImageView[] avatarViews = new RoundImageView[maxAvatars];

    TextView[] nameViews = new TextView[maxAvatars];

    private SensorManager sensorManager;

    long lastEventTime = 0;
    public static AudioManager audioManager;//管理声音
    private int clickedIndex = -1; //点击头像时返回的一个id号

    public boolean isSystemChat; //用于标记当前是否是系统消息的聊天界面

    String systemUser;
    ChatSource chatSource;

    public void showUnreadAvatars(boolean z) {
        try {
            if (MiChatApplication.unreadUsers == null || MiChatApplication.unreadUsers.size() == 0) {
                return;
            }
            for (int i = 0; i < MiChatApplication.unreadUsers.size(); i++) {
                avatarViews[i].setId(i);
                avatarViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            finish();
                            CallLogger.log(TAG, "roundImageView is click");
                            clickedIndex = view.getId();
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                ImageLoader.with(this)
                        .load(MiChatApplication.unreadUsers.get(i).getUserHead())
                        .priority(Priority.HIGH).dontAnimate().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.lvzhou_empty_touxiang)
                        .into(avatarViews[i]);
                if (MiChatApplication.unreadUsers.get(i).getUnReadNum() <= 99) {
                    nameViews[i].setText("" + MiChatApplication.unreadUsers.get(i).getUnReadNum());
                } else {
                    nameViews[i].setText("99+");
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        AudioHelper.release(this);
        tvWarntext.stopFlipping();
    }

    void loadUserInfo() {
        try {
            if (otherUserInfo != null) {
                otherUserModel = OtherUserInfoStore.queryOtherUserInfo(otherUserInfo.userid);
            }
            if (otherUserModel != null && System.currentTimeMillis() / 1000 - otherUserModel.timestamp < 30 * 60) {
                loadGifts(false);
                userInfoParam = new Gson().fromJson(otherUserModel.json, OtherUserInfoReqParam.class);
                if (userInfoParam != null) {
                    String[] ss = new String[2];
                    ss[0] = !StringUtils.isEmpty(userInfoParam.nickname) ? userInfoParam.nickname : userInfoParam.usernum;
                    setNickname(ss);
                }
            } else {
                loadGifts(true);
                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                param.userid = otherUserInfo.userid;
                param.getphotoheader = "N";
                param.gettrendheader = "N";
                param.gethonorheader = "N";
                param.getgiftheader = "N";
                param.getfriendly = "Y";
                new AccountApi().fetchOtherUserInfo(param, new DataCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        applyUserInfo((OtherUserInfoReqParam) data);
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                    }

                    public void applyUserInfo(OtherUserInfoReqParam param) {
                        userInfoParam = param;
                        initKeyboard();
                        String[] ss = new String[2];
                        ss[0] = !StringUtils.isEmpty(userInfoParam.nickname) ? param.nickname : param.usernum;
                        setNickname(ss);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    void setNickname(String[] ss) {
        tvNickname.setText(ss[0]);
    }

    void clearChatHistory() {
        ConversionDao.markConversationRead(otherUserInfo.userid);
    }

    public void setBlackState(boolean setBack) {
        if (setBack) {
            userInfoParam.isblack = "Y";
            llHintcontent.setVisibility(View.VISIBLE);
            llHintcontent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //充值界面：
                    RechargeHelper.openRecharge(LvzhouChatActivity.this);
                }
            });
            updateWarnBar(setBack);
        } else {
            userInfoParam.isblack = "N";
            llHintcontent.setVisibility(View.GONE);
            llHintcontent.setOnClickListener(null);
            updateWarnBar(setBack);
        }
    }

    List<String> selectedItems;
    public void updateWarnBar(boolean update) {
        //系统消息不弹出这个
        if (isSystemChat) {
            return;
        }
        if (update) {
            llWarncontent.setVisibility(View.GONE);
            llWarncontent.setOnClickListener(null);
        } else {
            if (selectedItems.size() < 1) {
                llWarncontent.setVisibility(View.GONE);
                llWarncontent.setOnClickListener(null);
            } else {
                llWarncontent.setVisibility(View.VISIBLE);
                MarqueeAdapter<String> marqueeAdapter = new MarqueeAdapter<String>(this);
                marqueeAdapter.setData(selectedItems);
                tvWarntext.setMarqueeFactory(marqueeAdapter);
                tvWarntext.setTextSize(12);
                tvWarntext.startFlipping();
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        //需要发送信息  界面应该刷新
        EventDispatcher.getDefault().post(new RefreshUnReadEvent(0, RefreshUnReadEvent.UnReadType.CHAT_MSG));
    }

    private void initKeyboard() {
        EmoticonHelper.bindEditText(ekBar.getEtChat());
        ekBar.setAdapter(EmoticonHelper.createAdapter(this, chatSource));

        ekBar.setFuncStateListener(this);
        ekBar.setFuncView(1, new SimpleQqGridView(this));
        ekBar.setFuncView(3, new SendPicGridView(this));
        ekBar.setFuncView(2, giftsViewPager);
        ekBar.setFuncView(7, new MichatMoreGridView(this));

        ekBar.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                chatAdapter.scrollToTopIfNeeded(true);
            }
        });
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otherUserInfo != null && !StringUtils.isEmpty(otherUserInfo.userid) && otherUserInfo.userid.equals(systemUser) || !AppUtils.isAllowed(LvzhouChatActivity.this, "sayhellow")) {
                    dispatchText(ekBar.getEtChat().getText().toString());
                    ekBar.getEtChat().setText("");
                }
            }
        });

        if (UserSession.isSystemUser()) {
            ekBar.btnQuickreply.setVisibility(View.VISIBLE);
        } else {
            ekBar.btnQuickreply.setVisibility(View.GONE);
        }
        ll_loading_more.setVisibility(View.GONE);
        ekBar.setBtnTalkOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (MiChatApplication.sessionSeq != 0) {
                        ToastUtil.postShortToast("正在通话中，无法使用录音功能");
                        return true;
                    }
                    if (System.currentTimeMillis() - lastEventTime < 500) {
                        ToastUtil.postShortToast("按键频繁，请稍后点击");
                        return true;
                    }
                    lastEventTime = System.currentTimeMillis();
                    startVoiceRecord();
                    startRecordTimer();
                    voiceSendingView.timeText.setText("00:00");
                    ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                    ekBar.getBtnTalk().setBackgroundResource(R.drawable.btn_voice_pressed);
                    //获取焦点：
                    AudioFocusManager.getInstance().setFocusListener(new AudioManager.OnAudioFocusChangeListener() {
                        @Override
                        public void onAudioFocusChange(int focusChange) {
                            switch (focusChange) {
                                case AudioManager.AUDIOFOCUS_GAIN:
                                    LogUtil.d("聊天页面说话", "AUDIOFOCUS_GAIN == 取得焦点" + focusChange);
                                    break;
                                case AudioManager.AUDIOFOCUS_LOSS:
                                    LogUtil.d("聊天页面说话", "focusChange 失去焦点== " + focusChange);
                                    break;
                                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                                    LogUtil.d("聊天页面说话", "AUDIOFOCUS_LOSS_TRANSIENT 暂时性失去焦点== " + focusChange);
                                    break;
                                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                    LogUtil.d("聊天页面说话", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK 暂时性失去焦点 可播放== " + focusChange);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    voiceSendingView.setRecording(false);
                    AudioFocusManager.getInstance().requestFocus();
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    if (MiChatApplication.sessionSeq != 0) {
                        return true;
                    }
                    if (isOutsideView(v, event)) {
                        VoiceRecorder.getInstance().stopRecord();
                        voiceSendingView.setVisibility(View.GONE);
                    } else {
                        stopVoiceRecord();
                    }
                    stopRecordTimer();
                    ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                    ekBar.getBtnTalk().setBackgroundResource(R.drawable.btn_voice_normal);
                    AudioFocusManager.getInstance().abandonFocus();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (MiChatApplication.sessionSeq != 0) {
                        return true;
                    }
                    boolean isCancel = isOutsideView(v, event);
                    voiceSendingView.setRecording(isCancel);
                    if (isCancel) {
                        ekBar.getBtnTalk().setText(R.string.chat_release_send);
                    } else {
                        ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                    }
                }
                return true;
            }
        });
        if (MiChatApplication.isappcheck.equals("1")) {
            ekBar.btnCallVideo.setVisibility(View.GONE);
            ekBar.llAllbottom.setVisibility(View.GONE);
        } else if (MiChatApplication.isappcheck.equals("2")) {
            ekBar.llAllbottom.setVisibility(View.GONE);
        } else {
            ekBar.btnCallVideo.setVisibility(View.VISIBLE);
            ekBar.llAllbottom.setVisibility(View.GONE);
        }
    }

}
