/*
 * A plain holder whose field names are the serialised keys, so renaming a field changes the
 * message. A fresh instance already carries action 136. Its list and strings start non-null.
 */
package com.mm.michat.call.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Heartbeat of a running call, sent to the peer as an IM custom message (CustomMessage(CallHeart)):
 * UserAction 136 is the heartbeat action the receiving side recognises.
 */
public class CallHeart {
    public int UserAction = 136;
    public int AVRoomID;
    public int CallType;
    public String CallScene = "";
    /** "TRTC" for TRTC calls; other values mark the older call engine. */
    public String callVersion = "";
    public String friendid = "";
    public List<String> Targets = new ArrayList<>();
    /** The live room's heartbeat: who is in which room. */
    public String userId = "";
    public String roomId = "";
}
