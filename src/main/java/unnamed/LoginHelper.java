/*
 * A lazily created singleton keeps the application context and one Tencent client. initialize must
 * run before clearUserInfo does anything, and calling initialize again replaces the client.
 */
package unnamed;

import android.content.Context;

import com.tencent.tauth.Tencent;

/**
 * The QQ account sign-in helper QqSdk sets up (after PackageConfig's app id, account type and
 * timeout): initialize creates the QQ client for the app's QQ app id, clearUserInfo signs the given
 * account out of it (its open id and token are dropped). Signing in goes through that client, which
 * here is the QQ stand-in (stubs/login-share): it answers every sign-in with "QQ is not available",
 * the error the app's QQ callers already handle.
 */
public class LoginHelper {

    private static LoginHelper instance;

    private Context context;
    private Tencent tencent;

    private LoginHelper() {
    }

    /**
     * Synchronized so that two threads can't each create a helper.
     */
    public static synchronized LoginHelper getInstance() {
        if (instance == null) {
            instance = new LoginHelper();
        }
        return instance;
    }

    public void initialize(Context context) {
        // The application context is kept so the helper does not hold an Activity; the given
        // context is used only when it has no application context.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        tencent = Tencent.createInstance(PackageConfig.qqAppId, this.context);
    }

    /** Signs the account out; before initialize there is nothing signed in to clear. */
    public void clearUserInfo(String accountId) {
        if (tencent != null) {
            tencent.logout(context);
        }
    }
}
