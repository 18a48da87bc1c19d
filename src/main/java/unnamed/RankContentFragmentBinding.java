/*
 * Binds the tab layout and view pager of the rank content fragment to its fields and clears them
 * on unbind. Unbind can run only once per binding.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.RankContentFragment;

public class RankContentFragmentBinding<T extends RankContentFragment> implements Unbinder {
  protected T target;

  public RankContentFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both views are required: a missing id or a wrong view type makes the constructor throw.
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
