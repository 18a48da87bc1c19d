// Stand-in (plain) for FaceUnity demo's BeautyCameraRenderer, which drives the camera device and a GL renderer: it
// opens no camera and draws no frames; it keeps the camera facing (switchCamera reports the change to the listener)
// and the exposure compensation.
package com.faceunity.nama.customrenderer;

import android.app.Activity;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import com.faceunity.nama.utils.CameraUtils;

public class BeautyCameraRenderer {

    private final Activity activity;
    private final GLSurfaceView glSurfaceView;
    private final OnRendererStatusListener listener;
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private float exposureCompensation = 0.5f;

    public BeautyCameraRenderer(Activity activity, GLSurfaceView glSurfaceView, OnRendererStatusListener listener) {
        this.activity = activity;
        this.glSurfaceView = glSurfaceView;
        this.listener = listener;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void switchCamera() {
        cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        listener.onCameraChanged(cameraFacing, CameraUtils.getCameraOrientation(cameraFacing));
    }

    /** Focus on the touched point; there is no camera to focus. */
    public void handleFocus(float rawX, float rawY, int areaSize) {
    }

    /** Exposure compensation as a fraction 0 to 1. */
    public float getExposureCompensation() {
        return exposureCompensation;
    }

    public void setExposureCompensation(float value) {
        exposureCompensation = value;
    }
}
