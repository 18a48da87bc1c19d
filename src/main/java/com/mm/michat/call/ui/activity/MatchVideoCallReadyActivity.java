/*
 * Drives the video speed-match screen. It loads the match config from the server, joins or leaves
 * a server-side match queue, and runs a radar search with floating avatars and optional background
 * music, then hands a matched peer to a video call screen. Control starts in initView, which
 * attaches a listener to the call engine and fetches the config; tv_begin then runs the microphone
 * and camera permission chain into joinMatchQueue. Matches arrive as EventBus posts or engine
 * callbacks, and call progress comes back through CallState, CallStatusChangeEvent and listener
 * events that end in onMatchFinished. Shared state is callInfo, the flags isMatchInQueue,
 * isStopped and isMatchCallActive, the CallConfig2 match-active flag and the static timeout timer,
 * with behaviour branching on UserSession.getMatchMode().
 */
package com.mm.michat.call.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.MatchCallLog;
import com.mm.michat.call.entity.MatchConfigInfo;
import com.mm.michat.call.entity.MatchingCallInfo;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.call.event.QuitMatchCallVideoEvent;
import com.mm.michat.call.ui.widget.RadarScanView;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.common.widget.marqueen.SimpleMarqueeView;
import com.mm.michat.home.ui.fragment.FastFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.trtc.model.CallModel;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.widget.tagcloudlib.view.TagCloudView;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.trtc.TRTCCloudDef;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.RoomCloseInfo;
import unnamed.AccountApi;
import unnamed.TrtcRoomListener;
import unnamed.CallVideoController;
import unnamed.CallSessionApi;
import unnamed.CallStatusChangeEvent;
import unnamed.CallRecord;
import unnamed.ChatRouter;
import unnamed.MessageJsonUtils;
import unnamed.DisplayUtils;
import unnamed.FileDownloader2;
import unnamed.BrightnessHelper;
import unnamed.PreferenceStore;
import unnamed.StringUtils;
import unnamed.DeviceUtils;
import unnamed.ToastUtil;
import unnamed.ClickFilter;
import unnamed.LiveRoomUtils;
import unnamed.UserSession;
import unnamed.ImageLoader;
import unnamed.TagCloudAdapter;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import unnamed.PermissionUtils;
import unnamed.CallManager;
import unnamed.CallNotifier;
import unnamed.CallConfig;
import unnamed.ForegroundTracker;
import unnamed.ActivityTaskManager;
import unnamed.CallScene;
import unnamed.DisplayUtils2;
import unnamed.DataCallback;
import unnamed.TextHistory;
import unnamed.RandomUserRequest;
import unnamed.UrlHandler;
import unnamed.CallConfig2;
import unnamed.CallState;
import unnamed.CallRecord2;
import unnamed.ResultCallback;
import unnamed.StatusBarHelper;
import unnamed.CallInfo2;
import unnamed.MatchSwitchEvent;
import unnamed.ConfirmDialog2;
import unnamed.CallEvent;
import unnamed.CallCheckResult;
import unnamed.MarqueeAdapter;
import unnamed.OtherUserInfoStore;
import unnamed.MatchApi;

public class MatchVideoCallReadyActivity extends MichatBaseActivity
{
	    private static final String TAG = "MatchVideoCallReadyActivity";
	    /**
	     * Seconds a queued match may wait before the timer ends it. It is static, so every
	     * instance shares it and it keeps the last config's value; 0 or less means joinMatchQueue
	     * arms no timer.
	     */
	    private static int matchTimeoutSeconds;
		/**
		 * Pending timeout timer, held statically. startMatchTimer and stopMatchTimer cancel before
		 * replacing, so through them at most one schedule stays live.
		 */
		public static Timer matchTimer = null;
		@BindView(R.id.tv_oppositenickname)
		public AppCompatTextView tvOppositenickname;
		@BindView(R.id.centeroppositehead)
		public CircleImageView centeroppositehead;
		@BindView(R.id.centerselfhead)
		public CircleImageView centerselfhead;
		@BindView(R.id.layout_beginandcancel)
		public LinearLayout layoutBeginandcancel;
		@BindView(R.id.tv_cancel)
		public AppCompatTextView tvCancel;
		@BindView(R.id.tv_begin)
		public AppCompatTextView tvBegin;
		@BindView(R.id.rl_titlebar)
		public RelativeLayout rlTitlebar;
		@BindView(R.id.iv_topback)
		public AppCompatImageView ivTopback;
		@BindView(R.id.tv_nickname)
		public AppCompatTextView tvNickname;
		@BindView(R.id.iv_toprules)
		public AppCompatImageView ivToprules;
		@BindView(R.id.soulplanetsview)
		public TagCloudView mSoulplanetsview;
		@BindView(R.id.radarscanview)
		public RadarScanView radarscanview;
		@BindView(R.id.tv_earningshinttop)
		public AlxUrlTextView tvEarningshinttop;
		@BindView(R.id.tv_earningshintbottom)
		public SimpleMarqueeView tvEarningshintbottom;
		@BindView(R.id.layout_bgradar)
		public ConstraintLayout layoutBgradar;
		@BindView(R.id.smv_prompt)
		public SimpleMarqueeView smvPrompt;
		@BindView(R.id.laout_prompt)
		public RelativeLayout laoutPrompt;
		@BindView(R.id.layout_speeddating)
		public ConstraintLayout layoutSpeeddating;
		@BindView(R.id.layout_bgcallfinish)
		public ConstraintLayout layoutBgcallfinish;
		@BindView(R.id.layout_batingcall)
		public LinearLayout layoutBatingcall;
		@BindView(R.id.tv_acceptbatingcall)
		public AppCompatTextView tvAcceptbatingcall;
		@BindView(R.id.tv_cancelbatingcall)
		public AppCompatTextView tvCancelbatingcall;
		@BindView(R.id.iv_headimage)
		public CircleImageView ivHeadimage;
		@BindView(R.id.layout_datingsuccess)
		public LinearLayout layoutDatingsuccess;
		@BindView(R.id.tv_memotext)
		public AppCompatTextView tvMemotext;
		@BindView(R.id.iv_head1)
		public CircleImageView ivHead1;
		@BindView(R.id.iv_head2)
		public CircleImageView ivHead2;
		@BindView(R.id.iv_head3)
		public CircleImageView ivHead3;
		@BindView(R.id.ll_matchfinishfollow)
		public LinearLayout llMatchfinishfollow;
		@BindView(R.id.civ_matchfinishhead)
		public CircleImageView civMatchfinishhead;
		@BindView(R.id.tv_matchfinishnickname)
		public AppCompatTextView tvMatchfinishnickname;
		@BindView(R.id.tv_matchfinishtimestr)
		public AppCompatTextView tvMatchfinishtimestr;
		@BindView(R.id.iv_guidehint)
		public ImageView ivGuideHint;
		@BindView(R.id.iv_ladyhint)
		public AppCompatImageView ivLadyhint;
		@BindView(R.id.tv_selfnickname)
		public AppCompatTextView tvSelfnickname;
		@BindView(R.id.tv_matchfinishretry)
		public AppCompatTextView tvMatchfinishretry;
		@BindView(R.id.iv_matchmusic)
		public ImageView ivMatchmusic;
		@BindView(R.id.tv_centertitle)
		public AppCompatTextView tvCentertitle;
		@BindView(R.id.tv_matchfinishtime)
    	public AppCompatTextView tvMatchfinishtime;
		@BindView(R.id.iv_closematch)
    	public AppCompatImageView ivClosematch;
		@BindView(R.id.layout_head1)
		public RelativeLayout layoutHead1;
		@BindView(R.id.layout_head2)
		public RelativeLayout layoutHead2;
		@BindView(R.id.layout_head3)
		public RelativeLayout layoutHead3;
		@BindView(R.id.iv_statusbg)
    	public AppCompatImageView ivStatusbg;
		@BindView(R.id.iv_statusbg2)
    	public AppCompatImageView ivStatusbg2;
		@BindView(R.id.layout_buttoncontrol)
		public RelativeLayout layoutButtoncontrol;
		@BindView(R.id.iv_matchsuccesslove)
	    public AppCompatImageView ivMatchsuccesslove;
		@BindView(R.id.iv_matchsuccesstitle)
		public AppCompatImageView ivMatchsuccesstitle;
	/**
	 * Engine used for callMode 1 calls, obtained in initView; trtcListener is attached there and
	 * detached in onDestroy.
	 */
	private CallSessionApi callEngine;
	 MatchConfigInfo matchConfigInfo;
	    /**
	     * Built-in prompts shown by the prompt marquee until the server sends a non-empty
	     * matchSuccess_Cdr list.
	     */
	    public String[] matchPrompts = {"快来锁定身边缘分，遇见有趣的人",
	            "聊天真诚主动，你的受欢迎程度会更高",
	            "与在线用户实时匹配，聊天回复率翻倍",
	            "匹配懂你的人，满足你的表达欲"
	    };
	    /**
	     * Arrays.asList gives a fixed-size list backed by matchPrompts; setRollingInfo swaps the
	     * reference rather than editing this list.
	     */
	    public List<String> rollingInfoList = Arrays.asList(matchPrompts);
		/**
		 * Starts null, so an empty first call to setEarningsHint hides the bottom hint instead of
		 * falling back to earlier tips.
		 */
		public List<String> earningsHintList =null;
		public List<String> matchHeadList = new ArrayList<>();
		MatchingCallInfo matchingCallInfo = null;
		/**
		 * True from a successful join until stopMatchQueue; onResume and onPause only touch the
		 * music while it is true.
		 */
		boolean isMatchInQueue=false;
		/**
		 * Set by startMatchingFromQueue once a match connects. While true, stopMatchingAndFinish
		 * skips all teardown and only finishes, and onMatchFinished uses it to decide whether to
		 * show the result panel before clearing it.
		 */
		boolean isStopped=false;
		/**
		 * True while a match call is being placed or tracked here; it keeps resetMatchView from
		 * re-showing the tag cloud and tells stopMatchingAndFinish in mode "1" to hang up.
		 */
		private boolean isMatchCallActive = false;
		/**
		 * Persisted under KEY_MATCHMUSIC_PLAY and reloaded in initMatchView, so the user's music
		 * choice survives restarts.
		 */
		boolean isMusicOn = true;
		/**
		 * Set only after playLocalMusic prepares a track, so resume, pause and the search view
		 * skip playback while nothing is ready.
		 */
		boolean isRadarActive=false;

