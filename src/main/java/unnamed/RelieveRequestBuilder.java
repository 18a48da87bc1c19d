/*
 * Builds full request addresses for the default trend list and the relieve call: scheme,
 * caller-given host, colon, shared port, then a fixed path, all through one shared instance.
 */
package unnamed;

/**
 * Relieve and default-list addresses. Each builder returns
 * {@code HostConfig.PROTOCOL + host + ":" + HostConfig.PORT} followed by its path from {@link ApiPaths}.
 */
public class RelieveRequestBuilder {

    private static RelieveRequestBuilder instance = new RelieveRequestBuilder();

    /**
     * The instance is made when the class loads, so every caller gets that same object.
     */
    public static RelieveRequestBuilder getInstance() {
        if (instance == null) {
            instance = new RelieveRequestBuilder();
        }
        return instance;
    }

    // HomeRepository.loadDefaultList
    public String getDefaultListUrl(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.TRENDS_GET_DEFAULT_LIST;
    }

    // WishGiftService.requestRelieve
    public String getRelieveUrl(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_RELIEVE;
    }
}
