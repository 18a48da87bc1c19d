// Replacement for the Tencent IM transport (QAL) service: only its application context, set when the
// live SDK is initialised (ILiveSDK.initSdk).
package com.tencent.qalsdk.service;

import android.content.Context;

public class QalService {
    public static Context context;
}
