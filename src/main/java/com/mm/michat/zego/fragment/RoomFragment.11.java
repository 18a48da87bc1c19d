package com.mm.michat.zego.fragment;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.marqueeview.MarqueeView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.zego.bean.LiveLabelBean;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.ui.ZegoLiveActivity;

import java.util.ArrayList;
import org.json.JSONObject;

import tyrantgit.widget.HeartLayout;

import unnamed.LiveChatAdapter;
import unnamed.LiveOnlineMemberAdapter;
import unnamed.ConfirmDialog;
import unnamed.StringUtils;
import unnamed.CallLogger;
import unnamed.ToastUtil;
import unnamed.LiveApi;
import unnamed.ChatManager2;
import unnamed.LiveRoomMessageSender;
import unnamed.RoomEventListener;
import unnamed.RoomStateListener;
import unnamed.Logger2;
import unnamed.CustomOnlyButtonDialog;
import unnamed.ResultCallback;
import unnamed.RandomUserRequest;
import unnamed.TextHistory;

public class RoomFragment extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonFuncListener,
        EmoticonsToolBarView.EmoticonToolBarListener, RoomEventListener, RoomStateListener {

    private EditText inputEditText;
    String TAG = getClass().getSimpleName();
    public DrawerLayout drawerLayout;
    public String anchor_id;
    public String room_id;
    private boolean anchorFlag;
    TextView introduceText;
    TextView anchorNameText2;
    CircleImageView anchorHeadView;
    TextView onlineCountView;
    ImageView followImage;
    View followedView;
    HeartLayout heartLayout;
    private MarqueeView marqueeView;
    public static PowerfulRecyclerView recyclerView2;//消息
    public static LiveChatAdapter chatAdapter2;

    private LiveOnlineMemberAdapter chatAdapter;
    private LiveLabelBean.DataBean currentLabelBean;

    int rankIndex;
    private int lastRankIndex;
    TextView tv_ranking;
    private int pkRoundSeconds;
    public static PkParamEntiry pkParam;
    private LinearLayout giftListLayout;
    private String anchorName2;
    private int giftCount;
    public static ArrayList<ChatEntity> chatEntities;
    public static ArrayList<LiveOnlineMemberEntity> onlineMembers;


    /**
     * Asks for confirmation before muting or removing a user. The message is sent only when the
     * user confirms, and cancelling just closes the dialog.
     */
    void showMuteOrKickConfirm(final int type, final String userId, final String nickName, final String reason) {
        String desc = "";
        // type picks the action: 1 mutes and 2 removes from the room. Any other value leaves desc
        // empty and the confirm button sends nothing.
        if (type == 1){
            desc = "禁言?";
        }else if (type == 2){
            desc = "移除房间?";
        }


            String DetailStr= "";
            // Both branches build the same text, so an empty nickName still shows as an empty pair
            // of quotes in the prompt.
            if (StringUtils.isEmpty(nickName)){
                 DetailStr = "确认因“"+reason+"”将“"+nickName+"”"+desc;
            }else{
                 DetailStr = "确认因“"+reason+"”将“"+nickName+"”"+desc;
            }
            
            ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog, DetailStr,
                    new ConfirmDialog.ConfirmClickListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                dialog.dismiss();
                                if (type == 1) {
                                    // Mute is sent with code 4101 and removal with 4100. The type
                                    // is passed along as well, so both values reach the receiver.
                                    LiveRoomMessageSender.getInstance().sendMuteOrKickMessage(4101, anchor_id, room_id, userId, nickName, type, reason);
                                } else if (type == 2) {
                                    LiveRoomMessageSender.getInstance().sendMuteOrKickMessage(4100, anchor_id, room_id, userId, nickName, type, reason);
                                }
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
            confirmDialog.setCancelText("取消").setConfirmText("确认").setCancelColor("#9a9a9a").setConfirmColor("#ffce21").show();

    }
    /**
     * Shows the four report reasons, and picking one leads to the mute-or-kick confirmation.
     * Tapping outside the sheet closes it, but the back key does not.
     */
    void showReportSheet(final int type, final String userId, final String nickName) {
        String string[] = new String[]{"扰乱秩序", "谩骂主播", "发广告", "其它原因"};
        ActionSheetDialog.SheetClickListener clickListener = new ActionSheetDialog.SheetClickListener() {
            @Override
            public void onClick(int which) {
                // sheet items are numbered from 1
                showMuteOrKickConfirm(type,userId,nickName,string[which - 1]);
                Logger2.i(TAG, "removedDialog nickName=" + nickName);

            }
        };
        new ActionSheetDialog(getActivity())
                .builder().setCancelable(false).setCanceledOnTouchOutside(true)
                .addSheetItem(string[0], ActionSheetDialog.SheetItemColor.Blue, clickListener)
                .addSheetItem(string[1], ActionSheetDialog.SheetItemColor.Blue, clickListener)
                .addSheetItem(string[2], ActionSheetDialog.SheetItemColor.Blue, clickListener)
                .addSheetItem(string[3], ActionSheetDialog.SheetItemColor.Blue, clickListener).show();

    }

    /**
     * Shows a one-button notice. When showFinish is true, pressing the button also closes the host
     * activity.
     */
    void showTipsDialog(Context mContext,final String title, final String tips, final boolean showFinish) {
        try {
            // With no context given, the application instance is used instead. Any failure to
            // build or show the dialog is logged rather than thrown.
            if (mContext == null) {
                mContext = MiChatApplication.instance();
            }
            new CustomOnlyButtonDialog(mContext, R.style.CustomOnlyButtonDialog, tips, new CustomOnlyButtonDialog.CustomOnlyButtonListener() {
                @Override
                public void onClick(Dialog dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (showFinish) {
                        // getActivity() is not checked here, so if the fragment is detached by the
                        // time the button is pressed, this throws.
                        getActivity().finish();
                    }
                }
            }).setTitleText(title).setContentText(tips).show();
        } catch (Exception e) {
            CallLogger.logError(TAG, "tipsDialog error = " + e.toString());
        }
    }

    void showSimpleDialog(Context mContext,final String title, final String tips) {
        new CustomOnlyButtonDialog(mContext, R.style.CustomOnlyButtonDialog, tips, new CustomOnlyButtonDialog.CustomOnlyButtonListener() {
            @Override
            public void onClick(Dialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).setTitleText(title).setContentText(tips).show();
    }

    /**
     * Follows the given member. The callbacks check that the activity is still alive before
     * touching views, because the reply can arrive after the screen has closed.
     */
    void followMember(final LiveOnlineMemberEntity member, final boolean isAnchor) {
        if (member == null){
            return;
        }
        try {
            if (member.getUserId() == null){
                return;
            }
            RandomUserRequest followRequest = new RandomUserRequest();
            followRequest.followUser(TextHistory.getInstance().getText(), member.getUserId(), new ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        followImage.setVisibility(View.GONE);
                        followedView.setVisibility(View.VISIBLE);
                        ToastUtil.postShortToast("关注成功");
                        // Updates the member's entity in place, so lists holding the same object
                        // see the new follow state.
                        member.setIs_follow("1");
                        //显示主播关注状态
                        if (isAnchor) {
                            sendCustomMessage("关注了主播", 4106);
                            LiveConstants.currentLiveInfo.isfollow = "1";
                            // isAnchor sets the anchor-follow flag directly. The user-id check
                            // below sets it again when the member followed is the room's anchor,
                            // even if isAnchor was false.
                            anchorFlag = true;
                        }
                        String item_user_id = member.getUserId();
                        if (!TextUtils.isEmpty(item_user_id)) {
                            if (item_user_id.equals(anchor_id)) {
                                anchorFlag = true;
                                //主播已关注
                            }
                        }
                    }
                }

                @Override
                public void onFail(int code, String error) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        // -1 is shown as a network failure, -9 shows nothing, and any other code
                        // shows the server's error text.
                        if (code == -1) {
                            ToastUtil.postShortToast("网络连接失败");
                        } else if (code == -9) {
                        } else {
                            ToastUtil.postShortToast(error);
                        }
                        // Only the anchor follow button is rolled back on failure. Following any
                        // other member leaves those views as they were.
                        if (isAnchor) {
                            followedView.setVisibility(View.GONE);
                            followImage.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows or hides the activity's follow button from the "data.isfollow" field of the reply. A
     * missing field counts as "N", and any value other than "Y" or "N" leaves the button
     * unchanged.
     */
    void queryFollowStatus(String toId){

        LiveApi.getInstance().getFollowStatus(toId, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String isfollow = "N";
                    if (jsonObject.has("data")){
                        JSONObject obj = jsonObject.getJSONObject("data");
                        if(obj.has("isfollow")){
                            isfollow = obj.getString("isfollow");
                        }
                        // The cast assumes the host is a ZegoLiveActivity. A null or different
                        // activity throws here, and the catch below logs it.
                        if (isfollow.equals("Y")){
                            ((ZegoLiveActivity) getActivity()).followButton.setVisibility(View.GONE);
                        }
                        if (isfollow.equals("N")){
                            ((ZegoLiveActivity) getActivity()).followButton.setVisibility(View.VISIBLE);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    CallLogger.logError(TAG,"获取是否关注对方主播etFollowStatus____"+e.getMessage());
                }
            }
            @Override
            public void onFail(int errCode, String response) {

            }
        });
    }


    /**
     * Follows by id alone and only hides the activity's follow button. Unlike followMember, it
     * sends no room message and updates no flags.
     */
    void followAnchorById(String anchorId) {
        if (anchorId == null){
            return;
        }
        try {
            RandomUserRequest followRequest = new RandomUserRequest();
            followRequest.followUser(TextHistory.getInstance().getText(), anchorId, new ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    // The empty catch swallows a detached or foreign host activity, so a late
                    // reply is dropped without notice.
                    try {
                        ((ZegoLiveActivity) getActivity()).followButton.setVisibility(View.GONE);
                        ToastUtil.postShortToast("关注成功");
                    }catch (Exception e){
                    }
                }

                @Override
                public void onFail(int code, String error) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (code == -1) {
                            ToastUtil.postShortToast("网络连接失败");
                        } else if (code == -9) {
                        } else {
                            ToastUtil.postShortToast(error);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same as followMember but takes a bare id and null-checks every view and the shared
     * live info. It suits callers that may run before the layout or room info exists.
     */
    void followUserId(String anchorId,final boolean isAnchor) {
        if (anchorId == null){
            return;
        }
        try {
            RandomUserRequest followRequest = new RandomUserRequest();

            followRequest.followUser(TextHistory.getInstance().getText(), anchorId, new ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if(followImage!=null){
                            followImage.setVisibility(View.GONE);
                            if(followedView!=null){
                                followedView.setVisibility(View.VISIBLE);
                            }
                        }
                        ToastUtil.postShortToast("关注成功");
                        //显示主播关注状态
                        if (isAnchor) {
                            // Tells the room about the follow with custom message code 4106, the
                            // same code followMember uses.
                            sendCustomMessage("关注了主播", 4106);
                            if (LiveConstants.currentLiveInfo != null) {
                                LiveConstants.currentLiveInfo.isfollow = "1";
                            }
                            anchorFlag = true;
                        }
                    }
                }

                @Override
                public void onFail(int code, String error) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (code == -1) {
                            ToastUtil.postShortToast("网络连接失败");
                        } else if (code == -9) {
                        } else {
                            ToastUtil.postShortToast(error);
                        }
                        if (isAnchor) {
                            if(followImage!=null){
                                if(followedView!=null){
                                    followedView.setVisibility(View.GONE);
                                }
                                followImage.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears per-room state before the next room is shown. PK flags and the PK prize are always
     * reset, while everything else is kept when LiveConstants.liveFlag4 is set.
     */
    void resetRoomData() {
        try {
            ((ZegoLiveActivity)getActivity()).setPkFlags(false);
            ((ZegoLiveActivity)getActivity()).sendPkPrizeUpdate(0,0,((ZegoLiveActivity)getActivity()).pkRoleFlag);
            if(LiveConstants.liveFlag4){

            }else{
                // -1 marks the rank as not yet known, as opposed to rank 0.
                lastRankIndex = -1;
                pkRoundSeconds = 0;
                giftCount = 0;
                rankIndex=-1;
                ChatManager2.getInstance().clean();
                heartLayout.removeAllViews();
                onlineCountView.setText("0");
                tv_ranking.setText("0");
                anchorNameText2.setText(anchorName2);
                if (introduceText != null) {
                    introduceText.setVisibility(View.GONE);
                }
                // The gift list and marquee have their own try block, so a failure there still
                // lets the durations and chat lists below be reset.
                try {
                    giftListLayout.setVisibility(View.GONE);
                    marqueeView.clearData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LiveConstants.liveDuration1 = 0;
                LiveConstants.liveDuration2 = 0;
                LiveConstants.liveDuration3 = 0;
                LiveConstants.liveCodeZeroA = 0;
                // The adapter's data is cleared and then redrawn. The static chatEntities and
                // onlineMembers lists are shared across instances, so clearing them affects every
                // holder of those references.
                if (chatAdapter2 != null) {
                    chatAdapter2.getData().clear();
                    chatAdapter2.notifyDataSetChanged();
                }
                if (chatEntities != null && chatEntities.size() > 0) {
                    chatEntities.clear();
                }
                if (chatAdapter != null) {
                    chatAdapter.clear();
                }
                if (onlineMembers != null) {
                    onlineMembers.clear();
                }
                if (currentLabelBean != null) {
                    currentLabelBean = null;
                }
            }



        } catch (Exception e) {
            e.printStackTrace();
            Logger2.i(TAG, "resetOldData Exception = " + e.toString());
        }
    }
}
