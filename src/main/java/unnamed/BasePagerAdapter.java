package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;

/**
 * A ViewPager adapter whose pages are the views it instantiates.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
