/*
 * Runs as a sticky keep-alive service that logs in to the IM client, observes the message
 * dispatcher and turns each incoming message into background processing plus a user-facing alert.
 * Messages reach update, which queues them in pendingMessages for a pool worker that drains the
 * list through PendingGiftHelper, then hands the same message to notifyNewMessage.
 * notifyNewMessage runs a chain of early returns, then builds a summary, posts a system
 * notification while the app is in the background and shows or updates a floating tip view.
 * EventBus events drive re-login on reconnect and full teardown on logout, and the serviceStopped
 * flag set by logout keeps restartService from starting the service again.
 */
package com.mm.michat.impush;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.ui.activity.CallBaseActivity;
import com.mm.michat.chat.bean.CallMessageType;
import com.mm.michat.chat.bean.NewMessageBean;
import com.mm.michat.chat.bean.SendFailedBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.common.KeepLiveService.KeepliveService;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.trtc.base.TRTCBaseActivity;
import com.mm.michat.utils.BadgeUtil;
import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BadgeSetter;
import unnamed.ChatConstants;
import unnamed.ChatMessageFactory;
import unnamed.CallLogger;
import unnamed.CallManager;
import unnamed.CommentBean;
import org.greenrobot.eventbus.EventBus;
import unnamed.ForegroundTracker;
import unnamed.HostConfig;
import unnamed.ImClient;
import unnamed.IProcessConnection;
import unnamed.KeepAliveManager;
import unnamed.KeepAliveManager2;
import unnamed.LivePrivateMsgDialog;
import unnamed.Logger2;
import unnamed.LogoutEvent;
import unnamed.MessageSummaryParser;
import unnamed.NetworkStateEvent;
import unnamed.OtherUserInfoStore;
import unnamed.PendingGiftHelper;
import unnamed.PreferenceStore;
import unnamed.PushHelper;
import unnamed.ReplyChatMessage;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ThreadPoolManager;
import unnamed.TimMessageDispatcher;
import unnamed.TipViewController;
import unnamed.TrtcCallManager;

public class IMEventService extends KeepliveService implements Observer, TipViewController.DismissListener {

