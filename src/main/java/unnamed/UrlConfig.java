/*
 * Singleton whose builders each join the caller's host into a full address; the host is inserted
 * unchanged and is not checked.
 */
package unnamed;

/**
 * Registration, verification-code and password-login addresses. Each builder returns
 * {@code HostConfig.PROTOCOL + host + ":" + HostConfig.PORT} followed by its path from {@link ApiPaths}.
 */
public class UrlConfig {

    private static UrlConfig instance = new UrlConfig();

    public static UrlConfig getInstance() {
        if (instance == null) {
            instance = new UrlConfig();
        }
        return instance;
    }

    // AccountApi.registerUser, registerUserWithPhone
    public String getRegisterUrl(String host) {
        // A null host still gives a string, with the text null in the host's place, because string
        // concatenation does this.
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_REGISTER;
    }

    // AccountApi.requestVerifyCode
    public String getVerifyCodeUrl(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.VERIFYCODE_GET_VERIFY_CODE;
    }

    // AccountApi.queryUserInfo
    public String getUserInfoUrl(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_GET_USER_INFO;
    }
}
