// Replacement (small, working) for FaceUnity demo's CameraUtils: the mounting orientation of the camera with the
// given facing, from android.hardware.Camera.
package com.faceunity.nama.utils;

import android.hardware.Camera;

public class CameraUtils {

    /** Orientation in degrees of the camera facing that way, 0 when there is none. */
    public static int getCameraOrientation(int cameraFacing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int orientation = 0;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == cameraFacing) {
                orientation = info.orientation;
                break;
            }
        }
        return orientation;
    }
}