		/**
		 * Bound to the main looper so the message sent from the Timer thread runs
		 * stopMatchingAndFinish on the UI thread. Message 0 is the match timeout; it closes the
		 * page with the timeout toast only while the match flag is still set, so a timer firing
		 * after the queue was left does nothing.
		 */
		Handler matchHandler = new Handler(MiChatApplication.getInstance(). getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0) {
					if(CallConfig2.getInstance().isMatchActive()){
						stopMatchingAndFinish(true,true,true,"");
					}
				}
				super.handleMessage(msg);
			}
		};

		/**
		 * One call record for the current match: filled by onCallInvited or startCallToUser, read
		 * by startMatchCallUI, the success animation and the result panel, and cleared with
		 * reset() when a call fails or ends.
		 */
		private CallInfo2 callInfo = new CallInfo2();
		/**
		 * Peer id of the last shown result, set in showMatchSucceedView and used by the follow
		 * button.
		 */
		private String targetUserId = "";

		/**
		 * Room and call callbacks from the engine. Callbacks that carry a room id act only when it
		 * equals callInfo.aVRoomID, so events for any other call are ignored.
		 */
		private TrtcRoomListener trtcListener = new TrtcRoomListener() {
			@Override
			public void onError(int code, String msg) {
				// Codes -1314 and -1317 leave the call state untouched; any other error code marks
				// the match call inactive and clears callInfo.
				if (code != -1314 && code != -1317) {
					isMatchCallActive = false;
					callInfo.reset();
				}
			}

			@Override
			public void onEnterRoom(long result) {
				Logger.i("matchtest", "onEnterRoom result= " + result);
			}

			@Override
			public void onExitRoom(int reason) {
				Logger.i("matchtest", "onExitRoom reason= " + reason);
			}

			@Override
			public void onCallInvited(String sponsor, List<String> userIdList, boolean isFromGroup, int callType, CallModel model) {
				// Only invitations for the match scene are recorded. The record is cleared first,
				// then filled with callMode 1, the inviter as peer, the room id, the credential
				// pairs and CustomParam as the user info string.
				if (model.callScene.equals(CallScene.matchVideoType)) {
					callInfo.reset();
					callInfo.callMode = 1;
					callInfo.toUserid = model.sender;
					callInfo.trtcappid = model.trtcappid;
					callInfo.trtcInitiativeUserid = model.trtcInitiativeUserid;
					callInfo.trtcInitiativeUsersign = model.trtcInitiativeUsersign;
					callInfo.trtcPassivityUserid = model.trtcPassivityUserid;
					callInfo.trtcPassivityUsersign = model.trtcPassivityUsersign;
					callInfo.callType = model.callType;
					callInfo.calledTips = model.calledTips;
					callInfo.callPrice = model.callPrice;
					callInfo.callFrom = model.callFrom;
					callInfo.aVRoomID = model.aVRoomID;
					callInfo.callScene = model.callScene;
					callInfo.userInfo = model.CustomParam;
				}
			}

			@Override
			public void onUserEnter(String userId) {
				Logger.i("matchtest", "onUserEnter userId = " + userId);
				// endsWith compares only the suffix, so any entering id that ends in the peer id,
				// e.g. "abc123" for "123", counts as the peer joining and moves the screen into
				// the connected state.
				if (userId.endsWith(callInfo.toUserid)) {
					startMatchingFromQueue();
				}
			}

			@Override
			public void onUserExit(String userId) {
				Logger.i("matchtest", "onUserLeave userId = " + userId);
			}

			@Override
			public void onUserCallStatus(String userId, int roomId) {
				Logger.i("matchtest", "onReject userId = " + userId);
				// A matching room ends the match with state 1, which in modes other than "1"
				// leaves the queue; see onMatchFinished.
				if (roomId == callInfo.aVRoomID) {
					onMatchFinished(1);
				}
			}

			@Override
			public void onUserMuteChanged(String userId, int roomId) {
				Logger.i("matchtest", "onNoResp userId = " + userId);
				if (roomId == callInfo.aVRoomID) {
					onMatchFinished(1);
				}
			}

			@Override
			public void onUserDataChanged(String userId, int roomId) {
				Logger.i("matchtest", "onLineBusy userId = " + userId);
				if (roomId == callInfo.aVRoomID) {
					onMatchFinished(1);
				}
			}

			@Override
			public void onUserVideoChanged(String userId, int roomId) {
				Logger.i("matchtest", "onCallingCancel ");
				// Unlike the neighbouring callbacks this one reports state 0, so in modes other
				// than "1" searching resumes instead of the queue being left.
				if (roomId == callInfo.aVRoomID) {
					onMatchFinished(0);
				}
			}

			@Override
			public void onUserStatusChanged(String userId, int roomId) {
				Logger.i("matchtest", "onCallingTimeout");
				if (roomId == callInfo.aVRoomID) {
					onMatchFinished(1);
				}
			}

			@Override
			public void onCallEnd(int roomId, int reason, String msg) {
				Logger.i("matchtest", "onCallEnd");
				if (roomId == callInfo.aVRoomID) {
					// Reasons 1 and 2 finish with state 1 and reason 3 with state 0; any other
					// reason leaves the match as it is.
					if (reason == 1) {
						onMatchFinished(1);
					} else if (reason == 2) {
						onMatchFinished(1);
					} else if (reason == 3) {
						onMatchFinished(0);
					}
				}
			}

			@Override
			public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {}

			@Override
			public void onUserAudioAvailable(String userId, boolean isAvailable) {}

			@Override
			public void onUserVideoAvailable(String userId, boolean isAvailable) {}

			@Override
			public void onUsersStatus(Map<String, Integer> volumeMap) {}

			@Override
			public void onUsersLeft(List<String> userIdList) {}
		};


		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Registered here and unregistered in onDestroy, so the @Subscribe handlers below
			// receive posts for the whole life of the activity.
			EventBus.getDefault().register(this);
		}

	/**
	 * Reads the system brightness, an integer from 0 to 255, and scales it to 0..1: e.g. 153 gives
	 * 153/255 = 0.6. If the setting is missing, the exception is printed and the 0.6 default is
	 * returned.
	 */
	public float getBrightness(){
			float   value   =   0.6f;
			try   {
				value = android.provider.Settings.System.getInt(getContentResolver(),android.provider.Settings.System.SCREEN_BRIGHTNESS)/255f;
				Logger.d("亮度变化"+value);
			}   catch   (Settings.SettingNotFoundException   e)   {
				e.printStackTrace();
			}
			return value;
		}
		/**
		 * Brightness ratio read in beforeCreate and handed to BrightnessHelper.
		 */
		private float brightnessRatio = 0.6f;

		@Override
		protected void beforeCreate(Bundle bundle) {
			// Runs before the normal create path: the helper is attached to this activity, given
			// the current system ratio through setBrightness, and then restoreBrightness is
			// called, in that order.
			super.beforeCreate(bundle);
			BrightnessHelper.attach(this);
			brightnessRatio=getBrightness();
			BrightnessHelper.setBrightness(this, brightnessRatio);
			BrightnessHelper.restoreBrightness();
		}

	    @Override
	    protected void onResume() {
	        super.onResume();
	        // Resumes music only when a track is prepared, the mode is "1", music is on and the
	        // queue is joined. The music_off icon is the one shown while playing, as in
	        // initMatchView.
	        if (isRadarActive&&UserSession. getMatchMode().equals("1")&&isMusicOn&&isMatchInQueue){
				ivMatchmusic.setImageResource(R.drawable.music_off);
				playMusic();
			}
		}

		@Override
		protected void onPause() {
			super.onPause();
			// Mirrors onResume with the same four conditions, pausing and showing music_on;
			// isMusicOn is left as is, so playback restarts on return.
			if (isRadarActive&&UserSession. getMatchMode().equals("1")&&isMusicOn&&isMatchInQueue){
				ivMatchmusic.setImageResource(R.drawable.music_on);
				pauseMusic();
			}
		}
	    @Override
	    protected void onDestroy() {
	        super.onDestroy();
			// callEngine is assigned only in initView, hence the null check; removing the listener
			// stops engine callbacks from reaching this destroyed screen.
			if(callEngine!=null){
				callEngine.removeListener(trtcListener);
			}
	        // Releases and nulls the player, so any later music call is a no-op.
	        releaseMusic();
			EventBus.getDefault().unregister(this);
		}
		/**
		 * 获取前后台标记
		 */
		boolean isBackToFront = false;
		@Override
		protected void getIntentData() {
			super.getIntentData();
			// Extra "backtofront", false when absent; in mode "2" showMatchingView uses it to go
			// straight back to the searching view.
			isBackToFront = getIntent(). getBooleanExtra("backtofront",false);
		}
		@Override
		protected void initData() {
			super.initData();

		}
		@Override
		protected void onStart() {
			super.onStart();
		}
		@Override
		protected void initView() {
			super.initView();
			setImmersive(getResources().getColor(R.color.white),false);
			StatusBarHelper.setStatusBarDarkMode(this,false);
			// Both status background images are padded by the status bar height so their content
			// starts below the bar in the immersive layout.
			ivStatusbg.setPadding(0, DisplayUtils2.getStatusBarHeight(),0,0);
			ivStatusbg2.setPadding(0, DisplayUtils2.getStatusBarHeight(),0,0);
			// The listener is attached before initMatchView starts the config request, so engine
			// callbacks are in place before any match can begin.
			callEngine = CallVideoController.getInstance(this);
			callEngine.addListener(trtcListener);
			initMatchView();
		}
	    private void initMatchView() {
			// Mode "2" uses a larger earnings hint text, 15 against 12.
			if (UserSession. getMatchMode().equals("2")){
				tvEarningshintbottom.setTextSize(15);
			}else{
				tvEarningshintbottom.setTextSize(12);
			}
	        // Music preference defaults to on. The MediaPlayer is created here, before the config
	        // request, because playLocalMusic does nothing while the player is null.
	        isMusicOn = new PreferenceStore(PreferenceStore. commonKey). getBoolean("KEY_MATCHMUSIC_PLAY", true);
	        mediaPlayer=new MediaPlayer();
			if (isMusicOn){
				ivMatchmusic.setImageResource(R.drawable.music_off);
			}else{
				ivMatchmusic.setImageResource(R.drawable.music_on);
			}
			ImageLoader. with(MatchVideoCallReadyActivity.this).load(UserSession. getHeadUrl()).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().error(R.drawable.head_default).priority(Priority.HIGH).into(centerselfhead);
			// Requests the match config with argument "2". Success goes through onConfigLoaded,
			// which drops the result if the activity is finishing or destroyed. Failure toasts a
			// fixed network message for request code -1 or the server text otherwise, and still
			// calls showMatchingView so the begin controls appear.
			new MatchApi(). loadMatchConfig("2",new DataCallback(){
				@Override
				public void onSuccess(Object data) {
					 onConfigLoaded((MatchConfigInfo) data);
				}


				public void onConfigLoaded(MatchConfigInfo info) {
					if (isFinishing()|| isDestroyed()){
						return;
					}
					setMatchingData(info);
				}


				@Override
				public void onFail(int requestcode, String resultcode) {
					if (requestcode == -1) {
						ToastUtil. postShortToast( "网络连接失败,请重试");
					}else{
						ToastUtil. postShortToast(resultcode);
					}
					showMatchingView();
				}
			});
		}
	    /**
	     * Applies a loaded config: stores the timeout, feeds the tag cloud with avatars and call
	     * texts, starts the music download, and fills avatars, marquees and the rules icon before
	     * showMatchingView. A null config returns at once without touching any view.
	     */
	    public void setMatchingData(MatchConfigInfo info) {
	        if (info==null){
	            return;
	        }
	        matchConfigInfo =info;
			matchTimeoutSeconds=info.matchTimeout;
	    	mSoulplanetsview.setAdapter(new TagCloudAdapter(info.matchHeadphoPv,info.matchCallTxt));
			downloadMusic(info.matchMusic);

			ImageLoader. with(MatchVideoCallReadyActivity.this).load(UserSession. getHeadUrl()).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().error(R.drawable.head_default).priority(Priority.HIGH).into(centerselfhead);
			setmMatchHeadphoList(info.matchHeadphoPv);
	        setRollingInfo(info.matchSuccess_Cdr);
	        // Without rotationHint the bottom hint is hidden; with one, setEarningsHint decides
	        // from its tips.
	        if (info.rotationHint!=null) {
		        setEarningsHint(info.rotationHint.tips);
	        }else{
				tvEarningshintbottom.setVisibility(View.GONE);
			}
	        // The rules icon shows only when a rules URL exists; tapping it shows that URL as the
	        // dialog content.
	        if (!StringUtils. isEmpty(info.ruleExplainUrl)){
	            ivToprules.setVisibility(View.VISIBLE);
	        }else{
				ivToprules.setVisibility(View.GONE);
			}
			showMatchingView();
	    }
		/**
		 * In mode "2" the search view opens directly when the page came back from the background
		 * or the shared match flag is already set, and the back-to-front case also posts
		 * MatchSwitchEvent(false); otherwise only the begin button shows. Other modes show the
		 * begin button and the one-time guide hint.
		 */
		public void showMatchingView() {
			if (UserSession. getMatchMode().equals("2")){
				if (isBackToFront || CallConfig2.getInstance().isMatchActive()){
					showMatchingAnimation();
					showLadyHint();
					if (isBackToFront){
					    EventBus.getDefault().post(new MatchSwitchEvent(false));
                    }
				}else{
					tvBegin.setVisibility(View.VISIBLE);
				}
			}else{
				tvBegin.setVisibility(View.VISIBLE);
				showGuideHint();
			}
		}
	/**
	 * A non-empty list replaces the prompts; a null or empty one falls back to the current list.
	 * The marquee flips only with more than one entry, e.g. one prompt stays still and two rotate;
	 * with nothing to show it stops and hides.
	 */
	public void setRollingInfo(List<String> rollinglist) {
        if (rollinglist!=null&&rollinglist.size()>0) {
            rollingInfoList =rollinglist;
            MarqueeAdapter marqueeAdapter = new MarqueeAdapter<>(MatchVideoCallReadyActivity.this);
            marqueeAdapter.setData(rollingInfoList);
            smvPrompt.setMarqueeFactory(marqueeAdapter);
	        laoutPrompt.setVisibility(View.VISIBLE);
            if (rollingInfoList.size()>1) {
	            smvPrompt.startFlipping();
            }
        }else{
			if (rollingInfoList!=null&&rollingInfoList.size()>0) {
				MarqueeAdapter marqueeAdapter = new MarqueeAdapter<>(MatchVideoCallReadyActivity.this);
				marqueeAdapter.setData(rollingInfoList);
				smvPrompt.setMarqueeFactory(marqueeAdapter);
				laoutPrompt.setVisibility(View.VISIBLE);
				if (rollingInfoList.size()>1) {
					smvPrompt.startFlipping();
				}
			}else{
				smvPrompt.stopFlipping();
				laoutPrompt.setVisibility(View.GONE);
			}
        }
    }

		/**
		 * Same rules as setRollingInfo, but earningsHintList starts null, so an empty call before
		 * any tips were received hides the view instead of falling back.
		 */
		public void setEarningsHint(List<String> tips) {
			if (tips!=null&&tips.size()>0) {
				earningsHintList = tips;
				MarqueeAdapter marqueeAdapter = new MarqueeAdapter<>(MatchVideoCallReadyActivity.this);
				marqueeAdapter.setData(earningsHintList);
				tvEarningshintbottom.setMarqueeFactory(marqueeAdapter);
				tvEarningshintbottom.setVisibility(View.VISIBLE);
				if (earningsHintList.size()>1) {
					tvEarningshintbottom.startFlipping();
				}
			}else{
				if (earningsHintList!=null&&earningsHintList.size()>0) {
					MarqueeAdapter marqueeAdapter = new MarqueeAdapter<>(MatchVideoCallReadyActivity.this);
					marqueeAdapter.setData(earningsHintList);
					tvEarningshintbottom.setMarqueeFactory(marqueeAdapter);
					tvEarningshintbottom.setVisibility(View.VISIBLE);
					if (earningsHintList.size()>1) {
						tvEarningshintbottom.startFlipping();
					}
				}else{
					tvEarningshintbottom.stopFlipping();
					tvEarningshintbottom.setVisibility(View.GONE);
				}
			}
		}
	    /**
	     * 速配头像列表，取前三个
	     * @param matchHeadphoPv
	     */
	    public void setmMatchHeadphoList(List<String> matchHeadphoPv) {
			// The reference is replaced even by null, which skips all three loads. Each of the
			// first three entries loads only if non-null; a shorter list throws
			// IndexOutOfBoundsException at the first missing index, which the empty catch absorbs,
			// so a two-entry list fills ivHead1 and ivHead2 and leaves ivHead3 as it was.
			matchHeadList =matchHeadphoPv;
			try {
				if (matchHeadList!=null&&matchHeadList.get(0)!=null){
					ImageLoader.with(MatchVideoCallReadyActivity. this).load(matchHeadList.get(0)).into(ivHead1);
				}
				if (matchHeadList!=null&&matchHeadList.get(1)!=null){
					ImageLoader.with(MatchVideoCallReadyActivity. this).load(matchHeadList.get(1)).into(ivHead2);
				}
				if (matchHeadList!=null&&matchHeadList.get(2)!=null){
					ImageLoader.with(MatchVideoCallReadyActivity. this).load(matchHeadList.get(2)).into(ivHead3);
				}
			}catch(Exception e){}
			
			
		}

	    /**
	     * Fills the centre nickname and avatar pair that showMatchSuccessAnimation slides apart;
	     * each text or image is set only when its value is non-empty, otherwise the view keeps
	     * what it showed before.
	     */
	    public void setManMatchUserInfo(MatchingCallInfo matchingCallInfo){
			if (!StringUtils. isEmpty(matchingCallInfo. getHeadUrl())) {
				ImageLoader. with(MatchVideoCallReadyActivity.this).load(UserSession. getHeadUrl()).error(R.drawable.head_default).into(centerselfhead);
			}
	    	if (!StringUtils. isEmpty(UserSession. getNickname())) {
				tvSelfnickname.setText(UserSession. getNickname());
			}
	    	if (!StringUtils. isEmpty(matchingCallInfo. getHeadUrl())) {
				ImageLoader. with(MatchVideoCallReadyActivity.this).load(matchingCallInfo. getHeadUrl()).error(R.drawable.head_default).into(centeroppositehead);
			}
	    	if (!StringUtils. isEmpty(matchingCallInfo. getNickName())) {
				tvOppositenickname.setText(matchingCallInfo. getNickName());
			}
	    }
	/**
	 * Asks for the microphone first under request code 1006, then the camera under 1007, returning
	 * after each request; onPermissionsGranted and onPermissionsDenied continue the chain, and
	 * joinMatchQueue runs from here only when both are already held.
	 */
	private void checkCallPermissions() {
		if (!PermissionUtils.hasPermission(MatchVideoCallReadyActivity.this, audioPerms)){
			PermissionUtils.requestPermission(MatchVideoCallReadyActivity.this, "视频速配需要麦克风权限", 1006, audioPerms);
			return;
		}
		if (!PermissionUtils.hasPermission(MatchVideoCallReadyActivity.this, cameraPerms)){
			PermissionUtils.requestPermission(MatchVideoCallReadyActivity.this, "视频速配需要摄像头权限", 1007, cameraPerms);
			return;
		}
		joinMatchQueue();
	}
	public void joinMatchQueue() {
	    // Refuses to queue while a live link is in progress or any call is running (callType not
	    // 0), each with its own toast and no server request.
	    if (LiveConstants.isLinking){
            ToastUtil.postShortToast("视频聊等待中，请结束视频聊后使用该功能");
            return;
        }
		if (MiChatApplication. callType!= 0){
			ToastUtil.postShortToast("当前正在通话中，请结束通话后使用视频速配");
			return;
		}
		// Asks the server to add this user to the queue. Only after success does the client start
		// the heartbeat, set the shared match flag, show the search view and arm the timeout; a
		// matchTimeoutSeconds of 30, for example, fires 30 000 ms later.
		new MatchApi(). updateMatchQueue("join",new DataCallback<String>(){
			@Override
			public void onSuccess(String data) {
				if (isFinishing()|| isDestroyed()){
					return;
				}
				CallConfig2.getInstance().startHeartbeat();
				CallConfig2.getInstance().setMatchActive(true);
				showMatchingAnimation();
				isMatchInQueue =true;
				if (matchTimeoutSeconds>0){
					startMatchTimer();
				}

			}
			
			@Override
			public void onFail(int requestcode, String resultcode) {
			    // Failure leaves the queue flag false. Codes -805 and -807 are silent, 502 treats
			    // the result text as an in-app link and opens it, -1 shows the network toast, and
			    // any other code shows the server text.
			    isMatchInQueue=false;
				switch(requestcode){
					case -805:
					    break;
					case -807:
					    break;
					case 502:
						if( resultcode!=null){
							UrlHandler.handleUrl(resultcode, MiChatApplication.getInstance());
						}
						break;
					case -1:
						ToastUtil.postShortToast("网络连接失败，请重试");
						break;
					default:
    		             ToastUtil.postShortToast(resultcode);
				}

			}
		});

	}
	/**
	 * Switches the screen into the searching state: radar on with the avatar pop-in, cancel in
	 * place of begin, accept/decline row, tag cloud and guide hint hidden. Writing
	 * KEY_ONCE_MATCHHINT_MAN here is what stops showGuideHint from showing again; music starts
	 * only when a track is prepared and music is on.
	 */
	public void showMatchingAnimation() {
		if (radarscanview!=null){
			radarscanview.setVisibility(View.VISIBLE);
			radarscanview.setSearching(true);
			showMatchHeadsAnimation();
		}
	    new PreferenceStore(PreferenceStore. commonKey). put("KEY_ONCE_MATCHHINT_MAN",true);
		layoutBeginandcancel.setVisibility(View.VISIBLE);
		tvBegin.setVisibility(View.GONE);
		tvCancel.setVisibility(View.VISIBLE);
		layoutBatingcall.setVisibility(View.GONE);
		if (isRadarActive) {
			ivMatchmusic.setVisibility(View.VISIBLE);
			if (isMusicOn){
				playMusic();
			}
		}


		centerselfhead.setVisibility(View.VISIBLE);
		mSoulplanetsview.setVisibility(View.GONE);
		ivGuideHint.clearAnimation();
	    ivGuideHint.setVisibility(View.GONE);
	}

	/**
	 * 开启全时匹配计时器
	 */
	public synchronized void startMatchTimer(){
		// Cancelling first makes a repeated join replace the old schedule instead of stacking two.
		// The TimerTask runs on the Timer's own thread, so it only sends message 0 to
		// matchHandler, which does the UI work on the main thread.
		stopMatchTimer();
		matchTimer=new Timer();
		matchTimer.schedule(new TimerTask(){
			@Override
			public void run() {
				matchHandler.sendEmptyMessage(0);
			}
		}, matchTimeoutSeconds*1000 );
	}
	/**
	 * 关闭全时匹配计时器
	 */
	public synchronized void stopMatchTimer(){
		// Cancel and null out so the next start builds a new Timer, since a cancelled
		// java.util.Timer cannot schedule again.
		if(matchTimer!=null){
			matchTimer.cancel();
			matchTimer=null;
		}
	}
	/**
	 * Returns the screen to the idle state: radar off with avatars shrinking away, begin shown,
	 * cancel hidden, music paused, self avatar and guide hint hidden. The tag cloud changes only
	 * when no match call is active; then false shows it and true hides it.
	 */
	public void resetMatchView(boolean showguideHint){

			if (radarscanview!=null){
				radarscanview.setVisibility(View.GONE);
				radarscanview.setSearching(false);
				hideMatchHeadsAnimation();
			}
	
        layoutBeginandcancel.setVisibility(View.VISIBLE);
        tvBegin.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        if (!isMatchCallActive){
			if (!showguideHint){
				mSoulplanetsview.setVisibility(View.VISIBLE);
			}else {
				mSoulplanetsview.setVisibility(View.GONE);
			}
        }

		if (isRadarActive) {
			pauseMusic();
		}
		ivMatchmusic.setVisibility(View.GONE);


		centerselfhead.setVisibility(View.GONE);
	    ivGuideHint.clearAnimation();
	    ivGuideHint.setVisibility(View.GONE);
	}

	/**
	 * 取消速配界面
	 */
	public void stopMatchingAndFinish( boolean closePage,boolean removeCmd,boolean isMatchTimeout,String cancelTips){
		Logger.d("matchtest", "stopMatchingAndFinish" );
		// isStopped means a match already connected and the queue was already left in
		// startMatchingFromQueue, so teardown is skipped and only the page closes if asked.
		if(isStopped){
	        if(closePage)
	            this.finish();
		    return;
		}
		// In mode "1" an active match call is hung up through the engine that placed it:
		// callEngine for callMode 1, CallManager with the room id otherwise.
		if (UserSession. getMatchMode().equals("1")){
		    if (isMatchCallActive){
				if(callInfo.callMode==1){
					callEngine.hangup(0);
				}else{
					CallManager.getInstance().hangUp(callInfo. aVRoomID);
				}
				isMatchCallActive=false;
			}
			Logger. d( "Matchtest","stopMatchingAndFinish 516");
            // The toast appears only when the page is closing and the match flag is still set;
            // isMatchTimeout picks the timeout text, which the timer path asks for.
            if (CallConfig2.getInstance().isMatchActive()&&closePage) {
                if(isMatchTimeout) {
					ToastUtil. postShortToast("超时等待,还没排到人,玩玩其他的吧");
				}else{
					ToastUtil. postShortToast("退出视频速配");
				}
            }
			// closePage is passed on as resetMatchView's showguideHint, so leaving the page hides
			// the tag cloud while staying on it shows the cloud again.
			stopMatchQueue(closePage);
			if(closePage) {
				this. finish();
			}
		}else{
			// Other modes: removeCmd leaves the queue and toasts cancelTips or a default; without
			// it the queue is kept and, if matching is active, MatchSwitchEvent(true) is posted.
			// Back key and back button take this second path, so in these modes leaving the page
			// keeps the queue.
			if (removeCmd){
				stopMatchQueue(closePage);
				if (!TextUtils. isEmpty(cancelTips)){
					ToastUtil.postShortToast(cancelTips);
				}else{
					ToastUtil.postShortToast("退出视频速配");
				}
			}else{
				if (CallConfig2.getInstance().isMatchActive()){
					EventBus.getDefault().post( new MatchSwitchEvent(true));
				}
			}
			if(closePage) {
                this.finish();
            }
		}

	}
	/**
	 * Clears the local queue flag and the shared match state (flag, heartbeat, quitMatch) before
	 * resetting the view. The timer keeps running; if it fires later, matchHandler finds the match
	 * inactive and does nothing.
	 */
	public void stopMatchQueue(boolean stopmatchTimerOnly) {
	    Logger. d( "Matchtest","stopMatchQueue 549");
	    isMatchInQueue =false;
		CallConfig2.getInstance().setMatchActive(false);
		CallConfig2.getInstance().stopHeartbeat();
		CallConfig2.getInstance().quitMatch();
		resetMatchView(stopmatchTimerOnly);
	}
	protected void showInfoDialog(String title, String content, boolean isClose) {
		new ConfirmDialog2(this, title, content, isClose).show();
	}
	@Override
	public boolean onKeyDown(int max, KeyEvent event) {
		Logger. i( "matchtest", "onKeyDown max:" + max );
		// Back is consumed: it runs stopMatchingAndFinish with closePage true and removeCmd false,
		// and returning true keeps the default back handling from also running.
		if (max == KeyEvent.KEYCODE_BACK) {
			stopMatchingAndFinish(true,false,false,"");
			return true;
		}else{
     		return super.onKeyDown(max, event);
		}
	}

	@Override
	protected boolean hasTitleBar() {
		return false;
	}


	@Override
	protected int getLayoutResId() {
		//获取视图id
		return R.layout.activity_match_videocall_ready;
	}


	/**
	 * These ids must stay in step with the R.id cases in the switch; a click from an id not
	 * listed here never reaches it.
	 */
	@OnClick({2131299157, R.id.ll_matchfinishfollow, R.id.iv_closematch, R.id.iv_matchmusic, R.id.iv_topback, R.id.iv_toprules, R.id.tv_cancel, R.id.tv_matchfinishretry,
			R.id.tv_matchfinishtimestr, R.id.tv_begin})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			// Closing the result panel brings the tag cloud back in its place.
			case R.id.iv_closematch:
				layoutBgcallfinish.setVisibility(View.GONE);
				mSoulplanetsview.setVisibility(View.VISIBLE);
				break;
			case R.id.iv_matchmusic:
				// Toggles and persists the music preference, pausing or starting playback; the
				// icon shows music_on while paused and music_off while playing.
				if (isMusicOn){
					new PreferenceStore(PreferenceStore. commonKey). put("KEY_MATCHMUSIC_PLAY",false);
					ivMatchmusic.setImageResource(R.drawable.music_on);
					isMusicOn =false;
					pauseMusic();
				}else{
					new PreferenceStore(PreferenceStore. commonKey). put("KEY_MATCHMUSIC_PLAY",true);
					ivMatchmusic.setImageResource(R.drawable.music_off);
					isMusicOn =true;
					playMusic();
				}
				break;
			case R.id.iv_topback:
				stopMatchingAndFinish(true,false,false,"");
				
				break;
			case R.id.iv_toprules:
				// isFastClick filters repeated taps on this id; the dialog shows the rules URL as
				// its content text.
				if (!ClickFilter.isFastClick(view.getId())) {
					if (matchConfigInfo!=null&& !StringUtils. isEmpty(matchConfigInfo.ruleExplainUrl)){
						showInfoDialog("规则说明", matchConfigInfo.ruleExplainUrl,false);
					}
					
				}
				break;
			case R.id.ll_matchfinishfollow:
				// The follow button hides before the request is sent, so a second tap cannot send
				// another follow.
				llMatchfinishfollow.setVisibility(View.GONE);
				setOtherUserFollow(targetUserId);
				break;
			case R.id.tv_begin:
				// Begin and retry both enter the permission chain, which ends in joinMatchQueue.
				checkCallPermissions();
				break;
			case R.id.tv_cancel:
				// Cancel leaves the queue but keeps the page open.
				stopMatchingAndFinish(false,true,false,"");
				break;

			case R.id.tv_matchfinishretry:
				layoutBgcallfinish.setVisibility(View.GONE);
				checkCallPermissions();
				break;

		  default:break;
		}
		}
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        Logger.d("PERMISSIONTEST", "requestCode"+requestCode);
        switch (requestCode) {
            case 1006:
                // After the microphone is granted, the camera is requested under code 1007, so
                // its grant or refusal is handled by case 1007.
                if (!PermissionUtils.hasPermission(this, cameraPerms)) {
                    Logger.d("PERMISSIONTEST", "没有视频权限，去申请");
                    PermissionUtils.requestPermission(this, "视频速配需要摄像头权限", 1007, cameraPerms);
                }else{
                    joinMatchQueue();
                }
                break;
		    // Code 1007 is only requested after the microphone check passed, so a camera grant
		    // goes straight to joining.
		    case 1007:
				joinMatchQueue();
				break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        switch (requestCode) {
            // Without the microphone the chain stops here with a settings dialog; the queue is not
            // joined.
            case 1006:
				showMicPermissionDialog();
                break;
            case 1007:
				// A camera refusal still joins the queue in mode "1"; other modes get
				// showVideoPermission, which posts a close event and shows the settings dialog.
				if (UserSession. getMatchMode().equals("1")) {
					joinMatchQueue();
				}else {
					showVideoPermission();
				}
                break;
        }
    }

	/**
	 * Non-cancellable dialog: the positive button opens the in-app sound permission link and the
	 * negative button only dismisses. Any exception while building it is logged, not thrown.
	 */
	public void showMicPermissionDialog(){
		try {
		    ConfirmDialog2 tencentCallDialog2 = new ConfirmDialog2(this).builder();
			tencentCallDialog2.setCancelable(false);
	    	tencentCallDialog2.setTitle("麦克风权限获取失败");
	    	tencentCallDialog2.setMsg("使用视频速配功能需要麦克风权限，请前往系统设置设置");
	    	tencentCallDialog2.setPositiveButton("立即设置", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
				UrlHandler.handleUrl("in://power?type=sound", MatchVideoCallReadyActivity. this);
					}
				});
	    	tencentCallDialog2.setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						tencentCallDialog2.dismiss();
					}
				});
	    	tencentCallDialog2.show();
		}catch(Exception e){
			Logger. e( e.getMessage());
		}
	}

	/**
	 * A RoomCloseInfo with the BACKGROUND close type is posted before the dialog; the dialog then
	 * works like showMicPermissionDialog, with the camera link.
	 */
	public void showVideoPermission() {
	    EventBus.getDefault().post(new RoomCloseInfo(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE. BACKGROUND));
		try {
		    ConfirmDialog2 tencentCallDialog2 = new ConfirmDialog2(this).builder();
			tencentCallDialog2.setCancelable(false);
	    	tencentCallDialog2.setTitle("摄像头启动失败");
	    	tencentCallDialog2.setMsg("使用视频速配功能需要摄像头权限，请前往系统设置设置");
	    	tencentCallDialog2.setPositiveButton("立即设置", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
				    UrlHandler.handleUrl("in://power?type=camera", MatchVideoCallReadyActivity. this);
					}
				});
	    	tencentCallDialog2.setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						tencentCallDialog2.dismiss();
					}
				});
	    	tencentCallDialog2.show();
		}catch(Exception e){
			Logger. e( e.getMessage());
		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBus(CallEvent event) {
		// An EXITMATCH call version leaves the queue but keeps the page open.
		if (event.getCallVersion().equals("EXITMATCH")){
			stopMatchingAndFinish(false,true,false,"");
		}
	}

	    @Subscribe(threadMode = ThreadMode.MAIN)
	    public void onEventBus(MatchingCallInfo info) {
			// A pushed match is acted on only while the page is alive, the shared match flag is
			// set and no call is running; only mode "1" places the call, other modes ignore the
			// push.
			if (isFinishing()|| isDestroyed()){
				return;
			}
		    if (!CallConfig2.getInstance().isMatchActive()){
				return;
			}
		    if (MiChatApplication. callType!= 0){
				return;
			}
			if (UserSession. getMatchMode().equals("1")&& info!=null) {
				matchingCallInfo =info;
			    startCallToUser(matchingCallInfo);
			}
	    }

	    @Subscribe(threadMode = ThreadMode.MAIN)
	    public void onEventBus(QuitMatchCallVideoEvent event) {
			if (isFinishing()|| isDestroyed()){
				return;
			}
		    // Only an active match reacts: show_tips 1 opens a closable dialog with the tips, and
		    // the same tips become the cancel toast in modes other than "1".
		    if (CallConfig2.getInstance().isMatchActive()){
                if (event.show_tips==1) {
                    showInfoDialog("提示", event.tips, true);
                }
                stopMatchingAndFinish(false, true, false, event.tips);
            }
	    }


	    @Subscribe(threadMode = ThreadMode.MAIN)
	    public void onEventBus(MatchCallLog callLog) {
			if (isFinishing()|| isDestroyed()){
				return;
			}
            // Server match logs refresh the avatars and rolling prompts only while matching is
            // active.
            if (callLog!=null && CallConfig2.getInstance().isMatchActive()){
				setmMatchHeadphoList(callLog.matchHeadphoPv);
                setRollingInfo(callLog.matchSuccess_Cdr);
            }
	    }

    /**
	 * 向匹配到的用户发起视频速配呼叫
	 */
	void startCallToUser(MatchingCallInfo matchingCallInfo) {
	    // A running call blocks a new one. CallRecord.userId is static and is set before the
	    // request, so the success callback reads the peer id from it.
	    if (MiChatApplication. callType!= 0){
                ToastUtil.postShortToast("正在通话中,须结束当前通话!");
				return ;
			}
		if (!StringUtils. isEmpty(matchingCallInfo. getToUserid())) {
			CallRecord.userId = matchingCallInfo. getToUserid();
			// The MAKECALL close event is posted before the invite request, whatever its outcome.
			EventBus.getDefault().post(new RoomCloseInfo(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.MAKECALL));
			new AccountApi(). inviteCall(UserSession. getUserid(), CallRecord.userId, CallScene.matchVideoType,"Y","", matchingCallInfo. getCallid(), new DataCallback<String>(){

				@Override
				public void onSuccess(String data) {
					// The callback may arrive after the page closed, in which case nothing is
					// touched.
					if (isDestroyed()|| isFinishing()){
						return;
					}
					Logger. i( "matchtest", " remote getBeforCallCheck data = " + data);
					String userinfo = "";
					// The user info sent with the call is the cached JSON for this peer if any;
					// otherwise a SendCallCustomParam with the pushed nickname and avatar is
					// serialised with Gson; if neither applies it stays empty.
					if (OtherUserInfoStore.queryOtherUserInfo(CallRecord.userId)!= null) {
						userinfo = OtherUserInfoStore.queryOtherUserInfo(CallRecord.userId).json;
						Logger. d( "userinfo=" + userinfo);
					}else if(!StringUtils. isEmpty(matchingCallInfo. getToUserid())){
						SendCallCustomParam sendCallCustomParam=new SendCallCustomParam();
						sendCallCustomParam.nickname = matchingCallInfo. getNickName();
						sendCallCustomParam.headpho = matchingCallInfo. getHeadUrl();
						userinfo = new Gson().toJson(sendCallCustomParam,SendCallCustomParam.class);
						Logger. d( "userinfo=" + userinfo);
					}else{
						Logger. d( "nickname=" + null);
					}
                    CallCheckResult callCheckResult = MessageJsonUtils.parseCallCheckResult(data);
					// An unparsable check aborts with a toast before any call state changes.
					if (callCheckResult == null) {
						ToastUtil. postLongToast("呼叫参数异常");
						return;
					}

					// ChatRouter is updated in this order: save the result, reset flags, apply it,
					// mark the call start.
					ChatRouter.saveCheckResult(callCheckResult);
					ChatRouter.resetCallFlags();
					ChatRouter.applyCheckResult(callCheckResult);
					ChatRouter.markCallStart();

					// callInfo is rebuilt from scratch: callMode comes from the check's call
					// version, and only mode 1 copies the app id and the two user id and signature
					// pairs. callType is fixed at 2 and the room id is the match's call id.
					callInfo.reset();
					callInfo.callMode = callCheckResult.getCallVersion();
					callInfo.toUserid = CallRecord.userId = matchingCallInfo. getToUserid();
					if (callInfo.callMode == 1) {
						callInfo.trtcappid= callCheckResult.getTrtcAppid();
						callInfo.trtcInitiativeUserid= callCheckResult.getTrtcInitiativeUserid();
						callInfo.trtcInitiativeUsersign= callCheckResult.getTrtcInitiativeUsersign();
						callInfo.trtcPassivityUserid= callCheckResult.getTrtcPassivityUserid();
						callInfo.trtcPassivityUsersign= callCheckResult.getTrtcPassivityUsersign();
					}
					callInfo.callType = 2;
					if(callCheckResult!=null) {
						callInfo.timeout = callCheckResult.getTimeout();
						callInfo.calledTips = callCheckResult.getToPromptContent();
						callInfo.callPrice = callCheckResult.getCallPrice();
						callInfo.callFrom=callCheckResult.getCallFrom();
					}else{
						callInfo.timeout = MiChatActivity.defaultCallTimeout;
					}
					callInfo.headpho = matchingCallInfo. getHeadUrl();
					callInfo.nickname = matchingCallInfo. getNickName();
					callInfo.userInfo = userinfo;
					callInfo.callScene = CallScene.matchVideoType;
                    callInfo.aVRoomID = matchingCallInfo. getCallid();
					callInfo.fromMatch = 1;
					CallRecord.fromMatch = 1;
					// Marking the call active and stopping the timer keep the timeout from ending
					// the queue while the call is placed; the centre names are filled before
					// startMatchCallUI.
					isMatchCallActive=true;
					stopMatchTimer();
					setManMatchUserInfo(matchingCallInfo);
					startMatchCallUI(callInfo);
				}

				@Override
				public void onFail(int requestcode, String resultcode) {
					Logger. d( resultcode);
					Logger. i( "matchtest", " remote getBeforCallCheck error = ");
					// For -5 the check message is a link and only its query goes to FastFragment:
					// "x?a=1" gives "a=1", and a link without "?" gives indexOf -1, so
					// substring(0) passes the whole link.
					if (requestcode ==  -5) {
						String link = MessageJsonUtils.parseCallCheckResult(resultcode).getMessage();
						new FastFragment(MatchVideoCallReadyActivity.this, link.substring(link.indexOf("?") + 1)).show(getSupportFragmentManager());
					}else if (requestcode == -8) {
						LiveRoomUtils.handleLiveJsonMessage(MatchVideoCallReadyActivity.this, resultcode);
					}else if (requestcode ==  -9) {
						try {
							UrlHandler.handleUrl("in://bindmobile?type=makevideo", ActivityTaskManager.getInstance().getCurrentContext());
						}catch(Exception e){
							ToastUtil.postShortToast("请先绑定手机");
						}
					}else {
						CallCheckResult callError = MessageJsonUtils.parseCallCheckResult(resultcode);
						if (callError != null) {
							if (callError.getAction() == null) {
								ToastUtil.postLongToast(callError.getContent());
							} else {
								UrlHandler.handleUrl(callError.getMessage(), MatchVideoCallReadyActivity. this);
							}
						}
					}
				}
			});
		}
	}
	/**
	 * Places the call through one of two engines by callMode, reading the parameter but updating
	 * the field; startCallToUser passes the field itself, so both name the same record. On failure
	 * the record is cleared and the call flag dropped; on success the record goes to
	 * CallConfig2.setCallInfo.
	 */
	private void startMatchCallUI(CallInfo2 callInfo) {
		if (callInfo.callMode == 0) { // 腾讯RTC
			int roomid= CallManager.getInstance().makeCall(callInfo.toUserid
					,callInfo.callType,callInfo.callScene, callInfo.calledTips,
					callInfo.callPrice, callInfo.callFrom,callInfo.aVRoomID
            );
			// A return of -1 is handled as failure and hangs up the current ILiveRoomManager room;
			// any other value is the room actually used and replaces aVRoomID, so later room-id
			// checks match it.
			if (roomid == -1) {
				isMatchCallActive=false;
				this.callInfo.reset();
				CallManager.getInstance().hangUp(ILiveRoomManager. getInstance(). getRoomId());
			} else {
				if (roomid!= this.callInfo.aVRoomID) {
					this.callInfo.aVRoomID = roomid;
				}
				CallConfig2.getInstance().setCallInfo(this.callInfo);
			}
		} else { // TRTC
			// Role 1 is set for the peer before startCall; a negative return is handled as
			// failure.
			callEngine.setCallRole(1, callInfo.toUserid);
			if (callEngine.startCall(callInfo.toUserid
					, callInfo.callType, callInfo.callScene,
					callInfo.calledTips, callInfo.callPrice, callInfo.callFrom,callInfo.aVRoomID,
					callInfo.trtcappid, callInfo.trtcInitiativeUserid
					, callInfo.trtcInitiativeUsersign, callInfo.trtcPassivityUserid, callInfo.trtcPassivityUsersign
           ) < 0) {
                isMatchCallActive=false;
				this.callInfo.reset();
			}else{
				CallConfig2.getInstance().setCallInfo(this.callInfo);
			}
		}
    }
	    @Subscribe(threadMode = ThreadMode.MAIN)
	    public void onEventBus(CallStatusChangeEvent call) {
            // Events with extraCode 1, or with a non-empty scene other than the match scene, are
            // ignored; an empty scene still passes. Status 133 finishes with state 1.
            if(call.extraCode==1) {
                return;
            }
            if(!StringUtils.isEmpty(call.callScene)&&!call.callScene.equals(CallScene.matchVideoType)) {
                return;
            }
	        if (call.status ==  133) {
				onMatchFinished(1);
            }
	    }
	@RequiresApi(api = 17)
	@Subscribe(threadMode = ThreadMode.MAIN)
	    public void onEventBus(CallRecord2 callEvent) {
		 Logger.i( "matchtest","CallEvent "+callEvent.type +" callEvent time ="+callEvent.time);
            // Only type 3 events matter: their time goes into callInfo.time, which
            // showMatchSucceedView formats as the call length.
            if(callEvent.extraCode==1) {
                return;
            }
            if(!StringUtils.isEmpty(callEvent.callScene)&&!callEvent.callScene.equals(CallScene.matchVideoType)) {
                return;
            }
		 if(callEvent.type==3){
		 	long callEventTime = callEvent.time;
		 	callInfo.time = callEvent.time;
		 }

	    }

	    @Subscribe(threadMode = ThreadMode.MAIN)
	    public void onEventBus(CallState call)
	    {
            // Filtering as above, using level 1. Status 3 moves to the connected state; status 4
            // ends the match with mode "1" giving 0, call mode 3 giving 1, call mode 4 with token
            // "User Cancel" giving 1, and anything else 2. Other statuses are ignored.
            if(call.level==1) {
                return;
            }
            if(!StringUtils.isEmpty(call.callScene)&&!call.callScene.equals(CallScene.matchVideoType)) {
                return;
            }
	        if (call.status== 3) {
				startMatchingFromQueue();
			}else if  (call.status== 4) {
				isMatchCallActive =false;
				if (UserSession. getMatchMode().equals("1")){
					onMatchFinished(0);
				}else if (call.mode == 3) {
	                onMatchFinished(1);
				}else if(call.mode == 4 && !StringUtils.isEmpty(call.token) && "User Cancel".equals(call.token)){
					//用户手动取消
					onMatchFinished(1);
				}else{
					onMatchFinished(2);
				}

			}else{
				int status = call.status;
			}

	    }
	/**
	 * Marks the match as connected and stops the timer. Mode "1" leaves the queue and plays the
	 * success animation, which opens the call screen; other modes only reset the view with the tag
	 * cloud hidden.
	 */
	public void startMatchingFromQueue() {

		isStopped=true;
		stopMatchTimer();
	    if (UserSession. getMatchMode().equals("1")){
			Logger.d("Matchtest", "stopMatchingAndFinish 男生匹配成功一通后 " );
	    	mSoulplanetsview.setVisibility(View.GONE);
	    	// resetMatchView, called through here with false, re-shows the tag cloud only when
	    	// isMatchCallActive is false.
	    	stopMatchQueue(false);
			showMatchSuccessAnimation();

        }else{
			resetMatchView(true);
		}
	}
	/**
	 * The state tells how the call ended. Mode "1" shows the result panel only if the match had
	 * connected, then clears both. Other modes clear the record; state 1 clears the shared flag
	 * and leaves the queue without closing, while 0 and 2 resume searching if the flag is still
	 * set or go idle.
	 */
	public void onMatchFinished(int videoCallFinishedState) {
		// 展示匹配结果，清理界面
		isMatchCallActive=false;
        if (UserSession. getMatchMode().equals("1")) {
        	if (isStopped){
				showMatchSucceedView(callInfo);
			}
            isStopped=false;
            callInfo.reset();
        } else {
            callInfo.reset();
            isStopped=false;
            if (videoCallFinishedState == 1) {
                if (CallConfig2.getInstance().isMatchActive()) {
                    CallConfig2.getInstance().setMatchActive(false);
                }
                stopMatchingAndFinish(false, true, false,"");
            }else{
                if (CallConfig2.getInstance().isMatchActive()){
                    showMatchingAnimation();
                }else {
                    resetMatchView(true);
                }
            }
        }
	}
/**
	 * 显示速配成功会话信息
	 */
	private void showMatchSucceedView(CallInfo2 call) {
		// Shows the result panel from the call record: avatar or default, nickname when present,
		// and the follow button only for a known peer not yet followed.
		layoutBgcallfinish.setVisibility( View.VISIBLE);
		if (!StringUtils. isEmpty(call.getHeadpho())) {
			ImageLoader. with(MatchVideoCallReadyActivity.this).load(call.getHeadpho()).diskCacheStrategy(DiskCacheStrategy.RESULT).error(R.drawable.head_default).priority(Priority.HIGH).into(civMatchfinishhead);
		}else{
			civMatchfinishhead.setImageResource(R.drawable.head_default);
		}
		if (!StringUtils. isEmpty(call.getNickname())) {
			tvMatchfinishnickname.setText(call.getNickname());
			tvMatchfinishnickname.setVisibility(View.VISIBLE);
		}else{
			tvMatchfinishnickname.setVisibility(View.GONE);
		}
		targetUserId=call.toUserid;
		if (!StringUtils. isEmpty(targetUserId)){
			if (OtherUserInfoStore.isOtherUserFollowed(targetUserId)){
				llMatchfinishfollow.setVisibility(View.GONE);
			}else{
				llMatchfinishfollow.setVisibility(View.VISIBLE);
			}
		}else{
			llMatchfinishfollow.setVisibility(View.GONE);
		}
		// A time of an hour or more (60 * 1000 * 60 = 3 600 000) uses formatHour, less uses
		// formatMinute; e.g. 90 000 goes to formatMinute. An empty result hides both time labels.
		String durationString="";
		//数字化时间字符串
		if (call.time>=60* 1000* 60) {
			durationString= StringUtils.formatHour((int) call.time);
		} else {
			durationString= StringUtils.formatMinute((int) call.time);
		}
        if (!StringUtils. isEmpty(durationString)) {
			tvMatchfinishtimestr.setText(durationString);
			tvMatchfinishtimestr.setVisibility(View.VISIBLE);
			tvMatchfinishtime.setVisibility(View.VISIBLE);
        }else {
			tvMatchfinishtimestr.setVisibility(View.GONE);
			tvMatchfinishtime.setVisibility(View.GONE);
		}
	}


	/**
	 * Pops the three avatars in with scale and alpha from 0 to 1 over 500 ms, started 100, 300 and
	 * 500 ms in, so head 3 ends at 1000 ms; when the set ends, startHeadAnimation begins the
	 * floating.
	 */
	public void showMatchHeadsAnimation() {
		layoutHead1.setVisibility(View.VISIBLE);
		layoutHead2.setVisibility(View.VISIBLE);
		layoutHead3.setVisibility(View.VISIBLE);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(makePropertyAnim(layoutHead1,"scaleX", 0.0f, 1.0f, 500, 100)).with(makePropertyAnim(layoutHead1,"scaleY", 0.0f, 1.0f, 500, 100)).with(makeAlphaAnim(layoutHead1, 0.0f, 1.0f, 500, 100))
				.with(makePropertyAnim(layoutHead2,"scaleX", 0.0f, 1.0f, 500, 300)).with(makePropertyAnim(layoutHead2,"scaleY", 0.0f, 1.0f, 500, 300)).with(makeAlphaAnim(layoutHead2, 0.0f, 1.0f, 500, 300))
				.with(makePropertyAnim(layoutHead3,"scaleX", 0.0f, 1.0f, 500, 500)).with(makePropertyAnim(layoutHead3,"scaleY", 0.0f, 1.0f, 500, 500)).with(makeAlphaAnim(layoutHead3, 0.0f, 1.0f, 500, 500));

		animatorSet.start();
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				startHeadAnimation();
			}
		});
	}

	/**
	 * Endless vertical bobbing in pixels, reversing each cycle: head 1 from 0 to 35 over 1200 ms,
	 * head 2 from 0 to -30 over 800 ms, head 3 from -15 to 15 over 1100 ms; the different periods
	 * keep them out of step.
	 */
	void startHeadAnimation() {
		TranslateAnimation mHiddenAction = new TranslateAnimation(0,0,0,35);
		mHiddenAction.setDuration(1200);
		mHiddenAction.setRepeatCount(-1);
		mHiddenAction.setRepeatMode(Animation.REVERSE);
		layoutHead1.startAnimation(mHiddenAction);
		TranslateAnimation mHiddenAction2 = new TranslateAnimation(0,0,0,-30);
		mHiddenAction2.setDuration(800);
		mHiddenAction2.setRepeatCount(-1);
		mHiddenAction2.setRepeatMode(Animation.REVERSE);
		layoutHead2.startAnimation(mHiddenAction2);
		TranslateAnimation mHiddenAction3 = new TranslateAnimation(0,0,-15,15);
		mHiddenAction3.setDuration(1100);
		mHiddenAction3.setRepeatCount(-1);
		mHiddenAction3.setRepeatMode(Animation.REVERSE);
		layoutHead3.startAnimation(mHiddenAction3);
	}
	/**
	 * Shrinks and fades all three together over 500 ms, then clears the bobbing and makes them
	 * INVISIBLE, keeping their layout space for the next pop-in.
	 */
	public void hideMatchHeadsAnimation() {
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(makePropertyAnim(layoutHead1,"scaleX", 1.0f, 0.0f, 500, 0)).with(makePropertyAnim(layoutHead1,"scaleY", 1.0f, 0.0f, 500, 0)).with(makeAlphaAnim(layoutHead1, 1.0f, 0f, 500, 0))
				.with(makePropertyAnim(layoutHead2,"scaleX", 1.0f, 0.0f, 500, 0)).with(makePropertyAnim(layoutHead2,"scaleY", 1.0f, 0.0f, 500, 0)).with(makeAlphaAnim(layoutHead2, 1.0f, 0f, 500, 0))
				.with(makePropertyAnim(layoutHead3,"scaleX", 1.0f, 0.0f, 500, 0)).with(makePropertyAnim(layoutHead3,"scaleY", 1.0f, 0.0f, 500, 0)).with(makeAlphaAnim(layoutHead3, 1.0f, 0f, 500, 0));

		animatorSet.start();
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				layoutHead1.clearAnimation();
				layoutHead2.clearAnimation();
				layoutHead3.clearAnimation();
				layoutHead1.setVisibility(View.INVISIBLE);
				layoutHead2.setVisibility(View.INVISIBLE);
				layoutHead3.setVisibility(View.INVISIBLE);
			}
		});
	}

	/**
	 * Two phases: the self and peer avatars slide apart as the title and heart fade in; when that
	 * ends, the call screen is opened and the second phase fades everything out.
	 */
	public void showMatchSuccessAnimation(){
		centerselfhead.setVisibility(View.VISIBLE);
		tvSelfnickname.setVisibility(View.VISIBLE);
		centeroppositehead.setVisibility(View.VISIBLE);
		tvOppositenickname.setVisibility(View.VISIBLE);
		ivMatchsuccesstitle.setVisibility(View.VISIBLE);
		ivMatchsuccesslove.setVisibility(View.VISIBLE);
		AnimatorSet animatorSet = new AnimatorSet();
		// Offset is a third of the avatar width plus the heart width plus 24 dp: a 180 px avatar,
		// 90 px heart and 3x density give 60 + 90 + 72 = 222 px, self moving to -222 and peer to
		// +222. Widths are read now, so an unmeasured view counts as 0.
		int headRadiusDistance = centerselfhead. getWidth()/3;
		int loveWidth = ivMatchsuccesslove.getWidth()+DisplayUtils. dp2px(this, 24);
		animatorSet.play(makeTranslateAnim(centerselfhead, 0f, 0f-headRadiusDistance-loveWidth, 500, 100))
				.with(makeTranslateAnim(tvSelfnickname, 0f, 0f-headRadiusDistance-loveWidth, 500, 100))
				.with(makeAlphaAnim(tvSelfnickname, 0.0f, 1.0f, 300, 500))
				.with(makeTranslateAnim(centeroppositehead, 0f, 0f+headRadiusDistance+loveWidth, 500, 100))
				.with(makeTranslateAnim(tvOppositenickname, 0f, 0f+headRadiusDistance+loveWidth, 500, 100))
				.with(makeAlphaAnim(tvOppositenickname, 0.0f, 1.0f, 300, 500))
				.with(makeAlphaAnim(ivMatchsuccesstitle, 0.0f, 1.0f, 500, 100))
				.with(makeAlphaAnim(ivMatchsuccesslove, 0.0f, 1.0f, 500, 100));

		animatorSet.start();

		// Second phase uses the same timings with alpha from 1 to 0 and translation ending at 0;
		// its end hides all six views.
		AnimatorSet animatorSet2 = new AnimatorSet();
		animatorSet2.play(makeTranslateAnim(centerselfhead, 0f+headRadiusDistance+loveWidth,0f, 500, 100))
				.with(makeTranslateAnim(tvSelfnickname, 0f+headRadiusDistance+loveWidth,0f, 500, 100))
				.with(makeAlphaAnim(tvSelfnickname, 1.0f, 0.0f, 300, 500))
				.with(makeTranslateAnim(centeroppositehead, 0f-headRadiusDistance-loveWidth,0f, 500, 100))
				.with(makeTranslateAnim(tvOppositenickname, 0f-headRadiusDistance-loveWidth,0f, 500, 100))
				.with(makeAlphaAnim(tvOppositenickname, 1.0f, 0.0f, 300, 500))
				.with(makeAlphaAnim(ivMatchsuccesstitle, 1.0f, 0.0f, 500, 100))
				.with(makeAlphaAnim(ivMatchsuccesslove, 1.0f, 0.0f, 500, 100));

		animatorSet2.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				centerselfhead.setVisibility(View.INVISIBLE);
				tvSelfnickname.setVisibility(View.INVISIBLE);
				centeroppositehead.setVisibility(View.INVISIBLE);
				tvOppositenickname.setVisibility(View.INVISIBLE);
				ivMatchsuccesstitle.setVisibility(View.INVISIBLE);
				ivMatchsuccesslove.setVisibility(View.INVISIBLE);
			}
		});

		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				Logger. i( "TokenListener", "onAnimationEnd");

				// Where DeviceUtils asks for it, the call screen opens only with the screen on and
				// the app in front, otherwise the page closes and the queue is left. In each path
				// the screen is skipped if IliveMatchVideoCallActivity is already showing, and
				// callMode picks startTrtcCall or startIliveCall. callInfo is read now, at the end
				// of the animation.
				if (DeviceUtils.needsForegroundCheck()) {
					if(MiChatApplication.isScreenOn!=0&&ForegroundTracker.getInstance().isForeground()) {
						//亮屏且在前台时才拉起通话界面，否则关掉当前界面
						if (!ActivityTaskManager.getInstance().isActivityShowing(IliveMatchVideoCallActivity.class.getName())) {
							if (callInfo.callMode == 1) {
								CallNotifier.startTrtcCall(MatchVideoCallReadyActivity. this, callInfo.trtcappid, callInfo.trtcInitiativeUserid, callInfo.trtcInitiativeUsersign, callInfo.trtcPassivityUserid, callInfo.trtcPassivityUsersign, callInfo.toUserid, callInfo.userInfo, callInfo.aVRoomID, callInfo.timeout, callInfo.callScene, callInfo.calledTips, callInfo.callPrice, callInfo.callFrom);
							} else {
								CallNotifier.startIliveCall(MatchVideoCallReadyActivity. this, callInfo.toUserid, callInfo.userInfo, callInfo.aVRoomID, callInfo.timeout, callInfo.callScene, callInfo.calledTips, -1, callInfo.callPrice, callInfo.callFrom, true);
							}
						}
					}else{
						stopMatchingAndFinish(true, true,false,"");
					}
				} else {
					if (!ActivityTaskManager.getInstance().isActivityShowing(IliveMatchVideoCallActivity.class.getName())) {
						Logger.i("TokenListener", "onAnimationEnd22222222");
						if (callInfo.callMode == 1) {
							CallNotifier.startTrtcCall(MatchVideoCallReadyActivity. this, callInfo.trtcappid, callInfo.trtcInitiativeUserid, callInfo.trtcInitiativeUsersign, callInfo.trtcPassivityUserid, callInfo.trtcPassivityUsersign, callInfo.toUserid, callInfo.userInfo, callInfo.aVRoomID, callInfo.timeout, callInfo.callScene, callInfo.calledTips, callInfo.callPrice, callInfo.callFrom);
						} else {
							CallNotifier.startIliveCall(MatchVideoCallReadyActivity.this, callInfo.toUserid, callInfo.userInfo, callInfo.aVRoomID, callInfo.timeout, callInfo.callScene, callInfo.calledTips, -1, callInfo.callPrice, callInfo.callFrom, true);
						}
					}
				}
				// The fade-out starts after the launch, whichever branch ran.
				animatorSet2.start();
			}
		});
	}

	/**
	 * Alpha with linear timing: the view starts changing after startDelay and finishes at
	 * startDelay plus duration, e.g. 100 + 500 = 600 ms.
	 */
	public ObjectAnimator makeAlphaAnim(View target, float start, float end, long duration, long startDelay) {
		ObjectAnimator animator = ObjectAnimator. ofFloat(target, "alpha", start, end);
		animator.setInterpolator(new LinearInterpolator());
		animator.setStartDelay(startDelay);
		animator.setDuration(duration);
		return animator;
	}

	/**
	 * Same timing as makeAlphaAnim, moving translationX in pixels relative to the view's laid-out
	 * position.
	 */
	public ObjectAnimator makeTranslateAnim(View target, float start, float end, long duration, long startDelay) {
		ObjectAnimator animator = ObjectAnimator. ofFloat(target, "translationX", start, end);
		animator.setInterpolator(new LinearInterpolator());
		animator.setStartDelay(startDelay);
		animator.setDuration(duration);
		return animator;
	}
	/**
	 * ObjectAnimator drives the named property through the view's setter, e.g. "scaleX" calls
	 * setScaleX, with the same linear timing.
	 */
	public ObjectAnimator makePropertyAnim(View target,String propertyName, float start, float end, long duration, long startDelay) {
		ObjectAnimator animator = ObjectAnimator. ofFloat(target, propertyName, start, end);
		animator.setInterpolator(new LinearInterpolator());
		animator.setStartDelay(startDelay);
		animator.setDuration(duration);
		return animator;
	}
	/**
	 * 男生引导提示，只显示一次
	 */
	private void showGuideHint() {
		// Shown while KEY_ONCE_MATCHHINT_MAN is false; this class sets it in
		// showMatchingAnimation, so the hint reappears until a search has started once. It bobs
		// from -10 to 15 px over 1200 ms, reversing.
		PreferenceStore store = new PreferenceStore(PreferenceStore. commonKey);
        boolean isGuide = store. getBoolean("KEY_ONCE_MATCHHINT_MAN",false);
        if (!isGuide) {
            ivGuideHint.setVisibility(View.VISIBLE);
            TranslateAnimation mHiddenAction = new TranslateAnimation(0,0,-10,15);
            mHiddenAction.setDuration(1200);
            mHiddenAction.setRepeatCount(-1);
            mHiddenAction.setRepeatMode(Animation.REVERSE);
            ivGuideHint.startAnimation(mHiddenAction);
        }
	}
	/**
	 * 女生提示，只显示一次，5秒后隐藏
	 */
	private void showLadyHint() {
		// Unlike the guide hint, the flag is written as soon as the hint shows, so it appears
		// once; mMainHandler hides it 5000 ms later.
		PreferenceStore store = new PreferenceStore(PreferenceStore. commonKey);
        boolean isGuide = store. getBoolean("KEY_ONCE_MATCHHINT",false);
        if (!isGuide) {
            store. put("KEY_ONCE_MATCHHINT",true);
            ivLadyhint.setVisibility(View.VISIBLE);
			mMainHandler.postDelayed(hideLadyHintRunnable,0+5*1000);
        }
	}

	/**
	 * Field initialisers run before any method, so this handler and the runnable exist by the time
	 * showLadyHint posts.
	 */
	private Handler mMainHandler =new Handler(Looper. getMainLooper());
	private Runnable hideLadyHintRunnable = new Runnable() {
		@Override public void run() {
			// The null check keeps the delayed hide from touching a view that is no longer bound.
			if (ivLadyhint!=null){
				ivLadyhint.setVisibility(View.GONE);
			}
		}
	};
	/**
	 * 音乐网络下载
	 * @param musicUrl
	 */
	private void downloadMusic(String musicUrl) {
		// The file name is the URL part after the last "/", e.g. ".../bgm.mp3" gives "bgm.mp3",
		// stored under FileUtil.musicDir. A cached file is prepared only if it exists and
		// KEY_MATCHMUSIC_DOWNLOAD is set; otherwise it downloads to that path, sets the flag and
		// prepares. A failed download is only logged, so no track is prepared.
		Logger. d( "matchmusic","musicUrl= "+musicUrl);
		if (!StringUtils. isEmpty(musicUrl)) {
			String filename = musicUrl.substring(musicUrl.lastIndexOf("/") + 1);
			Logger. d( "matchmusic","filename= "+filename);
			File f1 = new File(FileUtil.musicDir, filename);
			Logger. d( "matchmusic","filepath= "+f1.getPath());
			boolean isDownLoad = new PreferenceStore(PreferenceStore. commonKey). getBoolean("KEY_MATCHMUSIC_DOWNLOAD");
			if (FileUtil. exists(f1) && isDownLoad) {
				playLocalMusic(f1.getPath());
			} else {
				FileDownloader2 downloader = new FileDownloader2(musicUrl,new FileDownloader2.DownloadListener() {
					@Override
					public void downloading(int progress) {
						Logger. d( "matchmusic","progress= "+progress);
					}

					@Override
					public void downloadComplete(String filePath) {
						Logger. d( "matchmusic","filepath= "+filePath);
						new PreferenceStore(PreferenceStore. commonKey). put("KEY_MATCHMUSIC_DOWNLOAD", true);
						playLocalMusic(filePath);
					}

					@Override
					public void downloadFailed(int type) {
						Logger. d( "matchmusic","downloadFailed= "+type);
					}
				}, false);
				downloader.setSavePath(f1.getPath());
				downloader.startDownload();
			}

		}
	}

    MediaPlayer mediaPlayer =null;
	/**
	 * Loads and prepares the track synchronously but does not start it; playMusic does. Success
	 * sets isRadarActive. An argument, state or I/O error releases the player, so later play and
	 * pause calls do nothing; any other exception is only printed.
	 */
	private void playLocalMusic(String filePath) {
		if (mediaPlayer!=null){
			try {
				mediaPlayer.setDataSource(filePath);
				mediaPlayer.prepare();
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.setOnCompletionListener(onCompletionListener);
				mediaPlayer.setOnErrorListener(onErrorListener);
				isRadarActive=true;
			} catch (IllegalArgumentException | IllegalStateException | IOException e) {
				releaseMusic();
				e.printStackTrace();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}
	/**
	 * Returning false from onError makes MediaPlayer call the completion listener next, which is
	 * empty, so an error simply ends playback.
	 */
	MediaPlayer. OnErrorListener onErrorListener = new MediaPlayer. OnErrorListener() {
		@Override
		public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
			return false;
		}
	};
	/**
	 * Nothing restarts the track here and no looping is set, so music stops at the end of the
	 * file.
	 */
	MediaPlayer. OnCompletionListener onCompletionListener = new MediaPlayer. OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer arg0) {
		}
	};

	/**
	 * Pauses only a playing player and stops the icon spin; a null or idle player is left as is.
	 */
	public void pauseMusic() {
        if (mediaPlayer!=null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				if (ivMatchmusic != null) {
					ivMatchmusic.clearAnimation();
				}

			}
		}
	}
	/**
	 * Starts playback and spins the icon 360 degrees every 5000 ms about its centre, forever, at
	 * constant speed; setStartTime(-1) is START_ON_FIRST_FRAME, so the spin begins on the next
	 * drawn frame.
	 */
	private void playMusic() {
        if (mediaPlayer!=null) {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.start();
            if (ivMatchmusic!=null) {
                RotateAnimation rotateAnimation = new RotateAnimation(
                        0f,360f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                //设置动画执行时间
                rotateAnimation.setDuration(5000);
                rotateAnimation.setRepeatCount(Animation.INFINITE); //0为一次，1代表2次，无限次：Animation. INFINITE
                rotateAnimation.setRepeatMode(Animation.RESTART);
                rotateAnimation.setStartTime(-1);
                rotateAnimation.setInterpolator(new LinearInterpolator()); //不停顿
                ivMatchmusic.startAnimation(rotateAnimation);
            }
        }
	}

	/**
	 * The finally block nulls the field even if a call here throws, so every other music method
	 * sees null afterwards and skips; onDestroy runs this.
	 */
	public void releaseMusic() {
        if (mediaPlayer!=null) {
            try {
                mediaPlayer.reset();
                mediaPlayer.stop();
                mediaPlayer.release();

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }   finally {
				mediaPlayer=null;
			}
		}
	}
		/**
		 * Sends a follow request with the current TextHistory text and the peer id; an empty id is
		 * ignored. Success records the peer as followed with "Y", so showMatchSucceedView hides
		 * the button next time; failure shows the server text, and both skip once the page is
		 * gone.
		 */
		public void setOtherUserFollow(String userid) {
			if (StringUtils. isEmpty(userid)){
				return;
			}
			new RandomUserRequest().sendRequest(TextHistory.getInstance().getText(), userid, new DataCallback<String>(){

				@Override
				public void onSuccess(String data) {
					if (isFinishing() || isDestroyed()) {
						return;
					}
					OtherUserInfoStore.setOtherUserFollow(userid,"Y");
					ToastUtil. postShortToast("关注成功");
				}
				
				@Override
				public void onFail(int requestcode, String resultcode) {
					if (isFinishing() || isDestroyed()) {
						return;
					}
					ToastUtil. postShortToast(resultcode);
				}
			});
			
		}
}
