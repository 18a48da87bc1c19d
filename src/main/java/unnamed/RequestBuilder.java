/*
 * Builds the full server addresses for the account side of the app: registration and login, own
 * and other users' info, phone and third-party binding, medals and honours, settings, messages and
 * reverse-call lists. Every method takes only the host and returns a new string made of the shared
 * scheme, that host, a colon, the shared port and one fixed path, so the host must be a bare name
 * with no scheme, port or trailing slash. The class keeps no state beyond its single shared
 * instance, so the methods can be called in any order from any caller. Many names (setHost,
 * withHost, getUrl) do not say which path they add; the path constant in each body is the only
 * guide.
 */
package unnamed;

/**
 * Account, profile, binding, medal and setting addresses. Each builder returns
 * {@code HostConfig.PROTOCOL + host + ":" + HostConfig.PORT} followed by its path from {@link ApiPaths}.
 */
public class RequestBuilder {

    private static RequestBuilder instance = new RequestBuilder();

    /**
     * getInstance, create and builder all return the one object made when the class loads; the
     * null check only builds a new one if the field is empty.
     */
    public static RequestBuilder getInstance() {
        if (instance == null) {
            instance = new RequestBuilder();
        }
        return instance;
    }

    public static RequestBuilder create() {
        if (instance == null) {
            instance = new RequestBuilder();
        }
        return instance;
    }

    public static RequestBuilder builder() {
        if (instance == null) {
            instance = new RequestBuilder();
        }
        return instance;
    }

    // AccountApi.registerDevice
    public String buildUrl(String host) {
        // Despite its general name, this method only yields the quick-registration address;
        // registration with device ids goes through buildDeviceRegisterUrl instead.
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_QUICK_REGISTER;
    }

    // AccountApi.registerWithDeviceIds
    public String buildDeviceRegisterUrl(String host) {
        // As in every method here, a null host becomes the text null through string concatenation,
        // so callers must check the host before building.
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_DEVICE_REGISTER;
    }

    // AccountApi.queryByUserNum
    public String buildUserNumUrl(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_GET_USER_NUM;
    }

    // AccountApi.bindThirdParty
    public String buildBindThirdPartyUrl(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_BIND_THIRD_PARTY;
    }

    // AccountApi.fetchUserSig
    public String buildUserSigUrl(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_GET_USER_SIG;
    }

    // AccountApi.fetchSessionResult
    public String buildSessionResultUrl(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_SESSION_RESULT;
    }

    // Edit user info (AccountApi.updateChargeFlag, updatePersonalInfo, uploadMemoSound, ...);
    // AccountApi.getConfig and fetchUserInfoByOpenId/ByZoneCode/ByOneKey use it too
    public String withHost(String host) {
        // One address serves many edit and lookup calls, so changing this path moves all of them
        // at once.
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_EDIT_USER_INFO;
    }

    // AccountApi.uploadDeviceInfo
    public String withHostDevice(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_UPLOAD_DEVICE_INFO;
    }

    // AccountApi.getFriendInfo
    public String withHostFriend(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.FRIEND_GET_FRIEND_INFO;
    }

    // AccountApi.fetchPersonalInfo; GiftApi2.getUserGiftInfo
    public String forHost(String host) {
        // Shared by the account and gift code; both read the user's own info from this one path.
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_GET_USER_INFO_BYSELF;
    }

    // AccountApi.fetchOtherUserInfoWithScene, fetchOtherUserInfoByNum
    public String forHostV2(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_GET_OTHER_USER_INFO;
    }

    // AccountApi.fetchUserHonors(userid, medalid)
    public String forHostV5(String host) {
        // Paired with hostHonors: the two-argument fetchUserHonors uses this path, while the
        // one-argument form uses USER_GET_HONORS.
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_GET_USER_HONORS;
    }

    // AccountApi.notifyFrom
    public String fromPath(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_FROM;
    }

    // AccountApi.fetchAdolescentStatus
    public String getAdolescentStatusUrl(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_GET_ADOLESCENT_STATUS;
    }

    // AccountApi.checkVersion, postSoftwares
    public String getClientInfoUrl(String host) {
        // Both the version check and the software list post go to this one settings path.
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.SETTING_CLIENT_INFO;
    }

    // AccountApi.fetchConfig2
    public String getConfigUrl(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.SETTING_GET_CONFIG;
    }

    // AccountApi.postLocation
    public String getLocationErrorUrl(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.SETTING_LOCATION_ERROR;
    }