    /**
     * Remember the text of the last popup; showPopup skips a message equal to lastNotifyContent,
     * and onDismiss clears both so the same text can appear again later.
     */
    private static String lastNotifyTitle;
    private static String lastNotifyContent;
    /**
     * Single floating tip reused by showPopup; set to null on dismiss and on destroy so the next
     * message builds a fresh one.
     */
    private TipViewController popupWindow;
    private static final String TAG = "IMEventService";
    private final int serviceFlag = 1;
    /**
     * Static and shared by every instance; onCreate sets it false when the stored preference is 0,
     * after which notifyNewMessage replaces each summary with a generic text and drops the reply
     * text. Nothing in this class sets it back to true.
     */
    public static boolean showMessageContent = true;
    public static List<SendFailedBean> sendFailedList = new ArrayList<>();
    ExecutorService executor = null;
    /**
     * Set only by the logout handler; restartService checks it so a service stopped on purpose is
     * not started again.
     */
    private boolean serviceStopped = false;
    Context context;
    NotificationManager notificationManager;
    /**
     * Counts messages accepted from the dispatcher; it is read only in log lines.
     */
    int receivedCount = 0;
    public IMEventService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CallLogger.log(TAG, "onCreate");
        EventBus.getDefault().register(this);
        KeepAliveManager2.getInstance().promoteToForeground(this);
        registerEventAndLogin();
        context = this;
        notificationManager = (NotificationManager) MiChatApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // Only a stored value of 0 turns previews off; any other value leaves the static default
        // of true.
        if (PreferenceStore.readInt(PreferenceStore.newMessageDetailKey) == 0) {
            showMessageContent = false;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CallLogger.log(TAG, "onStartCommand");
        KeepAliveManager2.getInstance().promoteToForeground(this);
        // Runs on every start command; unlike onCreate it does not log in again, but CallManager
        // init and observer registration are repeated each time.
        registerEvent();
        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent, which this method never reads.
        return START_STICKY;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(NetworkStateEvent event) {
        if (event != null) {
            // Re-login happens only when the network came back, the IM SDK reports no logged-in
            // user and the shanyanEnabled flag is set; any other reconnect does nothing here.
            if (event.isConnected() && StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                if (MiChatApplication.shanyanEnabled) {
                    CallLogger.log("ILIVELoginService", "接受网络变化监听正在登陆LogToILVE");
                    ImClient.getInstance().login();
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LogoutEvent event) {
        if (event != null) {
            // Set first so a restartService call during or after teardown will not start the
            // service again.
            serviceStopped = true;
            String sysParamData = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).getString(HostConfig.SysParamUrls.SYS_PARAM_KEY, "");
            // Push unregistration needs the channel, key and id from the saved system parameters;
            // when none were saved it is skipped and the rest of the teardown still runs.
            if (!StringUtils.isEmpty(sysParamData)) {
                SysParamBean sysParam = SysParamBean.paseSysPamData(sysParamData);
                PushHelper.unregisterPush(sysParam.config.pushchannel, sysParam.config.pushappkey, sysParam.config.pushappid);
            }
            KeepAliveManager.stopTimer();
            ImClient.getInstance().logout();
            TIMManager.getInstance().stopQALService();
            // stopSelf leads to onDestroy, which removes the EventBus subscription and the
            // dispatcher observer.
            stopSelf();
        }
    }

    /**
     * Called once from onCreate; unlike registerEvent it also initializes the TRTC call manager
     * and starts the IM login.
     */
    private void registerEventAndLogin() {
        CallLogger.log(TAG, "registerEventAndLogin 开始");
        CallManager.getInstance().init(getApplicationContext());
        TimMessageDispatcher.getInstance().addObserver(this);
        TrtcCallManager.getInstance().init();
        ImClient.getInstance().login();
        CallLogger.log(TAG, "registerEventAndLogin 结束");
    }

    private void registerEvent() {
        CallLogger.log(TAG, "registerEvent 开始");
        CallManager.getInstance().init(getApplicationContext());
        TimMessageDispatcher.getInstance().addObserver(this);
        CallLogger.log(TAG, "registerEvent 结束");
    }

    /**
     * Removing the observer stops the dispatcher from calling update on a destroyed service.
     */
    private void unregisterEvent() {
        CallLogger.log(TAG, "unregisterEvent 开始");
        TimMessageDispatcher.getInstance().deleteObserver(this);
        CallLogger.log(TAG, "unregisterEvent 结束");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service can only be started, not bound.
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        CallLogger.log(TAG, "onStart");
    }

    @Override
    public void update(Observable observable, final Object data) {
        try {
            Log.i(TAG,"recvice_total_num1111 = "+receivedCount);
            CallLogger.logTrace(TAG,"recvice_total_num1111 = "+receivedCount);
            // Only notifications from TimMessageDispatcher are handled; data is cast to TIMMessage
            // for the alert path, and a failed cast or alert error is logged without undoing the
            // queueing above.
            if (observable instanceof TimMessageDispatcher) {
                Log.i(TAG,"recvice_total_num = "+receivedCount);
                CallLogger.logTrace(TAG,"recvice_total_num = "+receivedCount);
                receivedCount++;
                NewMessageBean mNewMessageBean = new NewMessageBean();
                mNewMessageBean.setObservable(observable);
                mNewMessageBean.setData(data);
                // pendingMessages is a plain ArrayList; this add and the removal in
                // processPendingMessages both hold the instance lock.
                synchronized (this) {
                    pendingMessages.add(mNewMessageBean);
                }
                // Queueing and the worker start come before notifyNewMessage, so background
                // processing goes ahead even when no alert is shown or the alert path throws.
                startProcessing();
                try {
                    notifyNewMessage((TIMMessage) data);
                } catch (Exception e) {
                    CallLogger.logTrace(TAG,"initPopupView--error---" + e.getMessage());
                }
            }
        } catch (Exception e){
            e.printStackTrace();
            Logger2.e("GROUPTEST",e.getMessage());
        }
    }

    /**
     * startProcessing submits a worker only while this is true; processPendingMessages sets it
     * false for the length of a pass and the worker sets it back from the returned value.
     */
    boolean queueReady = true;

    List<NewMessageBean> pendingMessages = new ArrayList<>();

    /**
     * Shares the instance lock with the list operations. Example: a message added during a pass
     * waits for the lock, then is picked up either by the running worker's next loop check or, if
     * queueReady is already true again, by a newly submitted worker; both drain under the same
     * lock.
     */
    synchronized void startProcessing() {
        if (queueReady) {
            ThreadPoolManager.getLightPool().execute(new Runnable() {
                @Override
                public void run() {
                    // Loops until the list is empty, so messages added during a pass are handled
                    // without needing a new submission.
                    while (hasPendingMessages()) {
                        try {
                            boolean ready = processPendingMessages();
                            synchronized (IMEventService.this) {
                                queueReady = ready;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    private synchronized boolean hasPendingMessages() {
        return pendingMessages.size() > 0;
    }

    long removedCount;

    /**
     * Holds the instance lock for the whole drain, so update's add waits until every queued
     * message has been passed to PendingGiftHelper. Each entry is removed before it is filtered,
     * so an exception drops only that entry; the rest stay queued for the worker's next loop.
     */
    synchronized boolean processPendingMessages() {

        try {
            queueReady = false;
            Iterator<NewMessageBean> iterator = pendingMessages.iterator();

            while (iterator.hasNext()) {
                NewMessageBean bean = iterator.next();
                Object data = bean.getData();
                Observable observable = bean.getObservable();

                iterator.remove();

                PendingGiftHelper.filterMessage(observable, data, context);

                Log.i(TAG, "array_list_remove_count  = " + removedCount++);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Always true, so the worker reopens queueReady after every pass, including one that ended
        // in an exception.
        return true;
    }

    /**
     * 根据消息类型生成通知摘要文本，无法识别时返回空串
     */
    String getMessageSummary(TIMMessage msg) {
        try {
            // Image, sound and video are recognized from the first element alone; anything else
            // goes through the custom-message filter code below.
            if (msg.getElement(0).getType() == TIMElemType.Image) {
                return "发来一张 [图片]";
            } else if (msg.getElement(0).getType() == TIMElemType.Sound) {
                return "发来一条 " + CustomMessage.voiceMsgLabel;
            } else if (msg.getElement(0).getType() == TIMElemType.Video) {
                return "发来一个 " + CustomMessage.videoMsgLabel;
            } else {

                ChatMessage cmsg = ChatMessageFactory.create(msg,0L);

                int mainType = ChatMessageFactory.getFilterCode(cmsg.getTimMessage());
                // 130-136 类型的消息不生成摘要
                if (mainType >= 130 && mainType <= 136) {
                    return "";
                }

                // Code 129 yields a summary only when sessionSeq is 1 and CallType is 1 or 2; any
                // other combination falls through to the final empty return.
                if (mainType == 129) {
                    CallMessageType callMsg = ChatMessageFactory.parseCallType(cmsg.getTimMessage());
                    if (MiChatApplication.sessionSeq == 1) {
                        if (callMsg.CallType == 2) {
                            return "发来一个 " + CustomMessage.callVideoLabel + "请求";
                        } else if (callMsg.CallType == 1) {
                            return "发来一个 " + CustomMessage.callAudioLabel + "请求";
                        }
                    }
                }else if (mainType == 814){
                    return "发来一条 " + CustomMessage.voiceMsgLabel;
                }else if (mainType == 815){
                    return "发来一个 " + CustomMessage.videoMsgLabel;
                }else if (mainType == 809){
                    return "发来一个 " + CustomMessage.locationLabel;
                }else if (mainType == 810){
                    return "发来一个 " + CustomMessage.demandPhotoLabel;
                }else if (mainType == 804){
                    return "发来一个 [消息撤回]";
                }else if (mainType == 801){
                    return "发来一个 " + CustomMessage.cardLabel;
                }else if (mainType == 808){
                    return "发来一个 " + CustomMessage.smallGameLabel;
                }else if (mainType == 800){
                    return "发来一个 " + CustomMessage.giftLabel;
                }else if (mainType == 8907 || mainType == 8908){
                    return "发来一条 " + CustomMessage.truthLabel;
                }else if (mainType == 8909){
                    return "发来一条 " + CustomMessage.shareHonorLabel;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for unlisted codes, the unmatched call branches and any exception;
        // notifyNewMessage treats an empty summary as no alert.
        return "";
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void notifyNewMessage(TIMMessage msg) {

        if (msg == null) return;

        try {
            // Group messages never alert; with the type check further down, only C2C conversations
            // get past both.
            if (msg.getConversation().getType() == TIMConversationType.Group)
                return;
            // No alert for the peer held in KeepAliveManager.targetUserId.
            if (KeepAliveManager.targetUserId.equals(msg.getConversation().getPeer()))
                return;

            // In the foreground, stay silent while the home tab key is "message" or the live
            // private-message dialog is open, and when the peer matches any of the four static ids
            // held by the application and call screens.
            if(ForegroundTracker.getInstance().isForeground()){
                if (HomeActivity.startTabKey.equals("message") || LivePrivateMsgDialog.isShown){
                    return;
                }else{
                    String peerId = msg.getConversation().getPeer();
                    if (TextUtils.equals(peerId, MiChatApplication.sessionUserName)
                            || TextUtils.equals(peerId, MiChatApplication.sessionAvatar)
                            || TextUtils.equals(peerId, TRTCBaseActivity.currentGiftTag)
                            || TextUtils.equals(peerId, CallBaseActivity.sharedCallTag)){
                        return;
                    }
                }
            }
            // Skip while a tip is already on screen; showPopup repeats this check.
            if (TipViewController.isShowing) {
                return;
            }

            if ( msg.getConversation().getType() != TIMConversationType.Group && msg.getConversation().getType() != TIMConversationType.C2C )
                return ;

            if (LiveConstants.liveFlag4){
                return;
            }

            if (msg.isSelf()) {
                return;
            }
            if (msg.getRecvFlag() == TIMGroupReceiveMessageOpt.ReceiveNotNotify) {
                return;
            }
            ChatMessage chatMsg = ChatMessageFactory.create(msg,0L);
            if (chatMsg == null) return;
            // The badge is raised before the summary check, so a message whose summary turns out
            // empty still updates the badge.
            scheduleMessageProcessing();
            String msgSummary = "";
            String from = chatMsg.getSender();
            String avatar = "";
            // Text messages take summary, nickname and avatar from the parsed comment bean; other
            // types use getMessageSummary and keep the sender id as the name for now.
            if (msg.getElement(0).getType() == TIMElemType.Text) {
                CommentBean commentMsg = MessageSummaryParser.parse(chatMsg);
                if (commentMsg != null) {
                    msgSummary = commentMsg.text;
                    from = commentMsg.nickname;
                    avatar = commentMsg.headpho;
                }

                if (avatar == null)
                    avatar = "";
            } else {
                msgSummary = getMessageSummary(msg);
            }
            // An empty summary ends here with no notification and no popup; the badge change above
            // stays.
            if (StringUtils.isEmpty(msgSummary)) {
                return;
            }
            String chatMid = "";
            // Only reply messages carry a chatMid; it is handed to the popup as its message id
            // argument.
            if (chatMsg != null && chatMsg instanceof ReplyChatMessage) {
                ReplyChatMessage replyChatMsg = (ReplyChatMessage) chatMsg;
                chatMid = replyChatMsg.getReplyText();
            }
            OtherUserInfoReqParam userParam = OtherUserInfoStore.getCachedOtherUserParam(msg.getConversation().getPeer());
            // The name falls back from the parsed nickname to the cached user's nickname to the
            // raw sender id, and a cached small avatar overrides any parsed one.
            if (StringUtils.isEmpty(from)) {
                if (userParam != null && !StringUtils.isEmpty(userParam.nickname)) {
                    from = userParam.nickname;
                }
            }
            if (StringUtils.isEmpty(from)) {
                from = chatMsg.getSender();
            }
            if (userParam != null && !StringUtils.isEmpty(userParam.smallheadpho)) {
                avatar = userParam.smallheadpho;
            }

            Log.d(TAG, "recv msg " + msgSummary);
            if (!showMessageContent) {
                msgSummary = "发来一条新消息";
                chatMid = "";
            }

            // System notification only in the background; in the foreground the popup below is the
            // only alert.
            if (!ForegroundTracker.getInstance().isForeground()) {
                Notification.Builder builder = new Notification.Builder(MiChatApplication.getInstance());
                Intent intent2 = new Intent(MiChatApplication.getInstance(), MiChatActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                OtherUserInfoReqParam personalInfo = new OtherUserInfoReqParam();
                personalInfo.userid = msg.getConversation().getPeer();
                intent2.putExtra("personal_info", personalInfo);
                intent2.putExtra("Conversation_index", 1);
                RemoteViews remoteViews = new RemoteViews(MiChatApplication.getInstance().getPackageName(), R.layout.layout_notice_quicktochat);
                remoteViews.setImageViewResource(R.id.iv_notice_header, R.drawable.app_logo);
                remoteViews.setTextViewText(R.id.tv_notice_name, from);
                remoteViews.setTextViewText(R.id.tv_notice_message, msgSummary);
                builder.setContent(remoteViews);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
                // its extras, so tapping the notification opens the chat of the latest sender.
                PendingIntent pendingIntent = PendingIntent.getActivity(MiChatApplication.getInstance(), 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentTitle(from).setContentText(msgSummary).setContentIntent(pendingIntent).setTicker(from + ":" + msgSummary).setWhen(System.currentTimeMillis()).setPriority(Notification.PRIORITY_HIGH).setDefaults(Notification.DEFAULT_ALL).setSmallIcon(R.drawable.app_logo);
                // From Android O a notification must name a channel; posting to a channel id that
                // was never created shows nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String channelId ="yonghuxiaoxi";
                    builder.setChannelId(channelId);
                }
                Notification notification = builder.build();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                // Fixed id 1, so each notification replaces the previous one instead of stacking.
                notificationManager.notify(1, notification);

            }
            // The last argument is true only when no cached user info was found for the peer.
            if (userParam == null) {
                showPopup(from, msgSummary, chatMsg.getSender(), chatMid, avatar, true);
            } else {
                showPopup(from, msgSummary, chatMsg.getSender(), chatMid, avatar, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "通知栏新消息.e:" + e.getMessage());
        }
    }

    /**
     * Skips when a tip is showing, when the text equals the last one shown (so repeats stay hidden
     * until dismissal) and when text, sender or anchor is null. An existing popupWindow is updated
     * in place; otherwise a new one is created, registered for dismiss callbacks and shown.
     */
    private void showPopup(String sender, String message, String anchorId, String message_id, String headPath, boolean isRefreshOt) {
        try {
            if (TipViewController.isShowing)
                return;
            if (lastNotifyContent != null && lastNotifyContent.equals(message))
                return;
            if (message == null)
                return;
            if (sender == null)
                return;
            if (anchorId == null)
                return;
            lastNotifyTitle = sender;
            lastNotifyContent = message;
            if (popupWindow != null){
                popupWindow.updateContent(sender, message, anchorId, message_id, headPath,isRefreshOt);
            }
            else {
                popupWindow = new TipViewController(getApplication(), sender, message, anchorId, message_id, headPath,isRefreshOt);
                popupWindow.setDismissListener(this);
                popupWindow.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 更新桌面角标
    void scheduleMessageProcessing() {
        // The badge shows MiChatApplication.retryCount + 1; for example a count of 4 shows 5. Both
        // badge helpers get the same value.
        BadgeUtil.setBadgeCount(MiChatApplication.retryCount + 1);
        BadgeSetter.setBadge(MiChatApplication.getInstance(), MiChatApplication.retryCount + 1);
    }

    @Override
    public void onDestroy() {
        // Unregisters EventBus and the dispatcher observer so neither calls into the dead service;
        // the popup loses its dismiss listener before the reference is dropped, so a later
        // dismissal does not touch this instance.
        super.onDestroy();
        CallLogger.log(TAG, "onDestroy");
        EventBus.getDefault().unregister(this);
        unregisterEvent();
        if (popupWindow != null) {
            popupWindow.setDismissListener(null);
            popupWindow = null;
        }
        // Passing true also removes the foreground notification set up by promoteToForeground.
        stopForeground(true);
    }


    /**
     * Binder stub that reports the service tag as its name and always claims to be working; its
     * start and stop calls do nothing, and the private constructor means only this class can
     * create it.
     */
    class PushServiceStub extends IProcessConnection.ProcessConnectionStub {

        private PushServiceStub() {
        }

        @Override
        public String getServerName() throws RemoteException {
            return TAG;
        }

        @Override
        public void stopWork() throws RemoteException {

        }

        @Override
        public void startWork() throws RemoteException {

        }

        @Override
        public boolean isWorking() throws RemoteException {
            return true;
        }
    }

    @Override
    public void onDismiss() {
        lastNotifyTitle = null;
        lastNotifyContent = null;
        popupWindow = null;
    }

    /**
     * Logs the connected component and the remote name reported through IProcessConnection; a
     * RemoteException is logged and swallowed, and disconnection is ignored.
     */
    class RemoteServiceConnection implements ServiceConnection {

        private RemoteServiceConnection() {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            CallLogger.log(TAG, "onServiceConnected---name=" + name.getClassName());
            try {
                IProcessConnection cr = IProcessConnection.ProcessConnectionStub.asInterface(service);
                CallLogger.log(TAG, "onServiceConnected " + cr.getServerName());
            } catch (RemoteException e) {
                Logger2.d("IMEventService", e.getMessage());
                CallLogger.log(TAG, "onServiceConnected error" + e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    /**
     * Starts the service again unless logout set serviceStopped; startService on a running service
     * only delivers another onStartCommand.
     */
    public void restartService() {
        if (!serviceStopped) {
            Intent i = new Intent();
            i.setClass(getApplicationContext(), IMEventService.class);
            CallLogger.logTrace("restartService","LiveServiceA被杀死，重启...");
            startService(i);
        }
    }

}
