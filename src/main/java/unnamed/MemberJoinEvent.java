/*
 * Carries one LiveMemberJoin reply, in a public field, from the poster to the live room that reads
 * it.
 */
package unnamed;

import com.mm.michat.liveroom.model.LiveMemberJoin;

/**
 * Posted when the user's join reply for the live room arrives; the room shows the link state it
 * carries.
 */
public class MemberJoinEvent {
    public LiveMemberJoin memberJoin;

    public MemberJoinEvent(LiveMemberJoin memberJoin) {
        this.memberJoin = memberJoin;
    }
}
