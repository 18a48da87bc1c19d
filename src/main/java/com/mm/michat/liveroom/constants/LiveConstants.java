package com.mm.michat.liveroom.constants;

import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.liveroom.model.AnchorCreateRoomInfo;
import com.mm.michat.liveroom.model.LiveCoverData;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveMemberJoin;

import java.util.ArrayList;

/**
 * 功能描述：通话聊 常量值
 */
public class LiveConstants {

	/**
	 * Keys and fields here are plain mutable statics shared by the whole process. Anything
	 * assigned stays until overwritten, so stale values survive from one room to the next.
	 */
	public static String liveMasterKey = "liveMaster";
	public static String liveModeKey = "liveMode";
	public static String liveGuestKey = "liveGuest";
	public static String defaultLiveKey = "";

	public static ShareInfo shareInfo; //分享内容

	/**
	 * Only isLiveClosedForCall is volatile. The other flags and durations give no cross-thread visibility
	 * guarantee, so write and read them on the same thread or mark them volatile.
	 */
	public static boolean isLinking;
	public static volatile boolean isLiveClosedForCall;
	public static boolean isLiveShowing;
	public static boolean liveFlag4;
	public static boolean liveFlag5;
	public static boolean liveFlag6;
	public static boolean liveFlag7;
	public static boolean liveFlag8;
	public static long liveDuration1;
	public static long liveDuration2;
	public static long liveDuration3;

	public static String liveExtraString;

	/** Pause (ms) after a shake in the take-two room before the shake detector restarts and the slots refill
	 * (BlinddateVideoChatActivity); the code gives no value, so one second. */
	public static long shakeDelay = 1000;

	public static AnchorCreateRoomInfo anchorRoomInfo; //建立房间信息
	public static LiveMemberJoin memberJoinInfo;
	public static LiveListInfo currentLiveInfo;

	public static final int liveCode4098 = 4098;

	public static final int liveCode4097 = 4097;
	public static final int liveCode4099 = 4099;
	public static final int liveCode4100 = 4100;
	/**
	 * Unlike the final codes around it, this and the other non-final ints can be reassigned at
	 * runtime. Read them where they are used rather than copying them into constants.
	 */
	public static int liveCode3000 = 3000;
	public static final int liveCode4096 = 4096;
	public static final int liveCode4102 = 4102;
	public static final int liveCode4101 = 4101;
	public static final int liveCode4105 = 4105;
	public static final int liveCode4104 = 4104;
	public static final int liveCode4103 = 4103;
	public static final int liveCode4115 = 4115;
	public static final int liveCode4106 = 4106;
	public static final int liveCode4107 = 4107;
	public static final int liveCode4108 = 4108;
	public static final int liveCode4109 = 4109;
	public static final int liveCode4111 = 4111;
	public static final int liveCode4110 = 4110;
	/**
	 * Volatile, so a write from one thread is seen by readers on others. liveCodeMinus1B below
	 * starts at the same -1 but lacks that guarantee.
	 */
	public static volatile int liveCodeMinus1 = -1;
	public static int liveCode5000 = 5000;
	public static int liveCode300000 = 300000;
	public static final int liveCode4112 = 4112;
	public static final int liveCode4113 = 4113;
	public static final int liveCode4114 = 4114;
	public static final int liveCode4116 = 4116;
	public static final int liveCode10001 = 10001;
	public static final int liveCode10000 = 10000;
	public static final int liveCode10002 = 10002;
	public static final int liveCode10003 = 10003;
	public static final int liveCode10004 = 10004;
	public static  int liveCodeMinus1B = -1;
	public static  int liveCodeOne = 1;
	public static  int liveCodeZeroA = 0;
	public static  int liveCodeZeroB = 0;
	public static  int liveCodeOneB = 1;
	public static  int liveCodeZeroC = 0;
	public static LiveCoverData liveCoverData = new LiveCoverData();
	/**
	 * A shared ArrayList with no synchronization. Changing it while another thread iterates can
	 * throw ConcurrentModificationException.
	 */
	public static ArrayList<LiveListInfo> liveListInfos = new ArrayList<>();

	/**
	 * True while the current user is the anchor of the open live room; LiveNavigator sets it
	 * before ZegoLiveActivity starts.
	 */
	public static boolean isAnchor;
	public static boolean manageMode; //直播间管理员菜单里是否显示设置管理员
	public static boolean warnMsgEnabled = true; //是否显示直播间警告消息
	public static boolean onlineTimerStopped; //在线宝箱计时是否已停止
	public static int onlineCount; //直播间在线人数
	public static long pauseStartTime; //主播暂时离开的开始时间
	public static long totalPauseDuration; //主播暂时离开的累计时长
	public static boolean isFloatServiceCreated; //直播悬浮窗服务已创建
	public static boolean isFloatWindowShowing; //直播悬浮窗正在显示

	/**
	 * Video chat (视频聊) state: liveTakeTwoRoomId is -1 while no video chat room is held.
	 */
	public static int liveTakeTwoRoomId = -1;
	public static boolean isTakeTwoStarted; //已开启视频聊
	public static boolean isRoomEntered; //已进入视频聊房间
	public static boolean isInLiveRoom; //已加入视频聊直播
	public static boolean isRoomConnecting; //正在连接视频聊房间
	public static boolean skipVisibleUpdate; //跳过一次页面可见状态的处理
	public static boolean keepCameraOn; //离开页面时保持摄像头开启

	/**
	 * LiveTakeTwoReceiver picks FORCE when a room is entered and BACKGROUND otherwise.
	 */
	public enum ENUM_LIVE_TAKE_TWO_CLOSE_TYPE {
		NORMAL, // 正常关闭
		FORCE, // 强制关闭
		FROCE_OFFLINE, // 强制下线
		BACKGROUND, // 后台关闭
		MAKECALL, //打电话
	}

	/** The anchor's link (连麦) settings: the help page shown with them. Nothing in the code sets it. */
	public static LinkConfig linkConfig;

	public static class LinkConfig {
		public String link_help_url;

		public String getLinkHelpUrl() {
			return link_help_url;
		}
	}
}
