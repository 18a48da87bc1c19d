/*
 * Process-wide holder for one app id. getInstance lazily creates a single shared instance, and
 * getAppId returns null until setAppId has been called.
 */
package unnamed;

public final class ShareConfig {

    private String appId;

    private static ShareConfig instance = null;

    public static ShareConfig getInstance() {
        if (instance == null) {
            instance = new ShareConfig();
        }
        return instance;
    }

    private ShareConfig() {
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final String getAppId(){
        return appId;
    }
}
