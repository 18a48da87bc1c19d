/*
 * Packs the outcome of sending a chat message: a success flag, an error code and message, the
 * ChatMessage involved and its MsgPay data. Each is set and read through plain accessors.
 */
package com.mm.michat.chat.bean;

import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.model.MsgPay;

public class MessageSendResultBean {
    public MsgPay msgPay;
    public String errorMessage;
    public MsgPay getMsgPay() {
        return msgPay;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setMsgPay(MsgPay msgPay) {
        this.msgPay = msgPay;
    }

    /**
     * Defaults to false, so a result that is never marked successful reads as failed.
     */
    public boolean isSendSuccess;
    public ChatMessage chatMessage;

    public ChatMessage getChatMessage() {
        return chatMessage;
    }

    public void setChatMessage(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public boolean isSendSuccess() {
        return isSendSuccess;
    }

    public void setSendSuccess(boolean sendSuccess) {
        isSendSuccess = sendSuccess;
    }

    public int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int iRetCode) {
        this.errorCode = iRetCode;
    }
}
