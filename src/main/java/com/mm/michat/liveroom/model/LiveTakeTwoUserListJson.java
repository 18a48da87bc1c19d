/*
 * One list with a getter; it is null, not empty, when never assigned.
 */
package com.mm.michat.liveroom.model;

import java.util.List;

/**
 * The take-two room's user slots (reply "data"): one LiveTakeTwoEntity each.
 */
public class LiveTakeTwoUserListJson {
    public List<LiveTakeTwoEntity> data;

    public List<LiveTakeTwoEntity> getData() {
        return data;
    }
}
