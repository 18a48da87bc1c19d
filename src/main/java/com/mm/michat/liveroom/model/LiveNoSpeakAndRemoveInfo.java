/*
 * Two public Strings and no methods; both stay null until set.
 */
package com.mm.michat.liveroom.model;

/**
 * A member muted in or removed from the live room: the member's user id and nickname.
 */
public class LiveNoSpeakAndRemoveInfo {
    public String userid;
    public String nickname;
}
