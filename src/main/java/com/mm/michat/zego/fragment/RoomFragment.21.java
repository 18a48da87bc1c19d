package com.mm.michat.zego.fragment;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.dialog.GoLuckDialog;
import com.mm.michat.zego.dialog.SendRedEnvelopesDialog;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.model.RedEnvelopesEntity;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.mm.michat.zego.widgets.CheckPointView;
import com.mm.michat.zego.widgets.UserChatKeyBoard;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import unnamed.PreferenceStore;
import unnamed.CallLogger;
import unnamed.LiveApi;
import unnamed.LiveRoomUtils;
import unnamed.UserSession;
import unnamed.PermissionUtil;
import unnamed.TagDanmakuStuffer;
import unnamed.AnimationFactory;
import unnamed.ChatManager2;
import unnamed.RoomEventListener;
import unnamed.RoomStateListener;
import unnamed.DataCallback;
import unnamed.EnvelopeCountdownView;

public class RoomFragment extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonFuncListener,
        EmoticonsToolBarView.EmoticonToolBarListener, RoomEventListener, RoomStateListener {

    private int is_luck_local;
    private ImageView iv_emoticon;
    RoundButton onlineBoxTimeButton;
    RelativeLayout animatedLayout;

    private EnvelopeCountdownView envelopeCountdownView;
    private LiveActivityEntity.EnvelopesInfo envelopesInfo;
    
    private LinearLayout ll_choose_dan;

    private boolean danmakuEnabled;
    public UserChatKeyBoard chatKeyBoard;
    public CheckPointView checkPointView;
    public static PowerfulRecyclerView recyclerView2;
    TextView chatText;

    private   EditText inputEditText;
    private TagDanmakuStuffer danmakuStuffer;
    private ImageView iv_dan;
    private IDanmakuView danmakuView;

    private BaseDanmakuParser danmakuParser;
    private DanmakuContext danmakuContext;


    private AlphaAnimation alphaAnimation;

    private RedEnvelopesEntity redEnvelopes;

    public String room_id;
    public String anchor_id;
    private String edition = "0";

    private String firstUrlBase;
    private String secondUrlBase;
    private String secondUrl;
    private List<String> treasure_chest_mark;
    private List<LiveActivityEntity.FirstPunchListBean> first_punch_list;

    public static PkParamEntiry pkParam;


    private void initDanmaku() {

        if(danmakuView==null){
            return;
        }

        // Scroll type 1 is limited to 3 lines, and overlapping is disabled for types 1 and 5.
        HashMap<Integer,Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(1,3);

        HashMap<Integer, Boolean> overlappingPair = new HashMap<>();
        overlappingPair.put(1,false);
        overlappingPair.put(5,false);

        danmakuStuffer = new TagDanmakuStuffer(getActivity());//弹幕样式绘制类

        danmakuContext = DanmakuContext.create()
                .setDanmakuStyle(2,3)//弹幕配置
                .setDuplicateMergingEnabled(false)//重复弹幕合并
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setCacheStuffer(danmakuStuffer, null)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingPair)
                .setDanmakuMargin(40);


        danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                // Playback starts only once preparation has finished; adding a danmaku before that
                // may not display.
                danmakuView.start();
            }

            @Override
            public void updateTimer(DanmakuTimer danmakuTimer) {
            }

            @Override
            public void danmakuShown(BaseDanmaku baseDanmaku) {

            }

            @Override
            public void drawingFinished() {

            }
        });


        danmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
            @Override
            public boolean onDanmakuClick(IDanmakus iDanmakus) {
                // Only the most recent danmaku in the click set is used. A tap on your own danmaku
                // opens the anchor dialog, and any other opens that user's info.
                BaseDanmaku latest = iDanmakus.last();
                if (null != latest) {
                    // The tag is built in showDanmaku as a Map of String to Object. The user_id is
                    // a String, but "danmabg" holds a Drawable, so only string keys may be read
                    // through this cast.
                    Map<String, String> txtTag = (Map<String, String>) latest.tag;
                    if (null != txtTag) {
                        String user_id = txtTag.get("user_id");
                        if(UserSession.getUserid().equals(user_id)){
                            showAnchorDialog();
                        }else{
                            getOnlineUserInfo(user_id,false);
                        }
                    }
                    // The click counts as consumed even when the tag is missing.
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDanmakuLongClick(IDanmakus danmakus) {
                return false;
            }

            @Override
            public boolean onViewClick(IDanmakuView view) {
                return false;
            }
        });

        danmakuParser =createDanmakuParser();

        danmakuView.prepare(danmakuParser,danmakuContext);
        danmakuView.enableDanmakuDrawingCache(true);

        AnimationSet animationIn = new AnimationSet(true);
        animationIn.addAnimation(AnimationFactory.createAlphaIn(700,0,1));
        animationIn.addAnimation(AnimationFactory.createAlphaOut(300,1,0));
        animationIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ll_choose_dan.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        AnimationSet animationOut = new AnimationSet(true);
        // Here the fade runs from 1 to 0 and the view turns invisible at the end; the "in" set
        // does the reverse and makes the view visible at the start.
        animationOut.addAnimation(AnimationFactory.createAlphaIn(700,1,0));
        animationOut.addAnimation(AnimationFactory.createAlphaOut(300,0,1));
        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation) {
                ll_choose_dan.setVisibility(View.INVISIBLE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });

        // The level is read once, when the danmaku is initialised, and must parse as an integer or
        // this throws. A later level change does not affect the check below.
        int level = Integer.parseInt(UserSession.getLevel());
        iv_dan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(danmakuEnabled){
                    iv_dan.setImageResource(R.drawable.dan_false);
                    ll_choose_dan.startAnimation(animationOut);
                    danmakuEnabled =false;
                }else{
                    // Enabling is refused below level 17 unless a guard is held; the keyboard is
                    // reset and the state stays off.
                    if(level <17 && !hasGuard()){
                        showTipsDialog("用户等级达到17级或开通白银/黄金守护即可开启炫彩弹幕功能");
                        chatKeyBoard.reset(true);
                        return;
                    }
                    iv_dan.setImageResource(R.drawable.dan_true);
                    ll_choose_dan.startAnimation(animationIn);
                    danmakuEnabled =true;
                }
            }
        });


    }



    public BaseDanmakuParser createDanmakuParser() {
        BaseDanmakuParser parser = new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                // The parser returns an empty set, so only danmaku added live through addDanmaku
                // are shown.
                return new Danmakus();
            }
        };
        return parser;
    }


    private void showDanmaku(int danmatype,String user_id,String user_name,String msg) {
        // A scrolling danmaku is created before the danmakuView null check, so danmakuContext must
        // already be set up by initDanmaku.
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || danmakuView == null) {
            return;
        }


        // A blocked message is dropped entirely; otherwise it is filtered before display.
        if(ChatManager2.getInstance().isBlocked(msg)){
            return;
        }

        String newText = ChatManager2.getInstance().filterText(msg, msg);

        Drawable drawable = null;
        if(danmatype==1){
            drawable =  PermissionUtil.getDrawable(mContext, R.drawable.corners_danmu_dazzle);
        }else{
            drawable =PermissionUtil.getDrawable(mContext,R.drawable.corners_danmu_normal);
        }


        Map<String, Object> lo = new HashMap<>(16);
        lo.put("user_id", user_id);
        lo.put("content", user_name + "：" + newText);
        lo.put("danmabg", drawable);
        danmaku.tag = lo;
        // Text is empty and the size is 0 because TagDanmakuStuffer draws from the tag's "content"
        // and "danmabg"; danmatype 1 picks the dazzle background.
        danmaku.textSize = 0;
        danmaku.padding = 10;//边框大小
        danmaku.text ="";
        danmaku.priority = 0;
        danmaku.isLive = false;
        // The time is set to the view's current time so the danmaku appears immediately.
        danmaku.setTime(danmakuView.getCurrentTime());
        danmaku.textColor= Color.WHITE;
        danmaku.textShadowColor= Color.TRANSPARENT;;
        danmakuView.addDanmaku(danmaku);
    }


    private void initCheckPointView() {
        // A direct cast, so mContext must be a ZegoLiveActivity or this throws ClassCastException.
        // The null check only covers a missing context.
        ZegoLiveActivity zegoLiveActivity = (ZegoLiveActivity)mContext;
        if (zegoLiveActivity == null) {
            return;
        }
        if (checkPointView != null) {
            checkPointView.bringToFront();
            checkPointView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        LiveRoomUtils.showAnchorChallengeDialog(getActivity().getSupportFragmentManager(), secondUrl);
                    }
                }
            });
        }
    }

    // Shows the challenge-success dialog when the checkpoint has moved on, then updates the view
    private void updateCheckPoint(String currentCheckPoint, int checkPointProgress, List<String> treasureMarks) {
        if (checkPointView == null || getActivity() == null) {
            return;
        }

        if (checkPointView.isSwitchingHost()) {
            checkPointView.setSwitchHost(false);
        } else {
            String oldCheckPoint = checkPointView.getCurrentCheckPoint();
            // The success dialog needs treasure marks, a non-empty, non-"0" new checkpoint, an old
            // checkpoint that is not "0", and a change from the old value. A host switch only
            // clears the flag and never shows it.
            if (treasureMarks != null && treasureMarks.size() != 0
                    && !TextUtils.isEmpty(currentCheckPoint) && !"0".equals(currentCheckPoint)
                    && !"0".equals(oldCheckPoint) && !currentCheckPoint.equals(oldCheckPoint)) {
                LiveRoomUtils.showChallengeSuccessDialog(((FragmentActivity) mContext).getSupportFragmentManager(), currentCheckPoint);
            }
        }
        // "-1" hides the checkpoint view, while the count and progress are still written below.
        if ("-1".equals(currentCheckPoint)) {
            checkPointView.setCheckPointVisible(false);
        } else {
            checkPointView.setCheckPointVisible(true);
        }

        checkPointView.setCheckPointCount(currentCheckPoint);
        checkPointView.setCheckPointProgress(checkPointProgress);

    }


    private void showTipsDialog(String content) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(CenterTipsDialog.TITLE_KEY, "温馨提示");
            bundle.putString(CenterTipsDialog.DESCRIBE_KEY,content);
            CenterTipsDialog centerTipsDialog = new CenterTipsDialog();
            centerTipsDialog.setArguments(bundle);
            // The content string doubles as the fragment tag. Any exception, such as a detached
            // activity, is swallowed silently.
            centerTipsDialog.show(getActivity().getSupportFragmentManager(),content);
        } catch (Exception e) {

        }
    }


    private void refreshUrls() {
        // A valid cache is parsed directly and skips the request. A failed request changes
        // nothing.
        if (LiveRoomUtils.isCacheValid("query_activity_time")) {
            Gson gson = new Gson();
            LiveActivityEntity liveActivityEntity = gson.fromJson(LiveRoomUtils.getCachedString(LiveRoomUtils.liveActivityJsonKey), LiveActivityEntity.class);
            applyActivityInfo(liveActivityEntity);
        }else{
            LiveApi.getInstance().fetchLiveActivity(room_id,anchor_id,edition, new DataCallback() {
                @Override
                public void onSuccess(Object data) {
                    handleActivity((LiveActivityEntity) data);
                }
                @Override
                public void onFail(int code, String msg) { }
                public void handleActivity(LiveActivityEntity liveActivityEntity){
                    applyActivityInfo(liveActivityEntity);
                }
            });
        }
    }

    private void applyActivityInfo(LiveActivityEntity liveActivityEntity){
        // This is reached both from the cache and from a network callback, so a result arriving
        // after the activity is finishing is ignored.
        if (liveActivityEntity == null||getActivity() == null ||getActivity().isFinishing()) {
            return;
        }

        // Only errno 0 applies anything. On any other code the previous activity state stays
        // unchanged.
        if(liveActivityEntity.getErrno()==0){
            LiveActivityEntity.DataBean dataBean=liveActivityEntity.getData();

            int is_emoticon = dataBean.getIs_emoticon();
            if(iv_emoticon!=null){
                if(1 == is_emoticon){//0关闭1开启
                    iv_emoticon.setVisibility(View.VISIBLE);
                }else{
                    iv_emoticon.setVisibility(View.GONE);
                }
            }

            is_luck_local  = dataBean.getIs_luck_local();
            firstUrlBase = dataBean.getLunck_whell();
            secondUrlBase = dataBean.getTreasure_chest_url();
            treasure_chest_mark = dataBean.getTreasure_chest_mark();
            first_punch_list = liveActivityEntity.getFirst_punch_list();

            // The URL fields and the treasure marks must be assigned before buildUrls and
            // initFloatWindows run.
            buildUrls();
            initFloatWindows(dataBean.getFloat_window());
            boolean is_show = new PreferenceStore(PreferenceStore.PREFS_NAME).getBoolean("is_show_luck_sign",true);
            int old_luck_nums = new PreferenceStore(PreferenceStore.PREFS_NAME).getInt("old_luck_nums",0);
            int luck_nums = dataBean.getLuck_nums();
            // The lucky-bag dialog is offered only to viewers, only while the "is_show_luck_sign"
            // preference is on, and only when the count has risen, e.g. stored 2 and new 3 shows
            // it, while 3 and 3 does not.
            if(!LiveConstants.isAnchor){
                if(is_show){
                    if(luck_nums>0){
                        if(luck_nums>old_luck_nums){
                            LiveRoomUtils.showGoLuckyBagDialog(getActivity().getSupportFragmentManager(), luck_nums + "", "2", new GoLuckDialog.LuckDialogListener() {
                                @Override
                                public void onLuckConfirm() {
                                    showLuckOrApproachDialog();
                                }
                            });
                        }
                    }
                }
            }
            // The count is stored even when no dialog is shown, so a later drop followed by a rise
            // compares against the latest value.
            new PreferenceStore(PreferenceStore.PREFS_NAME).put("old_luck_nums",luck_nums);

            envelopesInfo = liveActivityEntity.getEnvelopesInfo();

        }
    }


    private void loadRedEnvelope(String envelopes_id) {

        // redEnvelopes must be non-null before this call. A null envelopes_id keeps whatever id
        // the entity already holds.
        redEnvelopes.setUser_id(UserSession.getUserid());
        redEnvelopes.setRoom_id(room_id);
        if(envelopes_id!=null){
            redEnvelopes.setEnvelopes_id(envelopes_id);
        }

        LiveApi.getInstance().openRedEnvelope(redEnvelopes, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                handleRedEnvelope((RedEnvelopesEntity)data);
            }
            @Override
            public void onFail(int code, String msg) {
            }

            public void handleRedEnvelope(RedEnvelopesEntity data) {
                if(data==null){
                    CallLogger.log("envelopes", "data == null");
                    return;
                }
                // Views are touched below, so a result arriving after the activity is gone or
                // finishing is dropped.
                if(getActivity() == null ||getActivity().isFinishing()){
                    return;
                }
                // The response replaces the request entity, so the next call reuses the ids and
                // fields it returned.
                redEnvelopes = data;
                // A null data block, a null list or an empty list all hide the envelope layout.
                if (data.getData() == null || data.getData().getHongbao() == null || data.getData().getHongbao().size() == 0) {
                    animatedLayout.setVisibility(View.GONE);
                } else {
                    List<RedEnvelopesEntity.DataBean.HongbaoBean> hongbao = data.getData().getHongbao();
                    // Only the first hongbao entry decides visibility; a value of 1 hides the
                    // layout, and any other value shows the countdown.
                    if (hongbao.get(0).getGethongbao()==1) {
                        //已经领取过
                        animatedLayout.setVisibility(View.GONE);
                    } else {
                        // Server times are in seconds; both are scaled to milliseconds here, e.g.
                        // a keep_time of 90 becomes 90000. The multiply runs in int before
                        // widening to long.
                        long keep_time = hongbao.get(0).getKeep_time()*1000;
                        long inherent_time = hongbao.get(0).getInherent_time()*1000;
                        showOnlineBoxTimer();
                        onlineBoxTimeButton.setVisibility(View.VISIBLE);
                        if(envelopeCountdownView!=null){
                            // This starts the countdown view from the previous load, if any; a new
                            // one is created just below and replaces this reference.
                            envelopeCountdownView.start();
                        }
                        // The static keepTime must be set before initRedEnvelopeView, since
                        // create() reads EnvelopeCountdownView.keepTime. Being static, the value
                        // is shared across instances.
                        EnvelopeCountdownView.keepTime = keep_time;
                        EnvelopeCountdownView.inherentTime = inherent_time;
                        initRedEnvelopeView();
                    }
                }

            }
        });
    }


    private void initRedEnvelopeView(){
        envelopeCountdownView = EnvelopeCountdownView.create(EnvelopeCountdownView.keepTime);
        envelopeCountdownView.bind(animatedLayout, onlineBoxTimeButton);
        envelopeCountdownView.setShown(true);
    }


    private void showSendRedEnvelopesDialog() {
        try {
            // LiveRoomUtils.isClickAllowed gates opening the dialog. envelopesInfo stays null
            // until activity info has loaded.
            if(LiveRoomUtils.isClickAllowed()){
                SendRedEnvelopesDialog dialogFragment = new SendRedEnvelopesDialog();
                Bundle args = new Bundle();
                args.putParcelable("envelopes_info",envelopesInfo);
                args.putString("room_id",room_id);
                dialogFragment.setArguments(args);
                dialogFragment.show(getActivity().getSupportFragmentManager(),"send_red");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
