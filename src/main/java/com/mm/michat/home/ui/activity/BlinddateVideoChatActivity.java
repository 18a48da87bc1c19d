/*
 * Runs a two-slot live video browsing screen. It fetches candidate users from the server into a
 * waiting list, then moves them into a second list whose positions match the video slots, and
 * plays each slot's stream with its own player. A repeating timer scans the slots, swaps invalid
 * entries for waiting ones, toggles the empty-state layer and asks for more users when either list
 * runs short; the view work it triggers goes through uiHandler on the main looper. Lifecycle
 * callbacks stop and restart this cycle, and EventBus events remove departed users, stop players
 * or offer a follow dialog. Tapping a slot confirms the price and opens a video call, while a
 * shake on one package reloads the whole list.
 */
package com.mm.michat.home.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveTakeTwoEntity;
import com.mm.michat.liveroom.model.LiveTakeTwoUserListJson;
import com.mm.michat.personal.model.SysParamBean;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.BackgroundFlag;
import unnamed.CallInfo;
import unnamed.ChatRouter;
import unnamed.ConfigStore;
import unnamed.ConfirmPriceDialog;
import unnamed.CustomDialog;
import unnamed.CustomerServiceInfo;
import unnamed.DataCallback;
import unnamed.DensityUtils;
import unnamed.EmptyRecord;
import unnamed.ErrorCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.FreeTimeDialog;
import unnamed.GsonUtils;
import unnamed.GuideBuilder;
import unnamed.GuideController;
import unnamed.AvatarLoader;
import unnamed.ImageLoader;
import unnamed.JsonEvent;
import unnamed.JsonUtils;
import unnamed.PickerDialogFactory;
import unnamed.Logger;
import unnamed.NewbieGuide;
import unnamed.OnGuideListener;
import unnamed.OnLayoutInflatedListener;
import unnamed.OtherUserInfoStore;
import unnamed.PlayerWrapper;
import unnamed.PreferenceStore;
import unnamed.RandomUserRequest;
import unnamed.SettingsApi;
import unnamed.ShakeDetector;
import unnamed.SoundPlayer;
import unnamed.StatusInfo;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TakeTwoCallback;
import unnamed.TextHistory;
import android.support.v7.app.AlertDialog;
import unnamed.ToastUtil;
import unnamed.UpdateDialogManager;
import unnamed.UrlDecoder;
import unnamed.UrlHandler;
import unnamed.UserApi;
import unnamed.UserSession;

public class  BlinddateVideoChatActivity extends MichatBaseActivity {

    /**
     * Also passed as the newbie guide's tag in showGuideMask, so the guide is keyed by this
     * class's simple name.
     */
    private final String TAG = getClass().getSimpleName();

    //初始化控件相关的变量
    //播放器个数
    private final int slotCount = 2;
    //播放器实例
    TXLivePlayer[] players = null;

    //播放器View列表
    TXCloudVideoView[] videoViews = null;

    //播放器实例的包装类列表
    PlayerWrapper [] playerWrappers = null;
    //关闭View列表
    RelativeLayout[] closeLayouts=null;

    //昵称列表List
    TextView[] nicknameViews = null;
    //年龄列表
    TextView[] ageViews = null;
    //费用列表
    TextView[] priceViews = null;
    //费用下面的布局列表
    LinearLayout[] priceLayouts = null;

    //loading动画列表
    AVLoadingIndicatorView[] loadingViews = null;

    //View区域列表
    RelativeLayout[] viewLayouts=null;

    //播放语音布局列表
    RelativeLayout[] voicePlayLayouts=null;

    //头像列表
    CircleImageView[] headImages=null;

    //声音正在播放图标
    ImageView[] voiceStatusImages;

    //声音动画
    AnimationDrawable[] voiceAnimations = null;

    /**
     * Assigned at the end of initView and read by the voice-memo click handler to check the call
     * volume before playing.
     */
    public AudioManager audioManager = null;

    //关闭按钮
    ImageView iv_close;
    //常规模式
    RelativeLayout layoutOften;
    //摇一摇
    LinearLayout layoutSpec;
    //摇一摇动画
    ImageView imgShakeAnimal;
    //空提示view
    TextView txtNoticeTips;

    /**
     * Shows the signed-in user's own avatar, loaded from the session in bindViews.
     */
    CircleImageView headIcon;
    //开始按钮
    RoundButton btnStart;
    //开始按钮 - 引导页
    RoundButton btnGuideStart;
    //空提示层
    RelativeLayout layoutNoUser;

    /**
     * Waiting queue of fetched users not yet on screen. Users leave it when refillSlots or
     * resetSlot move them into a slot, when removeDuplicateEntities or a fetch finds them already
     * playing, and when handleUserLeft drops them.
     */
    private List<LiveTakeTwoEntity> liveTakeTwoEntitiesList = new ArrayList<>();
    /**
     * Users currently on screen; an entry's position in this list is the slot index used by every
     * per-slot array, by startPlay and by the click tags. An entry whose urlValid is false marks a
     * slot waiting to be refilled by the timer or removed by restartAllSlots.
     */
    private List<LiveTakeTwoEntity> currentLiveTakeTwoEntitiesList = new ArrayList<>();
    /**
     * Id of the last tapped video slot; the price dialog's submit and the follow dialog both act
     * on this value rather than on the slot they were opened from.
     */
    private String selectedUserId = "";
    /**
     * Counts onResume calls so checkFreeTime runs only on the first one.
     */
    private int resumeCount = 0;

    /**
     * Free-minute count kept as text; checkFreeTime parses it with Integer.parseInt, so a
     * non-numeric value sends it to its catch branch.
     */
    String freePrice = "0";
    /**
     * Created in startTimer and set back to null by stopTimer; a cancelled java.util.Timer cannot
     * take new tasks, so every start builds a fresh one.
     */
    private Timer pollTimer = null;
    //执行timer的间隔
    int timerInterval = LiveConstants.liveCode300000;
    /**
     * Raised on each timer tick that finds no valid slot; its parity in uiHandler case 1 picks
     * between the grid and the empty layer.
     */
    int pollTick = 0;

    /**
     * Non-null only while shake detection is set up; startShakeDetection returns early when it
     * exists and stopShakeDetection clears it.
     */
    ShakeDetector shakeDetector = null;
    /**
     * Fetched in onResume only for the shake build; vibrateDevice uses it and catches the failure
     * when it is still null.
     */
    Vibrator vibrator = null;
    GridLayout gridLayout;
    /**
     * True from a shake until its delayed reload runs; the timer skips its own fetch while it is
     * set, and the shake's delayed task fetches with type 1 instead.
     */
    boolean shaking = false;
    /**
     * Time of the last onPause in milliseconds. It is zero before the first pause, so the first
     * onResume sees an interval far above 30 s and clears both lists.
     */
    long lastPauseTime = 0;
    /**
     * True between onResume and onPause; startPlay, ringtone playback, the follow dialog and the
     * replay step in handleUserLeft all check it.
     */
    private boolean foreground;
    /**
     * Filled in beforeCreate from the system dimension, with a 20 dp fallback.
     */
    private int statusBarHeight = 0;
    /**
     * Static, so it outlives any one activity; checkFreeTime prefers its free_video_chat value
     * over ConfigStore when it is set.
     */
    static SysParamBean sysParam;
    /**
     * Starts as an empty bean. initView replaces it with UpdateDialogManager's cached bean when
     * there is one, and later with the fetched bean if that request succeeds.
     */
    SysParamBean localSysParam = new SysParamBean();


