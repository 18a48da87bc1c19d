package unnamed;

import android.content.Context;

import com.mm.michat.login.entity.NewUserInfo;

/**
 * Login prompts of the home page for device ("2") and guest ("3") accounts: the login page with
 * the given source as its tip, and the page that completes a new account's profile (avatar, sex,
 * nickname, city) after a QQ/WeChat/phone login.
 */
public class LoginPrompt {

    public static void showLoginPrompt(Context context, String source) {
        UserInfoNavigator.openLoginWithTip(context, source);
    }

    public static void showRegisterDialog(Context context, NewUserInfo userInfo) {
        UserInfoNavigator.navigateToCompleteInfo(context, userInfo);
    }
}
