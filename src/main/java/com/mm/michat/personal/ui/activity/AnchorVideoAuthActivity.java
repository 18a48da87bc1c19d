/*
 * Runs a front-camera video verification screen: it shows a beauty-filtered live preview, records
 * a short clip with audio, and uploads it. initData first calls the uploader with no file, and the
 * reply sets the verification code label and the minimum and maximum clip lengths. It then asks
 * for permissions and sets up the GL preview. The record button toggles startRecording and
 * stopRecording. Each frame drawn by the renderer goes through FURenderer and, once the video
 * encoder reports it is prepared, into that encoder. The encoder's stop callback accepts or
 * rejects the clip by length. Submitting uploads the accepted file. The main thread, the GL thread
 * and the encoder callbacks share recording, elapsedSeconds, mIsRecordStopped and mVideoEncoder,
 * which is guarded by mRecordLock.
 */
package com.mm.michat.personal.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faceunity.nama.FURenderer;
import com.faceunity.nama.customrenderer.BeautyCameraRenderer;
import com.faceunity.nama.customrenderer.OnRendererStatusListener;
import com.faceunity.nama.customrenderer.gles.core.GlUtil;
import com.faceunity.nama.encoder.MediaAudioEncoder;
import com.faceunity.nama.encoder.MediaEncoder;
import com.faceunity.nama.encoder.MediaMuxerWrapper;
import com.faceunity.nama.encoder.MediaVideoEncoder;
import com.faceunity.nama.module.StickerModule;
import com.faceunity.nama.utils.CameraUtils;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.CircularCoverView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.VideoInfo;
import unnamed.ImageUploader;
import unnamed.DensityUtil;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;
import unnamed.LoadingDialog;
import unnamed.UserSession;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger2;
import unnamed.PermissionUtils;
import unnamed.EventCallback;
import unnamed.ClickGuard;
import unnamed.StatusBarHelper2;
import unnamed.AuthStatusEvent;

/**
 * 主播视频认证
 */
public class AnchorVideoAuthActivity extends MichatBaseActivity implements SensorEventListener, OnRendererStatusListener {

    @BindView(R.id.fu_base_gl_surface)
    public GLSurfaceView fu_base_gl_surface;
    @BindView(R.id.layout_video_perview)
    public RelativeLayout layout_video_perview;
    @BindView(R.id.tv_record)
    public TextView tv_record;
    @BindView(R.id.video_coverview)
    public CircularCoverView video_coverview;
    @BindView(R.id.record_code)
    public TextView record_code;
    @BindView(R.id.layout_record)
    public LinearLayout layout_record;

