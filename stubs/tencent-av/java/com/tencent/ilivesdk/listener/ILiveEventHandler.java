// Stand-in for the Tencent iLiveSDK / CallSDK / AVSDK (interactive audio-video engine): accepts the
// app's calls and reports what the engine reports for them; no media, no network.
package com.tencent.ilivesdk.listener;

/**
 * Room events; the app overrides the ones it wants.
 */
public class ILiveEventHandler {
    public void onCreateRoomSuccess(int roomId, String groupId) {
    }

    public void onCreateRoomFailed(int roomId, String groupId, int errCode, String errMsg) {
    }

    public void onJoinRoomSuccess(int roomId, String groupId) {
    }

    public void onJoinRoomFailed(int roomId, String groupId, int errCode, String errMsg) {
    }

    public void onQuitRoomSuccess(int roomId, String groupId) {
    }

    public void onQuitRoomFailed(int roomId, String groupId, int errCode, String errMsg) {
    }

    public void onRoomDisconnected(int roomId, String groupId, int errCode, String errMsg) {
    }

    public void onRoomMemberIn(int roomId, String groupId, String userId) {
    }

    public void onRoomMemberOut(int roomId, String groupId, String userId) {
    }

    public void onGroupDisband(int roomId, String groupId) {
    }
}
