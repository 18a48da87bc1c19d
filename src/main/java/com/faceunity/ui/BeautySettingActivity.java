/*
 * Full-screen camera preview where the user tunes beauty parameters and uploads them. initView
 * connects a GLSurfaceView to a BeautyCameraRenderer, which calls back into this activity through
 * OnRendererStatusListener; those callbacks pass surface lifecycle events and each camera frame to
 * the shared FURenderer, and its int result goes back to the renderer. The accelerometer reports
 * device rotation to the same FURenderer. Taps drive camera focus and an exposure slider. The
 * control view's change callback sets mChangeParam, which later decides whether leaving asks to
 * save. Saving serializes the current parameter model to JSON, posts it, and finishes only when
 * the upload succeeds.
 */
package com.faceunity.ui;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.faceunity.entity.MyBeautyParameterModel;
import com.faceunity.nama.FURenderer;
import com.faceunity.nama.customrenderer.BeautyCameraRenderer;
import com.faceunity.nama.customrenderer.OnRendererStatusListener;
import com.faceunity.nama.customrenderer.gles.core.GlUtil;
import com.faceunity.nama.module.StickerModule;
import com.faceunity.nama.ui.CameraFocus;
import com.faceunity.nama.ui.VerticalSeekBar;
import com.faceunity.nama.utils.CameraUtils;
import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.liveroom.constants.LiveConstants;

import java.util.List;

import unnamed.AccountApi;
import org.greenrobot.eventbus.EventBus;
import unnamed.ClickCallback2;
import unnamed.ConfirmDialog2;
import unnamed.DataCallback;
import unnamed.Logger2;
import unnamed.PermissionUtils;
import unnamed.RoomCloseInfo;
import unnamed.ScreenUtils;
import unnamed.ToastUtil;
import unnamed.UrlHandler;

/**
 * 美颜参数设置
 */
public class BeautySettingActivity extends MichatBaseActivity implements SensorEventListener, OnRendererStatusListener{
    @BindView(R.id.fu_base_gl_surface)
    GLSurfaceView mGlSurfaceView;//gl绘图
    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;
    @BindView(R.id.fu_base_top_background)
    ImageView fuBaseTopBackground;
    @BindView(R.id.fu_base_back)
    ImageButton fuBaseBack;
    @BindView(R.id.fu_base_camera_change)
    ImageButton fuBaseCameraChange;
    @BindView(R.id.photograph_focus)
    CameraFocus photographFocus;//相机聚焦图片
    @BindView(R.id.photograph_light_seek)
    VerticalSeekBar photographLightSeek;//拍照调节亮度
    /**
     * Container of the exposure slider; a tap shows it and mCameraFocusDismiss hides it again.
     */
    @BindView(R.id.photograph_light_layout)
    LinearLayout photographLightLayout;
    @BindView(R.id.beauty_control_view)
    MyBeautyControlView beautyControlView;
    /**
     * Save button; it is made visible once the control view reports a parameter change.
     */
    @BindView(R.id.arb_savebeautyparameter)
    AlxUrlRoundButton arbSavebeautyparameter;
    /**
     * Read once in initView for the front camera and passed to FURenderer as the input image
     * orientation.
     */
    protected int mFrontCameraOrientation;//镜头旋转角度
    private SensorManager mSensorManager;//传感器管理
    private Sensor mSensor;//加速度传感器

    /**
     * Shared instance from FURenderer.getInstance; every renderer callback below checks it for
     * null before use.
     */
    protected FURenderer mFURenderer;//faceunity

