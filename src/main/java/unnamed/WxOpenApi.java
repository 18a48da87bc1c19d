/*
 * Both methods call onFail at once on the calling thread, with code -1 and a fixed message. The
 * callback is never given data.
 */
package unnamed;

/**
 * Stand-in (plain) for the WeChat sign-in web calls (token for a login code, then the profile).
 * WeChat sign-in is not available here: both calls fail, and the callers report the failure as
 * they do for a refused sign-in.
 */
public class WxOpenApi {

    public void fetchWxToken(String code, DataCallback callback) {
        callback.onFail(-1, "微信登录不可用");
    }

    public void fetchWxUserInfo(String openid, String accessToken, DataCallback callback) {
        callback.onFail(-1, "微信登录不可用");
    }
}
