/*
 * Shows a centred dialog with one row each for location, storage, camera and microphone. Each
 * row's tick reflects the current grant state, redrawn on binding, on resume and after every
 * permission result. Taps go through request, which asks only for permissions not yet granted.
 * Because the dialog itself calls requestPermissions, the answer comes back to its own
 * onRequestPermissionsResult.
 */
package com.mm.michat.home.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.common.widget.BaseCenterDialog;

import java.util.ArrayList;
import java.util.List;

import android.support.v4.app.ActivityCompat;

/**
 * Asked once on the home page: lists location, album (storage), camera and microphone with a tick
 * for each one already granted. A row asks for its permission; the button asks for all that are
 * still missing and closes the dialog; the close area just closes it.
 */
public class OncePermissionDialog extends BaseCenterDialog {
    /**
     * Passed to requestPermissions; the result handler refreshes the ticks without checking it.
     */
    private static final int REQUEST_CODE = 1006;
    Unbinder unbinder;
    public TextView btn_once_permission;
    public RelativeLayout layout_once_permission_location;
    public RelativeLayout layout_once_permission_album;
    public RelativeLayout layout_once_permission_camera;
    public RelativeLayout layout_once_permission_mic;
    public ImageView iv_location_head;
    public ImageView iv_album_head;
    public ImageView iv_camera_head;
    public ImageView iv_mic_head;
    public ImageView iv_location_check;
    public ImageView iv_album_check;
    public ImageView iv_camera_check;
    public ImageView iv_mic_check;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog);
        setDimAmount(0.7);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_once_permission;
    }

    @Override
    public void bindView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Ticks are drawn as soon as the views are bound, before the dialog is first resumed.
        refreshChecks();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawing on resume picks up grants changed elsewhere, such as in system settings, while
        // the dialog was paused.
        refreshChecks();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Checks through the activity, so getActivity() must be non-null; refreshChecks guards that.
     */
    private boolean granted(String permission) {
        return ActivityCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void refreshChecks() {
        // Returns early before binding, after unbind, or when detached; one bound tick stands for
        // all four.
        if (iv_location_check == null || getActivity() == null) {
            return;
        }
        // Each tick checks one permission, fine location and read storage, although their rows
        // also request coarse location and write storage.
        iv_location_check.setVisibility(granted(Manifest.permission.ACCESS_FINE_LOCATION) ? View.VISIBLE : View.INVISIBLE);
        iv_album_check.setVisibility(granted(Manifest.permission.READ_EXTERNAL_STORAGE) ? View.VISIBLE : View.INVISIBLE);
        iv_camera_check.setVisibility(granted(Manifest.permission.CAMERA) ? View.VISIBLE : View.INVISIBLE);
        iv_mic_check.setVisibility(granted(Manifest.permission.RECORD_AUDIO) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Asks only for what is missing: with the camera already granted, the button asks for the five
     * others, and nothing is requested when all are granted.
     */
    private void request(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!granted(permission)) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            requestPermissions(missing.toArray(new String[missing.size()]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Runs for any request code and redraws the ticks to show what the user just allowed or
        // denied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        refreshChecks();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_once_permission_location:
                request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                break;
            case R.id.layout_once_permission_album:
                request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.layout_once_permission_camera:
                request(Manifest.permission.CAMERA);
                break;
            case R.id.layout_once_permission_mic:
                request(Manifest.permission.RECORD_AUDIO);
                break;
            case R.id.btn_once_permission:
                // Asks for all six at once and closes the dialog without waiting for the answer.
                request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
                dismiss();
                break;
            case R.id.layout_close:
                dismiss();
                break;
        }
    }
}
