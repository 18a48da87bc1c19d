// Stand-in (plain) for the QQ open SDK's Tencent, the QQ sign-in entry: there is no QQ app here, so a sign-in request
// is answered with onError (QQ not available) and no login data ever comes back; it keeps an open id and token set
// by the app.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    private final QQToken token;

    private Tencent(String appId) {
        this.token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    /** Hands a QQ result to the listener; there are no QQ results here, so false. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(QQUnavailable.error());
        return QQUnavailable.ERROR_QQ_NOT_INSTALLED;
    }

    public void logout(Context context) {
        token.setOpenId(null);
        token.setAccessToken(null, "0");
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    /** Reads QQ login data from an activity result; none comes back here. */
    public void handleLoginData(Intent data, IUiListener listener) {
    }

    public QQToken getQQToken() {
        return token;
    }
}