    /**
     * Log tag used by every Logger2 call in this class.
     */
    String TAG = getClass().getSimpleName();
    private File mVideoOutFile;
    private String filePath;
    private String videoPath;
    /**
     * Default minimum and maximum clip lengths in seconds; the MEDIA_TYPE_IMAGE reply in
     * uploadAuthMedia overwrites both before recording normally starts.
     */
    private int minSeconds = 2;
    private int maxSeconds = 15;
    /**
     * Set from the record button and back press, and cleared by timerTask when the limit is hit;
     * right_1_click refuses to upload while it is true.
     */
    public boolean recording = false;
    private MediaMuxerWrapper mMuxer;
    private MediaVideoEncoder mVideoEncoder;
    BeautyCameraRenderer beautyCameraRenderer;
    protected int mFrontCameraOrientation;
    protected FURenderer mFURenderer;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private boolean permissionsGranted = false;
    /**
     * Counted up by timerTask on the main thread and read in the encoder stop callback and its UI
     * runnables, hence volatile.
     */
    private volatile int elapsedSeconds = 0;
    /**
     * Set on back press during recording so the encoder callbacks skip attaching the encoder and
     * judging the clip, which discards that take.
     */
    private volatile boolean mIsRecordStopped;
    /**
     * Guards mVideoEncoder between the GL thread, which feeds frames and attaches the encoder, and
     * the main thread, which detaches it in stopRecording.
     */
    private final Object mRecordLock = new Object();
    protected Handler mMainHandler = new Handler(Looper.getMainLooper());
    private static final String[] requiredPermissions = {Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int permissionRequestCode = 1;
    /**
     * One-second tick that drives the button label and enforces maxSeconds; with maxSeconds 15,
     * ticks 1 to 15 relabel the button and the 16th tick stops recording.
     */
    private final Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            elapsedSeconds++;
            if (elapsedSeconds > maxSeconds) {//超过最大录制时间，强制停止
                // Clamped back so the stop callback's label and length check see maxSeconds rather
                // than one past it.
                elapsedSeconds = maxSeconds;
                recording = false;
                stopRecording();
            } else {
                if (null != tv_record) {
                    tv_record.setText("停止录制(" + elapsedSeconds + "s)");
                }
                // Reschedules itself; stopRecording removes the pending tick so no label update
                // follows a stop.
                mMainHandler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Type codes passed both to ImageUploader and to createOutputFile to choose the file
     * extension.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Keeps the display awake while previewing and recording.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_anchorauth;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected void initTopTitleBar() {
    }

    @Override
    protected void initView() {
        StatusBarHelper2.setLightStatusBar(this, true);
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setLeftImage(R.drawable.ic_loginback);
        titleBar.setCenterText("视频认证", R.color.TextColorPrimary3);
        // Submit starts grey; the stop callback recolours it once an accepted clip exists.
        titleBar.setRightText("提交", R.color.colorGray4);
        titleBar.setTitleBarCall(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initData() {
        // An empty path makes uploadAuthMedia send a null file; the image-type branch of the reply
        // then fills record_code and the duration limits.
        uploadAuthMedia(MEDIA_TYPE_IMAGE, "");
        // Also sets up the camera preview, whether or not permissions were already held.
        requestPermissions();
        applyCoverRadius();
    }

    @Override
    public void onBackPressed() {
        // A first back press during recording only stops and discards the take and keeps the page
        // open; a later press finishes it.
        if (recording) {
            recording = false;
            mIsRecordStopped = true;
            stopRecording();
        } else {
            finish();
        }
    }

    @Override
    public void left_1_click(boolean leftTextShow) {
        onBackPressed();
    }

    @Override
    public void right_1_click() {
        // Clicks for which ClickGuard.shouldIgnoreClick returns true are dropped.
        if (!ClickGuard.shouldIgnoreClick()) {
            if (recording) {
                ToastUtil.postLongToast("视频录制中，不能上传");
            } else {
                // filePath is non-empty only after the stop callback accepted a clip;
                // startRecording clears it, so a new take must also pass before submitting.
                if (!TextUtils.isEmpty(filePath)) {//发布视频
                    LoadingDialog.showLoadingCancelable(this, "上传中...", false);
                    uploadAuthMedia(MEDIA_TYPE_VIDEO, filePath);
                } else {
                    ToastUtil.postLongToast("你还没有进行视频认证哦");
                }
            }
        }
    }

    @OnClick({R.id.layout_record})
    public void onViewClicked(View v) {
        if (v.getId() == R.id.layout_record) {
            if (!permissionsGranted) {
                ToastUtil.postLongToast("权限开启失败,关闭页面重新操作");
            } else {
                if (recording) {
                    recording = false;
                    stopRecording();
                } else {
                    // Storing the result keeps recording false when the output file or muxer could
                    // not be set up.
                    recording = startRecording();
                }
            }
        }
    }

    /**
     * The type is captured by the callback. Image-type replies only update the code label and
     * durations. Video-type replies store the returned video and image URLs in preferences, post
     * AuthStatusEvent(1) and close the screen. onResult shows the server message and dismisses the
     * loading dialog shown by right_1_click.
     */
    private void uploadAuthMedia(int type, String path) {
        new ImageUploader().upload("1", type, TextUtils.isEmpty(path) ? null : new File(path), new EventCallback<VideoInfo>() {
            @Override
            public void onEvent(String apiName, VideoInfo info) {
                if (null != info) {
                    if (MEDIA_TYPE_IMAGE == type) {
                        if (!TextUtils.isEmpty(info.vCode)) {
                            record_code.setText(info.vCode);
                        }
                        minSeconds = info.minTime;
                        maxSeconds = info.maxTime;
                    } else if (MEDIA_TYPE_VIDEO == type) {//视频
                        if (!TextUtils.isEmpty(info.video_url)) {
                            new PreferenceStore(PreferenceStore.sysSettingKey).saveString("KEY_AUTHVIDEO_LOCALPATH", info.video_url);
                        }
                        if (!TextUtils.isEmpty(info.img_url)) {
                            new PreferenceStore(PreferenceStore.sysSettingKey).saveString("KEY_AUTHVIDEO_LOCALIMAGE", info.img_url);
                        }
                        LoadingDialog.dismissLoading();
                        ToastUtil.postLongToast("视频上传成功");
                        EventBus.getDefault().post(new AuthStatusEvent(1));
                        finish();
                    }
                }
            }

            @Override
            public void onResult(int code, String message, VideoInfo info) {
                ToastUtil.postLongToast("操作失败:" + message);
                LoadingDialog.dismissLoading();
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void requestPermissions() {
        // When any of the three permissions is missing, the system request is made and the outcome
        // arrives in onRequestPermissionsResult.
        if (!PermissionUtils.hasPermissions(this, requiredPermissions)) {
            PermissionUtils.requestPermissions(this, "此功能需要开启相机和录音权限", permissionRequestCode, requiredPermissions);
        } else {
            permissionsGranted = true;
        }
        // Runs in both branches; onRequestPermissionsResult calls it again after all permissions
        // are granted.
        initCameraPreview();
    }

    /**
     * 设置圆形覆盖层圆角大小
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void applyCoverRadius() {
        if (video_coverview != null) {
            // Half of a 240dp diameter gives the corner radius; at a density of 3, 240dp is 720px,
            // so each corner gets 360.
            int roudRadius = DensityUtil.dpToPx(this, 240.0f) / 2;
            video_coverview.setRadians(roudRadius, roudRadius,roudRadius, roudRadius);
        }
    }

    private void initCameraPreview() {
        try {
            // GLSurfaceView requires the client version before setRenderer, so this comes first.
            int version = GlUtil.getSupportGLVersion(this);
            fu_base_gl_surface.setEGLContextClientVersion(version);
            beautyCameraRenderer = new BeautyCameraRenderer(this, fu_base_gl_surface, this);
            // The front camera's sensor orientation tells FURenderer how the incoming images are
            // rotated.
            mFrontCameraOrientation = CameraUtils.getCameraOrientation(Camera.CameraInfo.CAMERA_FACING_FRONT);
            mFURenderer = FURenderer.getInstance(this);
            mFURenderer.setUserScene("AnchorVideoAuthActivity");
            mFURenderer.setmInputTextureType(1);
            mFURenderer.setmCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);//前置摄像头
            mFURenderer.setmInputImageOrientation(mFrontCameraOrientation);
            mFURenderer.setmStickerModule(new StickerModule());
            fu_base_gl_surface.setRenderer(beautyCameraRenderer);//主线程设置渲染器
            fu_base_gl_surface.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);//按需渲染
            //获取加速度传感器
            mSensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
            // Readings feed onSensorChanged; the listener is registered in onResume and removed in
            // onPause.
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        } catch (Exception e) {
            // Setup failures are only logged, so the renderer or sensor fields may stay null; the
            // lifecycle methods wrap their use in try blocks.
            Logger2.e(TAG, "show Preview,e:" + e.getMessage());
        }
    }

    /**
     * Resets the counter and abort flag and clears the previous accepted path before opening a new
     * timestamped mp4. The encoders are built with the muxer and the shared listener but are not
     * kept here; the video encoder only becomes mVideoEncoder when onPrepared hands it over on the
     * GL thread.
     */
    private boolean startRecording() {
        try {
            elapsedSeconds = 0;
            mIsRecordStopped = false;
            filePath = "";
            mVideoOutFile = createOutputFile(MEDIA_TYPE_VIDEO);
            if (mVideoOutFile == null) {
                Logger2.e(TAG, "startCapture  mVideoOutFile null");
                ToastUtil.postLongToast("录音失败");
                return false;
            }
            mMuxer = new MediaMuxerWrapper(mVideoOutFile.getAbsolutePath());
            // 480 by 640 output, with maxSeconds scaled by 1000 as the last argument, for example
            // 15000 for the default.
            new MediaVideoEncoder(mMuxer, mMediaEncoderListener, 480, 640, maxSeconds * 1000);
            new MediaAudioEncoder(mMuxer, mMediaEncoderListener);
            // The muxer is prepared before it starts recording.
            mMuxer.prepare();
            mMuxer.startRecording();
            //开始计时
            mMainHandler.postDelayed(timerTask, 1000);
            return true;
        } catch (IOException e) {
            Logger2.e(TAG, "startCapture:", e);
            return false;
        }
    }

    private void stopRecording() {
        try {
            // The timer is removed first so no tick can call stopRecording again or relabel the
            // button after the stop.
            mMainHandler.removeCallbacks(timerTask);
            if (null != mMuxer) {
                synchronized (mRecordLock) {
                    // Detaching under the lock means the GL thread's next sendRecordingData
                    // returns early instead of feeding an encoder being shut down.
                    mVideoEncoder = null;
                }
                mMuxer.stopRecording();
                // Clearing the muxer makes a repeated stop call a no-op.
                mMuxer = null;
            }
        } catch (Exception e) {
            Logger2.e(TAG, "stopRecording,e:" + e.getMessage());
        }
    }

    /**
     * Called from onDrawFrame on the GL thread for every frame. It does nothing until onPrepared
     * has attached an encoder and after stopRecording has detached it.
     */
    protected void sendRecordingData(final int texture, final float[] tex_mtx, final float[] mvp_mtx, final long timeStamps) {
        try {
            synchronized (mRecordLock) {
                if (mVideoEncoder == null) return;
                mVideoEncoder.frameAvailableSoon(texture, mvp_mtx, tex_mtx);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final MediaEncoder.MediaEncoderListener mMediaEncoderListener = new MediaEncoder.MediaEncoderListener() {
        @Override
        public void onPrepared(final MediaEncoder encoder) {
            try {
                if (encoder instanceof MediaVideoEncoder) {
                    // Queued onto the GL thread so that eglGetCurrentContext returns the preview
                    // renderer's context, which is then given to the encoder.
                    fu_base_gl_surface.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            // A prepare that arrives after a back-press abort must not attach the
                            // encoder.
                            if (mIsRecordStopped) return;
                            MediaVideoEncoder videoEncoder = (MediaVideoEncoder) encoder;
                            videoEncoder.setEglContext(EGL14.eglGetCurrentContext());
                            synchronized (mRecordLock) {
                                mVideoEncoder = videoEncoder;
                            }
                        }
                    });
                }
            } catch (Exception e) {
                Logger2.e(TAG, "==onPrepared=e=" + e.getMessage());
            }
        }

        @Override
        public void onStopped(MediaEncoder encoder) {
            // Aborted takes are neither rejected nor accepted; the button label is left as it was.
            if (mIsRecordStopped) return;
            try {
                if (encoder instanceof MediaVideoEncoder) {
                    // The check uses less-or-equal; with minSeconds 2, a take stopped at 2 seconds
                    // is rejected and one at 3 seconds is accepted.
                    if (elapsedSeconds <= minSeconds) {//不满最小录制时长
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.postLongToast("请重新录制");
                                if (tv_record != null) {
                                    tv_record.setText("开始录制");
                                }
                            }
                        });
                    } else {
                        // Setting filePath is what lets right_1_click upload this take.
                        filePath = mVideoOutFile.getAbsolutePath();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != tv_record) {
                                    tv_record.setText("重新录制(已录制" + elapsedSeconds + "s)");
                                }
                                if (titleBar != null) {
                                    titleBar.showRightButton();
                                    titleBar.setRightText("提交", R.color.colorPrimary);
                                }
                                ToastUtil.postLongToast("录制完成");
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onSurfaceCreated() {
        try {
            if (mFURenderer != null) {
                mFURenderer.onSurfaceCreated("customcamera");
            }
        } catch (Exception e) {
            Logger2.e(TAG, "onSurfaceCreated ,e:" + e.getMessage());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a result for this request code that covers all three permissions is evaluated;
        // anything else counts as failure.
        if (requestCode == permissionRequestCode &&
                permissions.length == requiredPermissions.length) {
            permissionsGranted = false;
            // The flag ends true only if every result is granted; it stops at the first denial,
            // and an empty result array leaves it false.
            for (int result : grantResults) {
                permissionsGranted = result == PackageManager.PERMISSION_GRANTED;
                if (!permissionsGranted) {
                    break;
                }
            }
            if (permissionsGranted) {
                // Setup runs again here because the preview was first set up before the
                // permissions existed.
                initCameraPreview();
            } else {
                ToastUtil.postLongToast("权限开启失败,关闭页面重新操作");
            }
        } else {
            ToastUtil.postLongToast("权限开启失败,关闭页面重新操作");
        }
    }

    @Override
    public int onDrawFrame(byte[] img,int texture, int w, int h,int facecount,
                           float[] tmx, float[] mvx, long timeStamp) {
        int fuTex = 0;
        if (null != mFURenderer) {
            // Returns the processed texture, or 0 when no FURenderer was created; the same texture
            // is both recorded and returned for display.
            fuTex = mFURenderer.onDrawFrameSingleInput(img,w, h,2);
        }
        // The texture is already upright after FURenderer, so the identity matrix is passed as the
        // texture transform, and the timestamp is divided by 1000.
        sendRecordingData(fuTex, GlUtil.IDENTITY_MATRIX, mvx, timeStamp / 1000);
        return fuTex;
    }

    @Override
    public void onSurfaceDestroy() {
        try {
            if (mFURenderer != null) {
                mFURenderer.onSurfaceDestroyed();
            }
        } catch (Exception e) {
            Logger2.e(TAG, "onSurfaceDestroy,E:" + e.getMessage());
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {

    }

    @Override
    public void onCameraChanged(int frontCameraOrientation, int backCameraOrientation) {
        try {
            if (mFURenderer != null) {
                mFURenderer.onCameraChanged(frontCameraOrientation, backCameraOrientation);
            }
        } catch (Exception e) {
            Logger2.e(TAG, "onCameraChanged,E:" + e.getMessage());
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 根据重力方向更新设备朝向
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float arr[] = event.values;

            float x = arr[0];
            float y = event.values[1];
            float z = event.values[2];

            // Gravity above 3 on the x or y axis counts as upright. With both at or below 3, for
            // example lying flat, the last orientation is kept.
            boolean isVertical = Math.abs(x) > 3 || Math.abs(y) > 3;

            if(isVertical) {
                // The dominant axis picks the angle: x 9.8 and y 0.5 gives 0, x -9.8 gives 180, y
                // 9.8 gives 90, and y -9.8 gives 270.
                boolean isRight = Math.abs(x) > Math.abs(y);
                if(isRight) {
                    if(mFURenderer != null) {
                        mFURenderer.onDeviceOrientationChanged(x > 0?0:180);
                    }
                } else {
                    if(mFURenderer != null) {
                        mFURenderer.onDeviceOrientationChanged(y > 0?90:270);
                    }
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    protected void onPause() {
        super.onPause();

        try {
            // Wrapped because both objects stay null when preview setup threw.
            mSensorManager.unregisterListener(this);
            beautyCameraRenderer.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            beautyCameraRenderer.onResume();
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private File createOutputFile(int type) {
        File outputFile = null;
        try {
            File mediaFile;
            // App-specific external storage plus a VideoCache subfolder, created on first use; a
            // failed mkdirs yields null.
            String fileDir = getExternalFilesDir(null).getPath() + "/" + "VideoCache";
            File albumF = new File(fileDir);
            if (!albumF.exists()) {
                if (!albumF.mkdirs()) {
                    Logger2.e(TAG, "failed to create directory");
                    return null;
                }
            }
            // The name is the user id plus a timestamp to the second, so two takes started within
            // the same second share a path.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            if (type == MEDIA_TYPE_IMAGE) {
                videoPath = albumF.getPath() + File.separator + UserSession.getUserid() + "_" + timeStamp + ".jpg";
                mediaFile = new File(videoPath);
            } else if (type == MEDIA_TYPE_VIDEO) {
                videoPath = albumF.getPath() + File.separator + UserSession.getUserid() + "_" + timeStamp + ".mp4";
                mediaFile = new File(videoPath);
            } else {
                return null;
            }
            outputFile = mediaFile;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a null external files directory, clears videoPath and
            // returns null, which startRecording treats as failure.
            videoPath = "";
        }
        return outputFile;
    }
}
