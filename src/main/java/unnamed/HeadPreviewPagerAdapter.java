/*
 * Pager adapter over a list of ready-made preview views. instantiateItem attaches the view at a
 * position to the container and returns that same view as the page key, isViewFromObject matches
 * keys by identity, and destroyItem detaches it, while addView and clearViews change the list and
 * notify the pager.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mm.michat.home.ui.widget.UserHeadPreviewView;

import java.util.List;

/**
 * Description: 图片浏览的ViewPager适配器
 */

public class HeadPreviewPagerAdapter extends BasePagerAdapter  {
	private Context mContext;
	private List<UserHeadPreviewView> views;

	public HeadPreviewPagerAdapter(List<UserHeadPreviewView> views, Context context) {
		super();
		this.views = views;
		this.mContext = context;
	}
	
	public void addView(UserHeadPreviewView view){
		views.add(view);
		notifyDataSetChanged();
	}
	
	public void clearViews(){
		views.clear();
		notifyDataSetChanged();
	}
	
	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the page object itself, so the list may have changed since
		// instantiateItem for that position.
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		// Views are attached as they are, so each list entry must be a distinct instance with no
		// parent.
		UserHeadPreviewView image = views.get(position);
		container.addView(image);
		return image;
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages.
		if(views != null){
			return views.size();
		}
		return 0;
	}

	@Override
	public boolean isViewFromObject(View v, Object obj) {
		return v == obj;
	}
}
