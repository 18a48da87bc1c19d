/*
 * Base for live screens: keeps the screen on, makes the status bar translucent, inflates and binds
 * the layout, and runs the same init sequence as a plain base activity. When
 * LiveConstants.liveFlag4 is set, onViewReady is held back while an accelerometer listener is
 * registered to feed device orientation to mFURenderer and camera and microphone permissions are
 * checked. onViewReady then runs either at once or from onRequestPermissionsResult. The saved
 * Bundle is kept in a field so the later call can still pass it, and onDestroy clears the renderer
 * and unregisters the listener.
 */
package com.mm.michat.zego.base;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.faceunity.nama.FURenderer;
import com.mm.framework.base.BaseHintActivity;
import com.mm.michat.liveroom.constants.LiveConstants;

import java.text.SimpleDateFormat;
import java.util.LinkedList;

import unnamed.ToastUtil;
import unnamed.PermissionUtil;
import android.support.v4.app.ActivityCompat;
import unnamed.Logger2;

public abstract class AbsBaseLiveActivity extends BaseHintActivity {
    protected Resources mResources;
    protected Handler mHandler;
    protected ProgressDialog progressDialog;

    protected LinkedList<String> messageQueue = new LinkedList<>();

    private static SimpleDateFormat timeFormat = new SimpleDateFormat("[hh:mm:ss.SSS]");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The translucent-status flag is set with its own mask.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // initView runs before initBase, so mResources, mHandler and progressDialog are still null
        // inside it.
        initView(savedInstanceState);
        initBase();
        initData(savedInstanceState);
        initListener(savedInstanceState);
        // Stored before checkPermissions because onViewReady may run later from the permission
        // callback, which receives no Bundle of its own.
        this.savedInstanceState = savedInstanceState;

        if (LiveConstants.liveFlag4){
            registerSensor();
            checkPermissions();
        }else {
            // With the flag off there is no sensor and no permission check, and the view is
            // finished immediately.
            onViewReady(savedInstanceState);
        }

    }

    private Bundle savedInstanceState;

    /**
     * Set true only on the permission-callback path; it stays false when permissions were already
     * granted or on versions before M, even though onViewReady runs then too.
     */
    protected boolean permissionGranted = false;

    void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtil.checkPermission(this, CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    PermissionUtil.checkPermission(this, RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                onViewReady(savedInstanceState);
            } else {
                // Request code 101 must match the check in onRequestPermissionsResult, and the
                // array order (camera, then audio) is why the results are read at index 0 and 1.
                ActivityCompat.requestPermissions(this, new String[]{CAMERA, RECORD_AUDIO}, 101);
            }
        } else {
            onViewReady(savedInstanceState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 101) {
            try {
                // If the request is interrupted and grantResults comes back short or empty, this
                // indexing throws and the catch below shows the combined toast instead.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = true;
                    onViewReady(savedInstanceState);
                } else {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        ToastUtil.postShortToast("请检查摄像头权限");
                    }
                    if (grantResults[1] == PackageManager.PERMISSION_DENIED) {
                        ToastUtil.postShortToast("请检查录音权限");
                    }
                    // On any denial the user is sent to this app's system details page, and
                    // onViewReady is not called on this path.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.postShortToast("请检查录音和摄像头权限是否开启");
            }
        }
    }

    private void initBase() {
        mResources = getResources();
        // getHandlerCallback returns null by default, so messages go to the Handler's own
        // handleMessage unless a subclass supplies a callback.
        mHandler = new Handler(getHandlerCallback());
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initListener(Bundle savedInstanceState);

    /**
     * Empty by default, so calls do nothing unless a subclass overrides them.
     */
    protected void logEvent(String event, Object... params) {
    }

    protected void showHint(String message) {
    }

    protected Handler.Callback getHandlerCallback() {
        return null;
    }

    protected abstract void onViewReady(Bundle savedInstanceState);

    public SensorManager mSensorManager;
    public Sensor accelerometer;
    public FURenderer mFURenderer;
    // Maps accelerometer tilt to a device orientation for the renderer.
    public SensorEventListener sensorListener = new SensorEventListener(){
        @Override
        public void onSensorChanged(SensorEvent event) {
            Logger2.d("AbsBaseLiveActivity","onSensorChanged");
            if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                boolean victical = Math.abs(x) > Math.abs(y);
                // Below 3.0 on both axes (for example, a phone lying flat with x=0.4, y=0.6) no
                // orientation is sent, and the renderer keeps its last value.
                if (Math.abs(x) > 3.0 || Math.abs(y) > 3.0) {
                    if (victical) {
                        if (mFURenderer != null){
                            // For example, x=9.8 and y=0.5 give 0, and x=-9.8 gives 180.
                            mFURenderer.onDeviceOrientationChanged(x > 0 ? 0 : 180);
                        }
                    } else {
                        if (mFURenderer != null){
                            // For example, y=9.8 and x=0.5 give 90, and y=-9.8 gives 270.
                            mFURenderer.onDeviceOrientationChanged(y > 0 ? 90 : 270);
                        }
                    }
                }
            }
        }
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    void registerSensor(){
        // Failures are caught and printed, so a sensor problem does not stop onCreate from
        // continuing to the permission check.
        try {
            mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mSensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    void unregisterSensor(){
        // Null when registerSensor never ran, which is the case whenever liveFlag4 was off.
        if (mSensorManager != null){
            mSensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so that any sensor event still delivered skips the renderer through the
        // listener's null checks.
        mFURenderer = null;
        unregisterSensor();
    }
}
