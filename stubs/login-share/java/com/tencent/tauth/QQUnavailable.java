// Stand-in (plain) for the QQ open SDK: the error every QQ request gets here, since there is no QQ app or QQ server
// to sign in or share through.
package com.tencent.tauth;

public final class QQUnavailable {

    /** The SDK's code for "QQ is not installed". */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    public static UiError error() {
        return new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not available", "QQ sign-in and sharing are not available");
    }
}
