/*
 * Supplies ViewPager pages from a list of fragments held by reference. getItem and getCount read
 * that list, while addFragment and clearFragments change it and then call notifyDataSetChanged so
 * the pager asks for the count again.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter<T> extends FragmentPagerAdapter{
	
	private ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();
	private List<Fragment> fragments = new ArrayList<>();
	FragmentManager mFragmentManager;
    private RecyclerView.RecycledViewPool recycledPool;
	
	public FragmentListPagerAdapter(FragmentManager fragmentManger, List<Fragment> lists, RecyclerView.RecycledViewPool recycledPool) {
		super(fragmentManger);
		this.mFragmentManager = fragmentManger;
		// The caller's list is kept, not copied, so changes made through the caller's reference
		// also change the pages.
		this.fragments = lists;
        this.recycledPool = recycledPool;
	}
	
	public void addFragment(Fragment fragment){
		fragments.add(fragment);
		notifyDataSetChanged();
	}
	
	public void clearFragments(){
		fragments.clear();
		notifyDataSetChanged();
	}
	
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}
}
