/*
 * Pager adapter that serves fragments from a caller-supplied list. It holds that list directly, so
 * addFragment and clearFragments change the same list and then notify the pager. finishUpdate and
 * destroyItem wrap the superclass calls and log or print exceptions instead of letting them
 * propagate.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentPagerTabAdapter<T> extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    FragmentManager mFragmentManager;
    private ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();

    public FragmentPagerTabAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        mFragmentManager = fragmentManager;
        // Stored by reference, not copied; changes the caller makes to this list appear here too
        // and need notifyDataSetChanged afterwards.
        this.fragments = fragments;
    }


    /**
     * 添加单个fragment到数据源
     */
    public void addFragment(Fragment f) {
        fragments.add(f);
        notifyDataSetChanged();
    }

    public void clearFragments() {
        fragments.clear();
        notifyDataSetChanged();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            // A NullPointerException is logged together with a fixed console message; any other
            // exception has its message logged and printed; neither is rethrown.
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            Logger2.d(nullPointerException.getMessage());
            System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        } catch (Exception e) {
            Logger2.d(e.getMessage());
            System.out.println(e.getMessage());
        }
    }


    /**
     * 根据position获取相应位置的fragment
     */
    @Override
    public Fragment getItem(int position) {
        // position must lie in 0 to size minus 1, or the list throws IndexOutOfBoundsException.
        return fragments.get(position);
    }


    /**
     * 获取fragment的数量
     */
    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * 销毁对象前的操作
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            // An IllegalStateException from the superclass is printed and swallowed, so the pager
            // carries on.
            super.destroyItem(container, position, object);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
