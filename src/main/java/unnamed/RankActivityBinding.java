/*
 * Wires six view fields of a ranking screen to views in a source object and releases them on
 * unbind. The fields are a tab indicator, a pager, an ad web view with its container and close
 * label, and an explain icon. A second unbind call throws because the target reference is already
 * null by then.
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
import com.mm.michat.home.ui.activity.RankActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RankActivityBinding<T extends RankActivity> implements Unbinder {
  protected T target;

  public RankActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Lookups run in field order. The first missing or wrongly typed view aborts the constructor,
    // and the fields before it stay assigned.
    target.rankMagicIndicator = finder.findRequiredViewAsType(source, R.id.rank_magic_indicator, "field 'rankMagicIndicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.wvAd = finder.findRequiredViewAsType(source, R.id.wv_ad, "field 'wvAd'", WebView.class);
    target.rlAd = finder.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.tvCloseadweb = finder.findRequiredViewAsType(source, R.id.tv_closeadweb, "field 'tvCloseadweb'", TextView.class);
    target.ivRankexplain = finder.findRequiredViewAsType(source, R.id.iv_rankexplain, "field 'ivRankexplain'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rankMagicIndicator = null;
    target.viewPager = null;
    target.wvAd = null;
    target.rlAd = null;
    target.tvCloseadweb = null;
    target.ivRankexplain = null;

    this.target = null;
  }
}
