/*
 * Binds six views of a LiveVideoListFragment layout to the fragment's fields when constructed: ad
 * area, status bar image, tab indicator, title bar, pager and app bar. unbind clears them again.
 * The constructor needs an inflated layout that holds every id, and unbind works once per binding.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.home.ui.fragment.LiveVideoListFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveVideoListFragmentBinding<T extends LiveVideoListFragment> implements Unbinder {
  protected T target;

  public LiveVideoListFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Lookups run in order and stop at the first missing or wrongly typed view, which leaves
    // earlier fields set and later ones untouched.
    target.newAdLayout = finder.findRequiredViewAsType(source, R.id.newAdLayout, "field 'newAdLayout'", NewAdLayout.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ad_abl = finder.findRequiredViewAsType(source, R.id.ad_abl, "field 'ad_abl'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Checking target first makes a repeated unbind fail loudly instead of going on with a null
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newAdLayout = null;
    target.ivStatusbg = null;
    target.magic_indicator = null;
    target.rlTitle = null;
    target.viewPager = null;
    target.ad_abl = null;

    this.target = null;
  }
}
