package com.mm.michat.zego.fragment;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.zego.dialog.GivingGifDialog;
import com.mm.michat.zego.dialog.GoLuckDialog;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.ui.ZegoLiveActivity;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import unnamed.GiftAnimInfo;
import unnamed.FlagState;
import unnamed.JsonBody;
import unnamed.GroupInfo;
import unnamed.PreferenceStore;
import unnamed.StringUtils;
import unnamed.CallLogger;
import unnamed.ToastUtil;
import unnamed.LiveRoomUtils;
import unnamed.UserSession;
import unnamed.LiveRoomMessageSender;
import unnamed.RoomEventListener;
import unnamed.RoomStateListener;
import unnamed.LiveChatManager;
import unnamed.PkDialog;
import unnamed.EventHandler;
import unnamed.EventDispatcher;
import unnamed.Logger2;
import unnamed.JsonData;

public class RoomFragment extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonFuncListener, EmoticonsToolBarView.EmoticonToolBarListener, RoomEventListener, RoomStateListener {
    String TAG=getClass().getSimpleName();
    public String anchor_id;
    private boolean isGiftDouble;
    private String anchorName;
    private String guard_id;
    private String fans_medal_name;
    public DrawerLayout drawerLayout;
    Handler mHandler;

    /**给主播送礼物*/
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftAnimInfo info) {
        Logger2.i(TAG,"onEventBus LiveSendGiftEvent");
        LiveConstants.liveCodeZeroA++;
        if (info == null) {
            return;
        }
        try {
            // The lucky-bag check runs only on the first gift while the room is not yet marked
            // active, since it is marked active immediately.
            if (!LiveRoomUtils.isLiveRoomActive()) {
                LiveRoomUtils.markLiveRoomActive();
                boolean is_show_luck = new PreferenceStore(PreferenceStore.commonKey).getBoolean("is_show_luck", true);
                if (getActivity() != null) {
                    // The dialog is shown only for a lucky hit carrying the mark "100zhongjiang",
                    // and only while the "is_show_luck" preference, default true, is still set.
                    if (info.isLuckyHit && "100zhongjiang".equals(info.mark)) {
                        if(is_show_luck){
                            LiveRoomUtils.showGoLuckyBagDialog(getActivity().getSupportFragmentManager(), info.count + "", "1", new GoLuckDialog.LuckDialogListener() {
                                @Override
                                public void onLuckConfirm() {
                                    showLuckOrApproachDialog();
                                }
                            });
                        }
                    }
                }
            }

            ChatEntity.GiftdataBean giftdataBean = new ChatEntity.GiftdataBean();
            giftdataBean.setAnimaltype(info.anim_type);
            giftdataBean.setCount(info.count);
            giftdataBean.setGiftid(info.giftid);
            giftdataBean.setGifturl(info.gifturl);
            giftdataBean.setUserid(info.userId);
            giftdataBean.setName(info.name);
            giftdataBean.setDesc(info.desc);
            giftdataBean.setSvg_url(info.svg_url);
            giftdataBean.setNeedDoubleHintCount(info.repeatCount);
            giftdataBean.setCurrentDoubleCount(info.currentDoubleCount);

            if (info.giftBean != null) {
                // A price of zero or less leaves the bean's default price untouched.
                if (info.giftBean.gift_price > 0) {
                    giftdataBean.setGift_price(info.giftBean.gift_price);
                }
            }
            // Ordinary gifts carry -1 as the double-hint count and are added to the running combo
            // total and kept as lastGiftBean; special gifts carry 0 and are not counted toward the
            // combo.
            if (!info.isSpecial) {
                giftdataBean.setDoubleHintCount(-1);
                lastGiftBean = giftdataBean;
                giftCountTotal += info.count;
                LiveRoomMessageSender.getInstance().sendGiftMessage(anchor_id, anchorName, giftdataBean, guard_id, first_pay_medal, fans_medal_name, fans_medal_level, -1);

            } else {
                giftdataBean.setDoubleHintCount(0);
                LiveRoomMessageSender.getInstance().sendGiftMessage(anchor_id, anchorName, giftdataBean, guard_id, first_pay_medal, fans_medal_name, fans_medal_level, 0);
            }
            // info.giftBean is read here without the null check used above, so a null giftBean
            // throws and the whole gift display is skipped by the catch.
            String money = info.giftBean.money;
            giftsInfo.money = money;
            this.lastMoney = money;
            if (givingGifDialog != null) {
                givingGifDialog.setMoneyData(money);
            }
            String nickname = UserSession.getNickname();
            // The sender name falls back to the user name when the nickname is empty.
            showGift(giftdataBean, StringUtils.isEmpty(nickname)?UserSession.getUserName():nickname, UserSession.getUserId(), true);
            // A pending combo request is sent only once, after the gift has been shown, and the
            // flag is cleared first so it is not repeated.
            if (isGiftDouble) {
                isGiftDouble = false;
                sendPendingGiftCount();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private GivingGifDialog givingGifDialog;
    /**主播离线*/
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onEventBus(final JsonBody hostExceptionOfflineEvent) {
        Logger2.i(TAG,"onEventBus hostExceptionOfflineEvent");
        CallLogger.log(TAG," hostExceptionOfflineEvent");
        if (hostExceptionOfflineEvent == null) {
            return;
        }
        try{
            JSONObject jsonObject = new JSONObject(hostExceptionOfflineEvent.json);
            String userid="";
            if(jsonObject.has("userid")){
                userid=jsonObject.getString("userid");
            }
            String roomId="";
            if(jsonObject.has("ext_data")){
                String ext_data=jsonObject.getString("ext_data");
                // ext_data is itself a JSON string and is parsed a second time; without it roomId
                // stays empty and nothing is released.
                JSONObject userJson=new JSONObject(ext_data);
                if(userJson.has("room_id")){
                    roomId=userJson.getString("room_id");
                }
                // When liveFlag4 is set, only the room id is compared with this activity's own
                // room, and the anchor is told to restart the broadcast; otherwise both the anchor
                // id and room id must match the current live info before the room is closed.
                if(LiveConstants.liveFlag4){
                  String otherRoomId=roomId;
                    // getActivity is cast to ZegoLiveActivity, so this fragment is expected to be
                    // hosted only by that activity.
                    String myRoomId=((ZegoLiveActivity)getActivity()).myRoomId;

                    if(otherRoomId.equals(myRoomId)){
                        releaseRes(false);
                        showTipsDialog(getActivity(), "提示", "你已与直播间失联，请重新开始直播", true);
                    }
                }else{
                    if(LiveConstants.currentLiveInfo.anchor.equals(userid)&&LiveConstants.currentLiveInfo.room_id.equals(roomId)){
                        releaseRes(false);
                        EventDispatcher.getInstance().post(new GroupInfo(((ZegoLiveActivity)getActivity()).myRoomId));
                        closeLiveRoom();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private GiftsListsInfo giftsInfo;
    /**钻石余额*/
    private String lastMoney;
    /**连送计数*/
    private int giftCountTotal;
    /**真爱标签*/
    private String fans_medal_level;
    private String first_pay_medal;
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onEventBus(JsonData jsonData) {
        if (jsonData == null) {
            return;
        }
        CallLogger.log("PK消息",jsonData.json);
        try {
            AnchorLinkMsgEntity auchorLinkEvent=new Gson().fromJson(jsonData.json,AnchorLinkMsgEntity.class);
            if(auchorLinkEvent==null){
                return;
            }
            // Messages are filtered by pkId only when both sides are non-zero; a zero pkId on
            // either side lets the message through, so an invitation (type 0) can arrive before
            // any PK and set pkId.
            if(auchorLinkEvent.getPkId()!=0&&pkId!=0){
                if(pkId!=auchorLinkEvent.getPkId()){
                    CallLogger.log(TAG,"不是同一场PK不处理___当前pkId____"+pkId+"____接收到的pkId____"+auchorLinkEvent.getPkId()+"____json数据___"+jsonData.json);
                    return;
                }
            }
            if(auchorLinkEvent.getType()==0){//主播接收到PK邀请
                // pkId is static, so the current PK id is shared across every instance of this
                // fragment and survives recreation of the fragment.
                pkId=auchorLinkEvent.getPkId();
                pkDialog=new PkDialog(mContext, R.style.BottomDialogEx,3, auchorLinkEvent);
                pkDialog.show();
            }else if(auchorLinkEvent.getType()==1){//服务器通知连麦开始消息
                EventDispatcher.getInstance().post(new FlagState());
                LiveChatManager.getInstance().startAnchorPk(auchorLinkEvent);
            }else if(auchorLinkEvent.getType()==10){
                // The accepted message is kept as anchorLinkMsg so a later end signal can be
                // matched against its pkId.
                anchorLinkMsg=auchorLinkEvent;
                ((ZegoLiveActivity)getActivity()).acceptPkRequest(auchorLinkEvent.getTo_stream_id());
                CallLogger.log("PK闪退","第一步：acceptPkReq");
                // The timers start before the PK state is cleared and the follow info is set; the
                // log lines record each step so a crash can be located by the last one written.
                startPkTimers(true);
                ((ZegoLiveActivity)getActivity()).clearPkState(null,null);
                CallLogger.log("PK闪退","第二步：startPkTimerForAnchor");
                ToastUtil.postShortToast("对方接受了你的邀请");
                CallLogger.log("PK闪退","第三步：弹吐司");
                updatePkFollowForAnchor(auchorLinkEvent);
                CallLogger.log("PK闪退","最后一步：setPkFollowInfoForAnchor");
            }else if(auchorLinkEvent.getType()==2){//主播端-对方不接受连麦
                stopPkTimer(false);
                EventDispatcher.getInstance().post(new FlagState());
                showPkTipDialog("对方拒绝与你连屏对战", null);
            }else if(auchorLinkEvent.getType()==6){//主播-对方取消连麦
                if(pkDialog!=null){
                    pkDialog.closeDialog();
                }
                EventDispatcher.getInstance().post(new FlagState());
                showPkTipDialog("对方取消了与你连屏对战", auchorLinkEvent);
                // The delayed end runs one second after the cancel tip is shown, and only when a
                // PK id is already set and matches the cancelled one.
                if(pkId!=0&&pkId==auchorLinkEvent.getPkId()){
                    // mHandler must be assigned before a type-6 message arrives, otherwise this
                    // call throws and is swallowed by the catch below.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((ZegoLiveActivity)getActivity()).endPkRequest(auchorLinkEvent,true);
                            stopPkTimer(false);
                        }
                    },1000);
                }
            }else if(auchorLinkEvent.getType()==3){
                long pkEndTimer = System.currentTimeMillis();
                CallLogger.log(TAG,"onEventBus AuchorLinkEvent pkEndTimer = "+ pkEndTimer);

                // A type-3 end signal older than 12 seconds is dropped before any state changes;
                // getMsgTime is compared in seconds, so the current time is divided by 1000 first,
                // e.g. now 1000015 ms gives 1000 s, and a msgTime of 985 is 15 s old and ignored.
                if(System.currentTimeMillis() / 1000 - auchorLinkEvent.getMsgTime()> 12){
                    CallLogger.log(TAG,"无效的pk结束信令 无效时间");
                    return;
                }
                // anchorLinkMsg is only assigned by a type-10 message, so if a type-3 message
                // arrives first this dereference throws and the handler's catch only logs it.
                if(anchorLinkMsg.getPkId()!=auchorLinkEvent.getPkId()){
                    CallLogger.log(TAG,"无效的pk结束信令 currId = "+anchorLinkMsg.getPkId()+"|lastId="+auchorLinkEvent.getPkId());
                }else{
                    EventDispatcher.getInstance().post(new FlagState());
                    stopPkTimer(false);
                    ((ZegoLiveActivity)getActivity()).endPkRequest(auchorLinkEvent,false);
                    CallLogger.log(TAG,"PK正常结束");
                }

                CallLogger.log(TAG,"onEventBus AuchorLinkEvent 耗时 = "+ (System.currentTimeMillis() - pkEndTimer));
                Logger2.i(TAG,"onEventBus AuchorLinkEvent 耗时 ="+(System.currentTimeMillis() - pkEndTimer));
                adjustTopMargin(false);
            }else if(auchorLinkEvent.getType()==7){
                showEndPkRequestDialog(auchorLinkEvent);
            }else if(auchorLinkEvent.getType()==8){
                showPkTipDialog("对方同意结束连屏对战",null);
                stopPkTimer(false);

                long start=System.currentTimeMillis();
                CallLogger.log(TAG,"REQ_ACCEPT_CANCEL_PUBISH START");
                ((ZegoLiveActivity)getActivity()).endPkRequest(auchorLinkEvent,true);
                ((ZegoLiveActivity)getActivity()).cancelPublish();
                CallLogger.log(TAG,"REQ_ACCEPT_CANCEL_PUBISH TIME = "+(System.currentTimeMillis() - start));

                Logger2.i(TAG,"对方同意结束连屏对战");
                adjustTopMargin(false);
            }else if(auchorLinkEvent.getType()==9){
                showPkTipDialog("对方拒绝结束连屏对战",null);
            }

        }catch (Exception e){
            Logger2.i(TAG,"onEventBus auchorLinkEvent exception = "+e.toString());
        }
    }

    private ChatEntity.GiftdataBean lastGiftBean;

    //=========================【PK相关】=========================
    public static long pkId;
    public AnchorLinkMsgEntity anchorLinkMsg;
    public static PowerfulRecyclerView recyclerView2;
    //PK对象
    public static PkParamEntiry pkParam;
    private PkDialog pkDialog;

}
