package com.mm.michat.call.ui.activity;

import android.animation.AnimatorSet;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.faceunity.nama.FURenderer;
import com.faceunity.ui.MyBeautyControlView;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.call.model.InviteCalledUserInfo;
import com.mm.michat.call.ui.widget.CallAudioCenterView;
import com.mm.michat.call.ui.widget.CallBottomView;
import com.mm.michat.call.ui.widget.CallVideoTopView;
import com.mm.michat.chat.bean.CallSystemTipsBean;
import com.mm.michat.chat.boardcast.HeadsetReceiver;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.videoplayer.view.ShanaiShortVideoView;
import com.tencent.ilivesdk.view.AVRootView;
import java.util.Timer;
import unnamed.BrightnessHelper;
import unnamed.CacheManager;
import unnamed.Logger2;
import unnamed.CallActionListener;
import unnamed.ModeSetter;

public class CallVideoActivity extends CallBaseActivity implements ModeSetter {

	private static final String TAG = "CallVideoActivity";

	/**
	 * This is static, so it is shared by every instance of the activity and outlives any one of
	 * them.
	 */
	public static AudioManager audioManager;

	private AVRootView avRootView;

	private FURenderer mFURenderer;

	private SensorManager mSensorManager;

	int maxCallTime;

	private HandlerThread glThread;

	private RelativeLayout callLayout;

	private LinearLayout bottomLayout;

	private LinearLayout bottomBarLayout;

	private LinearLayout beautifulDetailLayout;

	private Handler glHandler;

	private MyBeautyControlView beautyControlView;

	private SendCallCustomParam customParam;

	MessageChangeReceiver messageChangeReceiver;

	private CallBottomView bottomView;

	private CallVideoTopView topView;

	private HeadsetReceiver headsetReceiver;

	private GiftsListsInfo giftInfo;

	private ShanaiShortVideoView shortVideoView;

	CacheManager callDialog;

	private AnimatorSet animatorSet;

	private CallAudioCenterView audioCenterView;

	private AnimatorSet extraAnimatorSet;

	private Sensor accelerometerSensor;

	private Sensor proximitySensor;

	private ImageView bgHeadImage;

	private TextView blackScreenTip;

	private TextView cameraStatusTips;

	private boolean beautyShown = false;

	private boolean controlsVisible = true;

	boolean callConnected = false;

	boolean callEstablished = false;

	boolean accepted = false;

	// Reports the device orientation to the beauty renderer
	private SensorEventListener accelerometerListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				float x = event.values[0];
				float y = event.values[1];
				float z = event.values[2];
				// Readings of 3 or less on both x and y are ignored, so a phone lying flat keeps
				// the last orientation sent. The z value is read but never used.
				if (Math.abs(x) > 3 || Math.abs(y) > 3) {
					// The axis with the larger pull decides the orientation. For example x=-8, y=2
					// gives 180, and x=1, y=9.5 gives 90. On a tie between the axes, y wins.
					if (Math.abs(x) > Math.abs(y)) {
						if (x > 0) {
							if (mFURenderer != null) mFURenderer.onDeviceOrientationChanged(0);
						} else {
							if (mFURenderer != null) mFURenderer.onDeviceOrientationChanged(180);
						}
					} else {
						if (y > 0) {
							if (mFURenderer != null) mFURenderer.onDeviceOrientationChanged(90);
						} else {
							if (mFURenderer != null) mFURenderer.onDeviceOrientationChanged(270);
						}
					}
				}
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

	};

	private SensorEventListener proximityListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
				// Proximity changes are ignored until the call is established, so the screen
				// brightness is left alone while ringing or connecting.
				if(!callEstablished){
					return;
				}

				float distance = event.values[0];

				Logger2.d("PROXIMITYTEST","距离变化"+distance);
				// A distance of 1 or more counts as nothing being near the sensor, and the stored
				// screen brightness is set again. Anything closer resets the brightness through
				// the helper.
				if (distance >= 1) {
					BrightnessHelper.setBrightness(CallVideoActivity.this, getScreenBrightness());

					Log.i(TAG, "onSensorChanged  leave");
				} else {
					BrightnessHelper.resetBrightness(CallVideoActivity.this);

					Log.i(TAG, "onSensorChanged  into");
				}
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

	};

	private int callMode = 0;

	int countdownTotal = 5;

	/**
	 * Starts equal to countdownTotal, which is 5. Changing countdownTotal later does not update
	 * this value.
	 */
	int countdownLeft = countdownTotal;

	Timer loginWaitTimer = null;

	Timer countdownTimer = null;

	int countdownSeconds = 8;

	CallSystemTipsBean systemTipsBean = null;

	int maxTipsCount = 3;

	/**
	 * The array length is fixed when the object is built, from maxTipsCount's starting value of 3.
	 * Changing maxTipsCount afterwards does not resize it.
	 */
	TextView[] tipTextViews = new TextView[maxTipsCount];

	int tipIndex = 0;

	private boolean isFloatBound = false;

	private boolean cameraClosedByUser = false;

	private int pendingCameraResume = 0;

	long lastClickTime = 0L;

	private final int primaryCode;

	private final int secondaryCode;

	private final int tertiaryCode;

	private boolean hangupPending;

	private String callScene;

	private int callRole;

	private String callPrice;

	private String callFrom;

	private String calledTips;

	private String callExtra;

	private boolean giftPanelShown;

	private int remainingSeconds;

	private float screenBrightness;

	InviteCalledUserInfo inviteUserInfo;

	int ringDuration;

	Timer heartbeatTimer;

	private Handler mMainHandler;

	private Runnable countdownTask;

	AudioManager.OnAudioFocusChangeListener audioFocusListener;

	private Handler mHandler;

	private ServiceConnection serviceConnection;

	CallActionListener callActionListener;

	private ContentObserver brightnessObserver;

	private Runnable hideTask;

	private boolean cameraOffFlag;

	private boolean callEnded;
}
