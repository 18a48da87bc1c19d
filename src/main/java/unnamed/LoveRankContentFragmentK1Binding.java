/*
 * Wires LoveRankContentFragmentK1 the same way: the constructor fills its commonTabLayout and
 * viewPager fields from source, and unbind sets both back to null and drops the target.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.LoveRankContentFragmentK1;

public class LoveRankContentFragmentK1Binding<T extends LoveRankContentFragmentK1> implements Unbinder {
  protected T target;

  public LoveRankContentFragmentK1Binding(T target, Finder finder, Object source) {
    this.target = target;

    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once target is null the binding is spent, so any later unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
