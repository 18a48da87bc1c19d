/*
 * Each factory returns a new AuthUiConfig that names its flow by a fixed key and carries the mode,
 * or "" where the flow takes no mode. Only the third-party flow passes click listeners; every
 * other flow passes null for both.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Page configurations for the one-key login SDK, one per flow: login/register, third-party login
 * (with the app's update and back buttons), bind phone, recover phone, one-key login with a close
 * button or a login button, and find account.
 */
public class LoginLayouts {

    public static AuthUiConfig buildLoginRegisterDialog(Context context, String mode) {
        return new AuthUiConfig("login_register", mode, null, null);
    }

    /**
     * The update listener comes before the back listener, both here and in the AuthUiConfig
     * constructor.
     */
    public static AuthUiConfig buildThirdLoginDialog(Context context, String mode, View.OnClickListener updateClickListener, View.OnClickListener backClickListener) {
        return new AuthUiConfig("third_login", mode, updateClickListener, backClickListener);
    }

    public static AuthUiConfig buildBindPhoneDialog(Context context) {
        // Flows without a mode pass an empty string, not null.
        return new AuthUiConfig("bind_phone", "", null, null);
    }

    public static AuthUiConfig buildRecoverPhoneDialog(Context context) {
        return new AuthUiConfig("recover_phone", "", null, null);
    }

    public static AuthUiConfig buildOneKeyLoginWithClose(Context context, String mode, String phone) {
        return new AuthUiConfig("onekey_login_close", mode, null, null);
    }

    public static AuthUiConfig buildOneKeyLoginWithButton(Context context) {
        return new AuthUiConfig("onekey_login_button", "", null, null);
    }

    public static AuthUiConfig buildFindAccountDialog(Context context) {
        return new AuthUiConfig("find_account", "", null, null);
    }
}
