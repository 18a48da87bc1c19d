/*
 * Recalls a sent one-to-one chat message by sending a custom revoke message through a chat service
 * opened for the message's peer. On success it removes the bubble, updates the stored copy and
 * broadcasts the change. revoke builds the request and stores the conversation in a static field
 * that both send helpers then read, so revoke must run before either helper. Failures are logged
 * and shown as a toast, and the callback variant also reports the error code to the message
 * sender.
 */
package com.mm.michat.message;

import android.util.Log;

import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.tencent.TIMConversationType;

import unnamed.AppCacheUtils;
import unnamed.ChatMessage3;
import unnamed.ChatMessageSender;
import unnamed.ChatService;
import unnamed.DataCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.ResultCallback4;
import unnamed.ToastUtil;
import unnamed.UserSession;
import unnamed.WrapperHolderOne;

public class RevokeMessage {
    private static String TAG = "RevokeMessage";
    static RevokeMessage instance;
    /**
     * Each call to revoke replaces this value, and both send helpers read it when they send.
     */
    private static ChatService conversation;
    public static RevokeMessage getInstance(){
        if (instance==null){
            instance=new RevokeMessage();
        }
        return instance;
    }
    /**
     * 撤回消息的类型。
     */
    public enum Enum_MSG_TYPE{
        MSG_TYPE_DEFAULT,
        MSG_TYPE_REVOKE,

    }

    public void revoke(final ChatMessage3 msg){
        // msg_id must parse as a long, or parseLong throws NumberFormatException before anything
        // is sent. The id, timestamp and sequence are passed into the revoke message.
        long toId = Long.parseLong(msg.getMsg_id());
        long from = msg.getTimestamp();
        long random = msg.getMsg_seq();
        conversation = new ChatService(msg.getUser_id(), TIMConversationType.C2C);
       final ChatMessage chatMessage = new CustomMessage(UserSession.getUserid(), "", toId , from, random);
        // The callback fires only from onFail and hands the error code and text to
        // ChatMessageSender. A successful recall never calls it.
        sendRevokeWithCallback(chatMessage, Enum_MSG_TYPE.MSG_TYPE_REVOKE, msg, new ResultCallback4() {
            @Override
            public void onResult(int errCode, String desc) {
                ChatMessageSender.getInstance().onMessageEvent(errCode,desc);
            }
        });

    }



    /**
     * 发送撤回消息。
     * @param msg_type 撤回消息的类型。
     * @param msg 撤回其他人、自己的消息实体。
     */
    private void sendRevoke(final ChatMessage chatMessage, final Enum_MSG_TYPE msg_type, final ChatMessage3 msg) {
        conversation.sendMessage(chatMessage, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                // data is cast to ChatMessage, but onRevoked works on the captured chatMessage and
                // msg rather than on its argument.
                onRevoked((ChatMessage) data);
            }

            public void onRevoked(ChatMessage message) {

                if (msg_type == Enum_MSG_TYPE.MSG_TYPE_REVOKE) {
                    if (null != chatMessage) {
                        chatMessage.remove();//删除消息气泡
                    }

                    if (null != msg) {
                        // update returns a count. Only when it is above zero is the
                        // WrapperHolderOne event posted and the message re-cached, so a message
                        // that update does not change gets no event.
                        if (AppCacheUtils.update(msg)>0){
                            EventBus.getDefault().post(new WrapperHolderOne(msg));
                            AppCacheUtils.cacheMessage(msg);
                        }

                    }
                }

            }

            @Override
            public void onFail(int code, String desc) {
                Log.i(TAG, "error =-" + code + " message = " + desc);
                ToastUtil.postShortToast("消息撤回失败");
            }
        });
    }

    private void sendRevokeWithCallback(final ChatMessage chatMessage, final Enum_MSG_TYPE msg_type, final ChatMessage3 msg, final ResultCallback4 callback) {
        conversation.sendMessage(chatMessage, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                // Same flow as sendRevoke; the cast result is again unused inside onRevoked.
                onRevoked((ChatMessage) data);
            }

            public void onRevoked(ChatMessage message) {
                if (msg_type == Enum_MSG_TYPE.MSG_TYPE_REVOKE) {
                    if (null != chatMessage) {
                        chatMessage.remove();//删除消息气泡
                    }
                    if (null != msg) {
                        // Clearing the description before update is the one step this path adds
                        // over sendRevoke, so the stored and broadcast copy carries an empty
                        // description.
                        msg.setDesrc("");
                        if (AppCacheUtils.update(msg)>0){
                            EventBus.getDefault().post(new WrapperHolderOne(msg));
                            AppCacheUtils.cacheMessage(msg);
                        }

                    }
                }
            }

            @Override
            public void onFail(int code, String desc) {
                Log.i(TAG, "error =-" + code + " message = " + desc);
                // The error reaches the caller's callback before the failure toast is posted.
                callback.onResult(code, desc);
                ToastUtil.postShortToast("消息撤回失败");


            }
        });
    }



}
