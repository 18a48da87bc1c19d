/*
 * Looks up eight views of the rank fragment, including a WebView and its RelativeLayout container,
 * stores them in the target's fields, and nulls them on unbind. Any missing view aborts the
 * constructor with an exception. Fields bound before that point are already set.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.RankFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RankFragmentBinding<T extends RankFragment> implements Unbinder {
  protected T target;

  public RankFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup checks the view's type as well as its presence. For example, an iv_statusbg that
    // is not an ImageView fails here.
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.rankMagicIndicator = finder.findRequiredViewAsType(source, R.id.rank_magic_indicator, "field 'rankMagicIndicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    target.wvAd = finder.findRequiredViewAsType(source, R.id.wv_ad, "field 'wvAd'", WebView.class);
    target.rlAd = finder.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.tvCloseadweb = finder.findRequiredViewAsType(source, R.id.tv_closeadweb, "field 'tvCloseadweb'", TextView.class);
    target.ivRankexplain = finder.findRequiredViewAsType(source, R.id.iv_rankexplain, "field 'ivRankexplain'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.rankMagicIndicator = null;
    target.viewPager = null;
    target.singletitle = null;
    // Only the reference is dropped; this method does not destroy the WebView itself.
    target.wvAd = null;
    target.rlAd = null;
    target.tvCloseadweb = null;
    target.ivRankexplain = null;

    // Clearing target ends the binding and arms the guard above.
    this.target = null;
  }
}
