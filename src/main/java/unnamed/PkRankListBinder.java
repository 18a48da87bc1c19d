/*
 * Binds the tab bar and the ViewPager of the PK ranking fragment to its fields. Unbind nulls both
 * fields and then the target, so calling unbind a second time throws.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.liveroom.dialog.FragmentforPkRankList;

public class PkRankListBinder<T extends FragmentforPkRankList> implements Unbinder {
    protected T target;

    public PkRankListBinder(T target, Finder finder, Object source) {
        this.target = target;

        // Both views are required, so a missing id or a wrong view type makes the Finder throw
        // during construction.
        target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.commonTabLayout = null;
        target.viewPager = null;

        this.target = null;
    }
}
