// Stand-in (plain) for the WeBank camera library's CameraException: a camera error with its type and code.
package com.webank.mbank.wecamera.error;

public class CameraException extends RuntimeException {

    public static final int TYPE_DEVICE = 1;

    private final int type;
    private final int code;

    public CameraException(int type, int code, String message, Throwable cause) {
        super(message, cause);
        this.type = type;
        this.code = code;
    }

    public static CameraException ofDevice(int code, String message) {
        return new CameraException(TYPE_DEVICE, code, message, null);
    }

    public static CameraException ofDevice(int code, String message, Throwable cause) {
        return new CameraException(TYPE_DEVICE, code, message, cause);
    }

    public int type() {
        return type;
    }

    public int code() {
        return code;
    }
}
