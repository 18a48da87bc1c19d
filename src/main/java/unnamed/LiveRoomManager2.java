package unnamed;

import android.os.Handler;
import android.text.TextUtils;
import android.os.Message;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.liveroom.model.LiveTakeTwoHeart;
import com.tencent.TIMConversationType;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>单聊直播计时管理器</p>
 * <p>采用单例模式</p>
 */
public class LiveRoomManager2 {
    /**
     * Singleton sending a periodic heartbeat for a one-to-one live call.
     */
    String TAG = "LiveTakeTwoTimer";

    private static volatile LiveRoomManager2 instance;
    public static ChatService chatService;

    public static Timer heartTimer;
    LiveTakeTwoHeart callHeart;
    private String userId="",roomId="";
    /**
     * 构造私有化，禁止外部生成对象
     */
    private LiveRoomManager2() {
    }

    /**
     * 实例化一个实例
     *
     * @return LiveRoomManager2对象
     */
    public static LiveRoomManager2 getInstance() {
        // Double-checked locking; the volatile field makes the second check see a fully built
        // instance.
        if (instance == null) {
            synchronized (LiveRoomManager2.class) {
                if (instance == null) {
                    instance = new LiveRoomManager2();
                }
            }
        }
        return instance;
    }

    public synchronized void sendHeart(LiveTakeTwoHeart callHeart) {
        // Same user and room while the timer runs means the heartbeat is already running, so the
        // call is ignored.
        if(heartTimer != null && TextUtils.equals(userId, callHeart.userId) && TextUtils.equals(roomId, callHeart.roomId)){
            Logger2.d(TAG, "startHeartTimer 重复请求");
            return;
        }

        this.callHeart=callHeart;
        userId=callHeart.userId;
        roomId=callHeart.roomId;
        // An empty user id keeps the new ids but starts no timer.
        if(!StringUtils.isEmpty(userId)){
            createChatService();
            startHeartbeatTimer();
        }else{
            Logger2.d(TAG, "心跳发送userid为空");
            CallLogger.log(TAG,"心跳发送userid为空，心跳消息没有发送");
        }
    }
    private synchronized void createChatService() {
        // The conversation target comes from KeepAliveManager, not from the heartbeat's userId.
        chatService=new ChatService(KeepAliveManager.targetUserId, TIMConversationType.C2C);
    }

    private synchronized void startHeartbeatTimer() {
        // Any previous timer is cancelled first so only one heartbeat runs at a time.
        stopHeartbeat();
        heartTimer = new Timer();
        heartTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer thread only posts to the main-looper handler; the send itself happens
                // on the main thread.
                handler.sendEmptyMessage(0);
                Logger2.i(TAG, "send calling heart");
            }
        }, 100, 10000);
    }

    /**
     * 发送心跳消息
     *
     */
    private void sendCallHeart() {
        if(callHeart!=null){
            ChatMessage message = new CustomMessage(callHeart);
            sendHeartMessage(message);
        }else{
            Logger2.d(TAG, "callHeart为null 心跳消息没有发送");
            CallLogger.log(TAG, "callHeart为null，心跳消息没有发送");
        }
    }

    private void sendHeartMessage(final ChatMessage message) {
        // Rebuilt lazily because chatService is static and may not have been created yet.
        if(chatService==null){
            createChatService();
        }
        chatService.sendLiveTakeTwoHeartMessage(message, new DataCallback<ChatMessage>() {

            @Override
            public void onSuccess(ChatMessage data) {
                onSendSuccess(data);
            }

            @Override
            public void onFail(int i, String s) {
                Logger2.i(TAG,"sendMessage onFail"+"error"+i+"---s"+s);
            }


            public void onSendSuccess(ChatMessage data) {
                Logger2.i(TAG,"sendMessage onSuccess"+data);
            }
        });
    }

    /**
     * Stops the beats but keeps userId and roomId; a later sendHeart with the same ids starts
     * the timer again.
     */
    public synchronized void stopHeartbeat() {
        Logger2.d(TAG, "stopHeartTimer---"+"roomId="+roomId);
        if (heartTimer != null) {
            heartTimer.cancel();
            heartTimer = null;
        } else {
            Logger2.d(TAG, "heartTimer == null");
        }
    }

    /**
     * 刷新直播状态: sends the current heartbeat at once, so the server sees the room state without
     * waiting for the next beat. Nothing is sent before sendHeart has given a heartbeat.
     */
    public synchronized void refreshRoomState() {
        if (callHeart != null && heartTimer != null) {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Bound to the application's main looper so heartbeats are sent on the UI thread whichever
     * thread the timer runs on.
     */
    Handler handler = new Handler(MiChatApplication.instance().getMainLooper()){

        @Override
        public void handleMessage(Message msg) {
            if (0 == msg.what) {
                sendCallHeart();// 发送定时心跳
            }
            super.handleMessage(msg);
        }
    };

}