    // AccountApi.fetchMessageData
    public String getMessageUrl(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.MESSAGE_GET_MESSAGE;
    }

    // HomeRepository.setUserTop
    public String getSetUserTopUrl(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.FRIEND_SET_USER_TOP;
    }

    // AccountApi.fetchStringList
    public String getStringListUrl(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.SETTING_GET_STRING_LIST;
    }

    // HomeRepository.updateFriendly
    public String getUpdateFriendlyUrl(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.FRIEND_UPDATE_FRIENDLY;
    }

    // AccountApi.fetchReverseUsers
    public String getUrl(String host) {
        // The generic name hides a single use: the reverse-call user list.
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.CALL_GET_REVERSE_USER_LIST;
    }

    // AccountApi.submitModePassword
    public String getVerifyUrl(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_VERIFY;
    }

    // AccountApi.sendMessageToken
    public String messageTokenPath(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_MESSAGE_TOKEN;
    }

    // AccountApi.updateProfile
    public String updateProfilePath(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_UPDATE_PROFILE;
    }

    // AccountApi.checkUserNameAndCardId
    public String urlCheckName(String host) {
        // The two AUTHEN builders here serve the name-and-card check and the face-auth notice; the
        // verify-info read is built by RequestBuilder2.
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.AUTHEN_CHECK_NAME;
    }

    // AccountApi.sendFaceAuthNotice
    public String urlFaceAuth(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.AUTHEN_FACE_AUTH;
    }

    // AccountApi.fetchGuardDetail
    public String urlGuard(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.FRIEND_GET_GUARD_DETAIL;
    }

    // AccountApi.fetchProfileSettings
    public String urlProfile(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_GET_PROFILE;
    }

    // AccountApi.fetchSettingList
    public String urlSettings(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.SETTING_GET_SETTINGS;
    }

    // AccountApi.fetchUserType, fetchUserMode
    public String urlUserMode(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_USER_MODE;
    }

    // AccountApi.setMedalHidden
    public String hostHide(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_SET_MEDAL_HIDE;
    }

    // AccountApi.fetchUserHonors(userid), fetchMedalHonors
    public String hostHonors(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_GET_HONORS;
    }

    // AccountApi.fetchHonorsByMedalAlt
    public String hostMedalAlt(String host) {
        // hostMedalAlt and hostMedalByPath differ only in path, USER_GET_MEDAL_ALT against
        // USER_GET_MEDAL.
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_GET_MEDAL_ALT;
    }

    // AccountApi.fetchHonorsByMedal
    public String hostMedalByPath(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_GET_MEDAL;
    }

    // AccountApi.fetchPriceSetting
    public String hostPrice(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_GET_PRICE;
    }

    // AccountApi.fetchAnchorProfile
    public String setApiHost(String host) {
        // Despite the setter-like name, nothing is set: the call returns the anchor profile
        // address and leaves the instance unchanged.
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_GET_ANCHOR_PROFILE;
    }

    // AccountApi.fetchMobile
    public String setBaseHost(String host) {
        // Like the other set* methods, a pure builder; this one ends in the bind-mobile path.
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.BIND_BIND_MOBILE;
    }

    // AccountApi.fetchBindInfo, fetchBindInfoByTicket
    public String setHost(String host) {
        // Returns a fresh string each time; no host is kept for later calls.
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.BIND_GET_BIND_INFO;
    }

    // AccountApi.checkBind
    public String setHostUrl(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.BIND_CHECK_BIND;
    }

    // AccountApi.fetchUserEvals
    public String setServerHost(String host) {
        // Ends in the user evaluation path despite the server-host name.
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_GET_USER_EVAL;
    }

    // AccountApi.fetchUserInfoByThirdParty, fetchUserInfoByCodeOnly, fetchUserInfoByOneKeyOnly
    public String withHostV2(String host) {
        // withHostV2 and withHostV3 are unrelated despite the numbering: the first finds an
        // account under a USER path, the second binds by one key under a BIND path.
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_FIND_ACCOUNT;
    }

    // AccountApi.fetchLoginInfoByOneKey
    public String withHostV3(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.BIND_ONEKEY_BIND;
    }

    // AccountApi.postUserStatus
    public String getUserStatusUrl(String host) {
        // The two user-status builders differ only in path; postUserStatus and postUserStatus2
        // must stay paired with USER_USER_STATUS and USER_USER_STATUS2.
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_USER_STATUS;
    }

    // AccountApi.postUserStatus2
    public String getUserStatusUrl2(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.USER_USER_STATUS2;
    }
}
