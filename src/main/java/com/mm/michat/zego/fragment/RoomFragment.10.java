package com.mm.michat.zego.fragment;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.dialog.CustomDialogSytle4;
import com.mm.michat.liveroom.dialog.CustomDialogSytle5;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.bean.GiftBean;
import com.mm.michat.zego.bean.LiveLabelBean;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.widgets.UserChatKeyBoard;
import com.mm.michat.zego.widgets.giftAnimal.GiftRootLayout;
import java.util.Timer;
import unnamed.AnchorInfoDialog;
import unnamed.BottomSendMsgDialog;
import unnamed.ConfirmDialog;
import unnamed.CryptoUtils;
import unnamed.ExitConfirmDialog;
import unnamed.ExitFollowDialog;
import unnamed.IndexHolder;
import unnamed.LiveManagerDialog;
import unnamed.LiveNavigator;
import unnamed.LivePrivateMsgDialog;
import unnamed.LiveRoomMessageSender;
import unnamed.LogUtil;
import unnamed.MessageRecord;
import unnamed.PackageConfig;
import unnamed.RoomEventDispatcher;
import unnamed.RoomEventListener;
import unnamed.RoomStateListener;
import unnamed.SuccessCallback;
import unnamed.SvgaQueuePlayer;
import unnamed.TextHistory;
import unnamed.ToastUtil;
import unnamed.UpdateDialogManager;
import unnamed.UserInfoNavigator;