    /**
     * Created in initView; onResume and onPause resume and pause it together with the activity.
     */
    BeautyCameraRenderer beautyCameraRenderer;//渲染器
    /**
     * Bound to the main looper, so the posted dismiss runnable touches views on the UI thread.
     */
    protected Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted 2000 ms after the last tap or slider move. Each poster first removes the pending
     * copy, so only the newest timer fires.
     */
    private final Runnable mCameraFocusDismiss = new Runnable() {
        @Override
        public void run() {
            // A zero-size layout hides the marker without changing its visibility.
            photographFocus.layout(0, 0, 0, 0);// 拍照对焦图片隐藏
            photographLightLayout.setVisibility(View.INVISIBLE);
        }
    };
    /**
     * Last boolean sent with flag 1 by the control view; when true, exitActivity asks whether to
     * save.
     */
    private boolean mChangeParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_beautysetting;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * 全屏、无标题、保持屏幕常亮
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // These calls come before super.beforeCreate, because requestWindowFeature only takes
        // effect if it is called before the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.beforeCreate(savedInstanceState);

    }

    /**
     * 初始化view
     * 1、检查摄像机权限
     * 2、初始化faceunity
     * 3、CameraRenderer设置为surface的render
     * 4、加速度传感器监听
     * 5、滑动调节曝光
     * 6、控制台回调
     */
    @Override
    protected void initView() {
        super.initView();
        setImmersive(getResources().getColor(R.color.transparent30), false);

        // A missing camera permission is requested with code 1004, but setup continues either way;
        // onPermissionsDenied handles a denial of that code.
        if (!PermissionUtils.hasPermissions(BeautySettingActivity.this,cameraPerms)){
            PermissionUtils.requestPermissions(BeautySettingActivity.this, "视频通话需要摄像头权限", 1004, cameraPerms);
        }

        //设置gl版本
        mGlSurfaceView.setEGLContextClientVersion(GlUtil.getSupportGLVersion(BeautySettingActivity.this));
        //相机初始化配置
        beautyCameraRenderer = new BeautyCameraRenderer(this, mGlSurfaceView,this);
        //获取镜头旋转角度
        mFrontCameraOrientation = CameraUtils.getCameraOrientation(Camera.CameraInfo.CAMERA_FACING_FRONT);
        // FURenderer is configured before the GLSurfaceView gets its renderer, so it is ready by
        // the time onSurfaceCreated is forwarded.
        mFURenderer = FURenderer.getInstance(BeautySettingActivity.this);
        mFURenderer.setUserScene("BeautySettingActivity");
        mFURenderer.setmInputImageOrientation(mFrontCameraOrientation);
        mFURenderer.setmInputTextureType(1);
        mFURenderer.setmStickerModule(new StickerModule());
        beautyControlView.setFaceBeautyManager(mFURenderer);
        mGlSurfaceView.setRenderer(beautyCameraRenderer);
        // In RENDERMODE_WHEN_DIRTY the view draws only when requestRender is called, not
        // continuously.
        mGlSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        // The accelerometer is only looked up here; onResume registers it and onPause unregisters
        // it.
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        photographLightSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Slider progress is scaled by 1/100 into the renderer's exposure value, so
                // progress 50 gives 0.5. onTouchEvent and onCameraChanged apply the reverse ×100
                // to set the slider.
                beautyCameraRenderer.setExposureCompensation(progress / 100.f);
                // Each move restarts the 2-second hide timer, so the slider stays up while it is
                // being dragged.
                mMainHandler.removeCallbacks(mCameraFocusDismiss);
                mMainHandler.postDelayed(mCameraFocusDismiss, 2000);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Only flag 1 is handled. Its payload is cast to boolean, so any other type would throw
        // ClassCastException. The save button is shown here and is not hidden again by this file.
        beautyControlView.changedBeautyParamCallBack(new ClickCallback2() {//参数改变回调
            @Override
            public void onclick(int flag, Object v) {
                switch (flag) {
                    case 1:
                        mChangeParam = (boolean) v;
                        if (mChangeParam && arbSavebeautyparameter.getVisibility() != View.VISIBLE) {
                            arbSavebeautyparameter.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });

    }



    @Override
    protected void initData() {
        super.initData();


    }

    @Override
    protected void onPause() {
        super.onPause();
        // The sensor listener is removed before the renderer pauses, the reverse of the order in
        // onResume.
        mSensorManager.unregisterListener(this);
        beautyCameraRenderer.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        beautyCameraRenderer.onResume();
        // The listener is registered after the renderer resumes, and onPause undoes both steps.
        mSensorManager.registerListener(this, mSensor, 3);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass gets the event first; if it consumes the event, no focus handling
        // happens.
        if (super.onTouchEvent(event)) {//在控制台滑动
            return true;
        }
        // Only a single-finger ACTION_DOWN is handled; moves, ups and multi-touch events return
        // false.
        if (event.getPointerCount() == 1 && event.getAction() == MotionEvent.ACTION_DOWN) {//在本界面点击
            photographLightLayout.setVisibility(View.VISIBLE);
            // The slider is synced from the renderer's current exposure, so 0.3 becomes progress
            // 30.
            photographLightSeek.setProgress((int) (beautyCameraRenderer.getExposureCompensation() * 100));
            float rawX = event.getRawX();
            float rawY = event.getRawY();
            int focusSize = getResources().getDimensionPixelSize(R.dimen.x150);
            int screenWidth = ScreenUtils.getDisplayMetrics(this).widthPixels;

            int marginTop = getResources().getDimensionPixelSize(R.dimen.x280);
            int marginHeight = getResources().getDimensionPixelSize(R.dimen.x44);
            int seekBarHeight = getResources().getDimensionPixelSize(R.dimen.x460);

            // 点击落在右侧亮度调节区域内时不对焦
            if (rawX > (screenWidth - focusSize)
                    && rawY > (marginTop - marginHeight) && rawY < (marginTop + seekBarHeight + marginHeight)) {
                return false;
            }
            // The focus request and the marker use the same raw screen coordinates, and the marker
            // then gets the same 2-second hide timer.
            beautyCameraRenderer.handleFocus(rawX, rawY, focusSize);
            photographFocus.showCameraFocus(rawX, rawY);
            mMainHandler.removeCallbacks(mCameraFocusDismiss);
            mMainHandler.postDelayed(mCameraFocusDismiss, 2000);
            return true;
        } else {
            return false;
        }
    }





    /**
     * The binding class wires these three ids to debounced listeners that call this method.
     */
    @OnClick({R.id.fu_base_back, R.id.fu_base_camera_change,
            R.id.arb_savebeautyparameter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fu_base_back:
                exitActivity();
                break;
            case R.id.fu_base_camera_change:
                // The renderer does the switching; the exposure slider is resynced when it reports
                // onCameraChanged.
                beautyCameraRenderer.switchCamera();
                break;
            case R.id.arb_savebeautyparameter:
                // The save button uploads immediately, without the exit prompt.
                saveBeautyParameter();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same save prompt as the on-screen back button.
        exitActivity();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        Logger2.d("PERMISSIONTEST","requestCode"+requestCode);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // Only the camera request from initView (code 1004) leads to the settings prompt; other
        // denials reach only the superclass.
        if (requestCode == 1004 ){
            showVideoPermission();
        }
    }

    /**
     * 摄像头权限被拒绝时提示前往设置
     */
    public void showVideoPermission() {
        // A RoomCloseInfo with the BACKGROUND close type is posted on the default EventBus before
        // the dialog opens. Any exception from building the dialog is logged and swallowed.
        EventBus.getDefault().post(new RoomCloseInfo(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
        try{
            ConfirmDialog2 builder = new ConfirmDialog2(this).build();
            // The dialog is non-cancelable, so the user must pick a button. Both buttons finish
            // the activity; the positive one first opens the camera permission page through
            // UrlHandler.
            builder.setCancelable(false);
            builder.setTitle("摄像头启动失败");
            builder.setMessage("使用视频通话功能需要摄像头权限，请前往系统设置设置");
            builder.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UrlHandler.handleUrl("in://power?type=camera",BeautySettingActivity.this);
                    finish();
                }
            });
            builder.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            builder.show();
        }catch (Exception e){
            Logger2.e(e.getMessage());
        }
    }

    public void exitActivity() {
        // Unsaved changes trigger a non-cancelable prompt. Save uploads and finishes only if the
        // upload succeeds; Cancel finishes without uploading.
        if (mChangeParam) {
            ConfirmDialog2 builder = new ConfirmDialog2(BeautySettingActivity.this).build();
            builder.setMessage("是否保存本次编辑?");
            builder.setPositiveButton("保存", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveBeautyParameter();
                }
            });
            builder.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            builder.setCancelable(false);
            builder.show();
        } else {
            finish();
        }
    }


    private void saveBeautyParameter() {
        Gson gson = new Gson();
        // The live parameters come from MyBeautyParameterModel.getCurrBeautyParameter and are
        // serialized with Gson.
        MyBeautyParameterModel currentBeautyParameterModel = MyBeautyParameterModel.getCurrBeautyParameter();
        String s = gson.toJson(currentBeautyParameterModel);
        // On success the returned string is toasted and the activity finishes. On failure the
        // message is toasted and the activity stays open, so the user can save again.
        new AccountApi().postBeautyParameter(s, new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtil.postShortToast(s);
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.postShortToast(msg);
            }
        });
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float X_lateral = event.values[0];
            float Y_longitudinal = event.values[1];
            float Z_vertical = event.values[2];
            // A reading counts only when the acceleration on X or Y exceeds 3 m/s²; when the
            // device lies nearly flat, FURenderer is not called.
            if (Math.abs(X_lateral) > 3 || Math.abs(Y_longitudinal) > 3) {
                // The stronger axis picks the orientation. X=8, Y=2 gives landscape 0, and X=-8
                // gives 180. X=1, Y=9 gives portrait 90, and Y=-9 gives 270.
                if (Math.abs(X_lateral) > Math.abs(Y_longitudinal)) {
                    //横屏
                    if (mFURenderer != null) {
                        mFURenderer.onDeviceOrientationChanged(X_lateral > 0 ? 0 : 180);
                    }
                } else {
                    //竖屏
                    if (mFURenderer != null) {
                        mFURenderer.onDeviceOrientationChanged(Y_longitudinal > 0 ? 90 : 270);
                    }
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    @Override
    public void onSurfaceCreated() {
        if (mFURenderer != null) {
            mFURenderer.onSurfaceCreated("customcamera");
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
    }

    @Override
    public int onDrawFrame(byte[] cameraNV21Byte, int cameraTextureId, int cameraWidth, int cameraHeight, int mFrameId, float[] mtx, float[] verMtx, long timeStamp) {
        if (mFURenderer != null) {
            // Only the NV21 bytes and frame size go to FURenderer; the texture id, matrices and
            // timestamp are not passed on.
            return mFURenderer.onDrawFrameSingleInput(cameraNV21Byte, cameraWidth, cameraHeight, 2);
        }

        // With no FURenderer, 0 goes back to the renderer instead of a processed result.
        return 0;
    }


    @Override
    public void onSurfaceDestroy() {
        if (mFURenderer != null) {
            mFURenderer.onSurfaceDestroyed();
        }
    }

    @Override
    public void onCameraChanged(int cameraID, int orientation) {
        if (mFURenderer != null) {
            mFURenderer.onCameraChanged(cameraID, orientation);
        }
        // This callback may arrive off the UI thread, so the slider update is posted with
        // runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int currentLight = (int) (beautyCameraRenderer.getExposureCompensation() * 100);
                photographLightSeek.setProgress(currentLight);
            }
        });
    }

}
