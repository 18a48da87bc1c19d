// Stand-in (plain) for the WeBank camera library's CameraFacing: the front or the back camera.
package com.webank.mbank.wecamera.config.feature;

public enum CameraFacing {
    BACK(false),
    FRONT(true);

    private final boolean front;

    CameraFacing(boolean front) {
        this.front = front;
    }

    public boolean isFront() {
        return front;
    }
}
