// Stand-in (plain) for the MSA OAID SDK's MdidSdk: there is no vendor identifier service here, so the listener is
// told that identifiers are not supported (no supplier) and the device-not-supported code is returned.
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdk {

    public int InitSdk(Context context, IIdentifierListener listener) {
        listener.OnSupport(false, null);
        return ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
