/*
 * Pairs a user_id with a gift_url and an isSend flag, all three set together by the only
 * constructor and changeable afterwards through setters. Nothing is checked, so null strings pass
 * through unchanged.
 */
package com.mm.michat.zego.model;

public class NormalGiftInfoEntity {

    private String user_id;
    private String gift_url;
    private boolean isSend;

    public NormalGiftInfoEntity(String user_id, String gift_url, boolean isSend) {
        this.user_id = user_id;
        this.gift_url = gift_url;
        this.isSend = isSend;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getGift_url() {
        return gift_url;
    }

    public void setGift_url(String gift_url) {
        this.gift_url = gift_url;
    }

    /**
     * isSend and setSend both work on the isSend field.
     */
    public boolean isSend() {
        return isSend;
    }

    public void setSend(boolean send) {
        isSend = send;
    }
}
