/*
 * Builds the settings and live-room addresses the settings API calls, each as scheme, bare host,
 * colon, shared port and a fixed path. The class holds only its shared instance, so calls need no
 * order and leave nothing behind; a null host shows up as the text null in the address through
 * string concatenation.
 */
package unnamed;

/**
 * System parameter, menu, upgrade, edition and room-role addresses used by SettingsApi. Each builder returns
 * {@code HostConfig.PROTOCOL + host + ":" + HostConfig.PORT} followed by its path from {@link ApiPaths}.
 */
public class RequestFactory {

    private static RequestFactory instance = new RequestFactory();

    /**
     * Returns the instance created at class load; the null branch only runs if the field is empty.
     */
    public static RequestFactory getInstance() {
        if (instance == null) {
            instance = new RequestFactory();
        }
        return instance;
    }

    // SettingsApi.fetchSysParam
    public String sysParamUrl(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.SETTING_GET_SYS_PARAM;
    }

    // SettingsApi.fetchMenuList
    public String menuUrl(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.SETTING_GET_MENU;
    }

    // SettingsApi.fetchRawString
    public String rawStringUrl(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.SETTING_GET_RAW_STRING;
    }

    // SettingsApi.fetchPersonalList, fetchPersonalListByType
    public String personalListUrl(String host) {
        // Named for the personal list, but the path is SETTING_GET_MY_PARAM.
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.SETTING_GET_MY_PARAM;
    }

    // SettingsApi.fetchUpgrade
    public String upgradeUrl(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.SETTING_GET_UPGRADE;
    }

    // SettingsApi.fetchContent
    public String contentUrl(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.SETTING_GET_CONTENT;
    }

    // SettingsApi.fetchByEdition, fetchEditionName
    public String editionUrl(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.SETTING_GET_EDITION;
    }

    // SettingsApi.fetchRoomRole
    public String roomRoleUrl(String host) {
        // The last two builders use LIVE paths, not SETTING ones, though the settings API is their
        // caller.
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.LIVE_GET_ROOM_ROLE;
    }

    // SettingsApi.manageItems
    public String manageItemsUrl(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.LIVE_MANAGE_ITEMS;
    }
}
