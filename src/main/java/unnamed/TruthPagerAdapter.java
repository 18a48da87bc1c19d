/*
 * Serves a fixed list of prebuilt page views to a pager: instantiateItem adds the view at a
 * position and returns it as its key, isViewFromObject matches by identity, and destroyItem
 * removes that same view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TruthPagerAdapter extends BasePagerAdapter {
	private List<View> pages;
	private Context mContext;

	public TruthPagerAdapter(List<View> pages, Context context) {
		this.pages = pages;
		mContext = context;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pages.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = pages.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public int getCount() {
		// A null list counts as no pages.
		return null == pages ? 0 : pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
