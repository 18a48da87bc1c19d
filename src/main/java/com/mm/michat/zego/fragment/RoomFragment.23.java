package com.mm.michat.zego.fragment;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.faceunity.nama.FURenderer;
import com.faceunity.nama.utils.CameraUtils;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.base.BaseLiveActivity;
import com.mm.michat.zego.bean.LiveLabelBean;
import com.mm.michat.zego.bean.LuckyCatMoneyBean;
import com.mm.michat.zego.bean.SvgBean;
import com.mm.michat.zego.bean.TempMountsBean;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.dialog.FirstPunchDialog;
import com.mm.michat.zego.dialog.GivingGifDialog;
import com.mm.michat.zego.dialog.HourDialog;
import com.mm.michat.zego.dialog.LuckyCatDialog;
import com.mm.michat.zego.dialog.RankAndUserDialog;
import com.mm.michat.zego.dialog.RankDialog;
import com.mm.michat.zego.dialog.SetTextSizeDialog;
import com.mm.michat.zego.dialog.WebDialog;
import com.mm.michat.zego.dialog.WeekStarDialog;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.OnlineBoxContentEntity;
import com.mm.michat.zego.model.OpenOnLineBoxEntity;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.mm.michat.zego.widgets.DisallowRelativeLayout;
import com.mm.michat.zego.widgets.LabelEmoticonsKeyBoard;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import unnamed.LiveChatAdapter;
import unnamed.LiveRoomData;
import unnamed.StringUtils;
import unnamed.CallLogger;
import unnamed.ToastUtil;
import unnamed.IndexHolder2;
import unnamed.LiveRoomUtils;
import unnamed.UserSession;
import unnamed.AnimationFactory;
import unnamed.LiveRoomMessageSender;
import unnamed.SvgaQueuePlayer;
import unnamed.RoomEventListener;
import unnamed.RoomStateListener;
import unnamed.ZegoApiManager;
import unnamed.LiveChatManager;
import unnamed.BottomDialogs;
import unnamed.Subscribe;
import unnamed.EventBus;

public class RoomFragment extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonFuncListener, EmoticonsToolBarView.EmoticonToolBarListener, RoomEventListener, RoomStateListener {

    private List<String> treasure_chest_mark;
    private GiftsListsInfo giftsInfo;
    String TAG=getClass().getSimpleName();
    public String room_id;//房间号
    public String anchor_id;//主播userId
    private String anchorName;
    private boolean anchorFlag;
    private String lastMoney;
    private String guard_id,first_pay_medal;
    private String fans_medal_name;
    private String fans_medal_level;
    private SvgaQueuePlayer animalView;
    private boolean isGiftDouble;
    private Timer timer;
    private List<OnlineBoxContentEntity> onlineBoxList;
    private GivingGifDialog givingGifDialog;
    private boolean giftDialogPending;
    private boolean canShowGift;
    private int mCameraFacing;// 前后摄像头
    private WebDialog webDialog;
    public static PowerfulRecyclerView recyclerView2;
    public static LiveChatAdapter chatAdapter2;
    private RankDialog rankDialog;
    private WeekStarDialog weekStarDialog;
    private LuckyCatDialog luckyCatDialog;
    private RankAndUserDialog rankAndUserDialog;
    ImageView followImage;
    View followedView;
    public boolean isFullScreen;
    private long lastClickTime;
    private AlphaAnimation alphaAnimation;
    private HourDialog hourDialog;
    private int online_count_down;
    private int onlineBoxId;
    private List<LiveActivityEntity.FirstPunchListBean> first_punch_list;
    public static PkParamEntiry pkParam;
    private boolean canRedeemPk;
    private AlphaAnimation fadeOutAnimation;
    private FirstPunchDialog firstPunchDialog;
    private EditText inputEditText;
    RelativeLayout animatedLayout;
    RelativeLayout floatRelativeLayout;
    private RelativeLayout countDownLayout;
    private LiveActivityEntity.DataBean.FloatWindowBean floatWindowBean;
    private int labelWidthBase;
    private int labelHeightBase;
    private LabelEmoticonsKeyBoard labelKeyBoard;
    private TextView labelText;
    private LiveLabelBean.DataBean labelBean;
    private ImageView labelImage;
    public DisallowRelativeLayout disallowLayout;
    private RoundButton countDownButton;
    public DrawerLayout drawerLayout;

