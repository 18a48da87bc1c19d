/*
 * Leaves IM first, then posts a "logout" LoginStateEvent on the default EventBus for the rest of
 * the app.
 */
package unnamed;

import android.content.Context;
import org.greenrobot.eventbus.EventBus;

/**
 * The login of this account was rejected as invalid (e.g. live room error 6205): leaves the IM
 * session and tells the app, which shows the login prompt again.
 */
public class LoginStateHelper {

    public static void onLoginInvalid(Context context) {
        ImClient.getInstance().logout();
        EventBus.getDefault().post(new LoginStateEvent("logout"));
    }
}
