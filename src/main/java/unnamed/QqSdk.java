/*
 * Seeds PackageConfig with fixed values and a timeout, then initializes the LoginHelper singleton.
 * logout clears one account's user info.
 */
package unnamed;

import android.content.Context;

public class QqSdk {

    private QqSdk() {
    }

    public static void init(Context context) {

        PackageConfig.setLongValue(1400037725L);
        PackageConfig.setIntValue(14619);
        PackageConfig.setTimeout(8000);
        LoginHelper.getInstance().initialize(context);
    }


    public static void logout(String accountId) {
        LoginHelper.getInstance().clearUserInfo(accountId);

    }

}
