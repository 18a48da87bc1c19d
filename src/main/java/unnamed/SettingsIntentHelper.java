/*
 * Builds an intent for this app's system settings page, naming the app by a package URI made from
 * the context's package name.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Intent for this app's page in the system settings (permissions are granted there).
 */
public class SettingsIntentHelper {

    public static Intent getAppSettingsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }
}
