package unnamed;

import android.content.Context;

/**
 * Supplies a CommonNavigator (MagicIndicator) with its tabs: how many, the title view of each, and the indicator
 * drawn under them.
 */
public abstract class NavigatorAdapter {

    public abstract int getCount();

    public abstract PagerTitleView getTitleView(Context context, int index);

    public abstract PagerIndicator getIndicator(Context context);
}