public class RoomFragment extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonFuncListener,
        EmoticonsToolBarView.EmoticonToolBarListener, RoomEventListener, RoomStateListener {

    String TAG = getClass().getSimpleName();


    public DrawerLayout drawerLayout;//抽屉
    public UserChatKeyBoard chatKeyBoard;
    private EditText inputEditText;//聊天内容


    public static PowerfulRecyclerView recyclerView2;


    private SvgaQueuePlayer animalView;
    //礼物展示
    private GiftRootLayout giftRootLayout;

    private boolean isAnchorLinkPending;

    public  static PkParamEntiry pkParam;


    public String room_id;
    public String anchor_id;
    private LiveLabelBean.DataBean labelBean;
    private boolean isAnchor;

    private Timer timer;
    private long elapsedMs;


    BottomSendMsgDialog beautyDialog;


    public ShareInfo shareInfo;


    /**
     * 展示礼物
     *
     * @param userName
     * @param userAvatar
     */
    void showGift(final ChatEntity.GiftdataBean giftBean, final String userName, final String userAvatar, final boolean isPk) {
        if (giftBean == null)
            return;
        try {
            // Every gift is shown as a single sorted entry (sort number 1), with the count carried
            // as the group value.
            GiftBean data = new GiftBean();
            data.setGroup(giftBean.getCount());
            data.setSortNum(1L);
            data.setGiftImage(giftBean.getGifturl());
            StringBuilder builder = new StringBuilder();
            builder.append("赠送主播").append("  ").append(giftBean.getName());
            data.setGiftName(builder.toString());
            data.setUserName(userName);
            data.setUserAvatar(userAvatar);
            giftRootLayout.addGift(data);
            // The gift layer may have been hidden earlier, so it is made visible again after the
            // gift is added.
            if (giftRootLayout.getVisibility() == View.GONE) {
                giftRootLayout.setVisibility(View.VISIBLE);
            }

            //礼物消息处理
            giftBean.getDesc();
            String svgUrl = giftBean.getSvg_url();
            String user_id = giftBean.getUserid();//发送礼物的用户id

            if (!TextUtils.isEmpty(svgUrl)) {
                // A gift SVGA URL that does not start with "http" is treated as encrypted and
                // decrypted with the session token and package key before use; plain URLs pass
                // through unchanged.
                if (!svgUrl.startsWith("http")) {
                    svgUrl = CryptoUtils.decrypt(svgUrl, MiChatApplication.sessionToken, PackageConfig.svgaUrlKey);
                }
                // The cache file name is the URL segment after the last "/", e.g.
                // ".../a/b/gift.svga" maps to cacheDir + "gift.svga"; two URLs ending in the same
                // name share one cache entry.
                String currentDownLoad = FileUtil.cacheDir + svgUrl.substring(svgUrl.lastIndexOf("/") + 1);
                boolean isExists = FileUtil.fileExists(currentDownLoad);
                // A cached file is queued for playback at once; otherwise addMount is asked to
                // fetch it, with type "2" and no extra argument.
                if (isExists) {
                    //插入队列
                    animalView.enqueueOnce(user_id, svgUrl);
                } else {
                    // svgUrl was non-empty on entry, but decryption may return an empty value, so
                    // it is checked again before the download request.
                    if (!TextUtils.isEmpty(svgUrl)) {
                        addMount(user_id, svgUrl, "2", null);
                    }
                }
            } else if (!TextUtils.isEmpty(giftBean.getAnimaltype()) && !"0".equals(giftBean.getAnimaltype())) {
                //使用动画播放器队列播放
                animalView.enqueueDeduped(user_id, giftBean.getGifturl());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @brief 显示主播信息对话框
     */
    void showAnchorDialog() {
        try {
            new AnchorInfoDialog(getActivity(), R.style.CustomNewDialog, anchor_id).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 展示一下个人信息
     */
    void showMemberCard() {
        // Nothing is shown until the current live info is loaded; the card is built from that
        // cached anchor data instead of a fresh request.
        if (LiveConstants.currentLiveInfo == null)
            return;
        LiveOnlineMemberEntity item = new LiveOnlineMemberEntity();
        item.setNickName(LiveConstants.currentLiveInfo.nick_name);
        item.setUserId(LiveConstants.currentLiveInfo.anchor);
        item.setSex(LiveConstants.currentLiveInfo.sex);
        item.setAge(LiveConstants.currentLiveInfo.age);
        item.setHeadUrl(LiveConstants.currentLiveInfo.header);
        item.setIs_follow(LiveConstants.currentLiveInfo.isfollow);
        item.setUsernum(LiveConstants.currentLiveInfo.usernum);
        showMemberDialog(item);
    }

    void showMemberDialog(LiveOnlineMemberEntity memberEntity) {
        try {
            new CustomDialogSytle5(getActivity(), R.style.CustomNewDialog, room_id, anchor_id, isAnchor, memberEntity,
                    new CustomDialogSytle5.OnDialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog, CustomDialogSytle5.ENUM_CLICK_TYPE type) {
                            if (type.equals(CustomDialogSytle5.ENUM_CLICK_TYPE.REPORT)) {
                                //跳转至举报页
                                UserInfoNavigator.openReport(getActivity(), memberEntity.getUserId());
                            } else if (type.equals(CustomDialogSytle5.ENUM_CLICK_TYPE.FOLLOW)) {
                                followMember(memberEntity, false);
                            } else if (type.equals(CustomDialogSytle5.ENUM_CLICK_TYPE.MAIN_PAGE)) {
                                UserInfoNavigator.openMainPage(getActivity(), memberEntity.getUserId());
                            } else if (type.equals(CustomDialogSytle5.ENUM_CLICK_TYPE.GUARD)) {
                                refreshRoomView();
                            } else if (type.equals(CustomDialogSytle5.ENUM_CLICK_TYPE.PRIVATE_MSG)) {
                                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                                param.userid = memberEntity.getUserId();
                                MessageRecord messageExtra = new MessageRecord();
                                // param.nickname is never set here, so the private message record
                                // gets only the user id filled in from this card.
                                messageExtra.setUser_nickname(param.nickname);
                                messageExtra.setUser_id(param.userid);
                                LivePrivateMsgDialog
                                        .getInstance(getActivity(),
                                                R.style.BottomDialogEx, messageExtra)
                                        .show();
                            } else if (type.equals(CustomDialogSytle5.ENUM_CLICK_TYPE.AITE)){
                                String  nickname =  memberEntity.getNickName();
                                //@操作
                                if (TextUtils.isEmpty(nickname)){
                                    nickname = memberEntity.getUsernum();
                                }
                                String   text = "@" + nickname + " ";
                                // The same mention text is stored with the sender as well as
                                // placed in the input box, and the cursor is put after the
                                // trailing space so typing continues the message.
                                LiveRoomMessageSender.getInstance().setPendingStripText(text);
                                inputEditText.setText(text);
                                inputEditText.setSelection(text.length());
                                showKeyboard();
                                // Posting index 1 tells other room listeners to switch to the chat
                                // input page when the keyboard opens.
                                RoomEventDispatcher.getInstance()
                                        .post(new IndexHolder(1));
                            }
                            // Every click type closes the member dialog after its action,
                            // including types not handled above.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onManage(Dialog dialog, String flag) {
                            // Management actions use the same nickname fallback to the user number
                            // as the @ mention.
                            String   nickname =  memberEntity.getNickName();
                            //@操作
                            if (TextUtils.isEmpty(nickname)){
                                nickname = memberEntity.getUsernum();
                            }
                            showUserActionDialog( memberEntity.getUserId(),nickname,  flag);
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                        }
                    })
                    .show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showKeyboard(){
        // The edit box must hold focus before showSoftInput, otherwise the input method has no
        // view to attach to.
        inputEditText.requestFocus();
        ((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(inputEditText,0);
        chatKeyBoard.setVisibility(View.VISIBLE);
        // Brought to front so the keyboard panel draws above the gift and animation layers.
        chatKeyBoard.bringToFront();
    }

    private void showChatKeyboard() {
        sendChatMessage();
    }

    void showBeautyDialog() {
        try{
            // The dialog is created once and reused, so later calls show the same instance with
            // its previous state.
            if (beautyDialog == null) {
                beautyDialog = new BottomSendMsgDialog(getActivity(), R.style.BeautyDialogStyle);
            }
            beautyDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * @brief 分享对话框
     */
    void showShareDialog() {
        try {
            if (shareInfo != null) {
                // Only a completed share posts a room message, sent as custom message type 4105.
                ShareBottomDialog dialog = new ShareBottomDialog(getContext(),shareInfo,new SuccessCallback(){
                    @Override
                    public void onSuccess() {
                        String shareTitle = "分享了直播间";
                        sendCustomMessage(shareTitle,4105);
                    }
                });
                dialog.setScene(TextHistory.getInstance().getText());
                dialog.show(getFragmentManager());
            }
            else {
                // Without share data loaded yet, the user sees a toast and no dialog opens.
                ToastUtil.postShortToast("未获取到分享数据");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * @brief 退出直播间确认对话框
     */
    void showLeaveConfirm(String messageTip) {
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), R.style.CustomDialog, messageTip, new ConfirmDialog.ConfirmClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    // The flag is raised before resources are released, so code run during release
                    // can see a pending leave.
                    isAnchorLinkPending = true;
                    // The label is saved only when its show flag is "1", but it is cached in every
                    // case, including when it is null.
                    if (labelBean != null && labelBean.getIsShow().equals("1")) {
                        UpdateDialogManager.getInstance().saveLiveLabel(labelBean);
                    }
                    UpdateDialogManager.getInstance().cacheLabel(labelBean);
                    // Both confirm paths end in releaseRes(true); cancel only closes the dialog.
                    releaseRes(true);
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setCancelText("取消").setSubmitText("确认")
                .setCancelTextColor("#9a9a9a")
                .setSubmitTextColor("#ffce21");
        dialog.show();
    }


    /**
     * @brief 退出直播间确认对话框
     */
    void showExitConfirm(String messageTip) {
        ExitConfirmDialog dialog = new ExitConfirmDialog(getActivity(), R.style.CustomDialog, messageTip, new ExitConfirmDialog.ConfirmClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    releaseRes(true);
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setCancelText("取消").setSubmitText("确认")
                .setCancelTextColor("#9a9a9a")
                .setSubmitTextColor("#ffce21");
        dialog.show();
    }

    /**
     * 退出直播间和关注主播
     */
    void showExitFollowDialog(String exitTip, String followText, String exitText) {
        try {
            // Only when the viewer does not yet follow the anchor ("0") is the follow prompt
            // shown; otherwise the room is left at once. A null currentLiveInfo throws here and is
            // swallowed by the catch, so no exit happens.
            if (LiveConstants.currentLiveInfo.isfollow.equals("0")) {
                ExitFollowDialog dialog = new ExitFollowDialog(getActivity(), R.style.CustomDialog, exitTip, followText, exitText, new ExitFollowDialog.ExitFollowListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        LogUtil.i(TAG, "exitRoomAndFollowHostDialog confirm = " + confirm);
                        // Follow is sent only if the anchor id is known; both buttons leave the
                        // room afterwards.
                        if (confirm) {
                            if (LiveConstants.currentLiveInfo != null && LiveConstants.currentLiveInfo.anchor != null) {
                                followUserId(LiveConstants.currentLiveInfo.anchor, true);
                            }
                            dialog.dismiss();
                            releaseRes(true);
                            LogUtil.i(TAG, "exitRoomAndFollowHostDialog 1111");
                        } else {
                            dialog.dismiss();
                            LogUtil.i(TAG, "exitRoomAndFollowHostDialog 2222");
                            releaseRes(true);
                        }
                    }
                });
                dialog.setCancelText("退出").setSubmitText("关注并退出").setDismissible(true)
                        .setCancelTextColor("#999999")
                        .setSubmitTextColor("#ffffff");
                dialog.show();
            }else {
                releaseRes(true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 点击用户名称
     *
     * @param userId
     * @param ncikName
     * @param avatar
     */
    void showUserCardDialog(String userId, String ncikName, String avatar) {
        new CustomDialogSytle4(getActivity(), R.style.CustomDialog, userId, ncikName, avatar, new CustomDialogSytle4.OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, CustomDialogSytle4.ENUM_CLICK_TYPE type) {
                // Every button only closes this card; no action is run for any click type.
                if (type.equals(CustomDialogSytle4.ENUM_CLICK_TYPE.CLOSE)) {
                    dialog.dismiss();
                } else if (type.equals(CustomDialogSytle4.ENUM_CLICK_TYPE.REPORT)) {
                    dialog.dismiss();
                } else if (type.equals(CustomDialogSytle4.ENUM_CLICK_TYPE.MAIN_PAGE)) {
                    dialog.dismiss();
                } else if (type.equals(CustomDialogSytle4.ENUM_CLICK_TYPE.PRIVATE_MSG)) {
                    dialog.dismiss();
                } else if (type.equals(CustomDialogSytle4.ENUM_CLICK_TYPE.FOLLOW)) {
                    dialog.dismiss();
                }
            }
        })
                .setMainPageText("取消")
                .setFollowText("确认")
                .setFollowColor("#9a9a9a")
                .setMainPageColor("#ffce21")
                .show();
    }

    /**
     * 显示管理操作弹窗
     *
     * @param uid       被操作id
     * @param nick_name 被操作名称
     */
    void showUserActionDialog(final String uid, final String nick_name, final String flag) {
        // The dialog takes its options from the passed flag and the global manage mode.
        LiveManagerDialog dialog = new LiveManagerDialog(getActivity(), R.style.CustomNewDialog, flag, LiveConstants.manageMode);
        dialog.setListener(new LiveManagerDialog.OnManagerActionListener() {
            @Override
            public void onForbidden() {
                LiveNavigator.openHostManager(getActivity(), anchor_id, room_id);
            }

            @Override
            public void onShowHistory() {
                // History and kick share one report sheet, told apart by mode 1 and mode 2.
                showReportSheet(1, uid, nick_name);
            }

            @Override
            public void onKick() {
                showReportSheet(2, uid, nick_name);
            }

            @Override
            public void onOperateAdmin() {
                // Admin switching passes the flag through, so the command depends on the target's
                // current role.
                sendSwitchCommand(uid, nick_name, flag);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }




}
