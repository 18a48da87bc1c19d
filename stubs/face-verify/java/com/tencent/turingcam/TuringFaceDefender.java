// Stand-in (plain) for Tencent's Turing face-defender SDK (native anti-fraud checks of the camera): there is no such
// engine here; init does nothing and the version names the stand-in.
package com.tencent.turingcam;

import android.content.Context;

public class TuringFaceDefender {

    public static int init(Context context) {
        return 0;
    }

    public static String getSDKVersion() {
        return "stand-in";
    }
}
