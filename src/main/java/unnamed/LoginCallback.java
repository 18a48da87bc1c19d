package unnamed;

import com.tencent.tauth.Tencent;

/**
 * Exactly one method is called per login outcome, on the thread that created the QqLogin.
 */
public interface LoginCallback {

    /**
     * 登录成功
     *
     * @param sessionKey access token
     * @param openId     openid
     * @param iapi       Tencent 实例
     */
    void onLoginSuccess(String sessionKey, String openId, Tencent iapi);

    /**
     * 登录出错
     */
    void onError();

    /**
     * 登录取消
     */
    void onCancel();

}
