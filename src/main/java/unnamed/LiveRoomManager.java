package unnamed;

import com.mm.michat.liveroom.constants.LiveConstants;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.listener.ILiveEventHandler;

/**
 * The video chat (视频聊) room of the current user: enters and leaves the audio-video room of the
 * iLive engine, joins it on the backend, and reports the engine's answers to the RoomListener.
 */
public class LiveRoomManager {
    private static final String TAG = "LiveRoomManager";
    private static final LiveRoomManager instance = new LiveRoomManager();

    private RoomListener roomListener;
    /** Room id this manager asked the engine to enter, -1 when none. */
    private int ownRoomId = -1;

    private LiveRoomManager() {
        ILiveSDK.getInstance().addEventHandler(new ILiveEventHandler() {
            @Override
            public void onCreateRoomSuccess(int roomId, String groupId) {
                onEntered(roomId);
            }

            @Override
            public void onJoinRoomSuccess(int roomId, String groupId) {
                onEntered(roomId);
            }

            @Override
            public void onCreateRoomFailed(int roomId, String groupId, int errCode, String errMsg) {
                onEnterFailed(roomId, errCode);
            }

            @Override
            public void onJoinRoomFailed(int roomId, String groupId, int errCode, String errMsg) {
                onEnterFailed(roomId, errCode);
            }

            @Override
            public void onRoomDisconnected(int roomId, String groupId, int errCode, String errMsg) {
                if (roomId == ownRoomId && roomListener != null) {
                    roomListener.onRoomDisconnect(errCode, errMsg);
                }
            }
        });
    }

    public static LiveRoomManager getInstance() {
        return instance;
    }

    public void setRoomListener(RoomListener roomListener) {
        this.roomListener = roomListener;
    }

    /**
     * Drops the listener when it is still the one held, so a screen that is gone is no longer
     * called and a newer screen keeps its own.
     */
    public void removeRoomListener(RoomListener roomListener) {
        if (this.roomListener == roomListener) {
            this.roomListener = null;
        }
    }

    public boolean isEnterRoom() {
        return ILiveRoomManager.getInstance().isEnterRoom();
    }

    /**
     * True while the user holds a video chat room.
     */
    public boolean isLiveRoomActive() {
        return isEnterRoom() && LiveConstants.liveTakeTwoRoomId != -1;
    }

    /**
     * Enters the user's own video chat room; the room id is the user's id. The result reaches
     * RoomListener.onEnterRoomResult.
     */
    public void enterRoom() {
        int roomId = roomIdOf(UserSession.getUserid());
        ownRoomId = roomId;
        Logger2.d(TAG, "enterRoom roomId = " + roomId);
        ILiveRoomManager.getInstance().enterRoom(roomId, UserSession.getUserid(), true);
    }

    /**
     * Leaves the engine's room; RoomListener.onQuitRoomResult tells the result.
     */
    public void exitRoom() {
        ILiveRoomManager.getInstance().quitRoom(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                ownRoomId = -1;
                if (roomListener != null) {
                    roomListener.onQuitRoomResult(0, true);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (roomListener != null) {
                    roomListener.onQuitRoomResult(errCode, false);
                }
            }
        });
    }

    /**
     * Leaves the video chat: the engine's room is quit when it is entered. tag tells why, for the
     * log.
     */
    public void quitRoom(String tag, boolean inLiveRoom) {
        Logger2.d(TAG, "quitRoom tag = " + tag + " inLiveRoom = " + inLiveRoom);
        if (isEnterRoom()) {
            exitRoom();
        }
    }

    /**
     * Joins the entered room on the backend (/live/video_chat_push.php). A refusal reaches
     * onGiftResult with the server's errno and text; a join reaches onGiftError(0).
     */
    public void joinRoom(String type, long roomId, final GiftCallback callback) {
        WishGiftService.getInstance().requestRoomEntry(type, UserSession.getUserid(), String.valueOf(roomId), new DataCallback<String>() {
            @Override
            public void onSuccess(String message) {
                callback.onGiftError(0);
            }

            @Override
            public void onFail(int errno, String errmsg) {
                callback.onGiftResult(errno, errmsg);
            }
        });
    }

    private void onEntered(int roomId) {
        if (roomId != ownRoomId) {
            return;
        }
        LiveConstants.liveTakeTwoRoomId = roomId;
        if (roomListener != null) {
            roomListener.onEnterRoomResult(0, true, roomId);
        }
    }

    private void onEnterFailed(int roomId, int errCode) {
        if (roomId != ownRoomId) {
            return;
        }
        ownRoomId = -1;
        if (roomListener != null) {
            roomListener.onEnterRoomResult(errCode, false, roomId);
        }
    }

    private static int roomIdOf(String userId) {
        try {
            return Integer.parseInt(userId);
        } catch (Exception e) {
            return userId == null ? 0 : userId.hashCode() & 0x7fffffff;
        }
    }
}
