/*
 * Both methods only delegate to UserInfoNavigator, which opens the page; nothing here checks the
 * account type, so callers decide when a prompt applies.
 */
package unnamed;

import android.content.Context;

import com.mm.michat.login.entity.NewUserInfo;

/**
 * Login prompts of the home page for device ("2") and guest ("3") accounts when one-key login can't
 * run: the phone page with the given source as its tip (as the one-key bind's fallback opens it),
 * and the page that completes a new account's profile (avatar, sex, nickname, city) after a
 * QQ/WeChat/phone login.
 */
public class LoginPrompt {

    public static void showLoginPrompt(Context context, String source) {
        UserInfoNavigator.openBindPhone(context, source);
    }

    public static void showRegisterDialog(Context context, NewUserInfo userInfo) {
        UserInfoNavigator.navigateToCompleteInfo(context, userInfo);
    }
}