    @Override
    protected int getLayoutResId() {
        return R.layout.blinddate_activity_live_take_two_audice;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // The translucent-status flag is set with its own mask.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            // Looks up the platform status bar height by resource name; an unknown name gives id
            // 0, which skips the read.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                    "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            // Any height of zero or below, including the unread case, falls back to 20 dp
            // converted to pixels for this device.
            if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtils.dp2px( MiChatApplication.instance(), 20.0f);
            }
        }catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Registered here and unregistered in releasePlayers from onDestroy, so the four
        // onEventBus handlers get events for the whole life of the activity.
        EventBus.getDefault().register(this);
        // Pushed here and popped in onDestroy; followUser sends the latest entry of this history
        // as the first argument of its request.
        TextHistory.getInstance().addItem(PickerDialogFactory.videoChatType);
        // The cached parameters give a value at once; the fetch below replaces it only on success
        // with a non-null bean, so a failure keeps the cached or empty bean.
        localSysParam = UpdateDialogManager.getSysParam();
        if(localSysParam == null)
            localSysParam = new SysParamBean();
        new SettingsApi().fetchSysParam(true, new DataCallback<SysParamBean>() {
            @Override
            public void onSuccess(SysParamBean data) {
                applySysParam(data);
            }

            @Override
            public void onFail(int error, String message) {
            }

            public void applySysParam(SysParamBean param){
                if (param != null){
                    localSysParam = param;
                }
            }
        });

        btnStart = (RoundButton) findViewById(R.id.btn_start);

        // Every per-slot array must exist before bindViews fills it. bindViews must also run
        // before setupClickListeners and initPlayers, since both read the bound views and each
        // PlayerWrapper is built around its slot's video view.
        playerWrappers = new PlayerWrapper[slotCount];
        players=new TXLivePlayer[slotCount];
        videoViews=new TXCloudVideoView[slotCount];
        closeLayouts=new RelativeLayout[slotCount];
        nicknameViews=new TextView[slotCount];
        ageViews=new TextView[slotCount];
        priceViews=new  TextView[slotCount];
        priceLayouts=new  LinearLayout[slotCount];
        loadingViews=new AVLoadingIndicatorView[slotCount];
        viewLayouts=new RelativeLayout[slotCount];
        voicePlayLayouts = new RelativeLayout[slotCount];
        headImages=new CircleImageView[slotCount];
        voiceStatusImages = new ImageView[slotCount];
        voiceAnimations = new AnimationDrawable[slotCount];

        String sdkVersion = TXLiveBase.getSDKVersionStr();
        bindViews();
        setupClickListeners();
        initPlayers();
        // Read later by the voice-memo click handler to check the call volume.
        audioManager = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        foreground = true;
        try {
            // Clears any shake left unfinished by the pause, so the timer may fetch again.
            shaking = false;
            if(isYaoyiyaoApp()) {
                // Shake detection, the swinging icon and the vibrator exist only on the shake
                // build; onPause undoes the first two.
                startShakeDetection();
                startRotateAnimation(imgShakeAnimal);
                if(vibrator == null)
                    vibrator = (Vibrator) MiChatApplication.instance().getSystemService(Context.VIBRATOR_SERVICE);
            }
            resumeCount = resumeCount + 1;
            // Must come before restartAllSlots: it uses the length of the pause to decide whether
            // the on-screen list, both lists or neither are dropped before the slots restart.
            clearCurrentPlayList();
            startTimer();
            // Restarts the players for whatever entries survived the clearing step; startPlay
            // works here because foreground was set above.
            restartAllSlots();
            // The free-minutes check runs on the first resume only; later resumes rely on the
            // timer to fetch users.
            if(resumeCount == 1)
                checkFreeTime();
            // Stops any voice memo and resets every slot's voice animation, since a pause may have
            // cut playback short.
            SoundPlayer.stop();
            for (int i = 0; i < slotCount; i++)
                stopVoiceAnimation(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        foreground = false;
        try {
            // Recorded first so that clearCurrentPlayList on the next resume can measure how long
            // the screen was away.
            lastPauseTime = System.currentTimeMillis();
            // Stops each slot's player and puts it back to loading; the lists themselves stay for
            // the resume step.
            resetAllSlots();
            stopTimer();
            if(isYaoyiyaoApp()) {
                stopShakeDetection();
                stopRotateAnimation(imgShakeAnimal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pops the entry pushed in initView, keeping the text history balanced.
        TextHistory.getInstance().removeLatest();
        // Also unregisters this activity from EventBus before destroying the players.
        releasePlayers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(JsonEvent event) {
        // The finishing/destroyed check is made only on API 18 and above; older devices go
        // straight to the null check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (null == event) {
            return;
        }
        // The event's JSON text goes to handleUserLeft, which reads a userid field and drops that
        // user from both lists.
        handleUserLeft(event.json);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallInfo callInfo) {
        Log.i(TAG, "onEventBus LiveTakeTwoCallBusy");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (null == callInfo) {
            return;
        }
        // Only mode 5 is acted on, and only while the screen is in front; the dialog's confirm
        // then follows selectedUserId.
        if (callInfo.mode == 5) {
            if(foreground) {
                showFollowDialog("提示", "下手太慢，被抢走了~ \r\n关注她，以后可以直接联系她~");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BackgroundFlag flag) {
        try {
            if (flag != null) {
                // A flag whose background field is false stops the poll timer and every slot's
                // player; a flag with true changes nothing here.
                if (!flag.background) {
                    Log.i(TAG, "is background");
                    stopTimer();
                    resetAllSlots();
                }
            } else {
                Log.i(TAG, "foreground");
                stopTimer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EmptyRecord record) {
        Log.i(TAG, "onEventBus LiveTakeTwoCallBusy");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (null == record) {
            return;
        }
        // Stops the player in each slot without touching the lists or views; entries stay valid
        // and any exception is swallowed.
        try {
            for (int i = 0; i < slotCount; i++) {
                playerWrappers[i].stopPlay();
            }
        } catch (Exception e) {
        }
    }
    void bindViews(){
        iv_close = (ImageView) findViewById(R.id.iv_close);
        layoutOften = (RelativeLayout) findViewById(R.id.layout_often);
        layoutSpec = (LinearLayout) findViewById(R.id.layout_spec);
        imgShakeAnimal = (ImageView) findViewById(R.id.img_shake_animal);
        txtNoticeTips  = (TextView) findViewById(R.id.txt_notice_tips);

        // The shake build shows the shake layout in place of the usual one; every other package
        // gets the usual layout.
        if(isYaoyiyaoApp()){
            layoutOften.setVisibility(View.GONE);
            layoutSpec.setVisibility(View.VISIBLE);
        }else{
            layoutOften.setVisibility(View.VISIBLE);
            layoutSpec.setVisibility(View.GONE);
        }

        layoutNoUser =(RelativeLayout) findViewById(R.id.layout_no_user);

        // The id arrays below list three slots, but only the first slotCount entries are read.
        gridLayout = (GridLayout) findViewById(R.id.layout_grid);
        //播放器项播放view 的列表
        Integer[] playerViewItems = {R.id.video_view1, R.id.video_view2, R.id.video_view3};
        //关闭按钮列表
        Integer[] closeItems = {R.id.close1, R.id.close2, R.id.close3};
        //年龄view列表
        Integer[] ageItems = {R.id.txt_age1, R.id.txt_age2, R.id.txt_age3};
        //昵称view列表
        Integer[] nicknameItems = {R.id.txt_nickname1, R.id.txt_nickname2, R.id.txt_nickname3};
        //费用view列表
        Integer[] priceItems = {R.id.txt_price1, R.id.txt_price2, R.id.txt_price3};
        //费用view正上级layout列表
        Integer[] priceLayoutItems = {R.id.layout_price1, R.id.layout_price2, R.id.layout_price3};
        //loading view列表
        Integer[] loadingViewItems = {R.id.av_loading1, R.id.av_loading2, R.id.av_loading3};
        //view layout列表
        Integer[] viewLayoutItems = {R.id.layout_view1, R.id.layout_view2, R.id.layout_view3};
        //播放语音布局列表
        Integer[] voicePlayLayoutItems = {R.id.play_voice1, R.id.play_voice2, R.id.play_voice3};
        //播放头像列表
        Integer[] headImageItems = {R.id.img_head1, R.id.img_head2, R.id.img_head3};
        //播放语音图标列表
        Integer[] voiceStatusImageItems = {R.id.img_play_voice_status1, R.id.img_play_voice_status2, R.id.img_play_voice_status3};

        //初始化View数组和属性
        for (int i = 0; i < slotCount; i++) {
            videoViews[i] = (TXCloudVideoView) findViewById(playerViewItems[i]);
            closeLayouts[i] = (RelativeLayout) findViewById(closeItems[i]);
            ageViews[i] = (TextView) findViewById(ageItems[i]);
            nicknameViews[i] = (TextView) findViewById(nicknameItems[i]);
            priceViews[i] = (TextView) findViewById(priceItems[i]);
            priceLayouts[i] = (LinearLayout) findViewById(priceLayoutItems[i]);
            loadingViews[i] = (AVLoadingIndicatorView) findViewById(loadingViewItems[i]);
            viewLayouts[i] = (RelativeLayout) findViewById(viewLayoutItems[i]);
            voicePlayLayouts[i] = (RelativeLayout) findViewById(voicePlayLayoutItems[i]);
            headImages[i] = (CircleImageView) findViewById(headImageItems[i]);
            voiceStatusImages[i] = (ImageView) findViewById(voiceStatusImageItems[i]);
        }
        //默认是可见的
        for (int i = 0; i < slotCount; i++) {
            viewLayouts[i].setVisibility(View.VISIBLE);
            hideSlotViews(i);
            showLoading(i);
        }
        headIcon = (CircleImageView) findViewById(R.id.img_head_icon);
        AvatarLoader.loadAvatar(UserSession.getHeadPho(), headIcon);
        // Shows the start-button guide; showGuideMask limits it to a single showing.
        showGuideMask();
        // Closing simply finishes the activity; onPause and onDestroy then stop the timer and
        // release the players.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //动态加载动画
    void bindVoiceAnimation(int index) {
        // Called from fillSlot each time a slot is filled. It takes the status image's background
        // as an AnimationDrawable and rests it on frame 1; a background of another type throws a
        // ClassCastException, which is caught and logged.
        if (voiceAnimations == null)
            return;
        try {
            voiceAnimations[index] = (AnimationDrawable) voiceStatusImages[index].getBackground();
            voiceAnimations[index].selectDrawable(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //开始播放语音动画
    void startVoiceAnimation(final int index) {
        // Posts message 4 with the slot index so uiHandler starts the animation on the main
        // thread; this lets the callbacks in playVoiceMemo, which run off the main thread, use it
        // too.
        Message message = new Message();
        message.what = 4;
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        message.setData(bundle);
        uiHandler.sendMessage(message);
    }

    //停止语音播放
    void stopVoiceAnimation(final int index) {
        // Posts message 5; the handler stops the animation and returns it to frame 1, the same
        // resting frame that bindVoiceAnimation sets.
        Message message = new Message();
        message.what = 5;
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        message.setData(bundle);
        uiHandler.sendMessage(message);
    }

    //显示槽位的关闭按钮和文字信息
    void showSlotViews(int index) {
        try {
            // Unlike fillSlot, this leaves the price layout, video view, avatar and voice button
            // as they are.
            closeLayouts[index].setVisibility(View.VISIBLE);
            ageViews[index].setVisibility(View.VISIBLE);
            nicknameViews[index].setVisibility(View.VISIBLE);
            priceViews[index].setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    void hideSlotViews(int index) {
        // Hides everything a filled slot shows, including the video view. The avatar becomes
        // INVISIBLE rather than GONE, so it keeps its space in the layout.
        try {
            closeLayouts[index].setVisibility(View.GONE);
            ageViews[index].setVisibility(View.GONE);
            nicknameViews[index].setVisibility(View.GONE);
            priceViews[index].setVisibility(View.GONE);
            priceLayouts[index].setVisibility(View.GONE);
            videoViews[index].setVisibility(View.GONE);
            voicePlayLayouts[index].setVisibility(View.GONE);
            headImages[index].setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //开始填充index位置的显示信息
    void fillSlot(int index, LiveTakeTwoEntity entity) {
        // Shows the slot's labels and avatar from the entry. The video view stays hidden here;
        // startPlay's callback shows it only when the first frame arrives.
        try {
            closeLayouts[index].setVisibility(View.VISIBLE);
            priceLayouts[index].setVisibility(View.VISIBLE);
            ageViews[index].setVisibility(View.VISIBLE);
            nicknameViews[index].setVisibility(View.VISIBLE);
            priceViews[index].setVisibility(View.VISIBLE);
            headImages[index].setVisibility(View.VISIBLE);
            loadHeadImage(entity.getHeadpho(), headImages[index]);
            // The voice button appears only when the entry has a memo sound URL, matching the
            // empty check in the voice click handler.
            if (!StringUtils.isEmpty(entity.getMemosound())) {
                voicePlayLayouts[index].setVisibility(View.VISIBLE);
            } else {
                voicePlayLayouts[index].setVisibility(View.GONE);
            }
            ageViews[index].setText(entity.getAge());
            nicknameViews[index].setText(entity.getNickname());
            priceViews[index].setText(entity.getPrice());
            // Rebinds the voice animation because the slot may now belong to a different user.
            bindVoiceAnimation(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showVideoView(int index) {
        try {
            // Called from the player callback on the first frame, after fillSlot has already shown
            // the labels.
            videoViews[index].setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void hideVideoView(int index) {
        try {
            // Called by startPlay and the close handler so a new stream never shows the previous
            // user's last frame.
            videoViews[index].setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "hidePlayView index = " + e.toString());
        }
    }

    void showLoading(int index) {
        // The spinner's visibility is read again by getLiveUserList to decide which slot layouts
        // to hide.
        try {
            loadingViews[index].setVisibility(View.VISIBLE);
            loadingViews[index].show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void hideLoading(int index) {
        try {
            loadingViews[index].setVisibility(View.GONE);
            loadingViews[index].hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //用等待队列的第一个用户覆盖index位置的数据
    void resetSlot(int index) {
        // Copies the head of the waiting list field by field into the entry already at index,
        // marks it valid and removes that user from the waiting list; the entry object itself is
        // kept. An empty waiting list changes nothing, and a missing index throws and is only
        // logged. Example: waiting [A, B] and slot 1 holding C leaves slot 1 with A's data and
        // waiting as [B].
        try {
            //还有候选用户
            if (liveTakeTwoEntitiesList.size() > 0) {
                LiveTakeTwoEntity entity = liveTakeTwoEntitiesList.get(0);
                currentLiveTakeTwoEntitiesList.get(index).setUserid(entity.getUserid());
                currentLiveTakeTwoEntitiesList.get(index).setPush_url(entity.getPush_url());
                currentLiveTakeTwoEntitiesList.get(index).setPrice(entity.getPrice());
                currentLiveTakeTwoEntitiesList.get(index).setNickname(entity.getNickname());
                currentLiveTakeTwoEntitiesList.get(index).setHeadpho(entity.getHeadpho());
                currentLiveTakeTwoEntitiesList.get(index).setAge(entity.getAge());
                currentLiveTakeTwoEntitiesList.get(index).setMemosound(entity.getMemosound());
                currentLiveTakeTwoEntitiesList.get(index).setUrlValid(true);
                currentLiveTakeTwoEntitiesList.get(index).setRoom_id(entity.getRoom_id());
                removeWaitingUser(entity.getUserid());
                for (int i = 0; i < currentLiveTakeTwoEntitiesList.size(); i++) {
                    Log.i(TAG, "currentLiveTakeTwoEntitiesList add " + currentLiveTakeTwoEntitiesList.get(i).getUserid());
                }
                for (int k = 0; k < liveTakeTwoEntitiesList.size(); k++) {
                    Log.i(TAG, "liveTakeTwoEntitiesList remove " + liveTakeTwoEntitiesList.get(k).getUserid());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void removeWaitingUser(String userId) {
        // Removes every waiting entry with this id, not just the first; the iterator's remove
        // allows deleting during the walk.
        try {
            Iterator<LiveTakeTwoEntity> iterator = liveTakeTwoEntitiesList.iterator();
            while (iterator.hasNext()) {
                LiveTakeTwoEntity book = iterator.next();
                if (book.getUserid().equals(userId)) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void removeCurrentUser(String userId) {
        // Removes every on-screen entry with this id; later entries shift down, so their slot
        // indexes change.
        try {
            Iterator<LiveTakeTwoEntity> iterator = currentLiveTakeTwoEntitiesList.iterator();
            while (iterator.hasNext()) {
                LiveTakeTwoEntity book = iterator.next();
                if (book.getUserid().equals(userId)) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void setupClickListeners() {
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches with type 0, so the slots on screen stay and new users are appended to
                // the waiting list.
                getLiveUserList(0, "");
            }
        });
        //关闭Slot
        for (int i = 0; i < slotCount; i++) {
            // Each clickable view carries its slot index as its tag, which the handlers read back
            // with a cast to int.
            closeLayouts[i].setTag(i);
            videoViews[i].setTag(i);
            voicePlayLayouts[i].setTag(i);
            closeLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "mCloseList index = " + v.getTag());
                    try {
                        int index = (int) v.getTag();
                        // The close sequence stops sound and the player, returns the slot to
                        // loading, loads the next waiting user into it and plays it. With an empty
                        // waiting list, resetSlot changes nothing and the same user is played
                        // again.
                        SoundPlayer.stop();
                        playerWrappers[index].stopPlay();
                        hideVideoView(index);
                        showLoading(index);
                        hideSlotViews(index);
                        resetSlot(index);
                        startPlay(index);
                        stopVoiceAnimation(index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            videoViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "mPlayerViewList index = " + v.getTag());
                    try {
                        int index = (int) v.getTag();
                        // selectedUserId is set before the empty check, so tapping an empty slot
                        // still overwrites it.
                        selectedUserId = currentLiveTakeTwoEntitiesList.get(index).getUserid();
                        if (!TextUtils.isEmpty(currentLiveTakeTwoEntitiesList.get(index).getUserid()))
                            showCallConfirmDialog(currentLiveTakeTwoEntitiesList.get(index).getNickname(), currentLiveTakeTwoEntitiesList.get(index).getPrice(), currentLiveTakeTwoEntitiesList.get(index).getHeadpho());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            voicePlayLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //播放声音按钮
                    try {
                        int index = (int) v.getTag();
                        String voiceUrl = currentLiveTakeTwoEntitiesList.get(index).getMemosound();
                        Log.i(TAG, "mPlayVoiceList voice url = " + voiceUrl);
                        if (StringUtils.isEmpty(voiceUrl)) {
                            ToastUtil.postShortToast("对方未上传语音签名");
                        } else {
                            // A call volume of zero or below blocks playback with a toast asking
                            // the user to raise it.
                            if (SoundPlayer.getCallVolume(audioManager) <= 0) {
                                ToastUtil.postBigImageToast("请调大音量后播放", R.drawable.toast_volume_icon);
                            } else {
                                // Any memo already playing is stopped and every slot's animation
                                // reset before this slot's starts, so at most one slot animates.
                                SoundPlayer.stop();
                                for (int i = 0; i < slotCount; i++) {
                                    stopVoiceAnimation(i);
                                }
                                startVoiceAnimation(index);
                                playVoiceMemo(voiceUrl, index);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }
    void playVoiceMemo(final String voiceUrl, final int index) {
        // Plays on a new thread. The callback gets back the index passed in, and stops that slot's
        // animation both on completion (onWarning) and on error. The catch covers only creating
        // and starting the thread, not failures inside playback.
        try {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    SoundPlayer.playWithCallback(voiceUrl, index, new ErrorCallback() {
                        @Override
                        public void onWarning(int i) {
                            Log.i(TAG, "play compelte index = " + i);
                            stopVoiceAnimation(i);
                        }

                        @Override
                        public void error(int i) {
                            Log.i(TAG, "play error" + i);
                            stopVoiceAnimation(i);
                        }
                    });
                }
            });
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
            SoundPlayer.stop();
            for (int i = 0; i < slotCount; i++) {
                stopVoiceAnimation(i);
            }
        }
    }

    void showFollowDialog(String title, String message) {
        // Both buttons dismiss the dialog; only confirm follows the user, and it uses
        // selectedUserId rather than a value passed in. The close button is disabled.
        new CustomDialog(this, R.style.CustomDialog, message, new CustomDialog.CustomDialogListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    followUser(selectedUserId);
                } else {
                    dialog.dismiss();
                }
            }
        }).disableCloseButton().setCancelColor("#9a9a9a").setSubmitColor("#ffce21").setPositiveName("关注").setNegativeName("取消").setTitleText(title).show();

    }

    void showCallRequestDialog(String userId, String name, String headUrl) {
        // Opens the video call screen directly with request code 1000, the live mode type, an
        // empty fourth argument and the tapped user's name and avatar.
        ChatRouter.openVideoCall(this, 1000, userId, PickerDialogFactory.liveModeType, "", name, headUrl);
        return;
    }

    void followUser(String uid) {
        // A null id returns at once; an empty id is still sent.
        if (uid == null)
            return;
        RandomUserRequest request = new RandomUserRequest();
        String textLatest = TextHistory.getInstance().getText();
        request.follow(textLatest, uid, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // On success the follow state for this user is cached as "Y" before the toast.
                OtherUserInfoStore.setOtherUserFollow(uid, "Y");
                ToastUtil.postShortToast("关注成功");
                Log.i(TAG, "followFriend onSuccess");

            }

            @Override
            public void onFail(int error, String message) {
                Log.i(TAG, "followFriend error");
                // Error -1 gets a fixed network-failure toast; every other error shows the
                // server's message.
                if (error == -1) {
                    ToastUtil.postShortToast("网络连接失败");
                } else {
                    ToastUtil.postShortToast(message);
                }
            }
        });

    }

    //---------------------------- free  time tips ---------------------------------------------------------------------
    void checkFreeTime() {
        // Shows the free-minutes dialog only while the stored flag is unset. The flag is saved
        // before the dialog shows, so later calls skip it. Example: freePrice "3" with the flag
        // unset shows the message for 3 minutes and fetches users on close; "0" or a set flag
        // shows nothing and fetches nothing here.
        try {
            if (sysParam == null) {
                freePrice = ConfigStore.getInstance().getFreeVideoChatPrice();
            } else {
                freePrice = sysParam.config.free_video_chat;
            }
            if (Integer.parseInt(freePrice) > 0 && !new PreferenceStore(PreferenceStore.sysSettingKey).getBoolean(PreferenceStore.showFreeTipsKey)) {
                String freeMessage = freePrice + "分钟免费视频聊时长";
                new PreferenceStore(PreferenceStore.sysSettingKey).put(PreferenceStore.showFreeTipsKey, true);
                new FreeTimeDialog(BlinddateVideoChatActivity.this, R.style.CustomNewDialog,
                        new FreeTimeDialog.CustomDialogListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                getLiveUserList(0, "");
                            }
                        }).setMessage(freeMessage).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure, such as non-numeric text, still fetches the user list straight
            // away.
            getLiveUserList(0, "");
        }
    }

    void showCallConfirmDialog(final String name, final String price, final String headUrl) {
        // Submitting calls selectedUserId with the name and avatar given here; these match only
        // while no other slot tap has changed selectedUserId.
        new ConfirmPriceDialog(BlinddateVideoChatActivity.this, R.style.CustomNewDialog, name, price, headUrl, new ConfirmPriceDialog.ActionListener() {
            @Override
            public void onSubmit(Dialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showCallRequestDialog(selectedUserId, name, headUrl);
            }

            @Override
            public void onCancel(Dialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).show();

    }

    //停止index位置的播放并恢复loading状态
    void stopSlot(int index) {
        // Hides the slot's details, shows loading and stops the player; the entry's data and valid
        // flag stay, so callers that need a refill also call invalidateEntity.
        hideSlotViews(index);
        showLoading(index);
        playerWrappers[index].stopPlay();
    }

    void handleServiceMessage(String data) {
        try {
            if (JsonUtils.isJson(data)) {
                txtNoticeTips.setText(data);
            } else {
                JsonParser parser = new JsonParser();
                JsonElement element = parser.parse(data);
                Gson gson = new Gson();
                final CustomerServiceInfo info = gson.fromJson(element, CustomerServiceInfo.class);
                if (null == this) {
                    return;
                }
                // The dialog cannot be cancelled, so its single button is the only way to leave
                // it.
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(info.message);
                builder.setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When a fixed app package is missing, a toast is shown and the same
                        // builder is shown again, keeping the dialog in front.
                        if (!AppUtils.isAppInstalled(BlinddateVideoChatActivity.this, "com.tencent.mobileqq")) {
                            showShortToast("本机未安装QQ应用");
                            builder.show();
                            return;
                        }
                        // Otherwise the service URL is opened and a StatusInfo(true) event is
                        // posted for other subscribers.
                        UrlHandler.handleUrl(info.gotourl, BlinddateVideoChatActivity.this);
                        EventBus.getDefault().post(new StatusInfo(true));
                    }
                });
                builder.setCancelable(false);
                builder.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    //将指定用户从列表中移除，并替换其所在的槽位
    void handleUserLeft(String data) {
        // Reads userid from the JSON text; a missing or empty field does nothing, and invalid JSON
        // is only logged.
        String curUserId = "";
        try {
            JSONObject params = new JSONObject(data);
            if (params.has("userid")) {
                curUserId = params.getString("userid");
            }
            if(!StringUtils.isEmpty(curUserId)){
                // The user is dropped from the waiting list; if they sit in a slot, that slot is
                // stopped, invalidated, refilled from the waiting list and replayed when in front.
                // Example: slots [A, B], waiting [C], userid B: slot 1 gets C's data, waiting
                // becomes empty and slot 1 plays C. With no replacement, the slot stays invalid
                // with its spinner until the timer finds a new user.
                int index = -1;
                for (int i = 0; i < liveTakeTwoEntitiesList.size(); i++) {
                    removeWaitingUser(curUserId);
                }
                for (int i = 0; i < currentLiveTakeTwoEntitiesList.size(); i++) {
                    if (currentLiveTakeTwoEntitiesList.get(i).getUserid().equals(curUserId)) {
                        index = i;
                        Log.i(TAG, "find will del index = " + index);
                        break;
                    }
                }
                if (index != -1) {
                    stopSlot(index);
                    invalidateEntity(index);
                    if (liveTakeTwoEntitiesList.size() > 0) {
                        resetSlot(index);
                        if(foreground) {
                            startPlay(index);
                        }
                    } else {
                        invalidateEntity(index);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //将index位置的数据标记为无效
    void invalidateEntity(int index) {
        // Clears the entry's valid flag while leaving its user data in place. An invalid entry is
        // what the timer's refill pass, refillSlots and restartAllSlots look for.
        try {
            LiveTakeTwoEntity entity = currentLiveTakeTwoEntitiesList.get(index);
            currentLiveTakeTwoEntitiesList.get(index).setUserid(entity.getUserid());
            currentLiveTakeTwoEntitiesList.get(index).setPush_url(entity.getPush_url());
            currentLiveTakeTwoEntitiesList.get(index).setPrice(entity.getPrice());
            currentLiveTakeTwoEntitiesList.get(index).setNickname(entity.getNickname());
            currentLiveTakeTwoEntitiesList.get(index).setHeadpho(entity.getHeadpho());
            currentLiveTakeTwoEntitiesList.get(index).setAge(entity.getAge());
            currentLiveTakeTwoEntitiesList.get(index).setMemosound(entity.getMemosound());
            currentLiveTakeTwoEntitiesList.get(index).setUrlValid(false);
            currentLiveTakeTwoEntitiesList.get(index).setRoom_id(entity.getRoom_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //计算有效的entity个数
    //没有数据返回0
    //有一个有效entity返回1
    //有两个有效entity返回2
    int countValidEntities() {
        // Counts entries with urlValid true; the result runs from 0 to the size of the on-screen
        // list, and an empty list gives 0.
        int count = 0;
        try {
            for (int i = 0; i < currentLiveTakeTwoEntitiesList.size(); i++) {
                if (currentLiveTakeTwoEntitiesList.get(i).getUrlValid())
                    count++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }

    public void startTimer() {
        // Cancels any earlier timer first, so only one polling task runs. The task starts 100 ms
        // after scheduling and repeats at the LiveConstants.liveCode3000 period.
        stopTimer();
        pollTimer = new Timer();
        // This runs on the Timer's own thread, not the main thread. Any view work is therefore
        // posted to uiHandler as a message: 6 restarts a slot, 1 toggles the empty layer and 0
        // fetches users. The slot refill, which changes list data, is posted to uiHandler too.
        pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                //检测播放invalid的数据,如果等待队列有值，则启动播放
                Log.i(TAG, "currentLiveTakeTwoEntitiesList size = " + currentLiveTakeTwoEntitiesList.size() + " getInvalidCount = " + countValidEntities());
                // The refill scan runs on the main looper through uiHandler.post, and each
                // refilled index is then queued as message 6, so startPlay runs as a separate
                // message.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < currentLiveTakeTwoEntitiesList.size(); i++) {
                            if (!currentLiveTakeTwoEntitiesList.get(i).getUrlValid()) {
                                Log.i(TAG, "find invalid url ");
                                //覆盖数据
                                if (liveTakeTwoEntitiesList.size() > 0) {
                                    resetSlot(i);
                                    Message message = new Message();
                                    message.what = 6;
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("index", i);
                                    message.setData(bundle);
                                    uiHandler.sendMessage(message);
                                }
                            }
                        }
                    }
                });
                // An empty screen or one with no valid slot counts as an empty tick.
                if (currentLiveTakeTwoEntitiesList.size() == 0 || countValidEntities() == 0) {
                    pollTick = pollTick + 1;
                    //切换空提示层
                    uiHandler.sendEmptyMessage(1);
                }

                // Fetches only when fewer than two entries are on screen or fewer than two are
                // waiting, and no shake is in progress.
                if ((currentLiveTakeTwoEntitiesList.size() < 2 || liveTakeTwoEntitiesList.size() < 2)) {
                    Log.i(TAG, "startMyTimer get  getLiveUserList shakeing = " + shaking);
                    if (!shaking) {
                        // The request number adds 2, 1 or 0 for on-screen sizes 0, 1 and 2 or
                        // more, plus 2 or 1 for waiting sizes 0 and 1, then doubles unless the sum
                        // is 4. Example: one on screen and none waiting gives 1+2=3, doubled to 6;
                        // both empty gives 4, left as is; two on screen and one waiting gives 1,
                        // doubled to 2.
                        int currentCount = 0;
                        if ((currentLiveTakeTwoEntitiesList.size() == 0))
                            currentCount = 2;
                        else if (currentLiveTakeTwoEntitiesList.size() == 1) {
                            currentCount = 1;
                        } else {
                            currentCount = 0;
                        }
                        if (liveTakeTwoEntitiesList.size() == 0)
                            currentCount = currentCount + 2;
                        else if (liveTakeTwoEntitiesList.size() == 1) {
                            currentCount = currentCount + 1;
                        }
                        if (currentCount != 4) {
                            currentCount = currentCount + currentCount;
                        }
                        // Sent as message 0, whose handler passes this number as getLiveUserList's
                        // string argument with type 0.
                        Message message = new Message();
                        message.what = 0;
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", currentCount);
                        message.setData(bundle);
                        uiHandler.sendMessage(message);
                    }
                }
            }
        }, 100, LiveConstants.liveCode3000);
    }

    public void stopTimer() {
        // Does nothing when no timer exists; the interval field is reset only when a timer is
        // cancelled.
        try {
            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer = null;
                timerInterval = LiveConstants.liveCode3000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadHeadImage(String uri, ImageView head_image) {
        // Static, so it needs no activity state; it loads into the given view with high priority
        // and no fade, and any exception raised while building the request is only logged.
        try {
            ImageLoader
                    .with(head_image.getContext())
                    .load(uri)
                    .error(R.drawable.head_default)//错误时的默认头像
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(true)  //禁止内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)//保存至本地的缓存设置
                    .into(head_image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showGuideMask() {
        // Highlights the start button with the guide layout; setShowCounts(1) with
        // setAlwaysShow(false) limits it to one showing. The guide's own start button only removes
        // the overlay and does not fetch users.
        NewbieGuide.newInstance(this).setTag(TAG).setAlwaysShow(false).setShowCounts(1)
                .addGuide(GuideBuilder.newInstance().setAlwaysShow(false).setLayout(R.layout.live_audice_view_guide, new int[]{R.id.btn_start}).setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, final GuideController controller) {
                        Log.i(TAG, "initMaskView  onLayoutInflated v");
                        btnGuideStart = (RoundButton) view.findViewById(R.id.btn_guide_start);
                        btnGuideStart.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.i(TAG, "close  click");
                                controller.remove();
                            }
                        });

                    }
                })).setOnGuideListener(new OnGuideListener() {
                    @Override
                    public void onShowed(GuideController controller) {
                        Log.i(TAG, "initMaskView  onShowed ");
                    }

                    @Override
                    public void onRemoved(GuideController controller) {
                        Log.i(TAG, "initMaskView  onRemoved ");
                    }
                }).show();
    }

    //根据暂停的时长清除当前播放列表或全部列表
    void clearCurrentPlayList() {
        try {
            // Uses the time since the last onPause. Up to 5 s keeps both lists; over 5 s and up to
            // 30 s clears the on-screen list and refills it from the waiting list; over 30 s
            // clears both lists. Example: a 12,000 ms pause clears the slots, and refillSlots
            // moves the first two waiting users in.
            long interval = System.currentTimeMillis() - lastPauseTime;
            Log.i(TAG, "clearCurrentPlayList = " + interval);
            if (interval > 5000 && interval <= 30000 * 1) {
                // The clear and refill happen only when entries existed; an already empty
                // on-screen list is left for the timer.
                if (currentLiveTakeTwoEntitiesList.size() > 0) {
                    currentLiveTakeTwoEntitiesList.clear();
                    refillSlots();
                    Log.i(TAG, "clear current data");
                }
            } else if (interval > 30000 * 1) {
                Log.i(TAG, "clear all data");
                currentLiveTakeTwoEntitiesList.clear();
                liveTakeTwoEntitiesList.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //停止所有槽位的播放，并去掉重复的用户
    void resetAllSlots() {
        // Stops each slot that holds an entry, then drops a duplicated second entry and removes
        // on-screen users from the waiting list; the entries stay for restartAllSlots.
        try {
            for (int i = 0; i < currentLiveTakeTwoEntitiesList.size(); i++) {
                stopSlot(i);
            }
            removeDuplicateEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //去掉无效的用户后，重新播放所有槽位
    void restartAllSlots() {
        try {
            // Called on resume: drops duplicates, removes entries marked invalid, then starts a
            // player for each remaining entry at its new index.
            removeDuplicateEntities();
            for (int i = 0; i < currentLiveTakeTwoEntitiesList.size(); i++) {
                if (!currentLiveTakeTwoEntitiesList.get(i).getUrlValid()) {
                    removeCurrentUser(currentLiveTakeTwoEntitiesList.get(i).getUserid());
                }
            }
            for (int i = 0; i < currentLiveTakeTwoEntitiesList.size(); i++) {
                startPlay(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //填充以空的位置
    void refillSlots() {
        try {
            if (currentLiveTakeTwoEntitiesList.size() == 0) {
                // With empty slots, up to slotCount waiting users are taken in order and each is
                // then removed from waiting and played. Example: waiting [A, B, C] puts A in slot
                // 0 and B in slot 1, leaving [C].
                if (liveTakeTwoEntitiesList.size() >= slotCount) {
                    for (int i = 0; i < slotCount; i++) {
                        currentLiveTakeTwoEntitiesList.add(liveTakeTwoEntitiesList.get(i));
                    }
                } else {
                    for (int i = 0; i < liveTakeTwoEntitiesList.size(); i++) {
                        currentLiveTakeTwoEntitiesList.add(liveTakeTwoEntitiesList.get(i));
                    }
                }
                for (int i = 0; i < currentLiveTakeTwoEntitiesList.size(); i++) {
                    removeWaitingUser(currentLiveTakeTwoEntitiesList.get(i).getUserid());
                    startPlay(i);
                }
            } else {
                // With some slots filled, invalid ones are first refilled in place from the
                // waiting list and replayed.
                for (int i = 0; i < currentLiveTakeTwoEntitiesList.size(); i++) {
                    if (!currentLiveTakeTwoEntitiesList.get(i).getUrlValid()) {
                        Log.i(TAG, "find invalid url ");
                        //覆盖数据
                        resetSlot(i);
                        startPlay(i);
                    }
                }
                // maxUrl is the last slot index to fill: 1 while waiting users remain, else 0, so
                // the loop below appends only when fewer than maxUrl+1 entries are on screen.
                // Example: one entry on screen and waiting [D, E] appends D as slot 1 and leaves
                // [E].
                int maxUrl = 1;
                if (liveTakeTwoEntitiesList.size() < 1)
                    maxUrl = 0;
                for (int i = currentLiveTakeTwoEntitiesList.size(); i <= maxUrl; i++) {
                    // The appended object is the same one held in the waiting list; removing it
                    // from waiting afterwards leaves it only on screen.
                    currentLiveTakeTwoEntitiesList.add(liveTakeTwoEntitiesList.get(0));
                    startPlay(i);
                    removeWaitingUser(liveTakeTwoEntitiesList.get(0).getUserid());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //type=0 不清除当前列表，1 清除当前列表
    //发送赋值
    void getLiveUserList(final int type, String curLiveUserId) {
        // type 1 replaces the on-screen users with the new result and plays the match ringtone;
        // type 0 keeps the current slots. curLiveUserId is handed to the request unchanged, and
        // the timer passes its count through it.
        Log.i(TAG, "start getLiveUserList");

        UserApi.getInstance().getLiveUserList(curLiveUserId, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Log.i(TAG, "data = " + data);
                // Set before parsing, so every successful response resets the empty-state text.
                txtNoticeTips.setText("暂无匹配对象，到其它地方看看~");
                try {
                    LiveTakeTwoUserListJson userList = GsonUtils.parseJson(data, LiveTakeTwoUserListJson.class);
                    if (userList != null) {
                        // Only a non-empty result hides the start button and shows the grid; an
                        // empty one leaves the layout as it was.
                        if (userList.getData().size() > 0) {
                            btnStart.setVisibility(View.GONE);
                            gridLayout.setVisibility(View.VISIBLE);
                            layoutNoUser.setVisibility(View.GONE);
                            for (int i = 0; i < userList.getData().size(); i++) {
                                LiveTakeTwoEntity entity = new LiveTakeTwoEntity();
                                entity.setAge(userList.getData().get(i).getAge());
                                entity.setHeadpho(userList.getData().get(i).getHeadpho());
                                entity.setNickname(userList.getData().get(i).getNickname());
                                entity.setPrice(userList.getData().get(i).getPrice());
                                entity.setMemosound(userList.getData().get(i).getMemosound());
                                entity.setUrlValid(true);
                                entity.setRoom_id(userList.getData().get(i).getRoom_id());
                                // The push URL arrives encoded; UrlDecoder turns it into bytes,
                                // and new String reads them in the platform's default charset.
                                byte[] bytes = UrlDecoder.decodeBytes(userList.getData().get(i).getPush_url());
                                String url = new String(bytes);
                                Log.i(TAG, "getLiveUserList url =   " + url);
                                entity.setPush_url(url);
                                entity.setUserid(userList.getData().get(i).getUserid());
                                liveTakeTwoEntitiesList.add(entity);
                            }
                            // Users already playing in a valid slot are removed from the new
                            // waiting entries, so they are not shown twice.
                            for (int i = 0; i < currentLiveTakeTwoEntitiesList.size(); i++) {
                                if (currentLiveTakeTwoEntitiesList.get(i).getUrlValid()) {
                                    removeWaitingUser(currentLiveTakeTwoEntitiesList.get(i).getUserid());
                                }
                            }
                            if (type == 1) {
                                //清除当前的播放列表
                                if (currentLiveTakeTwoEntitiesList != null) {
                                    currentLiveTakeTwoEntitiesList.clear();
                                }
                                // The ringtone plays only while in front and only when no other
                                // sound is playing.
                                if(foreground)
                                    playRingtone();
                            }

                            refillSlots();
                        }
                        // With exactly one valid slot, any slot still showing its spinner is set
                        // INVISIBLE and the others visible; with two valid slots every slot layout
                        // becomes visible.
                        if (countValidEntities() == 1 || countValidEntities() == 2) {
                            try {
                                if (countValidEntities() == 0) {
                                    for (int i = countValidEntities(); i < slotCount; i++) {
                                        viewLayouts[i].setVisibility(View.INVISIBLE);
                                    }
                                } else if (countValidEntities() == 1) {
                                    for (int i = 0; i < slotCount; i++) {
                                        if (loadingViews[i].getVisibility() == View.VISIBLE) {
                                            viewLayouts[i].setVisibility(View.INVISIBLE);
                                        } else {
                                            viewLayouts[i].setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    for (int i = 0; i < slotCount; i++) {
                                        viewLayouts[i].setVisibility(View.VISIBLE);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        Log.i("TAG", " current " + currentLiveTakeTwoEntitiesList.size() + " List " + liveTakeTwoEntitiesList.size() + " Count " + countValidEntities());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int error, String message) {
                Log.i(TAG, "getLiveUserList error type = " + type + message + "-" + error);
                // A failed type 1 fetch still plays the ringtone when in front, as the success
                // path does.
                if (type == 1) {
                    if(foreground)
                        playRingtone();
                }
                if (error == -99 || error == -98) {//-99 -98 取后台返回的空提示信息
                    txtNoticeTips.setText(message);
                }

                // Error -1 shows the server's message through handleServiceMessage, trims the
                // lists by pause time and stops polling until the next startTimer.
                if (error == -1) {
                    handleServiceMessage(message);
                    clearCurrentPlayList();
                    stopTimer();
                }

            }
        });
    }

    void startPlay(final int index) {
        // Does nothing while not in front, so refills made in the background start no players;
        // onResume replays the slots later.
        try {
            if(!foreground)
                return;
            // The slot shows loading with its video hidden until the player reports its first
            // frame. An invalid entry stops here with the spinner still running.
            showLoading(index);
            hideVideoView(index);
            LiveTakeTwoEntity entity = currentLiveTakeTwoEntitiesList.get(index);
            if (!entity.getUrlValid()) {
                Log.i(TAG, " startPlay invalid url return");
                return;
            }
            fillSlot(index, entity);
            Log.i(TAG, "------startPlay----|" + entity.getUserid());
            // The callback reports the slot index it was started with, so events are handled for
            // the right slot even after other slots change.
            boolean result = playerWrappers[index].play(entity.getPush_url(), index, entity, new TakeTwoCallback() {
                @Override
                public void onResult(int eventId, Bundle bundle, int playIndex, LiveTakeTwoEntity entity) {
                    Log.i(TAG, "event = " + eventId + " playIndex = " + playIndex + " desrc = " + bundle.getString("EVT_MSG"));
                    if (eventId == 2003) {
                        //收到首帧后显示视频
                        showVideoView(playIndex);
                        hideLoading(playIndex);
                    }
                    //播放出错时上报拉流状态并停止该槽位
                    else if (eventId == -2301
                            || eventId == -2303
                            || eventId == 3005
                            || eventId == 2103) {
                        // Each listed error event reports the stream status for the entry's room
                        // and user, then stops and invalidates the slot for the timer to refill.
                        // The report's result is only logged.
                        try {
                            Log.i(TAG, " room_id " + entity.room_id + " user_id " + entity.userid);
                            UserApi.getInstance().pullStreamStatus(entity.room_id, entity.userid, new DataCallback<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    Log.i(TAG, "liveTakeTwoPullStreamStatus onSuccess  data :" + data);
                                }

                                @Override
                                public void onFail(int error, String message) {
                                    Log.i(TAG, "liveTakeTwoPullStreamStatus onFail message :" + message);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //播放失败重置
                        stopSlot(playIndex);
                        invalidateEntity(playIndex);
                    }
                }
            });

            // A false result from play is handled like a playback error: the slot is stopped and
            // invalidated.
            if(!result)
            {
                stopSlot(index);
                invalidateEntity(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "startPlay Exception =" + e.toString());
            // An exception, such as a missing entry at the index, also leaves the slot stopped and
            // marked invalid.
            stopSlot(index);
            invalidateEntity(index);
        }
    }

    //如果出现相同对象则删除
    void removeDuplicateEntities() {
        try {
            // Compares only the two-entry case and removes the second of two equal ids. Every
            // on-screen user is then taken out of the waiting list.
            if (currentLiveTakeTwoEntitiesList.size() == 2) {
                if (currentLiveTakeTwoEntitiesList.get(0).getUserid().equals(currentLiveTakeTwoEntitiesList.get(1).getUserid())) {
                    currentLiveTakeTwoEntitiesList.remove(1);
                }
            }
            for (int i = 0; i < currentLiveTakeTwoEntitiesList.size(); i++) {
                removeWaitingUser(currentLiveTakeTwoEntitiesList.get(i).getUserid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //初始化消息机制
    Handler uiHandler = new Handler(MiChatApplication.instance().getMainLooper()) {
        // Bound to the application's main looper, so messages from the timer thread and sound
        // callbacks run on the UI thread. Each case reads the slot index from the bundle, which is
        // 0 when none was put, as in messages 1 and 2. Messages: 0 fetches with type 0, 1 toggles
        // the empty layer, 2 fetches with type 1, 3 removes a video view, 4 and 5 start and stop a
        // voice animation, and 6 starts a slot.
        public void handleMessage(Message msg) {
            int index = msg.getData().getInt("index");
            switch (msg.what) {
                case 0:
                    getLiveUserList(0, String.valueOf(index));
                    break;
                case 1:
                    // pollTick is raised before message 1 is sent: odd counts show the grid and
                    // even counts the empty layer, so successive empty ticks alternate the two.
                    if (pollTick%2!=0) {
                        gridLayout.setVisibility(View.VISIBLE);
                        layoutNoUser.setVisibility(View.GONE);
                    }
                    else {
                        gridLayout.setVisibility(View.GONE);
                        layoutNoUser.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    // Sent by the shake's delayed task; type 1 clears the on-screen list when the
                    // new result arrives.
                    getLiveUserList(1, "");
                    break;
                case 3:
                    try {
                        // With slotCount 2 this bound is 1, so only index 0 passes.
                        if (index < slotCount - 1) {
                            videoViews[index].removeVideoView();
                        }
                        Log.i(TAG, "handler index =" + index);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(TAG, "HANDER 3 EXCEPTON = " + e.toString());
                    }

                    break;
                case 4:
                    try {
                        if (voiceAnimations != null)
                            voiceAnimations[index].start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(TAG, "HANDER 4 EXCEPTON = " + e.toString());
                    }

                    break;
                case 5:
                    try {
                        if (voiceAnimations != null) {
                            voiceAnimations[index].stop();
                            voiceAnimations[index].selectDrawable(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(TAG, "HANDER 5 EXCEPTON = " + e.toString());
                    }
                    break;
                case 6:
                    // Queued by the timer after resetSlot has already filled the slot's entry.
                    startPlay(index);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    boolean isYaoyiyaoApp() {
        // Compares the running package name with one fixed id; true switches bindViews to the
        // shake layout and the lifecycle methods to shake detection and the swinging icon.
        if (MiChatApplication.instance().getPackageName().equals("com.mm.yaoyiyao")) {
            return true;
        }
        return false;
    }

    void playWaitingTone() {
        // Skipped while any sound is playing, so a memo or earlier tone is not cut off.
        if(!SoundPlayer.isPlaying())
            SoundPlayer.play(SoundPlayer.shakeRes);
    }

    void playRingtone() {
        // Skipped while any sound is playing; called after a type 1 fetch, whether it succeeds or
        // fails.
        if(!SoundPlayer.isPlaying())
            SoundPlayer.play(SoundPlayer.shakeMatchRes);

        return;
    }

    void startShakeDetection() {
        try {
            // Builds the detector once and attaches the shake listener; a second call while it
            // exists does nothing.
            if (shakeDetector != null) {
                return;
            }

            shakeDetector = new ShakeDetector(this);

            shakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {
                @Override
                public void onShake() {
                    Log.i(TAG, " shake start");
                    // A shake stops and clears every slot, then pauses detection so repeated
                    // shakes are ignored until the delayed task below restarts it.
                    resetAllSlots();
                    if (currentLiveTakeTwoEntitiesList != null) {
                        currentLiveTakeTwoEntitiesList.clear();
                    }
                    shakeDetector.stop();
                    playWaitingTone();
                    vibrateDevice();
                    // Set after the tone and vibration start; the timer's fetch stays off until
                    // the delayed task clears it.
                    shaking = true;
                    Handler handler = new Handler();
                    // After LiveConstants.shakeDelay the vibration is cancelled, detection resumes
                    // and message 2 fetches a fresh list with type 1.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (vibrator != null)
                                vibrator.cancel();
                            if (shakeDetector != null)
                                shakeDetector.start();
                            uiHandler.sendEmptyMessage(2);

                            shaking = false;
                        }
                    }, LiveConstants.shakeDelay);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void stopShakeDetection() {
        // Nulling the detector lets the next startShakeDetection build a new one.
        if(shakeDetector != null) {
            shakeDetector.stop();
            shakeDetector = null;
        }
    }


    public void vibrateDevice() {
        try {
            // In this pattern the first value is a delay, and the rest alternate on and off: wait
            // 500 ms, vibrate 200 ms, pause 500 ms, vibrate 200 ms. Repeat index -1 plays it once.
            vibrator.vibrate(new long[]{500, 200, 500, 200}, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    void startRotateAnimation(View view){
        try {
            // Swings the view from 0 to 30 degrees around its centre and back, without end; each
            // pass takes 800 ms and speeds up towards its end.
            RotateAnimation rotateAnimation = new RotateAnimation(0f, 30f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setDuration(800);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.REVERSE);
            rotateAnimation.setInterpolator(new AccelerateInterpolator());
            if (view != null)
                view.startAnimation(rotateAnimation);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    void stopRotateAnimation(View view){
        // Clearing the animation stops the swing started in onResume; a null view is skipped.
        if (view != null) {
            try {
                view.clearAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    void initPlayers(){
        Log.i(TAG, "initConfig");
        // One live player per slot, each wrapped with the video view bound for that slot;
        // startPlay, stopSlot and the close handler all go through these wrappers.
        for (int i = 0; i < slotCount; i++) {
            players[i]= new TXLivePlayer(BlinddateVideoChatActivity.this);
            playerWrappers[i]=new PlayerWrapper(players[i],videoViews[i]);
        }
        Log.i(TAG,"freePrice = " + freePrice);
    }
    void releasePlayers(){
        try {
            // Called only from onDestroy. It unregisters from EventBus, then destroys and nulls
            // each wrapper; an exception from one wrapper skips the rest.
            EventBus.getDefault().unregister(this);
            for (int i = 0; i < slotCount; i++) {
                playerWrappers[i].destroy();
                playerWrappers[i] = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
