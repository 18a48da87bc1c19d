/*
 * Binds seven views of a NewHallFragment layout to the fragment when constructed and nulls them on
 * unbind: status bar image, tab indicator, add-trends icon, coordinator root, app bar, web view
 * and pager. Each id must exist with the named class. unbind works once, because it clears target
 * and rejects a null one.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.NewHallFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewHallFragmentBinding<T extends NewHallFragment> implements Unbinder {
  protected T target;

  public NewHallFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.hallMagicIndicator = finder.findRequiredViewAsType(source, R.id.hall_magic_indicator, "field 'hallMagicIndicator'", MagicIndicator.class);
    target.ivAddtrends = finder.findRequiredViewAsType(source, R.id.iv_addtrends, "field 'ivAddtrends'", ImageView.class);
    target.hallContent = finder.findRequiredViewAsType(source, R.id.hall_content, "field 'hallContent'", CoordinatorLayout.class);
    // The field is appBar while the id is appbar; the quoted name in any lookup error follows the
    // field.
    target.appBar = finder.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.hallMagicIndicator = null;
    target.ivAddtrends = null;
    target.hallContent = null;
    target.appBar = null;
    // Only the reference is dropped; nothing here stops or destroys the web view.
    target.webview = null;
    target.viewPager = null;

    this.target = null;
  }
}
