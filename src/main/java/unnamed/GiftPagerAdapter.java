/*
 * Hands out a fixed list of pre-built views by position. The same view object is both the page and
 * its key, so the pager matches them by identity.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of the gift panel: each page is one of the given (grid) views.
 */
public class GiftPagerAdapter extends PagerAdapter {
    private final List<View> views;

    public GiftPagerAdapter(List<View> views, Context context) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Correct only because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // The same instance is added again each time the page comes back. This works because
        // destroyItem has taken it off the container first; a view that still had a parent could
        // not be added.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
