/*
 * Static facade over UserSession. Most methods pass straight through to a parent accessor under
 * another name, and several names lead to the same call: setPhone, setMobile and setBindMobile all
 * save the bound phone. The values kept only here are read and written through a fresh
 * PreferenceStore on the session's preference file on each call, so they have no in-memory copy.
 * clear() first empties the in-memory id, key and signature, then wipes that whole file, including
 * these extra values.
 */
package unnamed;

import com.mm.michat.personal.model.PersonalInfo;

/**
 * {@link UserSession} under another name, with the names its callers use: the signed-in user's
 * id, keys, phone, login mode and head photo, plus the few session values kept only here
 * (busy status, secrets, cover switch, bind and head-certification states, app version).
 */
public class UserSession2 extends UserSession {

    /** The preference file of the session. */
    public static String secretKey = spName;

    /**
     * A new store object is opened on the parent's spName for each call; nothing is held between
     * calls.
     */
    private static PreferenceStore store() {
        return new PreferenceStore(spName);
    }

    public static String getUserId() {
        return getUserid();
    }

    public static String getCurrentUserId() {
        return getUserid();
    }

    public static PersonalInfo getPersonalInfo() {
        return getUserInfo();
    }

    public static void setLocalKey(String password) {
        setPassword(password);
    }

    public static void setLoginModeFlag(String loginMode) {
        setUserLoginMode(loginMode);
    }

    public static String getBindPhone() {
        return getBindPhonenumber();
    }

    public static void setPhone(String phone) {
        saveBindPhonenumber(phone);
    }

    /**
     * Unlike setPhone, this goes to setBindPhonenumber rather than saveBindPhonenumber.
     */
    public static void setPhoneCache(String phone) {
        setBindPhonenumber(phone);
    }

    public static void setMobile(String phone) {
        saveBindPhonenumber(phone);
    }

    public static void setBindMobile(String phone) {
        saveBindPhonenumber(phone);
    }

    public static String getHeadUrl() {
        return getHeadpho();
    }

    public static String getUserHead() {
        return getHeadpho();
    }

    public static void saveHeadUrl(String url) {
        saveHeadpho(url);
    }

    /** Whether chat messages are charged ("2": by the message's own price). */
    public static String getToken() {
        return getIsCharCharge();
    }

    public static void saveSession() {
        syncMemoryToStore();
    }

    public static void commitSession() {
        syncMemoryToStoreIfLoggedIn();
    }

    /** Signs the user out of the session: ids and keys emptied, the session file cleared. */
    public static void clear() {
        setUserid("");
        setPassword("");
        setUsersig("");
        store().clear();
    }

    // ---------------------------------------------------------------- values kept only here

    /** "1" free, "2" busy (in a call). */
    public static void setStatus(String status) {
        store().saveString("status", status);
    }

    public static void setSecret(String secret) {
        store().saveString("secret", secret);
    }

    public static void setSessionKey(String sessionKey) {
        store().saveString("sessionkey", sessionKey);
    }

    /** "1": a live may start without a cover. */
    public static String getCoverSwitch() {
        // Returns "0" when the key was never stored.
        return store().getString("cover_switch", "0");
    }

    /**
     * Returns an empty string when the key was never stored, as getHeadCertified does.
     */
    public static String getBindStatus() {
        return store().getString("bind_status", "");
    }

    public static String getHeadCertified() {
        return store().getString("head_certified", "");
    }

    public static void setAppVersionCode(int versionCode) {
        // Stored as an int through put, while the other values here are stored as strings through
        // saveString.
        store().put("app_version_code", versionCode);
    }
}
