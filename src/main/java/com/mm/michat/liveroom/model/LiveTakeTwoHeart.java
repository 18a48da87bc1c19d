/*
 * Three public fields and no methods; type reads 0 until set, which is the video chat beat.
 */
package com.mm.michat.liveroom.model;

/**
 * One heartbeat of a video chat (视频聊) room: type 0 is the video chat beat ("live_take_two_heart"),
 * type 1 the live beat ("live_heart"); CustomMessage turns it into the IM message.
 */
public class LiveTakeTwoHeart {
    public int type;
    public String roomId;
    public String userId;
}
