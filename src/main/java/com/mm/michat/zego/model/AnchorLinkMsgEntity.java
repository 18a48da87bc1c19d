/*
 * Holds an anchor-link message: inviter and invitee, rooms and streams on both sides, pk id and
 * timers, message type and a warning payload typed as ChatEntity.GiftdataBean. Fields are public
 * and read through getters. type is the only field with a setter, so a message can be re-tagged
 * after it is built.
 */
package com.mm.michat.zego.model;

import com.mm.michat.liveroom.model.ChatEntity;

public class AnchorLinkMsgEntity {
    public String beInvite;
    public String headpho;
    public String invite;
    public String mode;
    public int msgTime;
    public String nickname;
    public int pkId;
    public int pkPuniTime;
    public int pkTime;
    public String room_id;
    public String stream_id;
    public int timeOut;
    public String to_room_id;
    public String to_stream_id;
    public int type;
    public ChatEntity.GiftdataBean warnMsg;
    /**
     * index has no getter or setter, so it is read and written directly through the public field.
     */
    public int index;

    public String getBeInvite() {
        return beInvite;
    }

    public String getHeadpho() {
        return headpho;
    }

    public String getInvite() {
        return invite;
    }

    public String getMode() {
        return mode;
    }

    public int getMsgTime() {
        return msgTime;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPkId() {
        return pkId;
    }

    public int getPkPuniTime() {
        return pkPuniTime;
    }

    public int getPkTime() {
        return pkTime;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getStream_id() {
        return stream_id;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public String getTo_room_id() {
        return to_room_id;
    }

    public String getTo_stream_id() {
        return to_stream_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        // Changes only the type; every other field keeps its parsed value.
        this.type = type;
    }

    public ChatEntity.GiftdataBean getWarnMsg() {
        return warnMsg;
    }
}
