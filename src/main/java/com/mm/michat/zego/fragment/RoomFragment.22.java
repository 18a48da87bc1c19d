package com.mm.michat.zego.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.dialog.GivingGifDialog;
import com.mm.michat.zego.dialog.HourDialog;
import com.mm.michat.zego.dialog.LiveGuardDialog;
import com.mm.michat.zego.dialog.LuckyCatDialog;
import com.mm.michat.zego.dialog.OpenRedEnvelopesDialog;
import com.mm.michat.zego.dialog.PropBagDialog;
import com.mm.michat.zego.dialog.RankAndUserDialog;
import com.mm.michat.zego.dialog.RankDialog;
import com.mm.michat.zego.dialog.ReceiveEnvelopesDetailDialog;
import com.mm.michat.zego.dialog.WebDialog;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.model.RedEnvelopesEntity;
import com.mm.michat.zego.widgets.UserApproachView;
import unnamed.FollowAnchorDialog;
import unnamed.LiveRoomMessageSender;
import unnamed.LiveRoomUtils;
import unnamed.NetworkUtil2;
import unnamed.PickerDialogFactory;
import unnamed.RoomEventListener;
import unnamed.RoomStateListener;
import unnamed.ToastUtil;

public class RoomFragment extends MichatBaseFragment implements View.OnClickListener,
        EmoticonsFuncView.EmoticonFuncListener,
        EmoticonsToolBarView.EmoticonToolBarListener, RoomEventListener,
        RoomStateListener {


    private GivingGifDialog givingGifDialog;//礼物弹出框
    private HourDialog hourDialog;//小时框
    private LuckyCatDialog luckyCatDialog;//幸运猫弹出框
    private RankDialog rankDialog;//排行榜弹出框
    private RankAndUserDialog rankAndUserDialog;
    private WebDialog webDialog;//web弹出框

    /**
     * Static fields outlive this fragment instance and are shared by every RoomFragment.
     */
    public static PowerfulRecyclerView recyclerView2;
    public static PkParamEntiry pkParam;//pk信息



    /**
     * Barrage type: 0 normal, 1 dazzle. It is set only by updateDanSelection.
     */
    private int danType = 0;

    public String anchor_id;// 主播id
    public String room_id;// 房间id



    private AlphaAnimation alphaAnimation;
    private SysParamBean sysParam;

    RelativeLayout animatedLayout;//动画







    private UserApproachView userApproachView;

    private LinearLayout ll_dan_normal,ll_dan_dazzle;
    private TextView tv_dan_normal,tv_dan_dazzle;







    private String total_online_member;
    private String lastMoney;


    /**
     * Whether the user follows the anchor; passed to the red envelope dialog when liveFlag4 is not
     * set.
     */
    private boolean anchorFlag = false;
    private GiftsListsInfo giftsInfo;
    private RedEnvelopesEntity redEnvelopes;

    private boolean isGiftDouble = false;
    private String anchor_head;// 主播头像






    /**
     * Every dialog launcher catches all exceptions and only prints them, so a detached fragment,
     * with getActivity() null, simply shows nothing.
     */
    private void showOpenRedEnvelopesDialog(){
        try {
            if(LiveRoomUtils.isClickAllowed()) {
                OpenRedEnvelopesDialog openRedEnvelopesDialog = new OpenRedEnvelopesDialog();
                Bundle bundle = new Bundle();
                // Only the first red envelope in the list is opened; an empty list or missing data
                // throws and is swallowed by the catch, so no dialog appears.
                bundle.putParcelable("envelopes_info",redEnvelopes.getData().getHongbao().get(0));
                // When liveFlag4 is set the dialog is told the user already follows the anchor;
                // otherwise anchorFlag decides.
                if (LiveConstants.liveFlag4) {
                    bundle.putBoolean("is_attention",true);
                }else {
                    bundle.putBoolean("is_attention",anchorFlag);
                }
                bundle.putString("room_id",room_id);

                openRedEnvelopesDialog.setArguments(bundle);
                openRedEnvelopesDialog.show(getActivity().getSupportFragmentManager(), "open_red");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }




    private void refreshRoomView() {
        // No gift list means nothing to show, so the dialog is skipped before the click throttle
        // is consumed.
        if (null == giftsInfo) return;
        try {
            if(LiveRoomUtils.isClickAllowed()) {
                // Each time the gift dialog opens, the double-gift state is reset to false.
                isGiftDouble = false;
                Bundle bundle = new Bundle();
                bundle.putString("balance", lastMoney);
                // The gift list is put into the bundle as a Serializable, so its type has to stay
                // serializable.
                bundle.putSerializable("gif_list", giftsInfo.allgifts);
                bundle.putString("anchor_id", anchor_id);
                bundle.putString("git_mode", PickerDialogFactory.liveType);
                bundle.putString("room_id", room_id);
                givingGifDialog = new GivingGifDialog();
                givingGifDialog.setArguments(bundle);
                givingGifDialog.show(getActivity().getSupportFragmentManager(), "live_gif");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showRankDialog(boolean showAnchor){
        try {
            if(LiveRoomUtils.isClickAllowed()) {
                rankDialog = new RankDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("sysParamBean", sysParam);
                bundle.putBoolean("show_anchor", showAnchor);
                bundle.putString("anchor_id", anchor_id);
                bundle.putString("room_id", room_id);
                rankDialog.setArguments(bundle);
                rankDialog.show(getActivity().getSupportFragmentManager(), "rank");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showRankAndUserDialog(){
        try {
            if(LiveRoomUtils.isClickAllowed()) {
                rankAndUserDialog = new RankAndUserDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("sysParamBean", sysParam);
                bundle.putString("anchor_id", anchor_id);
                bundle.putString("room_id", room_id);
                bundle.putString("total_online_member",total_online_member);
                rankAndUserDialog.setArguments(bundle);
                // Uses the same "rank" tag as the rank dialog, so a tag lookup cannot tell the two
                // apart.
                rankAndUserDialog.show(getActivity().getSupportFragmentManager(), "rank");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showLuckyCatDialog(String rawUrl){
        try {
            // A click refused by the throttle also falls into the else branch, so a fast second
            // tap shows the network toast even when the network is up.
            if(LiveRoomUtils.isClickAllowed() && NetworkUtil2.isNetworkAvailable(getContext())) {
                luckyCatDialog = new LuckyCatDialog();
                Bundle bundle = new Bundle();
                // Appends anchor_id and room_id with "&" when the URL already has a query string,
                // else starts one with "?". Values are not URL-encoded, and a null id is written
                // as the text "null".
                String url = rawUrl.contains("?")? rawUrl + "&anchor_id=" + anchor_id + "&room_id="  + room_id:rawUrl + "?anchor_id=" + anchor_id + "&room_id="  + room_id ;
                bundle.putString("web_url", url);
                luckyCatDialog.setArguments(bundle);
                luckyCatDialog.show(getActivity().getSupportFragmentManager(), "cat");
            }else {
                ToastUtil.postShortToast("网络异常啦,请检查你的网络...");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void showWebDialog(String rawUrl){
        try {
            // As in the lucky cat dialog, a throttled click shows the network toast too.
            if(LiveRoomUtils.isClickAllowed() && NetworkUtil2.isNetworkAvailable(getContext())) {
                webDialog = new WebDialog();
                Bundle bundle = new Bundle();
                // Same query building as the lucky cat dialog, so both web dialogs get identical
                // anchor_id and room_id parameters.
                String url = rawUrl.contains("?")? rawUrl + "&anchor_id=" + anchor_id + "&room_id="  + room_id:rawUrl + "?anchor_id=" + anchor_id + "&room_id="  + room_id ;
                bundle.putString("web_url", url);
                webDialog.setArguments(bundle);
                // Shares the "cat" tag with the lucky cat dialog.
                webDialog.show(getActivity().getSupportFragmentManager(), "cat");
            }else {
                ToastUtil.postShortToast("网络异常啦,请检查你的网络...");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showHourDialog(){
        try {
            if(LiveRoomUtils.isClickAllowed()) {
                hourDialog = new HourDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("sysParamBean", sysParam);
                bundle.putString("anchor_id", anchor_id);
                bundle.putString("room_id", room_id);
                hourDialog.setArguments(bundle);
                hourDialog.show(getActivity().getSupportFragmentManager(), "hour");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showAnchorInfoDialog(){
        try {
            if (LiveConstants.currentLiveInfo != null) {
                // Built only while currentLiveInfo is set; it shows the current live info's nick
                // name and header.
                FollowAnchorDialog followAnchorDialog = new FollowAnchorDialog(getActivity(), R.style.BottomDialogEx,
                        LiveConstants.currentLiveInfo.nick_name, LiveConstants.currentLiveInfo.header);
                followAnchorDialog.show();
                followAnchorDialog.setSureListener(new FollowAnchorDialog.SureListener() {
                    @Override
                    public void onSure() {
                        // currentLiveInfo is static and can change or be cleared while the dialog
                        // is open, so it is checked again at confirm time before following the
                        // anchor.
                        if (LiveConstants.currentLiveInfo != null && !TextUtils.isEmpty(LiveConstants.currentLiveInfo.anchor)) {
                            followUserId(LiveConstants.currentLiveInfo.anchor, true);
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Maps the forbid flag to an admin command: "1" sends 4108 with type "0"; any other value,
     * including null, sends 4107 with type "1". The two numbers go to LiveRoomMessageSender as
     * they stand, so changing them changes what the room receives.
     */
    private void sendSwitchCommand(String limit, String content, String isForbid) {
        int cmdId;
        String type;
        if ("1".equals(isForbid)) {
            cmdId = 4108;
            type = "0";
        } else {
            cmdId = 4107;
            type = "1";
        }
        LiveRoomMessageSender.getInstance().sendAdminOperationMessage(cmdId, limit, content, anchor_id, type);
    }

    private void showLiveGuardDialog(){
        try {
            if(LiveRoomUtils.isClickAllowed()) {
                Bundle bundle = new Bundle();
                // liveFlag4 is passed as is_host, the same flag that forces is_attention to true
                // for red envelopes.
                bundle.putBoolean("is_host", LiveConstants.liveFlag4);
                bundle.putString("anchor_id",anchor_id);
                bundle.putString("room_id",room_id);
                bundle.putString("anchor_head",anchor_head);
                LiveGuardDialog liveGuardDialog = new LiveGuardDialog();
                liveGuardDialog.setArguments(bundle);
                liveGuardDialog.show(getActivity().getSupportFragmentManager(), "live_guard");
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Any exception from the approach view, including when it is not yet bound, is caught and only
     * printed.
     */
    private void updateUserApproachView(String sendNickname, String sendHeader, String receiverNickname,String receiverId, String invitation_num, String showTime){
        try {
            userApproachView.show(sendNickname,sendHeader,receiverNickname,receiverId,invitation_num,showTime);
        }catch (Exception e){
            e.printStackTrace();
        }
    }




    /**
     * Makes the layout visible before starting the alpha animation so the fade can be seen;
     * alphaAnimation and animatedLayout must already be set.
     */
    private void showAnimatedLayout() {
        animatedLayout.setVisibility(View.VISIBLE);
        animatedLayout.startAnimation(alphaAnimation);
    }

    /**
     * This path has no click throttle, unlike most dialogs here. The "gif_*" keys carry anchor_id,
     * room_id and anchor_head.
     */
    private void showPropBagDialog(){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("gif_img",anchor_id);
            bundle.putString("gif_type",room_id);
            bundle.putString("gif_describe",anchor_head);
            PropBagDialog propBagDialog = new PropBagDialog();
            propBagDialog.setArguments(bundle);
            propBagDialog.show(getActivity().getSupportFragmentManager(),"prop_bag");
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Keeps both button styles and danType in step: 0 is the normal barrage, 1 is the dazzle one.
     * Exactly one button shows as selected.
     */
    private void updateDanSelection(boolean isRegular) {
            if (isRegular) {
                ll_dan_normal.setBackgroundResource(R.drawable.bg_dan_true);
                tv_dan_normal.setTextColor(Color.parseColor("#ffffff"));
                ll_dan_dazzle.setBackgroundResource(R.drawable.bg_dan_false);
                tv_dan_dazzle.setTextColor(Color.parseColor("#D9D9D9"));
                danType = 0;
            } else {
                ll_dan_normal.setBackgroundResource(R.drawable.bg_dan_false);
                tv_dan_normal.setTextColor(Color.parseColor("#D9D9D9"));
                ll_dan_dazzle.setBackgroundResource(R.drawable.bg_dan_true);
                tv_dan_dazzle.setTextColor(Color.parseColor("#ffffff"));
                danType = 1;
            }
    }

    /**
     * No click throttle here, and failures are dropped without being logged.
     */
    private void showReceiveEnvelopesDetailDialog(String envelopes_id){
        try {
            ReceiveEnvelopesDetailDialog receiveEnvelopesDetailDialog = new ReceiveEnvelopesDetailDialog();
            Bundle bundle = new Bundle();
            bundle.putString("room_id",room_id);
            bundle.putString("envelopes_id",envelopes_id);
            receiveEnvelopesDetailDialog.setArguments(bundle);
            receiveEnvelopesDetailDialog.show(getActivity().getSupportFragmentManager(), "open_red_detail");
        }catch (Exception e){
        }

    }
}
