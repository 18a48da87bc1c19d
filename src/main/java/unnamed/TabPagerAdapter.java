/*
 * Supplies pages and tab headers to an indicator-backed ViewPager from two parallel lists. The
 * fragment at each position is the page, and the title at the same position labels its tab. The
 * page count comes from fragments alone, so titles needs at least as many entries.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.michat.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;
    private Context mContext ;

    public TabPagerAdapter(Context context, FragmentManager fragmentManager, List<Fragment> fragments,List<String> titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles =titles;
        mContext = context ;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // Inflating requires that the context passed to the constructor is an Activity; any
            // other Context fails this cast.
            convertView = ((Activity)mContext).getLayoutInflater().inflate(R.layout.tab_top, container, false);
        }
        TextView textView = (TextView) convertView;
        // Padding is set on every call, reused views included, giving 12 dp on each side.
        int padding = DensityUtil2.dp2px(mContext, 12.0);
        textView.setPadding(padding, 0, padding, 0);
        textView.setText(titles.get(position));
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }

}