    // Routes room events to dialogs, gifts, labels, mounts and the follow state.
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final LiveRoomData event) {
        // Any exception thrown by a case lands in the catch at the end and is only printed. The
        // rest of that case is skipped, and the event is not retried.
        try{
            // The detached check runs only on API 18 and above. Below that, the handler goes on to
            // the activity check alone.
            if((Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2) &&this.isDetached()){
                return;
            }
            if (event == null ) {
                return;
            }
            FragmentActivity activity = getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // A null extra text makes the string switch throw a NullPointerException, which the
            // outer catch absorbs. Unknown keys fall through every case and do nothing.
            switch (event.getExtraText()) {
                case "js_msg":
                    handleMessages(event.getDescText(),true);
                    break;
                case "check_other_info":
                    showMemberDialog(event.getOnlineMember());
                    break;
                case "attention_anchor":
                    LiveRoomUtils.showWarmCenterTips(activity.getSupportFragmentManager(), "关注主播抢红包", "关注", "",
                            new CenterTipsDialog.ActionListener() {
                                @Override
                                public void onSure() {
                                    followUserId(anchor_id,true);
                                }
                                @Override
                                public void onCancel() {

                                }
                            });
                    break;
                case "luck_gift":
                    LiveRoomMessageSender.getInstance().sendCommonChatMessageNoAudit(event.getSubtitleText(),guard_id,first_pay_medal, fans_medal_name, fans_medal_level,4096);
                    break;
                case "open_luck":
                    showLuckOrApproachDialog();
                    break;
                case "pay_first_success":
                    // The medal flag is set before the dialogs and URLs refresh, so later messages
                    // from this fragment carry "1".
                    first_pay_medal = "1";
                    if (firstPunchDialog != null){
                        firstPunchDialog.dismiss();
                    }
                    LiveRoomUtils.showFirstPunchDialog(activity.getSupportFragmentManager(), first_punch_list);
                    refreshUrls();
                    break;
                case "open_shop":
                    LiveRoomUtils.openShop(mContext);
                    break;
                case "open_wishlist_liver":
                    LiveRoomUtils.showWishlistLiverDialog(activity.getSupportFragmentManager(), anchor_id,room_id);
                    break;
                case "open_private_msg":
                    BottomDialogs.create(activity, R.style.BottomDialogEx, LiveConstants.isHost, LiveConstants.currentLiveInfo).show();
                    break;
                case "live_voice_link":
                    if (LiveConstants.memberJoinInfo != null) {
                        // The voice link starts only when the anchor switch is "1". With no member
                        // join info nothing happens, not even a toast.
                        if ("1".equals(LiveConstants.memberJoinInfo.getAnchorLinkSwitch())) {
                            ((ZegoLiveActivity) getActivity()).startVoiceLink();
                        } else {
                            ToastUtil.postShortToast("该主播已关闭连麦功能");
                        }
                    }
                    break;
                case "open_challenge_desc":
                    LiveRoomUtils.showChallengeDescDialog(activity.getSupportFragmentManager(), treasure_chest_mark);
                    break;
                case "open_live_label":
                    loadLiveLabels();
                    break;
                case "open_envelopes":
                    showSendRedEnvelopesDialog();
                    break;
                case "gone_envelopes":
                    // Without a prepared fade-out animation the envelope layout is left as it is.
                    if (fadeOutAnimation != null) {
                        animatedLayout.startAnimation(fadeOutAnimation);
                    }
                    break;
                case "show_web_dialog":
                    showWebDialog(event.getTitleText());
                    break;
                case "close_web_dialog":
                    if (webDialog != null) {
                        webDialog.dismiss();
                    }
                    break;
                case "open_prop_bag":
                    showPropBagDialog();
                    break;
                case "set_text_size":
                    SetTextSizeDialog textSizeDialog = new SetTextSizeDialog();
                    textSizeDialog.setListener(new SetTextSizeDialog.TextSizeListener() {
                        @Override
                        public void onTextSizeChanged(float newSize) {
                            // The chosen size is applied only if the shared chat adapter exists
                            // when the dialog reports it.
                            if (chatAdapter2 != null){
                                chatAdapter2.setTextSize(newSize);
                            }
                        }
                    });
                    textSizeDialog.show(activity.getSupportFragmentManager(), "set_size");
                    break;
                case "open_slide":
                    // The drawer is only opened for viewers. The host and a null drawer are
                    // ignored.
                    if (drawerLayout != null && !LiveConstants.isHost){
                        drawerLayout.泞疗扦能图供辫腑(5);
                    }
                    break;
                case "set_beauty":
                    if (activity instanceof BaseLiveActivity){
                        ((BaseLiveActivity)activity).openBeauty();
                    }
                    break;
                case "finish_live":
                    releaseRes(true);
                    break;
                case "finish_host_live":
                    // "finish_host_live" releases resources only for the host, while "finish_live"
                    // releases them for everyone.
                    if (LiveConstants.isHost){
                        releaseRes(true);
                    }
                    break;
                case "set_camera":
                    // This flips the facing between 0 and 1, so 0 becomes 1 and 1 becomes 0. It
                    // only stays in that range if the field starts at 0 or 1. The stream is told
                    // to use the front camera exactly when the result is 1.
                    mCameraFacing = 1 - mCameraFacing;
                    ((ZegoLiveActivity)getActivity()).zegoLiveRoom.setFrontCam(mCameraFacing == 1);

                    // The beauty renderer comes from ZegoApiManager when the provider is "zego",
                    // and from the activity's own field otherwise. Either way it gets the same new
                    // facing and that camera's orientation, and a null renderer is skipped.
                    if(ZegoApiManager.getInstance().getProvider().equals("zego")){
                        FURenderer furRenderer = ZegoApiManager.getInstance().getFURenderer();
                        if (null != furRenderer) {
                            furRenderer.onCameraChanged(mCameraFacing, CameraUtils.getCameraOrientation(mCameraFacing));
                        }
                    }else {
                        FURenderer furRenderer=((ZegoLiveActivity) getActivity()).mFURenderer;
                        if (null != furRenderer) {
                            furRenderer.onCameraChanged(mCameraFacing, CameraUtils.getCameraOrientation(mCameraFacing));
                        }
                    }

                    break;
                case "query_room_envelopes":
                    handleHongbaoMessage("query_room_envelopes", event.getGoodsPrice());
                    break;
                case "check_envelopes_detail":
                    showWebDialog(event.getEnvelopes_id());
                    break;
                case "rush_rank":
                    // Open rank dialogs are dismissed before the room view refreshes, so none is
                    // left showing stale rankings.
                    if (rankDialog != null){
                        rankDialog.dismiss();
                    }
                    if (weekStarDialog != null){
                        weekStarDialog.dismiss();
                    }
                    if (rankAndUserDialog != null){
                        rankAndUserDialog.dismiss();
                    }
                    refreshRoomView();
                    break;
                case "refresh_gift":
                    // The flags are set before loadGiftList so that the reload sees the dialog as
                    // pending and not yet showable.
                    canShowGift = false;
                    giftDialogPending = true;
                    loadGiftList();
                    break;
                case "send_envelopes_success":
                    // The envelope list is reloaded and the room message is sent before the
                    // balance update. A parse failure below therefore never blocks them.
                    loadRedEnvelope("");
                    LiveRoomMessageSender.getInstance().sendRedEnvelopeMessage(4109,guard_id,fans_medal_name, fans_medal_level);
                    // 更新礼物面板余额
                    try{
                        int count_num=event.getOnlineCount();
                        if(!TextUtils.isEmpty(lastMoney)){
                            // The balance is kept as a string. For example, "500" minus a count of
                            // 120 stores "380". A non-numeric balance throws NumberFormatException
                            // here, which the inner catch swallows, so the gift dialog keeps its
                            // old balance.
                            lastMoney=Integer.parseInt(lastMoney)-count_num+"";
                        }
                        if (givingGifDialog != null) {
                            givingGifDialog.setMoneyData(lastMoney);
                        }
                    }catch (Exception e){

                    }
                    break;
                case "open_fans_prop_bag":
                    LiveRoomUtils.showFansPropBagDialog(activity.getSupportFragmentManager(), event.getCountText(),
                            event.getRankValue() + "", event.getTipText()
                    );
                    break;
                case "receive_online_box":
                    OpenOnLineBoxEntity.DataBean boxBean = event.getBoxData();
                    if (boxBean == null){
                        // This return leaves the whole handler, not just the case. With no box
                        // data, the gift list below is not reloaded.
                        return;
                    }
                    int count_down = boxBean.getOnline_count_down();
                    AnimationFactory.clearAnimations();
                    // A positive countdown stores the box id, contents and remaining time, and
                    // starts the timer. Zero or less stops the timer, hides the layout and marks
                    // the countdown as -1.
                    if (count_down > 0){//解析礼包
                        canRedeemPk = false;
                        online_count_down = count_down;
                        onlineBoxId = boxBean.getOnline_treasuer_id();
                        onlineBoxList = boxBean.getOnline_treasure_content();
                        countDownButton.setVisibility(View.VISIBLE);
                        startMessageTimer();
                    }else {//停止播放并隐藏
                        stopMessageTimer();
                        countDownLayout.setVisibility(View.GONE);
                        online_count_down = -1;
                    }
                    // Both branches end by clearing canShowGift, setting giftDialogPending and
                    // reloading the gift list, the same sequence as "refresh_gift".
                    canShowGift = false;
                    giftDialogPending = true;
                    loadGiftList();
                    break;
                case "gift_message_by_double":
                    // The double flag is stored before the pending count is sent, so the send uses
                    // the new value.
                    isGiftDouble = event.isSelected();
                    sendPendingGiftCount();
                    break;
                case "open_share":
                    showShareDialog();
                    break;
                case "down_effects_progress":
                    if (event.getMountsList() != null && event.getMountsList().size() > 0){
                        List<TempMountsBean> mountsBeans = event.getMountsList();
                        for (int i = 0; i < mountsBeans.size(); i++){
                            TempMountsBean bean = mountsBeans.get(i);
                            if (!StringUtils.isEmpty(bean.getType()) && !StringUtils.isEmpty(bean.getSvga_url())){
                                String url = bean.getSvga_url();
                                String svga_path="";
                                if(url.startsWith("http")||url.startsWith("https")){
                                    String temp_url=url.substring(url.lastIndexOf("/") + 1);
                                    svga_path= FileUtil.svgaDir +temp_url;
                                }else{
                                    svga_path= FileUtil.svgaDir + url+".svga";
                                }
                                boolean svgaExists=FileUtil.fileExists(svga_path);
                                // Only files already present on disk are queued. A missing file is
                                // just logged and no chat entry is added.
                                if (!TextUtils.isEmpty(url)&&svgaExists){

                                    // Type "1" registers a callback and then queues the mount. The
                                    // callback adds the mount chat message whether loading
                                    // succeeds or fails, so the entry appears either way. Type "2"
                                    // is queued once without a callback, and any other type is
                                    // ignored.
                                    if (bean.getType().equals("1")){
                                        animalView.setSvgCallback(new SvgaQueuePlayer.SvgCallback() {
                                            @Override
                                            public void onLoaded(SvgBean bean) {
                                                CallLogger.log(TAG,"坐骑加载完成______user_id: "+bean.getUser_id()+"______svga_url: "+bean.getSvga_url());
                                                LiveChatManager.getInstance().addMountChatMessage(bean.getMount_name(),
                                                        bean.getUser_id(),
                                                        bean.getNick_name(),
                                                        bean.getUser_num(),
                                                        bean.getUser_level(), bean.getGuard_id(), bean.getFirst_pay_medal(),
                                                        bean.getMsgContent(), bean.getFans_medal_name(), bean.getFans_medal_level(),bean.getMark());
                                            }

                                            @Override
                                            public void onLoadFailed(SvgBean bean) {
                                                CallLogger.log(TAG,"坐骑加载失败______user_id: "+bean.getUser_id()+"______svga_url: "+bean.getSvga_url());
                                                LiveChatManager.getInstance().addMountChatMessage(bean.getMount_name(),
                                                        bean.getUser_id(),
                                                        bean.getNick_name(),bean.getUser_num(),
                                                        bean.getUser_level(),bean.getGuard_id(), bean.getFirst_pay_medal(),
                                                        bean.getMsgContent(), bean.getFans_medal_name(), bean.getFans_medal_level(),bean.getMark());
                                            }
                                        });
                                        animalView.enqueue(bean.getUser_id(),url,bean.getBean());
                                    }else if (bean.getType().equals("2")){
                                        animalView.enqueueOnce(bean.getUser_id(),url);
                                    }
                                }else {
                                    CallLogger.log(TAG,"下载坐骑下载失败______user_id: "+bean.getUser_id()+"______svga_url: "+url);
                                }
                            }
                        }
                    }
                    break;
                case "send_luckycat_message":
                    boolean luckyCatAnim = false;
                    List<LuckyCatMoneyBean.LuckyCatBean> luckyCatBeanList = event.getLuckyCatBeanList();
                    // An empty money value leaves both the gift info balance and lastMoney
                    // unchanged.
                    if (!StringUtils.isEmpty(event.getMoney())) {
                        giftsInfo.money = event.getMoney();
                        lastMoney = event.getMoney();
                    }
                    if (luckyCatBeanList != null && luckyCatBeanList.size() > 0) {
                        for (int i = 0; i < luckyCatBeanList.size(); i++) {
                            LuckyCatMoneyBean.LuckyCatBean luckyCatBean = luckyCatBeanList.get(i);
                            ChatEntity.GiftdataBean giftdataBean = new ChatEntity.GiftdataBean();
                            giftdataBean.setAnimaltype(luckyCatBean.getAnim_type());
                            giftdataBean.setCount(luckyCatBean.getCount());
                            giftdataBean.setGiftid(luckyCatBean.getId());
                            giftdataBean.setGifturl(luckyCatBean.getImg());
                            giftdataBean.setUserid(UserSession.getUserid());
                            giftdataBean.setName(luckyCatBean.getName());
                            giftdataBean.setSvg_url(luckyCatBean.getSvga_url());
                            // The price is only copied when it is positive. Otherwise the gift
                            // bean keeps whatever default it has.
                            if (luckyCatBean.getPrice() > 0) {
                                giftdataBean.setGift_price(luckyCatBean.getPrice());
                            }
                            LiveRoomMessageSender.getInstance().sendLuckyCatMessage(anchor_id,
                                    anchorName, guard_id,
                                    fans_medal_name,
                                    fans_medal_level,
                                    giftdataBean,
                                    luckyCatBean.getG_type(),
                                    luckyCatBean.getCat_type());

                            // A g_type of "1" shows the gift animation locally right away. Any
                            // other value only sets a flag, and the IndexHolder2 event is posted
                            // once after the loop however many items set it.
                            if (luckyCatBean.getG_type().equals("1")) {
                                showGift(giftdataBean, UserSession.getUserName(), UserSession.getUserAvatar(), true);
                            } else {
                                luckyCatAnim = true;
                            }
                        }

                        if (luckyCatAnim) {
                            EventBus.getDefault().post(new IndexHolder2(1));
                        }
                    }
                    break;
                case "close_luckycat_dialog":
                    if (luckyCatDialog != null) {
                        luckyCatDialog.dismiss();
                    }
                    break;
                case "close_hour_dialog":
                    if (hourDialog != null){
                        hourDialog.dismiss();
                    }
                    break;
                case "hour_rank_tip":
                    if (LiveConstants.isHost){
                        // The envelopes-id field carries a JSON string for this key. Malformed
                        // JSON throws JSONException into the outer catch. A missing "msg" key
                        // gives an empty string through optString.
                        JSONObject object = new JSONObject(event.getEnvelopes_id());
                        String msg = object.optString("msg");
                        showTipDialog(msg);
                    }
                    break;
                case "refresh_anchor_follow":
                    LiveConstants.currentLiveInfo.isfollow = event.getGoodsImage();
                    // Only an isfollow value of "1" counts as followed. Null or any other value
                    // shows the follow button again.
                    anchorFlag="1".equals(LiveConstants.currentLiveInfo.isfollow) ? true : false;
                    if(anchorFlag) {
                        //type:1已关注
                        sendCustomMessage("关注了主播",4106);
                        followImage.setVisibility(View.GONE);
                        followedView.setVisibility(View.VISIBLE);
                    }else{
                        followedView.setVisibility(View.GONE);
                        followImage.setVisibility(View.VISIBLE);
                    }
                    break;
                case "show_live_label":
                    // If the incoming label has the same image as the current one, the handler
                    // returns and nothing is re-rendered.
                    if (labelBean != null){
                        if (event.getLabelData().getImage().equals(labelBean.getImage())){
                            return;
                        }
                    }
                    labelBean = event.getLabelData();
                    if (labelBean != null){
                        // Type "2" labels show text and an optional color, while every other type
                        // clears the text. A color string that Color.parseColor rejects throws
                        // into the outer catch, so the image and visibility steps below are
                        // skipped.
                        if (labelBean.getType().equals("2")){
                            if (!StringUtils.isEmpty(labelBean.getText())){
                                labelText.setText("" + labelBean.getText());
                                labelKeyBoard.et_label.setText(labelBean.getText());
                            }
                            if (!StringUtils.isEmpty(labelBean.getColor())){
                                labelText.setTextColor(Color.parseColor(labelBean.getColor()));
                            }
                        }else {
                            labelText.setText("");
                        }
                        if (!StringUtils.isEmpty(labelBean.getImage())){
                            LiveRoomUtils.loadBitmapSync(labelBean.getImage(), labelImage, 1);
                        }
                        // The label layout is only made visible if it is currently hidden, the
                        // room is not full screen, and isShow is "1". It is never hidden here.
                        if (disallowLayout != null && disallowLayout.getVisibility() != View.VISIBLE
                                && !isFullScreen
                                && !StringUtils.isEmpty(labelBean.getIsShow())
                                && labelBean.getIsShow().equals("1")){
                            disallowLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case "show_change_live_label":
                    // The label is only uploaded when the edited text differs from the stored
                    // text.
                    if (!labelBean.getText().equals(labelKeyBoard.et_label.getText().toString())){
                        labelBean.setText(labelKeyBoard.et_label.getText().toString());
                        uploadLabel(labelBean);
                    }
                    break;
                case "show_notice_live_label":
                    // The position is kept as a fraction of the base size. For example, a left of
                    // 270 over a base width of 1080 gives 0.25.
                    float newWidthScale = ((float) (disallowLayout.getLeft())) / labelWidthBase;
                    float newHeightScale = ((float) (disallowLayout.getTop())) / labelHeightBase;
                    // Both fractions at zero means the layout sits at the origin, so the saved
                    // ratios are applied as margins instead. For example, a ratio of 0.25 times
                    // 1080 gives a left margin of 270. Otherwise the current position is written
                    // back into the bean. Either way the bean is uploaded.
                    if (newHeightScale == 0 && newWidthScale == 0){
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.leftMargin = (int) (labelWidthBase * labelBean.getWidthRatio());
                        params.topMargin = (int) (labelHeightBase * labelBean.getHeightRatio());
                        params.setMargins(params.leftMargin, params.topMargin, 0, 0);
                        disallowLayout.setLayoutParams(params);
                    }else {
                        labelBean.setHeightRatio(newHeightScale);
                        labelBean.setWidthRatio(newWidthScale);
                    }
                    uploadLabel(labelBean);

                    break;
                case "show_download_imageview":
                    // The bitmap is only set when both the bitmap and the target view arrived with
                    // the event.
                    if (event.getBitmap() != null && event.getImageView() != null){
                        event.getImageView().setImageBitmap(event.getBitmap());
                    }
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
