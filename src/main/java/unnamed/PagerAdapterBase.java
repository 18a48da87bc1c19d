package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * A ViewPager adapter whose pages are fragments, kept by the given fragment manager.
 */
public abstract class PagerAdapterBase extends FragmentPagerAdapter {

    public PagerAdapterBase(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
