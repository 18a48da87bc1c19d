/*
 * Holds the fields of a received custom command: ext, the two PK prize strings, room_id and the
 * userid_arr list, all public and null when absent.
 */
package com.mm.michat.zego.bean;

import java.util.List;

public class RecvCustomCommandBean {
    public String ext;
    public String otherPkPrize;
    public String pkPrize;
    public String room_id;
    public List<String> userid_arr;

    public String getExt() {
        return ext;
    }

    public String getOtherPkPrize() {
        return otherPkPrize;
    }

    public String getPkPrize() {
        return pkPrize;
    }

    public String getRoom_id() {
        return room_id;
    }

    public List<String> getUserid_arr() {
        return userid_arr;
    }
}
