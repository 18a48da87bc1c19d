// Stand-in for the Tencent iLiveSDK / CallSDK / AVSDK (interactive audio-video engine): accepts the
// app's calls and reports what the engine reports for them; no media, no network.
package com.tencent.ilivesdk.core;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.ilivesdk.ILiveCallBack;

/**
 * Login of the live SDK. Its signalling runs through the IM client, so logging in here logs the
 * user in to the IM client (TIMManager) with the same id and signature.
 */
public class ILiveLoginManager {
    private static final ILiveLoginManager instance = new ILiveLoginManager();

    private TILVBStatusListener statusListener;

    private ILiveLoginManager() {
    }

    public static ILiveLoginManager getInstance() {
        return instance;
    }

    public void iLiveLogin(final String identifier, String userSig, final ILiveCallBack callBack) {
        TIMManager.getInstance().login(identifier, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError("IMSDK", code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callBack != null) {
                    callBack.onSuccess(identifier);
                }
            }
        });
    }

    public void iLiveLogout(final ILiveCallBack callBack) {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError("IMSDK", code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callBack != null) {
                    callBack.onSuccess(0);
                }
            }
        });
    }

    public boolean isLogin() {
        return !TIMManager.getInstance().getLoginUser().isEmpty();
    }

    /**
     * @return the logged-in user's id, "" when nobody is logged in
     */
    public String getMyUserId() {
        return TIMManager.getInstance().getLoginUser();
    }

    /**
     * The listener is only stored: this stub never calls onForceOffline, whereas the real SDK
     * reports through it when the user is forced offline.
     */
    public void setUserStatusListener(TILVBStatusListener listener) {
        statusListener = listener;
    }

    public interface TILVBStatusListener {
        void onForceOffline(int error, String message);
    }
}
