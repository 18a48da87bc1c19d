/*
 * Turns a video-chat close-camera broadcast into a RoomCloseInfo event on the default EventBus.
 * The event is marked FORCE when LiveRoomManager reports a room has been entered, and BACKGROUND
 * otherwise.
 */
package com.mm.michat.liveroom.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.mm.michat.liveroom.constants.LiveConstants;

import unnamed.CallLogger;
import org.greenrobot.eventbus.EventBus;
import unnamed.LiveRoomManager;
import unnamed.RoomCloseInfo;

/**
 * 功能描述：视频聊 关闭摄像头广播
 */
public class LiveTakeTwoReceiver extends BroadcastReceiver {
	String TAG = LiveTakeTwoReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i(TAG, "receive msg");
		try {
			CallLogger.log(TAG, "视频聊 关闭摄像头  广播");
			// Both branches pass a null first argument, so subscribers can tell the cases apart
			// only by the close type.
			if (LiveRoomManager.getInstance().isEnterRoom()) {
				// 存在通话聊页面
				EventBus.getDefault().post(new RoomCloseInfo(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.FORCE));
			} else {
				EventBus.getDefault().post(new RoomCloseInfo(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
			}
		} catch (Exception e) {
			// Any exception from logging, the manager or the post is printed here and does not
			// leave onReceive.
			e.printStackTrace();
		}
	}
}
