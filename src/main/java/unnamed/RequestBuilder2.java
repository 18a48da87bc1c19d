/*
 * Builds four more account addresses in the same form as RequestBuilder: scheme, the bare host, a
 * colon, the shared port and one path. Names overlap with RequestBuilder (buildUrl, withHost) but
 * give different paths, so the builder class matters as much as the method.
 */
package unnamed;

/**
 * Third-party login and phone binding, cover, talent and verify-info addresses. Each builder returns
 * {@code HostConfig.PROTOCOL + host + ":" + HostConfig.PORT} followed by its path from {@link ApiPaths}.
 */
public class RequestBuilder2 {

    private static RequestBuilder2 instance = new RequestBuilder2();

    public static RequestBuilder2 getInstance() {
        if (instance == null) {
            instance = new RequestBuilder2();
        }
        return instance;
    }

    // AccountApi.loginByThirdParty
    public String buildUrl(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_THIRD_PARTY_LOGIN;
    }

    // AccountApi.requestTalent, requestType
    public String withBaseHost(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_TALENT;
    }

    // AccountApi.fetchSelfCover
    public String withHost(String host) {
        // Not the same as RequestBuilder.withHost: this one ends in the self-cover path.
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_GET_SELF_COVER;
    }

    // AccountApi.fetchVerifyInfo
    public String withPathHost(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.AUTHEN_GET_VERIFY_INFO;
    }
}
