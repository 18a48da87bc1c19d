/*
 * Keeps one shared queue of outgoing chat messages that failed with selected error codes, and
 * retries them on a timer. enqueue adds qualifying sent messages marked VALUE_3 and starts a
 * Timer. Every 10 seconds, after a 5 second delay, the timer posts to a main-looper Handler. The
 * Handler first drops entries older than expireSeconds, then resends those still at VALUE_3 and
 * switches them to VALUE_1 while in flight. The send callback removes the entry on success or on a
 * code in the invalid range, and otherwise sets it back to VALUE_3 for the next tick. A tick that
 * finds the queue empty stops the timer, and the next enqueue starts it again.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.tencent.TIMConversationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.greenrobot.eventbus.EventBus;

public class MessageResender {
    private String TAG = MessageResender.class.getSimpleName();
    /**
     * Created lazily by getInstance using double-checked locking on the class object.
     */
    static public MessageResender instance;
    List<ChatMessage3> pendingMessages;
    /**
     * Age limit in seconds, compared against each message timestamp: 3*60 = 180, so a message
     * stamped 1000 is dropped by the first tick at which now exceeds 1180.
     */
    static public int expireSeconds = 3*60;
    /**
     * Null whenever no retry cycle is running; enqueue relies on this to decide whether to start
     * one.
     */
    Timer timer = null;
    static public MessageResender getInstance() {
        if (instance == null) {
            synchronized (MessageResender.class) {
                if (instance == null) {
                    instance = new MessageResender();
                }
            }
        }
        return instance;
    }

    /**
     * Ignores a message unless its status passes isResendCode and getAvatar is
     * MessageDirection.SEND. The list is created on first use. Duplicates are not checked, so
     * enqueuing the same message twice adds two entries.
     */
    public void enqueue(ChatMessage3 msg, int status) {
        if (msg == null) {
            return;
        }
        if (isResendCode(status) && msg.getAvatar() == MessageDirection.SEND) {
            if (null == pendingMessages) {
                pendingMessages = new ArrayList<>();
            }
            // VALUE_3 is the status resendPending looks for, so this is what makes the next tick
            // send the message.
            msg.setStatus(ConstantValues.VALUE_3);
            pendingMessages.add(msg);
            if (timer == null) {
                startTimer();
            }
        }
    }

    /**
     * An entry matches only when message id, sequence and user id all agree, and every matching
     * entry is removed, not just the first. Exceptions raised during the loop are swallowed.
     */
    public void removeMessage(ChatMessage3 msg) {
        if (msg == null) {
            return;
        }
        try {
            Iterator<ChatMessage3> iterator = pendingMessages.iterator();
            while (iterator.hasNext()) {
                ChatMessage3 msgItem = iterator.next();
                if (msg.getMsg_id().equals(msgItem.getMsg_id())
                        && msg.getMsg_seq() == msgItem.getMsg_seq()
                        && msg.getUser_id().equals(msgItem.getUser_id())) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Uses the same three-field match as removeMessage and sets the status on every matching
     * entry, logging once for each entry that does not match.
     */
    public void updateStatus(ChatMessage3 msg, int status) {
        if (msg == null) {
            return;
        }
        for (int i = 0; i < pendingMessages.size(); i++) {
            if (msg.getMsg_id().equals(pendingMessages.get(i).getMsg_id())
                    && msg.getMsg_seq() == pendingMessages.get(i).getMsg_seq()
                    && msg.getUser_id().equals(pendingMessages.get(i).getUser_id())) {
                Log.i(TAG, "update status = ");
                pendingMessages.get(i).setStatus(status);
            }
            else{
                Log.i(TAG, "no update status  ");
            }
        }
    }

    /**
     * Returns early if nothing has ever been queued. An empty list stops the timer, and this is
     * the only place the retry cycle ends on its own.
     */
    public void removeExpired() {
        if (pendingMessages == null) {
            return;
        }
        if (pendingMessages.size() == 0) {
            stopTimer();
            Log.i(TAG," no data  stopTimer");
            return;
        }
        try {
            Iterator<ChatMessage3> iterator = pendingMessages.iterator();
            while (iterator.hasNext()) {
                ChatMessage3 msgItem = iterator.next();
                // Timestamps are compared in seconds, hence the division by 1000. The test is
                // strictly greater, so a message exactly 180 seconds old survives one more tick.
                long now = System.currentTimeMillis() / 1000L;
                if ((now - msgItem.getTimestamp()) > expireSeconds) {
                    Log.i(TAG, "delete expire msg");
                    iterator.remove();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Cancels any running timer first, so only one schedule is active: the first run comes after
     * 5000 ms, then one every 10000 ms.
     */
    public void startTimer(){
        stopTimer();
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so posting what 0 moves the queue
                // work onto the main looper.
                handler.sendEmptyMessage(0);
            }
        }, 5000, 10 * 1000);
    }

    public void stopTimer(){
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Bound to the application's main looper. Expired entries are removed before resending so
     * stale messages are not sent again.
     */
    Handler handler = new Handler(MiChatApplication.instance().getMainLooper()) {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Log.i(TAG, "myHandler");
                removeExpired();
                resendPending();

            }
            super.handleMessage(msg);
        }
    };

    /**
     * Only VALUE_3 entries are sent, and each is set to VALUE_1 once sendMessage returns. An entry
     * waiting for its callback is therefore skipped on later ticks until the callback resets or
     * removes it.
     */
    void resendPending() {
        if (pendingMessages == null) {
            return;
        }
        if (pendingMessages.size() == 0) {
            return;
        }
        for (int i = 0; i < pendingMessages.size(); i++) {
            Log.i(TAG, "resendMsg current status = " + pendingMessages.get(i).getStatus() + ": " + pendingMessages.get(i).getContent());

            if (pendingMessages.get(i).getStatus() == ConstantValues.VALUE_3) {
                sendMessage(pendingMessages.get(i));
                pendingMessages.get(i).setStatus(ConstantValues.VALUE_1);
            }
            else{
                Log.i(TAG, "resendMsg status = " + pendingMessages.get(i).getStatus());
            }
        }
    }

    // send error codes after which the message is queued for resending
    boolean isResendCode(int code){
        // Stays false for any code not listed below.
        boolean b = false;
        if (code == 6013) {
            b = true;
        }
        else if (code == 6004) {
            b = true;
        }
        else if (code == 6209) {
            b = true;
        }
        else if (code == 6200) {
            b = true;
        }
        else if (code == 6012) {
            b = true;
        }
        else if (code == 6205) {
            b = true;
        }
        else if (code == 6200) {
            b = true;
        }
        else if (code == 6221) {
            b = true;
        }

        return  b;
    }

    /**
     * Wraps the message content in a MessageBody and sends it through a C2C ChatService addressed
     * to the message's user id. Exceptions thrown while setting up the send are caught and logged.
     */
    public void sendMessage(ChatMessage3 msg) {
        try {
            MessageBody contentBody = new MessageBody(msg.getContent());

            String uid = msg.getUser_id();
            ChatService service = new ChatService(uid, TIMConversationType.C2C);

            service.sendMessageWithCallback(msg, contentBody, new MessageListener() {

                @Override
                public void onChatMessage(final ChatMessage3 original, final ChatMessage msg, int code) {
                    Log.i(TAG, "sendMsg status = " + code);
                    // On code 0 the original message is cached, marked VALUE_2, announced through
                    // EventBus with the returned message, and taken out of the queue.
                    if (code == 0) {
                        AppCacheUtils.cacheMessage(original);
                        original.setStatus(ConstantValues.VALUE_2);
                        EventBus.getDefault().post(new ChatMessageEvent(msg));
                        removeMessage(original);
                    }
                    else{
                        Log.i(TAG, "resendMsg status = " + original.getContent() + " | " + original.getStatus());
                        // A code between ErrorCodes.MIN_INVALID and MAX_INVALID, inclusive, drops
                        // the entry. Any other nonzero code sets VALUE_3, so the next tick retries
                        // it.
                        boolean invalid = code >= ErrorCodes.MIN_INVALID && code <= ErrorCodes.MAX_INVALID;
                        if (invalid) {
                            Log.i(TAG, "sendMsg delete invalid msg");
                            removeMessage(original);
                        }
                        else {
                            updateStatus(original, ConstantValues.VALUE_3);
                        }
                    }

                    // Runs for every callback whatever the code, recording the returned message
                    // with the original's user id and -1.
                    AppCacheUtils.recordMessage(AppCacheUtils.createMessage(msg, original.getUser_id(), -1));
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            Log.i(TAG, "sendMsg status exception " + e.toString());
        }
    }

}
