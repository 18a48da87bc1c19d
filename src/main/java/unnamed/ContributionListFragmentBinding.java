/*
 * Butter Knife view binding for the contribution list fragment. The constructor finds the scroll
 * indicator and view pager in the source view and stores them in the target's fields, and unbind
 * clears them again.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.fragment.ContributionListFragment;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class ContributionListFragmentBinding<T extends ContributionListFragment> implements Unbinder {
  protected T target;

  public ContributionListFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", ScrollIndicatorView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call set target to null as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magic_indicator = null;
    target.viewPager = null;

    this.target = null;
  }
}
