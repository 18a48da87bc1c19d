/*
 * Base for the app's screens. Before creation it checks the application's launch stage and
 * restarts the app if that stage is not 1. It tracks each created activity in ActivityTaskManager
 * and in a static reference to the most recently created one. It also sizes an optional top
 * placeholder view to the status bar height and logs each lifecycle hook under one tag. Subclasses
 * also get permission request codes, permission groups and a helper that shows a tips dialog.
 */
package com.mm.michat.common.base;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.mm.framework.base.BaseActivity;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.zego.dialog.CenterTipsDialog;

import java.util.List;

import unnamed.ActivityTaskManager;
import unnamed.AppCacheHelper;
import unnamed.AppUtils;
import unnamed.DisplayUtils2;
import unnamed.StatusBarHelper2;

public abstract class MichatBaseActivity extends BaseActivity {

    /**
     * Set in onCreate to the most recently created instance; onDestroy does not reset it.
     */
    public static MichatBaseActivity activity;

    /**
     * Request codes 999 to 1008 are all distinct, so permission and settings results can be told
     * apart by code.
     */
    public static final int RC_READPHONE_WRITEEXTERNAL = 1008;
    public static final int RC_CAMERA_AND_RECORD_AUDIO = 1000;

    public static final int RC_RECORD_AUDIO = 1001;
    public static final int RC_RECORD_CAMREA = 1002;
    public static final int RC_RECORD_AUDIO_INVITE = 1003;
    public static final int RC_RECORD_CAMREA_INVITE = 1004;
    public static final int RC_RECORD_LOCATION = 1005;
    public static final int RC_RECORD_AUDIO_MATCHING = 1006;
    public static final int RC_RECORD_CAMREA_MATCHING = 1007;
    public final static int NAV_SETTING_REQUESTCODE = 999;//前往系统设置请求码

    /**
     * Permission groups for subclasses to request; Perms combines the audio and camera
     * permissions.
     */
    public static String[] readPhoneStatePerms = {Manifest.permission.READ_PHONE_STATE};
    public static String[] writeExternalStoragePerms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static String[] ReadAndWritePerms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static String[] audioPerms = {Manifest.permission.RECORD_AUDIO};
    public static String[] cameraPerms = {Manifest.permission.CAMERA};
    public static String[] LocationPerms = {Manifest.permission.ACCESS_COARSE_LOCATION};
    public static String[] Perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};


    public final boolean settingBarBlack = true;

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        // A launch stage other than 1 restarts the app and finishes this activity, skipping the
        // status-bar setup in the else branch.
        if (MiChatApplication.launchStage != 1) {
            Log.i("MichatBaseActivityTEST:","reInitApp");
            AppUtils.restartApp();
            finish();
        } else {
            Log.d("MichatBaseActivityTEST", "beforeCreate " + this.getClass().getSimpleName());
            // The third comparison is between equal constant strings, so the condition always
            // holds and light status-bar mode is always applied.
            if ("com.nightlove".equals("com.mm.boliao")
                    || "com.nightlove".equals("com.mm.tutu")
                    || "com.nightlove".equals("com.nightlove")
                    || "com.nightlove".equals("com.diying.huliao")
                    ) {
                StatusBarHelper2.setLightMode(this, settingBarBlack);
            }


        }

    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        Log.d("MichatBaseActivityTEST", "setContentView " + this.getClass().getSimpleName());
    }

    @Override
    protected void initTopTitleBar() {
        super.initTopTitleBar();
        Log.d("MichatBaseActivityTEST", "initTopTitleBar " + this.getClass().getSimpleName());
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        Log.d("MichatBaseActivityTEST", "afterCreate " + this.getClass().getSimpleName());
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Log.d("MichatBaseActivityTEST", "getIntentData " + this.getClass().getSimpleName());
    }

    @Override
    protected void initView() {
        // Unlike the other logged hooks, this one does not call super.
        Log.d("MichatBaseActivityTEST", "initView " + this.getClass().getSimpleName());
    }

    @Override
    protected void initData() {
        super.initData();
        Log.d("MichatBaseActivityTEST", "initData " + this.getClass().getSimpleName());
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwritten by every activity created later, so it holds only the latest one.
        activity = this;
        Log.d("MichatBaseActivityTEST", "onCreate " + this.getClass().getSimpleName());
        // Paired with removeActivity in onDestroy.
        ActivityTaskManager.getInstance().addActivity(this);

        // The placeholder is optional; screens without view_top, or whose view has no layout
        // params, return here unchanged.
        View topView = findViewById(R.id.view_top);
        if (null == topView) {
            return;
        } else {
            int statusBarHeight = DisplayUtils2.getStatusBarHeight();
            ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
            if (null == layoutParams) {
                return;
            }
            // Makes the placeholder exactly as tall as the status bar, so content placed below it
            // starts under the status bar.
            layoutParams.height = statusBarHeight;
            topView.setLayoutParams(layoutParams);
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("MichatBaseActivityTEST", "onDestroy " + this.getClass().getSimpleName());
        ActivityTaskManager.getInstance().removeActivity(this);
        // Trims the application cache each time any activity is destroyed.
        AppCacheHelper.trimCache(MiChatApplication.getInstance().getApplicationContext());
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
    }


    /**
     * Packs the title, message, cancel flag and confirm text under the dialog's own argument keys,
     * then shows the dialog with the tag "center_tips".
     */
    public void showTipsDialog(String title, String retrumMsg, boolean isretrum, String sureText, CenterTipsDialog.ActionListener listener) {
        Bundle args = new Bundle();
        args.putString(CenterTipsDialog.TITLE_KEY, title);
        args.putString(CenterTipsDialog.DESCRIBE_KEY, retrumMsg);
        args.putBoolean(CenterTipsDialog.NEED_CANCEL_KEY, isretrum);
        args.putString(CenterTipsDialog.SURE_TEXT_KEY, sureText);
        CenterTipsDialog centerTipsDialog = new CenterTipsDialog();
        centerTipsDialog.setArguments(args);
        centerTipsDialog.show(getSupportFragmentManager(), "center_tips");
        // The listener is attached after show; a null listener leaves the dialog without one.
        if (listener != null)
            centerTipsDialog.setClickListener(listener);
    }

}
