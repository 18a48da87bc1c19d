/*
 * Answers one-key login calls synchronously on the caller's thread. Each pre-login and auth
 * request reports a fixed failure code to its callback before returning, and nothing else runs. A
 * single shared instance comes from getInstance.
 */
package unnamed;

import android.content.Context;

/**
 * Stand-in (plain) for the carrier one-key login SDK. There is no carrier network here: the
 * number pre-fetch reports failure (code 1023, not the SDK's success code 1022) and the auth page
 * cannot be opened (code 1011, not 1000), so callers fall back to the phone-number login page.
 */
public class OneKeyAuthManager {

    private static OneKeyAuthManager instance;
    private AuthUiConfig authUiConfig;
    private FailureCallback failureCallback;

    /**
     * Creates the one instance lazily. The method is synchronized so that two threads calling at
     * the same moment cannot each build their own.
     */
    public static synchronized OneKeyAuthManager getInstance() {
        if (instance == null) {
            instance = new OneKeyAuthManager();
        }
        return instance;
    }

    /**
     * A null callback makes this a no-op. Otherwise onStatus fires before preLogin returns, so the
     * caller's fallback runs inside this call.
     */
    public void preLogin(Context context, String appId, StatusCallback callback) {
        if (callback != null) {
            callback.onStatus(1023, "one-key login unavailable");
        }
    }

    public void setAuthUiConfig(AuthUiConfig config) {
        this.authUiConfig = config;
    }

    public void setFailureCallback(FailureCallback callback) {
        this.failureCallback = callback;
    }

    /**
     * Only resultCallback is invoked, and synchronously. autoFinish and errorCallback do not
     * change the outcome.
     */
    public void requestAuth(boolean autoFinish, ResultCallback5 resultCallback, ErrorCallback2 errorCallback) {
        if (resultCallback != null) {
            resultCallback.onResult(1011, "one-key login unavailable");
        }
    }

    public void finishAuthPage() {
    }
}
