/*
 * Static helpers that delegate to the support ContextCompat. As a subclass, it also exposes
 * ContextCompat's own static methods under its name.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * The support library's ContextCompat (getDrawable, getColor …) with its permission check under
 * the name the callers use.
 */
public class PermissionUtil extends ContextCompat {

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * Resolves the colour resource through ContextCompat and wraps it in a new ColorDrawable on
     * every call.
     */
    public static Drawable getColorDrawable(Context context, int colorRes) {
        return new ColorDrawable(ContextCompat.getColor(context, colorRes));
    }
}
