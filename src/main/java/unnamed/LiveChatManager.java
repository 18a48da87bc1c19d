/*
 * Keeps a live room's chat list and online-member list up to date by working directly on static
 * collections and views held by RoomFragment, and forwards room actions to LiveApi. Each add
 * method builds or takes a ChatEntity and appends it to both RoomFragment.chatEntities and the
 * adapter. It then calls scrollToBottomIfNeeded, which either follows the newest item or shows the
 * layout registered through setChatLayout. Those static fields must already be set. After
 * clearRoomLists nulls them, adds throw inside their own catch blocks and the entity is not shown.
 * Member lookups scan RoomFragment.onlineMembers in order, matching by user id.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveMemberJoin;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;
import com.mm.michat.zego.fragment.RoomFragment;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class LiveChatManager {

    /**
     * Shared instance, created on first call to getInstance.
     */
    private static LiveChatManager instance;
    private TextView tipView;
    private String TAG = this.getClass().getSimpleName();

    /**
     * Adapter size above which trimOldMessages acts; at exactly 500 entries nothing is removed.
     */
    int maxMessageCount = 500;
    /**
     * Number of oldest entries trimOldMessages removes, not the number it keeps: with 501 entries,
     * 401 remain.
     */
    int trimToCount = 100 ;

    public List<LiveOnlineMemberEntity> onlineMembers = new ArrayList<>();

    public LiveOnlineMemberEntityReqParam onlineMemberReqParam = new LiveOnlineMemberEntityReqParam();

    /**
     * Held weakly so this long-lived singleton does not keep the layout from being collected;
     * stays null until setChatLayout is called.
     */
    private WeakReference<LinearLayout> layoutRef =null;

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops two threads that both passed the outer test from each creating an
     * instance.
     */
    public static LiveChatManager getInstance() {
        if (instance == null) {
            synchronized (LiveChatManager.class) {
                if (instance == null) {
                    instance = new LiveChatManager();
                }
            }
        }
        return instance;
    }

    public LiveChatManager() {

    }

    /**
     * Empties each collection before nulling it, so anything else still holding the same list or
     * adapter sees it empty; later add calls meet the null fields and end in their catch blocks.
     */
    public void clearRoomLists() {
        if (RoomFragment.chatEntities != null){
            RoomFragment.chatEntities.clear();
            RoomFragment.chatEntities = null;
        }
        if (RoomFragment.chatAdapter2 != null){
            RoomFragment.chatAdapter2.clear();
            RoomFragment.chatAdapter2 = null;
        }
    }

    /**

     按消息id更新列表中对应消息的内容，并滚动到底部

     **/
    public void updateChatMessage(ChatEntity chatEntity) {
        // A null entity returns before the adapter is touched; a null adapter or recycler view
        // throws below and is caught.
        if (chatEntity == null) {
            return;
        }
        try {
            // Stops at the first entry whose msg id matches and copies only the content across;
            // later entries with the same id keep their old content.
            for (ChatEntity entity : RoomFragment.chatAdapter2.getData()) {
                if (entity.getMsg_id() == chatEntity.getMsg_id()){
                    entity.setMsgContent(chatEntity.getMsgContent());
                    break;
                }
            }
            // Refreshes and scrolls even when no entry matched.
            RoomFragment.chatAdapter2.notifyDataSetChanged();
            // Scrolls unconditionally, unlike scrollToBottomIfNeeded, so an update pulls the view
            // to the newest item even when the user has scrolled up.
            RoomFragment.recyclerView2.smoothScrollToPosition(RoomFragment.chatAdapter2.getItemCount() - 1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*************************************** 消息展示相关 start   **********************************************/

    public void addChatEntity(final ChatEntity entity) {
        // Appends the caller's entity object itself to both the static list and the adapter, so
        // later changes to that object show in both.
        try {
            Logger2.i(TAG,"addChatMsgToListView chatEntity");
            RoomFragment.chatEntities.add(entity);
            RoomFragment.chatAdapter2.addItem(entity);
            scrollToBottomIfNeeded();
            // Logged size is read from the adapter after the add, so it includes this entry.
            CallLogger.logMessage(TAG, "user_id:"+entity.getUserid()+"\ncontent:"+entity.getMsgContent()+"size:"+RoomFragment.chatAdapter2.getData().size());


        } catch (Exception e) {
            e.printStackTrace();
            Logger2.i(TAG,"addChatMsgToListView exception = "+e.toString());
        }

    }

    /**
     * 各种信息混在一起  系统消息 聊天消息等
     *
     * @param userId
     * @param userNickName
     * @param msgContent
     * @param guardId
     * @param firstPunch
     * @param fansMedalName
     * @param fansMedalLevel
     * @param user_level
     * @param msgType
     */
    public void addChatMessageFull(final String userId, final String userNickName, final String msgContent,
                                   final String guardId, final String firstPunch, final String fansMedalName,
                                   final String fansMedalLevel, final String user_level, final int msgType) {
        try {
            Logger2.i(TAG,"addChatMsgToListView");
            // Copies every argument onto a new entity; no usernum or mount name is set on this
            // path.
            ChatEntity entity = new ChatEntity();
            entity.setUserid(userId);
            entity.setNickname(userNickName);
            entity.setMsgContent(msgContent);
            entity.setGuard_id(guardId);
            entity.setFirst_punch(firstPunch);
            entity.setFans_medal_name(fansMedalName);
            entity.setFans_medal_level(fansMedalLevel);
            entity.setType(msgType);
            entity.setUser_level(user_level);
            RoomFragment.chatEntities.add(entity);
            RoomFragment.chatAdapter2.addItem(entity);
            scrollToBottomIfNeeded();



        } catch (Exception e) {
            e.printStackTrace();
            Logger2.i(TAG,"addChatMsgToListView exception = "+e.toString());
        }

    }


    /**
     * 只用来显示聊天用户聊天消息
     *
     * @param userId
     * @param userNickName
     * @param msgContent
     * @param msgType
     */
    public void addUserChatMessage(final String userId, final String userNickName, final String msgContent, final int msgType) {
        try {
            Logger2.i(TAG,"addChatMsgToListView");
            ChatEntity entity = new ChatEntity();
            entity.setUserid(userId);
            entity.setNickname(userNickName);
            entity.setMsgContent(msgContent);
            entity.setType(msgType);
            // The level is taken from EmoticonManager, not from an argument, and becomes a String
            // by appending an empty string.
            entity.setUser_level(EmoticonManager.getInstance().getLevel()+"");
            RoomFragment.chatEntities.add(entity);
            RoomFragment.chatAdapter2.addItem(entity);
            scrollToBottomIfNeeded();


        } catch (Exception e) {
            e.printStackTrace();
            Logger2.i(TAG,"addChatMsgToListView exception = "+e.toString());
        }

    }

    public void addHistoryMessages(List<LiveMemberJoin.HistoryMessageBean> historyMessage) {
        // Null or empty history returns early, with no scroll.
        if (historyMessage == null || historyMessage.size() == 0) {
            return;
        }
        try {
            for (LiveMemberJoin.HistoryMessageBean history : historyMessage) {
                ChatEntity entity = new ChatEntity();
                entity.setUserid(history.getUserid());
                entity.setNickname(history.getNickname());
                entity.setUsernum(history.getUsername());
                entity.setMsgContent(history.getMessage());
                // Every history entry gets the same fixed type 4096.
                entity.setType(4096);
                entity.setUser_level(history.getLevel());
                entity.setGuard_id(history.getIs_guard());
                RoomFragment.chatEntities.add(entity);
                // Entries are appended in list order with no scroll per item; a single scroll
                // after the loop reaches the last one.
                RoomFragment.chatAdapter2.addItem(entity);
            }
            // The null check only guards the scroll: a null list or adapter would already have
            // thrown inside the loop and landed in the catch.
            if (RoomFragment.recyclerView2 != null && RoomFragment.chatAdapter2 != null) {
                RoomFragment.recyclerView2.smoothScrollToPosition(RoomFragment.chatAdapter2.getItemCount() - 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 带座驾信息的聊天消息
     *
     * @param mount_name
     * @param userId
     * @param userNickName
     * @param user_num
     * @param level
     * @param guard
     * @param first_punch
     * @param msgContent
     * @param fansMedalName
     * @param fansMedalLevel
     * @param msgType
     */
    public void addMountChatMessage(String mount_name, final String userId, final String userNickName, String user_num, final String level, final String guard, final String first_punch, final String msgContent, final String fansMedalName, final String fansMedalLevel, final int msgType) {
        try {
            Logger2.i(TAG, "addChatMsgToListView");
            ChatEntity entity = new ChatEntity();
            // A null or empty mount name is skipped, so the entity's mount name is left as the new
            // ChatEntity has it.
            if (!TextUtils.isEmpty(mount_name)) {
                entity.setMounts_name(mount_name);
            }
            entity.setUserid(userId);
            entity.setNickname(userNickName);
            entity.setUsernum(user_num);
            entity.setMsgContent(msgContent);
            entity.setType(msgType);
            entity.setUser_level(level);
            entity.setGuard_id(guard);
            entity.setFirst_punch(first_punch);
            entity.setFans_medal_name(fansMedalName);
            entity.setFans_medal_level(fansMedalLevel);
            RoomFragment.chatEntities.add(entity);
            RoomFragment.chatAdapter2.addItem(entity);
            scrollToBottomIfNeeded();



        } catch (Exception e) {
            e.printStackTrace();
            Logger2.i(TAG, "addChatMsgToListView exception = " + e.toString());
        }

    }


    public void addOnlineMember(final LiveOnlineMemberEntity entity) {
        try {

            // A member whose user id is already present is not added, so each id appears at most
            // once as long as members only enter through this method. A null entity or null id
            // throws and is caught.
            boolean isExisted = false;
            for(int i=0;i<RoomFragment.onlineMembers.size();i++){
                if (entity.getUserId().equals(RoomFragment.onlineMembers.get(i).getUserId())){
                    isExisted = true;
                    break;
                }
            }
            if (!isExisted){
                RoomFragment.onlineMembers.add(entity);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addSystemMessage(final String message) {
        try {
            ChatEntity entity = new ChatEntity();
            entity.setMsgContent(message);
            // System messages carry only content and type 300; no user fields are filled.
            entity.setType(300);
            RoomFragment.chatEntities.add(entity);
            RoomFragment.chatAdapter2.addItem(entity);
            scrollToBottomIfNeeded();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 裁剪消息列表数量
     *
     * 消息数量超过maxMessageCount时 删除最早的trimToCount条
     */
    public void trimOldMessages() {
        try {
            // Does nothing while the adapter is null or holds maxMessageCount or fewer entries.
            if (RoomFragment.chatAdapter2 != null && RoomFragment.chatAdapter2.getData().size() > maxMessageCount) {
                List<ChatEntity> entities = new ArrayList<>();
                int index = 0;
                // Copies only the entries after the first trimToCount: with 520 entries, positions
                // 1 to 100 are skipped and 420 are kept.
                for (ChatEntity entity : RoomFragment.chatAdapter2.getData()) {
                    index++;
                    if (index > trimToCount) {
                        entities.add(entity);
                    }
                }
                // Only the adapter is cleared and refilled; RoomFragment.chatEntities is not
                // changed by trimming.
                RoomFragment.chatAdapter2.clear();
                RoomFragment.chatAdapter2.addAll(entities);
                scrollToBottomIfNeeded();
                CallLogger.logEvent("BusinessHelp","start delete oldest chatMessage");
            }

        } catch (Exception e) {

        }

    }


    /*************************************** 消息展示相关 end   **********************************************/


    public int indexOfUser(String userId) {
        // Returns the position of the first member with this id, or -1 when none matches; a member
        // whose id is null throws, and that is not caught here.
        for (int i = 0; i < RoomFragment.onlineMembers.size(); i++) {
            if (RoomFragment.onlineMembers.get(i).getUserId().equals(userId)) {
                return  i;
            }
        }
        return -1;
    }

    public  String getNickNameByUserId(String userId){
        // Falls back to the user id itself when no online member matches, so the caller has
        // something to show instead of nothing.
        int index = -1;
        for(int i=0; i<RoomFragment.onlineMembers.size();i++){
            if(RoomFragment.onlineMembers.get(i).getUserId().equals(userId)){
                index = i;
                break;
            }
        }
        if(index>=0){
            return  RoomFragment.onlineMembers.get(index).getNickName();
        }else{
            return userId;
        }
    }

    public void removeOnlineMember(String userId) {

        try {
            // Uses the iterator's remove so entries can be dropped while walking the list, and
            // removes every match, not just the first.
            Iterator<LiveOnlineMemberEntity> iterator = RoomFragment.onlineMembers.iterator();
            while (iterator.hasNext()) {
                LiveOnlineMemberEntity user = iterator.next();
                if (user.getUserId().equals(userId)) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    public void requestJoinRoom(String roomId, String userid, String username, String avatar,String location,DataCallback<ApiResponse2> callback) {
        // Passes the arguments straight to LiveApi; the outcome reaches the caller only through
        // the callback.
        LiveApi.getInstance().joinRoom(roomId, userid, username, avatar, location,callback);
    }


    public void requestLinkAction(String roomId,String action,String userId,DataCallback<ApiResponse2> callback) {
        // Sends the action for this user in the room through LiveApi; nothing is changed locally.
        LiveApi.getInstance().linkAction(roomId, action, userId, callback);
    }


    /** Kicks (type 4100) or mutes (4101) a member of the room (LiveApi.operateMember, /live/operate_member.php). */
    public void operateMember(String userId, String roomId, String type, String pointId, String reason, DataCallback<ApiResponse2> callback) {
        LiveApi.getInstance().operateMember(userId, roomId, type, pointId, reason, callback);
    }

    /** Makes the user an admin of the room (state "1") or takes it back (LiveApi.operateAdmin, /live/operate_admin.php). */
    public void operateAdmin(String roomId, String userId, String state, DataCallback<ApiResponse2> callback) {
        LiveApi.getInstance().operateAdmin(roomId, userId, state, callback);
    }


    /**
     * Called by the live activity when a link request is accepted. The manager holds no listener
     * or callback of its own (its senders go through LiveRoomMessageSender), so nothing is reset.
     */
    public void resetAllCallbacks() {
    }

    public void startAudienceLink() {
        try {
            // Room id and anchor come from LiveConstants.currentLiveInfo; if that is null the call
            // throws, is caught, and a generic toast is shown instead. A server failure toasts the
            // server's message.
            LiveApi.getInstance().startAudienceLink(LiveConstants.currentLiveInfo.room_id, LiveConstants.defaultLiveKey, LiveConstants.currentLiveInfo.anchor,new DataCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    Logger2.i(TAG,"audience_link_start onSuccess data =  " + data );
                }

                @Override
                public void onFail(int error, String message) {
                    Logger2.i(TAG,"audience_link_start onFail error =  " + error + " message = " +message);
                    ToastUtil.postShortToast(message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

            ToastUtil.postShortToast("数据异常");
        }
    }

    public void startAnchorPk(final AnchorLinkMsgEntity anchorLinkMsg) {
        // anchorLinkMsg must be non-null; it is read here before any request is made, with no try
        // around it.
        Logger2.e(TAG, "调用开始接口：" + UserSession.getUserid() + "--------" + anchorLinkMsg.getBeInvite());
        LiveApi.getInstance()
                .startPk(anchorLinkMsg.getRoom_id(), anchorLinkMsg.getStream_id(), anchorLinkMsg.getTo_room_id(), anchorLinkMsg.getTo_stream_id(), anchorLinkMsg.getBeInvite(), new DataCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        CallLogger.logEvent("anchor_pk_start", "服务器返回数据onSuccess：" + data);
                        // On success, the started status is posted first. The message type is then
                        // set to 10 and the whole message posted as JSON, so listeners of
                        // PkDataEvent see the changed type.
                        EventBus.getDefault().post(new PkStatusEvent(true));
                        anchorLinkMsg.setType(10);
                        Gson gson = new Gson();
                        EventBus.getDefault().post(new PkDataEvent(gson.toJson(anchorLinkMsg)));
                    }

                    @Override
                    public void onFail(int error, String message) {
                        CallLogger.logEvent("anchor_pk_start", "服务器返回数据onFail：" + error + "____" + message);
                        // A failure with an empty message is only logged, not toasted.
                        if(!TextUtils.isEmpty(message)){
                            ToastUtil.postShortToast(message);
                        }
                    }
                });
    }


    public void setChatLayout(LinearLayout linearLayout) {
        // Replaces any earlier layout. scrollToBottomIfNeeded shows it when new items arrive while
        // the list is not at its end.
        layoutRef =  new WeakReference<LinearLayout>(linearLayout);

    }



    private void scrollToBottomIfNeeded(){
        // Returns quietly when the fragment's recycler view or adapter is gone, such as after
        // clearRoomLists.
        if (RoomFragment.recyclerView2 == null || RoomFragment.chatAdapter2  == null){
            return ;
        }
        // canScrollVertically(1) being false means the list already shows its last item, so it
        // follows the new one and keeps following. If the user has scrolled up, their position is
        // kept.
        if (!RoomFragment.recyclerView2.canScrollVertically(1)){
            RoomFragment.recyclerView2.smoothScrollToPosition(RoomFragment.chatAdapter2.getItemCount() - 1);
        }else{//当前状态 未滚动到底部
            //布局如果隐藏则显示
            if (layoutRef != null){
                // The layout may already have been collected, in which case nothing is shown.
                LinearLayout linearLayout = layoutRef.get();
                if (linearLayout != null && linearLayout.getVisibility() == View.GONE){
                    linearLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }


}
