/*
 * Carries a marquee entry whose JSON keys differ from two of its field names, bridged by Gson's
 * SerializedName annotations.
 */
package com.mm.michat.zego.model;

import com.google.gson.annotations.SerializedName;

public class GuardMarqueeEntity {

    @SerializedName("king_throne")
    private String king_throne;
    /**
     * Gson reads the "headpho" key into head_url and "produce_id" into guard_id, and writes them
     * back under those keys.
     */
    @SerializedName("headpho")
    private String head_url;
    @SerializedName("produce_id")
    private String guard_id;

    /**
     * This sole constructor sets head_url and guard_id; king_throne stays null until
     * setKing_throne runs.
     */
    public GuardMarqueeEntity(String head_url, String guard_id) {
        this.head_url = head_url;
        this.guard_id = guard_id;
    }

    public String getKing_throne() {
        return king_throne;
    }

    public void setKing_throne(String king_throne) {
        this.king_throne = king_throne;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getGuard_id() {
        return guard_id;
    }

    public void setGuard_id(String guard_id) {
        this.guard_id = guard_id;
    }
}
