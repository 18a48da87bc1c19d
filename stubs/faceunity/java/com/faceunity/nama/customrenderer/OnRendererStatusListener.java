// Stand-in (plain) for FaceUnity demo's OnRendererStatusListener: what the camera renderer tells its user.
package com.faceunity.nama.customrenderer;

public interface OnRendererStatusListener {

    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    int onDrawFrame(byte[] cameraNV21Byte, int cameraTextureId, int cameraWidth, int cameraHeight, int frameId, float[] mtx, float[] mvp, long timeStamp);

    void onSurfaceDestroy();

    void onCameraChanged(int cameraFacing, int cameraOrientation);
}
