// Stand-in (plain) for the QQ open SDK's UserInfo: a profile request to QQ is answered with onError (QQ not
// available).
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.QQUnavailable;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(QQUnavailable.error());
    }
}
