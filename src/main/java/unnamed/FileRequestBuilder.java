/*
 * Builds full request urls for account endpoints from a host the caller supplies. Each method
 * joins the protocol, the host, a colon, the configured port and a fixed path. The methods keep no
 * state, and getInstance and create both return the one static instance.
 */
package unnamed;

/**
 * User config, link, open-id login and beauty-parameter addresses. Each builder returns
 * {@code HostConfig.PROTOCOL + host + ":" + HostConfig.PORT} followed by its path from {@link ApiPaths}.
 */
public class FileRequestBuilder {

    private static FileRequestBuilder instance = new FileRequestBuilder();

    public static FileRequestBuilder getInstance() {
        if (instance == null) {
            instance = new FileRequestBuilder();
        }
        return instance;
    }

    public static FileRequestBuilder create() {
        if (instance == null) {
            instance = new FileRequestBuilder();
        }
        return instance;
    }

    // AccountApi.saveLink
    public String hostLink(String host) {
        // host should be a bare host name with no scheme or port, since this method adds both; a
        // host that carried them would end up with two.
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_SAVE_LINK;
    }

    // AccountApi.fetchUserConfig
    public String hostUserConfig(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USERCONFIG_GET_USER_CONFIG;
    }

    // AccountApi.fetchStringResult
    public String forHostV3(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USERCONFIG_SET_USER_CONFIG;
    }

    // AccountApi.loginWithOpenId
    public String forHostV4(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_OPENID_LOGIN;
    }

    // AccountApi.getBeautyParameter
    public String withHost(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_BEAUTY;
    }
}
