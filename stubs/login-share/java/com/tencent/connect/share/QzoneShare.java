// Stand-in (plain) for the QQ open SDK's QzoneShare: a share to Qzone is answered with onError (QQ not available).
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.QQUnavailable;

public class QzoneShare {

    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";

    public QzoneShare(Context context, QQToken token) {
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(QQUnavailable.error());
    }
}
