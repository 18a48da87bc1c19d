// Stand-in (plain) for FaceUnity's FURenderer, the beauty renderer over the native Nama engine: it keeps the
// settings and beauty parameters the app gives it and hands every frame on unchanged (a texture comes back as the
// same texture; an NV21 buffer is left as it is and no texture is drawn, so 0 comes back).
package com.faceunity.nama;

import android.content.Context;

import com.faceunity.nama.module.StickerModule;
import com.faceunity.nama.utils.CameraUtils;

import java.util.HashMap;
import java.util.Map;

public class FURenderer {

    private static Context appContext;
    private static FURenderer instance;

    private final Map<String, Object> beautyParameters = new HashMap<>();
    private String userScene;
    private String surfaceScene;
    private int cameraFacing;
    private int cameraOrientation;
    private int inputImageOrientation;
    private int inputTextureType;
    private int deviceOrientation;
    private StickerModule stickerModule;

    /** Called once at start; the native engine would load its bundles here. */
    public static void setup(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized FURenderer getInstance(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        if (instance == null) {
            instance = new FURenderer();
        }
        return instance;
    }

    public static int getCameraOrientation(int cameraFacing) {
        return CameraUtils.getCameraOrientation(cameraFacing);
    }

    public void setUserScene(String scene) {
        userScene = scene;
    }

    public String getUserScene() {
        return userScene;
    }

    public void setmCameraFacing(int cameraFacing) {
        this.cameraFacing = cameraFacing;
    }

    public void setmInputImageOrientation(int orientation) {
        this.inputImageOrientation = orientation;
    }

    public void setmInputTextureType(int textureType) {
        this.inputTextureType = textureType;
    }

    public void setmStickerModule(StickerModule stickerModule) {
        this.stickerModule = stickerModule;
    }

    public void onSurfaceCreated(String scene) {
        surfaceScene = scene;
    }

    public void onSurfaceDestroyed() {
        surfaceScene = null;
    }

    public void onCameraChanged(int cameraFacing, int cameraOrientation) {
        this.cameraFacing = cameraFacing;
        this.cameraOrientation = cameraOrientation;
    }

    public void onDeviceOrientationChanged(int deviceOrientation) {
        this.deviceOrientation = deviceOrientation;
    }

    /** Returns the input texture unchanged. */
    public int onDrawFrameSingleInput(int texId, int width, int height) {
        // In this stub the frame comes back as the same texture it was given. FaceUnity's renderer
        // returns the id of a texture it has drawn the beauty effects into, so callers here see no
        // beauty applied.
        return texId;
    }

    /** Leaves the image buffer unchanged; no texture is drawn, so 0 is returned. */
    public int onDrawFrameSingleInput(byte[] img, int width, int height, int format) {
        return 0;
    }

    /** Sets one beauty parameter (e.g. "blur_level") for the frames to come. */
    public void setBeautyParameter(String name, Object value) {
        beautyParameters.put(name, value);
    }

    public Object getBeautyParameter(String name) {
        return beautyParameters.get(name);
    }
}
