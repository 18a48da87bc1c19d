/*
 * Holds a TIMMessage and reads everything about it on demand. The identity getters delegate to it,
 * getContent and getDesc scan its elements, and getSummary and getMessageType branch on the type
 * of the first element. State the IM message does not carry lives in fields the screens set: the
 * sender profile, send status, price and the next message of a loaded page. bindView, save and
 * getTipsJson are base versions for subclasses to override.
 */
package com.mm.michat.chat.entity;

import android.content.Context;

import com.mm.michat.call.entity.CallEntity;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import java.nio.charset.Charset;

import unnamed.ChatMessageAdapter;

/**
 * A chat message wrapping the IM client's TIMMessage. Text messages read their text from the text
 * elements; custom messages (CustomMessage) carry JSON in a custom element, which getDesc returns.
 */
public class ChatMessage {

    /**
     * Direction and kind of the first element: what the chat and call screens branch on.
     */
    public enum MessageType {
        SEND_TEXT,
        RECEIVE_TEXT,
        SEND_IMAGE,
        RECEIVE_IMAGE,
        SEND_VOICE,
        RECEIVE_VOICE,
        SEND_VIDEO,
        RECEIVE_VIDEO,
        SEND_CUSTOM,
        RECEIVE_CUSTOM,
        SYSTEM
    }

    /**
     * This is null after the no-argument constructor, and the delegating getters below need it set
     * first.
     */
    protected TIMMessage timMessage;
    /** The raw message that follows this one in the page it was loaded from (null for the last). */
    protected TIMMessage nextTimMessage;
    /** Sender's profile, filled in when a history page is loaded. */
    protected OtherUserInfoReqParam otherUserInfo;
    /** Send state kept by the chat screen (see ConstantValues.STATUS_*). */
    protected int status;
    /** The sender's profile sent along with the message. */
    protected CallEntity callEntity;
    /** Price the message costs the sender (0 for a free message). */
    protected int price;

    public ChatMessage() {
    }

    public ChatMessage(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public TIMMessage getTimMessage() {
        return timMessage;
    }

    /**
     * Returns the same field as getTimMessage under a second name.
     */
    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    public String getSender() {
        return timMessage.getSender();
    }

    public String getMsgId() {
        return timMessage.getMsgId();
    }

    public long getMsgSeq() {
        return timMessage.getSeq();
    }

    public String getCustomStr() {
        return timMessage.getCustomStr();
    }

    public void setCustomStr(String customStr) {
        timMessage.setCustomStr(customStr);
    }

    public TIMMessage getNextTimMessage() {
        return nextTimMessage;
    }

    public void setNextTimMessage(TIMMessage nextTimMessage) {
        this.nextTimMessage = nextTimMessage;
    }

    /**
     * fillUserInfo, setUserInfo and setOtherUserInfo all write the same field.
     */
    public void fillUserInfo(OtherUserInfoReqParam otherUserInfo) {
        this.otherUserInfo = otherUserInfo;
    }

    public void setUserInfo(OtherUserInfoReqParam otherUserInfo) {
        this.otherUserInfo = otherUserInfo;
    }

    public void setOtherUserInfo(OtherUserInfoReqParam otherUserInfo) {
        this.otherUserInfo = otherUserInfo;
    }

    public OtherUserInfoReqParam getOtherUserInfo() {
        return otherUserInfo;
    }

    public void setCallEntity(CallEntity callEntity) {
        this.callEntity = callEntity;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The text of the text elements, joined.
     */
    public String getContent() {
        StringBuilder sb = new StringBuilder();
        // Elements of other types are skipped, so an image or custom message with no text element
        // yields "".
        for (int i = 0; i < timMessage.getElementCount(); i++) {
            TIMElem elem = timMessage.getElement(i);
            if (elem instanceof TIMTextElem) {
                sb.append(((TIMTextElem) elem).getText());
            }
        }
        return sb.toString();
    }

    /**
     * The JSON payload of the first custom element, or "" when the message has none.
     */
    public String getDesc() {
        for (int i = 0; i < timMessage.getElementCount(); i++) {
            TIMElem elem = timMessage.getElement(i);
            // Only the first custom element counts: if its data is null the result is "", even
            // when a later custom element has data. The bytes are decoded as UTF-8.
            if (elem instanceof TIMCustomElem) {
                byte[] data = ((TIMCustomElem) elem).getData();
                return data == null ? "" : new String(data, Charset.forName("UTF-8"));
            }
        }
        return "";
    }

    /**
     * Preview text for the conversation list.
     */
    public String getSummary() {
        // An empty message previews as "" and never reaches getElement(0).
        if (timMessage.getElementCount() == 0) {
            return "";
        }
        TIMElemType type = timMessage.getElement(0).getType();
        if (type == TIMElemType.Image) {
            return "[图片]";
        } else if (type == TIMElemType.Sound) {
            return CustomMessage.voiceMsgLabel;
        } else if (type == TIMElemType.Video) {
            return CustomMessage.videoMsgLabel;
        }
        // Text and every other type, custom included, fall through to the joined text, which is ""
        // for a message without text elements.
        return getContent();
    }

    public MessageType getMessageType() {
        boolean self = isSelf();
        // Direction comes from isSelf and kind from the first element alone; a null first element
        // counts as SYSTEM.
        TIMElem first = timMessage.getElement(0);
        if (first == null) {
            return MessageType.SYSTEM;
        }
        switch (first.getType()) {
            case Text:
                return self ? MessageType.SEND_TEXT : MessageType.RECEIVE_TEXT;
            case Image:
                return self ? MessageType.SEND_IMAGE : MessageType.RECEIVE_IMAGE;
            case Sound:
                return self ? MessageType.SEND_VOICE : MessageType.RECEIVE_VOICE;
            case Video:
                return self ? MessageType.SEND_VIDEO : MessageType.RECEIVE_VIDEO;
            case Custom:
                return self ? MessageType.SEND_CUSTOM : MessageType.RECEIVE_CUSTOM;
            // Any element type not listed above maps to SYSTEM.
            default:
                return MessageType.SYSTEM;
        }
    }

    /**
     * Deletes the message from its conversation.
     */
    public boolean remove() {
        // Returns whatever TIMMessage.remove reports; this wrapper keeps no state of its own to
        // update.
        return timMessage.remove();
    }

    /**
     * JSON of a group tip; only group tip messages have one.
     */
    public String getTipsJson() {
        // The base version always returns "".
        return "";
    }

    /**
     * Binds this message into a row of the plain list adapter. Each kind of message draws itself.
     */
    public void bindView(ChatMessageAdapter.ViewHolder viewHolder, Context context) {
    }

    /**
     * Stores the message locally; kinds that are not kept override this with nothing.
     */
    public void save() {
    }
}
