package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Shows a count on the app's launcher icon through the launcher badge broadcast
 * (android.intent.action.BADGE_COUNT_UPDATE) that launchers with badges listen for.
 */
public class BadgeSetter {

    public static void setBadge(Context context, int count) {
        try {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch == null) {
                return;
            }
            ComponentName component = launch.getComponent();
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", count);
            intent.putExtra("badge_count_package_name", context.getPackageName());
            intent.putExtra("badge_count_class_name", component == null ? "" : component.getClassName());
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
