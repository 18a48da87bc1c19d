/*
 * Binds nine views of a SquareFragment: an ad container with a web view and a close text, a label
 * list, a status background image, a scroll indicator with its ViewPager, a title text and the
 * ivAddtrends image. Every lookup is required, so the layout must hold all nine ids with matching
 * classes or construction throws. unbind() clears the same nine fields in order and then the
 * target.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.SquareFragment;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class SquareFragmentBinding<T extends SquareFragment> implements Unbinder {
  protected T target;

  public SquareFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rlAd = finder.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    // The WebView is only stored as a field here; nulling it in unbind() drops this reference but
    // does not destroy the web view.
    target.wvAd = finder.findRequiredViewAsType(source, R.id.wv_ad, "field 'wvAd'", WebView.class);
    target.tvCloseadweb = finder.findRequiredViewAsType(source, R.id.tv_closeadweb, "field 'tvCloseadweb'", TextView.class);
    target.recycler_view_label = finder.findRequiredViewAsType(source, R.id.recycler_view_label, "field 'recycler_view_label'", RecyclerView.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.hallMagicIndicator = finder.findRequiredViewAsType(source, R.id.hall_magic_indicator, "field 'hallMagicIndicator'", ScrollIndicatorView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    target.ivAddtrends = finder.findRequiredViewAsType(source, R.id.iv_addtrends, "field 'ivAddtrends'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlAd = null;
    target.wvAd = null;
    target.tvCloseadweb = null;
    target.recycler_view_label = null;
    target.ivStatusbg = null;
    target.hallMagicIndicator = null;
    target.viewPager = null;
    target.singletitle = null;
    target.ivAddtrends = null;

    // Clearing the target last lets a later unbind() detect the repeat through the null check
    // above.
    this.target = null;
  }
}
