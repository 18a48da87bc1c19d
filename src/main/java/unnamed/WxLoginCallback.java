/*
 * Callback that receives a success flag and a login-type string.
 */
package unnamed;

public interface WxLoginCallback {
    public void onLoginResult(boolean isSuccess, String type);
}
