package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/** Resource lookups. */
public class ResourceUtils {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
