// Replacement (small, working) for FaceUnity demo's GlUtil: the identity matrix and the device's OpenGL ES major
// version.
package com.faceunity.nama.customrenderer.gles.core;

import android.app.ActivityManager;
import android.content.Context;
import android.opengl.Matrix;

public class GlUtil {

    public static final float[] IDENTITY_MATRIX;

    static {
        IDENTITY_MATRIX = new float[16];
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
    }

    /** The OpenGL ES major version the device supports (2 or 3). */
    public static int getSupportGLVersion(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int glVersion = am.getDeviceConfigurationInfo().reqGlEsVersion;
        return glVersion >= 0x30000 ? 3 : 2;
    }
}
