/*
 * Lets a holder write only onBind: bindView passes straight on to it, and since the default onBind
 * does nothing, a holder overriding neither leaves its page unfilled.
 */
package unnamed;

import android.content.Context;

/**
 * A {@link BannerHolder} under another name: makes a banner page's view, then fills it per
 * position. Holders fill it in {@link #bindView}, or in {@link #onBind}, which bindView passes on to.
 */
public interface ViewBinder2<T> extends BannerHolder<T> {

    @Override
    default void bindView(Context context, int position, T data) {
        onBind(context, position, data);
    }

    default void onBind(Context context, int position, T data) {
    }
}
