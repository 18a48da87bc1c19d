// Stand-in (plain) for FaceUnity demo's BeautyCameraRenderer, which drives the camera device and renders its frames
// on the GLSurfaceView: it opens no camera, so no camera frame is ever drawn. As the GL renderer it reports the
// surface being created, changed and (on pause) destroyed to its listener; it keeps the camera facing (switchCamera
// reports the change) and the exposure compensation.
package com.faceunity.nama.customrenderer;

import android.app.Activity;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import com.faceunity.nama.utils.CameraUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class BeautyCameraRenderer implements GLSurfaceView.Renderer {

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

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        listener.onSurfaceCreated();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        listener.onSurfaceChanged(width, height);
    }

    /** There is no camera frame to draw. */
    @Override
    public void onDrawFrame(GL10 gl) {
    }

    public void onResume() {
        glSurfaceView.onResume();
    }

    public void onPause() {
        glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                listener.onSurfaceDestroy();
            }
        });
        glSurfaceView.onPause();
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
