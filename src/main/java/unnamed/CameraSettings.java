/*
 * Mutable holder for one opened camera and its details. It is filled in through chained setters
 * that each return this, and read through the CameraInfo interface it implements.
 */
package unnamed;

import android.hardware.Camera;

import com.webank.mbank.wecamera.config.feature.CameraFacing;

public class CameraSettings implements CameraInfo {

    private Camera mCamera;
    private int mOrientation;
    private int mCameraId;
    private CameraFacing facing;
    private SizeSelector sizeSelector;

    /**
     * Android's per-camera info record, separate from the CameraInfo interface this class
     * implements. It stays null until setCameraInfo is called.
     */
    private Camera.CameraInfo cameraInfo;

    @Override
    public Object getCameraRef() {
        // Returns the same Camera object as getCamera, typed as Object. It is null until setCamera
        // is called.
        return getCamera();
    }

    @Override
    public SizeSelector getSizeSelector() {
        return sizeSelector;
    }

    public CameraSettings setSizeSelector(SizeSelector sizeSelector) {
        this.sizeSelector = sizeSelector;
        return this;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public CameraSettings setCamera(Camera camera) {
        mCamera = camera;
        return this;
    }

    @Override
    public CameraFacing getFacing() {
        return facing;
    }

    public CameraSettings setFacing(CameraFacing facing) {
        this.facing = facing;
        return this;
    }

    @Override
    public int getOrientation() {
        return mOrientation;
    }

    /**
     * Stored as given, with no range check.
     */
    public CameraSettings setOrientation(int orientation) {
        mOrientation = orientation;
        return this;
    }

    @Override
    public int getCameraId() {
        return mCameraId;
    }

    public CameraSettings setCameraId(int cameraId) {
        mCameraId = cameraId;
        return this;
    }

    public Camera.CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public CameraSettings setCameraInfo(Camera.CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
        return this;
    }
}
