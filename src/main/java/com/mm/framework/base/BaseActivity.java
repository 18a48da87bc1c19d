/*
 * Runs a fixed sequence of overridable hooks inside onCreate, so subclasses fill in only the steps
 * they need; only getLayoutResId and initView are required. A title bar exists only when a layout
 * is set, and it is attached and wired before initView, so from initView on both the ButterKnife
 * views and titleBar can be used. Title bar clicks and runtime permission results both come back
 * to this class and are turned into overridable callbacks, most of them empty.
 */
package com.mm.framework.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mm.framework.titlebar.TitleBarView;

import java.util.List;

import butterknife.ButterKnife;
import unnamed.PermissionUtils;
import unnamed.TitleBarClickListener;
import unnamed.TitleBarLayouts;

/**
 * Template for the app's screens. onCreate runs, in order: beforeCreate (window features),
 * getIntentData, the layout from getLayoutResId with its ButterKnife views, the title bar when
 * hasTitleBar (initTopTitleBar), initView, initData and afterCreate. The title bar's clicks come
 * back to the left_1_click/right_1_click… methods; the first left button closes the screen.
 */
public abstract class BaseActivity extends BaseHintActivity implements TitleBarClickListener, PermissionUtils.PermissionCallbacks {

    /**
     * Null when getLayoutResId returns 0; otherwise it is created even when hasTitleBar is false,
     * so subclasses may use it but must allow for null on layout-less screens.
     */
    protected TitleBarView titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so an override can still change the theme or request
        // window features before the activity's decor is built.
        beforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        getIntentData();
        int layoutResId = getLayoutResId();
        // A result of 0 skips setContentView and the ButterKnife binding, so a layout-less screen
        // must not rely on bound views.
        if (layoutResId != 0) {
            setContentView(layoutResId);
            ButterKnife.bind(this);
        }
        if (layoutResId != 0) {
            // screens without a title bar still use it for the status bar (setStatusBarEnabled/Resource)
            titleBar = new TitleBarView(this);
        }
        // Also needs a layout, because titleBar is null without one; initTopTitleBar runs only
        // here, after the bar has been added and given its click callback.
        if (hasTitleBar() && layoutResId != 0) {
            TitleBarLayouts.addToActivity(titleBar, this);
            titleBar.setTitleBarCall(this);
            initTopTitleBar();
        }
        // These run on every create, including recreation after a configuration change;
        // afterCreate gets the same saved state as beforeCreate.
        initView();
        initData();
        afterCreate(savedInstanceState);
    }

    protected void beforeCreate(Bundle savedInstanceState) {
    }

    protected abstract int getLayoutResId();

    protected boolean hasTitleBar() {
        return true;
    }

    protected void getIntentData() {
    }

    protected void initTopTitleBar() {
    }

    protected abstract void initView();

    protected void initData() {
    }

    protected void afterCreate(Bundle savedInstanceState) {
    }

    /**
     * Colours the status bar (API 21+); lightMode asks for dark status-bar icons (API 23+).
     */
    protected void setImmersive(int color, boolean lightMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The translucent flag must be cleared and system-bar drawing enabled for
            // setStatusBarColor to take effect; below API 21 the method does nothing.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Reads the current flags and flips only the light-status-bar bit, so other system
                // UI flags already set on the decor view are kept.
                int flags = window.getDecorView().getSystemUiVisibility();
                if (lightMode) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                window.getDecorView().setSystemUiVisibility(flags);
            }
        }
    }

    @Override
    public void left_1_click(boolean clicked) {
        // Finishes on any left-button click, whatever the clicked flag; a screen that must confirm
        // before leaving overrides this.
        finish();
    }

    @Override
    public void left_2_click() {
    }

    @Override
    public void center_click() {
    }

    @Override
    public void right_1_click() {
    }

    @Override
    public void right_2_click() {
    }

    @Override
    public void right_3_click() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on with this activity as the callbacks object; onPermissionsGranted
        // and onPermissionsDenied below are empty here, so a screen that requests permissions
        // overrides them to react.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
