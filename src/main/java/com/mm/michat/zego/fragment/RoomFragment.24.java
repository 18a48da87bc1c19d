package com.mm.michat.zego.fragment;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.zego.base.BaseLiveActivity;
import com.mm.michat.zego.model.GuardMarqueeEntity;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.mm.michat.zego.widgets.GuardMarqueeView;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import unnamed.ChatEntityHolder;
import unnamed.ChatCallback;
import unnamed.GroupInfo;
import unnamed.CallLogger;
import unnamed.ToastUtil;
import unnamed.GuardInfo2;
import unnamed.MessageHolder;
import unnamed.LiveFansPlaceholder;
import unnamed.ChatEntityItem;
import unnamed.LiveApi;
import unnamed.UserSession;
import unnamed.LiveRoomMessageSender;
import unnamed.RoomEventListener;
import unnamed.RoomStateListener;
import unnamed.LiveChatManager;
import unnamed.Subscribe;
import unnamed.EventBus;
import unnamed.Logger2;

public class RoomFragment extends MichatBaseFragment
        implements View.OnClickListener, EmoticonsFuncView.EmoticonFuncListener, EmoticonsToolBarView.EmoticonToolBarListener,RoomEventListener, RoomStateListener {
    String TAG = getClass().getSimpleName();


    //view
    public DrawerLayout drawerLayout;
       public static PowerfulRecyclerView recyclerView2;
    private EditText inputEditText;
    private GuardMarqueeView guardMarqueeView;

    public String anchor_id;
    public String room_id;
    private String anchorName;

    private String fans_medal_name;
    private String fans_medal_level;
    public static PkParamEntiry pkParam;

    private String  guard_id;

    private String first_pay_medal;

    TextView anchorNameText;


    private ChatEntity.GiftdataBean lastGiftBean;
    private int giftCountTotal;
    Handler  mMsgHandler;




    /**
     * Flushes a batched gift: the last gift bean goes out once, with its count and double-hint
     * count set to the accumulated total. Example: three taps of the same gift leave
     * giftCountTotal at 3, so one message with count 3 is sent. Afterwards the bean and the
     * counter are reset so a second call sends nothing.
     */
    private void sendPendingGiftCount() {
        if (lastGiftBean != null) {
            lastGiftBean.setCount(giftCountTotal);
            lastGiftBean.setDoubleHintCount(giftCountTotal);
            LiveRoomMessageSender.getInstance().  sendGiftMessage(anchor_id, anchorName, lastGiftBean, guard_id, first_pay_medal,fans_medal_name,fans_medal_level,giftCountTotal);
            lastGiftBean = null;
            giftCountTotal = 0;
        }
    }


    private void sendCustomMessage(final String content, int type) {
        // Type 4096 is the only type sent through the audited sender; every other type goes out
        // through sendCommonChatMessageNoAudit.
        if (type == 4096) {
            LiveRoomMessageSender.getInstance().sendCommonChatMessage(content,  guard_id, first_pay_medal,fans_medal_name,fans_medal_level,type);

        } else {
            LiveRoomMessageSender.getInstance().sendCommonChatMessageNoAudit(content, guard_id, first_pay_medal,fans_medal_name,fans_medal_level,type);
        }


    }


    /**
     * 开通守护后发送守护消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(GuardInfo2 guardInfo2) {

        // Each EventBus handler returns early once the fragment is detached. On API levels below
        // JELLY_BEAN_MR2 this check is skipped.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) {
            return;
        }
        if (guardInfo2 == null) {
            return;
        }
        guard_id = guardInfo2.getGuard_id();
        String guard_days = guardInfo2.getGuard_days();


        String userid = UserSession.getUserid();
        String nickname = UserSession.getNickname();
        String usernum = UserSession.getUserName();
        String user_level = UserSession.getLevel();

        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setUserid(userid);
        chatEntity.setNickname(nickname);
        chatEntity.setUsernum(usernum);
        chatEntity.setUser_level(user_level);
        chatEntity.setGuard_id(guard_id);
        chatEntity.setFans_medal_name(fans_medal_name);
        chatEntity.setFans_medal_level(fans_medal_level);
        chatEntity.setPointid(anchor_id);
        chatEntity.setGuard_days(guard_days);
        // anchorNameText must already be bound here, or this line throws; the method has no
        // try/catch.
        chatEntity.setPointnickname(anchorNameText.getText().toString());
        String gId = chatEntity.getGuard_id();
        String guardTitle = "";
        if ("16".equals(gId)) {
            guardTitle = "白银守护";
        } else if ("17".equals(gId)) {
            guardTitle = "黄金守护";
        }

        // The guard title is filled only for ids "16" and "17"; any other id leaves it empty, so
        // the message text ends with "天!".
        chatEntity.setMsgContent("给 " + chatEntity.getPointnickname() + " 开通了" + guard_days + "天" + guardTitle + "!");

        chatEntity.setType(4110);

        // The entity is added to the local chat list before it is sent, so it shows up even if
        // sending later reports an error; the error is only logged.
        LiveChatManager.getInstance().addChatEntity(chatEntity);
        LiveRoomMessageSender.getInstance().sendChatEntity(4110, chatEntity, new ChatCallback() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger2.i(TAG, "sendCustomRemoveMsg onSuccess");
            }

            @Override
            public void onError(String module, int errorCode, String message) {
                Logger2.i(TAG, "module|" + module + "errCode|" + errorCode + "errMsg|" + message);
            }
        });


        if (guardMarqueeView != null) {
            guardMarqueeView.addEntity(new GuardMarqueeEntity(UserSession.getDisplayName(), guard_id));
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ChatEntityItem chatEntityItem) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) {
                return;
            }
            if (chatEntityItem == null) {
                return;
            }
            boolean  flag=chatEntityItem.isFlag() ;
            ChatEntity chatEntity=chatEntityItem.getChatEntity();
            handleAdminChange(chatEntity,flag,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(MessageHolder messageHolder) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) {
                return;
            }
            if (messageHolder == null) {
                return;
            }
            if (inputEditText == null) {
                return;
            }
            String message = messageHolder.getMessage();
            // An empty message leaves the input untouched. Otherwise the cursor is moved to the
            // end of the inserted text.
            if (!TextUtils.isEmpty(message)) {
                inputEditText.setText(messageHolder.getMessage());
                inputEditText.setSelection(message.length());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ChatEntityHolder chatEntityHolder) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) {
                return;
            }
            if (chatEntityHolder == null ) {
                return;
            }
            // A holder that contains a null entity throws on the next line and is caught, so
            // nothing is added.
            ChatEntity chatEntity = chatEntityHolder.getEntity();

            String userid = chatEntity.getUserid();
            String nickname = chatEntity.getNickname();
            String user_level = chatEntity.getUser_level();
            String username = chatEntity.getUsernum();
            // Only users at level 5 or above get the approach view, which shows the nickname or,
            // when that is empty, the user number. A user_level that is not numeric throws in
            // parseInt, is caught, and also skips the "来了" entry below.
            if (!TextUtils.isEmpty(user_level)) {
                int level = Integer.parseInt(user_level);
                if (level >= 5) {
                    updateUserApproachView(userid, TextUtils.isEmpty(nickname) ? username : nickname, user_level, "0", "", "");
                }
            }
            LiveChatManager.getInstance().addMountChatMessage("", userid, nickname, username, user_level, "0", "", "来了", fans_medal_name, fans_medal_level, 100);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void handleHongbaoMessage( String targetId, String originData) {

        try {
            JSONObject jsonData = new JSONObject(originData);
            String roomId = "";
            if (jsonData.has("roomId")) {
                roomId = jsonData.getString("roomId");
            }
            String userId = "";
            if (jsonData.has("userId")) {
                userId = jsonData.getString("userId");
            }
            ZegoLiveActivity zegoLiveActivity = (ZegoLiveActivity) getActivity();
            // The red envelope is loaded and re-broadcast only when the payload names this
            // activity's room and this fragment's anchor. Missing keys stay "", which never
            // matches a real id. A bad JSON string, or a host that is not a ZegoLiveActivity, ends
            // in the catch and nothing is sent.
            if (zegoLiveActivity.myRoomId.equals(roomId) && anchor_id.equals(userId)) {
                String hongbaoId = "";
                if (jsonData.has("hongbaoId")) {
                    hongbaoId = jsonData.getString("hongbaoId");
                }
                loadRedEnvelope(hongbaoId);
                LiveRoomMessageSender.getInstance().sendEnvelopeCommonMessage(hongbaoId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void   onSlideLastHost() {
        Logger2.i(TAG, "slideLastHost ");
    }









    @Override
    public  void onRecvRoomMessage(String roomID, ZegoRoomMessage[] messages) {
        if (messages == null){return;}
        if(messages.length ==0) {return;}
        // One bad message throws out of the loop, so any messages after it in the same batch are
        // not posted. The time logged covers only posting to mMsgHandler, not the handling itself.
        try {
            long startTime = System.currentTimeMillis();

            for (ZegoRoomMessage chatRoomMessage :   messages) {
                Logger2.i(TAG, "onRecvRoomMessage type  = " + chatRoomMessage.messageType + " conteng = " + chatRoomMessage.content);
                CallLogger.logMessage(TAG, "onRecvRoomMessage msg content = " + chatRoomMessage.content + " msg_num = " + messages.length);
                // Types 10000, 10002 and 10003 each go to their own handler poster, 10001 is
                // dropped, and every other type is treated as a chat entity. onRecvBigRoomMessage
                // repeats this routing, so a change in one should be made in the other too.
                if (chatRoomMessage.messageType == 10000) {

                    LiveRoomMessageSender.getInstance().postStreamUpdateToHandler(chatRoomMessage.messageType, chatRoomMessage.content, mMsgHandler);

                } else  if (chatRoomMessage.messageType == 10001) {
                    // 10001 is ignored
                } else  if (chatRoomMessage.messageType == 10002) {
                    LiveRoomMessageSender.getInstance().postLinkMemberToHandler(chatRoomMessage.messageType, chatRoomMessage.content, mMsgHandler);
                }  else  if (chatRoomMessage.messageType == 10003) {
                    LiveRoomMessageSender.getInstance().postStringToHandler(chatRoomMessage.messageType, chatRoomMessage.content, mMsgHandler);
                }else   {
                    LiveRoomMessageSender.getInstance().postChatEntityToHandler(chatRoomMessage.messageType, chatRoomMessage.content, mMsgHandler);
                }

            }
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            Logger2.i(TAG, "onRecvRoomMessage time   = " + duration);
        } catch (Exception e) {
            CallLogger.logMessage(TAG, "onRecvRoomMessage exception = " + e.toString());
        }
    }



    @Override
    public  void onRecvBigRoomMessage(String roomID, ZegoBigRoomMessage[] messages) {
        if (messages == null){return;}
        if(messages.length ==0) {return;}
        // Unlike onRecvRoomMessage, there is no try/catch here, so an exception thrown while
        // posting goes back to the caller.
        for (ZegoBigRoomMessage chatRoomMessage :   messages) {
            Logger2.i(TAG, "onRecvRoomMessage type  = " + chatRoomMessage.messageType + " conteng = " + chatRoomMessage.content);
            CallLogger.logMessage(TAG, "onRecvRoomMessage msg content = " + chatRoomMessage.content + " msg_num = " + messages.length);
            if (chatRoomMessage.messageType == 10000) {
                LiveRoomMessageSender.getInstance().postStreamUpdateToHandler(chatRoomMessage.messageType, chatRoomMessage.content, mMsgHandler);
            } else   if (chatRoomMessage.messageType == 10001) {
                // 10001 is ignored
            }else if (chatRoomMessage.messageType == 10002) {
                LiveRoomMessageSender.getInstance().postLinkMemberToHandler(chatRoomMessage.messageType, chatRoomMessage.content, mMsgHandler);
            } else  if (chatRoomMessage.messageType == 10003) {
                LiveRoomMessageSender.getInstance().postStringToHandler(chatRoomMessage.messageType, chatRoomMessage.content, mMsgHandler);
            }else {

               LiveRoomMessageSender.getInstance().postChatEntityToHandler(chatRoomMessage.messageType, chatRoomMessage.content, mMsgHandler);
            }

        }
    }




    @Override
    public void onCreateRoomSuccess(int stateCode, ZegoStreamInfo[] zegoStreamInfos) {
        startTimer();
    }

    /**
     * Resources are released before the error dialog is shown.
     */
    @Override
    public void onCreateRoomFailed(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
        releaseRes(false);
        String format = "创建直播间失败 错误: " + errorCode;
        showTipsDialog(getActivity(), "提示", format, true);
    }


    @Override
    public void onLoginRoomSuccess(int stateCode, ZegoStreamInfo[] max) {

            // The join time is stamped before the null checks, so it is set even when there is no
            // current anchor to join.
            LiveConstants.liveDuration1 = System.currentTimeMillis();
         showLiveGuide();

        if (LiveConstants.currentLiveInfo == null) return;
        if (LiveConstants.currentLiveInfo.anchor == null) return;
        try {

            // An empty stream list joins with the last flag true; a null list or a non-empty one
            // joins with false. The casts need the host to be a ZegoLiveActivity; a failure there
            // shows a toast instead of joining.
            if (max != null && max.length == 0) {
                joinRoom(LiveConstants.currentLiveInfo.anchor, ((ZegoLiveActivity) getActivity()).myRoomId, ((ZegoLiveActivity) getActivity()).myMixStreamId, true);
            } else {
                joinRoom(LiveConstants.currentLiveInfo.anchor, ((ZegoLiveActivity) getActivity()).myRoomId, ((ZegoLiveActivity) getActivity()).myMixStreamId, false);
            }
        } catch (Exception e) {
            ToastUtil.postShortToast("直播间异常，请退出重试");
        }
    }

    @Override
    public void onLoginRoomFailed(int errorCode, ZegoStreamInfo[] max) {
           LiveApi.getInstance().reportJoinFailed(anchor_id,room_id,errorCode+"",max);

        Logger2.i(TAG, "joinRoomFailed errorCode = " + errorCode);
        if (max != null)
            CallLogger.logMessage(TAG, "joinRoomFailed errorCode = " + errorCode + "----" + max.length);
        // This stamps the same timestamp as a successful login, so the duration is measured from
        // the failed attempt too.
        LiveConstants.liveDuration1 = System.currentTimeMillis();

        releaseRes(false);
        // Codes 1049578, 62031003, 52001002 and 0 are handled the same way: post the room's
        // GroupInfo, reload the live list and post a fans placeholder. Any other code shows an
        // error dialog instead. Resources are released before this switch in every case.
        switch (errorCode) {
            case 1049578:
                EventBus.getDefault().post(new GroupInfo(((ZegoLiveActivity) getActivity()).myRoomId));
                loadLiveList();
                EventBus.getDefault().post(new LiveFansPlaceholder());
                break;
            case 62031003:
                EventBus.getDefault().post(new GroupInfo(((ZegoLiveActivity) getActivity()).myRoomId));
                loadLiveList();
                EventBus.getDefault().post(new LiveFansPlaceholder());
                break;
            case 52001002:
                EventBus.getDefault().post(new GroupInfo(((ZegoLiveActivity) getActivity()).myRoomId));
                loadLiveList();
                EventBus.getDefault().post(new LiveFansPlaceholder());
                break;
            case 0:

                EventBus.getDefault().post(new GroupInfo(((ZegoLiveActivity) getActivity()).myRoomId));
                loadLiveList();
                EventBus.getDefault().post(new LiveFansPlaceholder());
                break;
            default:
                String format = "加入直播间失败 错误: " + errorCode;
                showTipsDialog(getActivity(), "提示", format, true);
                break;
        }
    }





    @Override
    public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> info) {
        try {
            // isPking is set only when publishing succeeds (stateCode 0) while a PK has started. A
            // failed cast is swallowed, so no state changes.
            if (stateCode == 0 && !((ZegoLiveActivity) getActivity()).isPking && ((BaseLiveActivity) getActivity()).pkStarted) {
                ((ZegoLiveActivity) getActivity()).isPking = true;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onUserUpdate(ZegoUserState[] userList, int updateType) {
        try {
            if (userList == null)
                return;

            for (ZegoUserState user : userList) {
                // Joins (flag 1) are ignored. Only a leaving user whose role is host (1) releases
                // resources and reloads the live list.
                if (user.updateFlag == 1) { //   User updateFlag, 1: User join, 2: User leave
                } else if (user.updateFlag == 2) {
                    if (user.roomRole == 1) { //   User's zego-defined Role, 1: Host, 2: Co-host, 3: General user
                        EventBus.getDefault().post(new GroupInfo(((ZegoLiveActivity) getActivity()).myRoomId));
                        releaseRes(false);
                        loadLiveList();
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onKickOut(int reason, String roomID) {
        Logger2.i(TAG, "onKickOut reason = " + reason + " roomID = " + roomID);
        releaseRes(false);
        String format = "你的账号在另外一台设备上登录啦";
        showTipsDialog(getActivity(), "提示", format, true);
        CallLogger.logMessage(TAG, " onKickOut reason = " + reason + " roomID = " + roomID);
    }


}
