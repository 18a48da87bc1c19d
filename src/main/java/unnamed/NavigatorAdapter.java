/*
 * Subclasses supply the tab count, a title view for each index, and one indicator, each built for
 * the given context.
 */
package unnamed;

import android.content.Context;

/**
 * What a tab navigator shows: the number of tabs, each tab's title view and the indicator under
 * them.
 */
public abstract class NavigatorAdapter {

    public abstract int getCount();

    public abstract PagerTitleView getTitleView(Context context, int index);

    public abstract PagerIndicator getIndicator(Context context);
}
