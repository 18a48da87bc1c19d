/*
 * Contract for a banner item: create a View, then bind position data into it.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public interface BannerHolder<T> {

    View createView(Context context);

    void bindView(Context context, int position, T data);
}
