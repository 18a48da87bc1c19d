// Stand-in (plain) for the MSA OAID SDK's MdidSdkHelper: as MdidSdk, identifiers are reported as not supported.
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        return new MdidSdk().InitSdk(context, listener);
    }
}
