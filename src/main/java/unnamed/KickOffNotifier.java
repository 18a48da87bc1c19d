/*
 * Shows a long toast whose text depends on the error code, and hands profile opening straight to
 * UserInfoNavigator with its arguments unchanged.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.mm.michat.home.params.OtherUserInfoReqParam;

/**
 * Tells the user the IM session was ended from elsewhere (the account logged in on another device,
 * or its signature expired); also opens a user's profile from the user lists.
 */
public class KickOffNotifier {

    public static void show(Context context, int errCode) {
        // Only ErrorCodes.sessionInvalidCode selects the re-login text; every other code shows the
        // other-device text.
        String text = errCode == ErrorCodes.sessionInvalidCode
                ? "登录已失效，请重新登录"
                : "你的账号已在其他设备登录";
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Opens a user's profile from a user list; type is the list (scene) the user was picked in.
     */
    public static void navigate(String type, Context context, OtherUserInfoReqParam param) {
        UserInfoNavigator.openUserInfo(type, context, param);
    }
}
