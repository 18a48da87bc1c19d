/*
 * Resets the video chat room state through one shared instance: it leaves the engine's room only
 * if one was entered, then clears the shared room flags.
 */
package unnamed;

import android.content.Context;

import com.mm.michat.liveroom.constants.LiveConstants;

/**
 * Puts the video chat (视频聊) room state back to "no room" after the engine failed to start
 * (error 8002): the engine's room is left and the shared room flags are cleared.
 */
public class RoomStateManager {
    private static final RoomStateManager instance = new RoomStateManager();

    private RoomStateManager() {
    }

    public static RoomStateManager getInstance() {
        return instance;
    }

    public void resetState(Context context) {
        if (LiveRoomManager.getInstance().isEnterRoom()) {
            LiveRoomManager.getInstance().exitRoom();
        }
        // The flags are cleared whether or not a room was left, so calling twice leaves the same
        // state.
        LiveConstants.liveTakeTwoRoomId = -1;
        LiveConstants.isRoomEntered = false;
        LiveConstants.isInLiveRoom = false;
    }
}
