package unnamed;

/**
 * Result of the call engines' IM login and logout (CallVideoController.loginIm/logout,
 * TrtcCloudWrapper.login/logout): onSuccess once the IM account is signed in (or out), onError with
 * the IM code and text otherwise (-1 for missing app id or credentials).
 */
public interface AuthSection {

    void onSuccess();

    void onError(int code, String msg);
}
