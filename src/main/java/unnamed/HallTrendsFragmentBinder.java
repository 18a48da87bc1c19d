/*
 * Binds five views of a HallTrendsFragment from a source object by resource id, casting each one
 * to its declared widget type, and nulls the same five fields when unbind is called. The
 * constructor does every lookup eagerly. unbind works once only, because the stored target
 * reference also serves as the flag that the bindings are still live.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.HallTrendsFragment;

public class HallTrendsFragmentBinder<T extends HallTrendsFragment> implements Unbinder {
  protected T target;

  public HallTrendsFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.rlAd = finder.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.tvCloseadweb = finder.findRequiredViewAsType(source, R.id.tv_closeadweb, "field 'tvCloseadweb'", TextView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran on this instance, so a repeated call is reported
    // rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTabLayout = null;
    target.webview = null;
    target.rlAd = null;
    target.tvCloseadweb = null;
    target.viewPager = null;

    this.target = null;
  }
}
