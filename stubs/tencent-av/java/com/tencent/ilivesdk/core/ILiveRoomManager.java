// Stand-in for the Tencent iLiveSDK / CallSDK / AVSDK (interactive audio-video engine): accepts the
// app's calls and reports what the engine reports for them; no media, no network.
package com.tencent.ilivesdk.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.listener.ILiveEventHandler;
import com.tencent.ilivesdk.view.AVRootView;

/**
 * The audio-video room the user is in (entered by the call SDK when a call is placed or
 * accepted), its camera state and its render view. Events go to the handlers added to ILiveSDK,
 * on the main thread.
 */
public class ILiveRoomManager {
    private static final ILiveRoomManager instance = new ILiveRoomManager();

    private boolean inRoom;
    private int roomId;
    private String hostId = "";
    private AVRootView roomView;
    /** Camera in use (0 front, 1 back), -1 when no camera is on. */
    private int activeCameraId = -1;
    /** Camera last chosen, on or not. */
    private int curCameraId;

    private ILiveRoomManager() {
    }

    public static ILiveRoomManager getInstance() {
        return instance;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Enters room roomId: created when this user is the host, joined otherwise. Called by the call
     * SDK.
     */
    public void enterRoom(final int roomId, final String hostId, final boolean create) {
        this.inRoom = true;
        this.roomId = roomId;
        this.hostId = hostId;
        post(new Runnable() {
            @Override
            public void run() {
                for (ILiveEventHandler h : ILiveSDK.getInstance().getEventHandlers()) {
                    if (create) {
                        h.onCreateRoomSuccess(roomId, "");
                    } else {
                        h.onJoinRoomSuccess(roomId, "");
                    }
                }
            }
        });
    }

    public void quitRoom(final ILiveCallBack callBack) {
        final int quitId = roomId;
        inRoom = false;
        roomId = 0;
        hostId = "";
        activeCameraId = -1;
        if (roomView != null) {
            roomView.clearUserView(true);
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (ILiveEventHandler h : ILiveSDK.getInstance().getEventHandlers()) {
                    h.onQuitRoomSuccess(quitId, "");
                }
                if (callBack != null) {
                    callBack.onSuccess(0);
                }
            }
        });
    }

    public boolean isEnterRoom() {
        return inRoom;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getHostId() {
        return hostId;
    }

    public int initAvRootView(AVRootView view) {
        roomView = view;
        view.onSubViewsCreated();
        return 0;
    }

    public AVRootView getRoomView() {
        return roomView;
    }

    public int enableCamera(int cameraId, boolean enable) {
        curCameraId = cameraId;
        if (enable) {
            activeCameraId = cameraId;
            if (roomView != null) {
                roomView.renderVideoView(true, ILiveLoginManager.getInstance().getMyUserId(), 1, true);
            }
        } else if (activeCameraId == cameraId) {
            activeCameraId = -1;
        }
        return 0;
    }

    public int switchCamera(int cameraId) {
        curCameraId = cameraId;
        if (activeCameraId != -1) {
            activeCameraId = cameraId;
        }
        return 0;
    }

    public int getActiveCameraId() {
        return activeCameraId;
    }

    public int getCurCameraId() {
        return curCameraId;
    }

    public void onResume() {
    }
}
