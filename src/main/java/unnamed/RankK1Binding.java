/*
 * Looks up nine views of the activity's layout and assigns them to its fields: a `LinearLayout`
 * with two `TextView`s, a `ScrollIndicatorView`, a `ViewPager`, a `WebView` with a
 * `RelativeLayout` and a closing `TextView`, and an `ImageView`. `unbind` nulls all nine and then
 * the target reference.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.RankActivityK1;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class RankK1Binding<T extends RankActivityK1> implements Unbinder {
  protected T target;

  /**
   * Lookups happen in field order, and each throws on a missing or mistyped id. The target is
   * fully bound only if the constructor returns normally.
   */
  public RankK1Binding(T target, Finder finder, Object source) {
    this.target = target;

    target.ll_my_rank = finder.findRequiredViewAsType(source, R.id.ll_my_rank, "field 'll_my_rank'", LinearLayout.class);
    target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    target.tv_remark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.rank_magic_indicator = finder.findRequiredViewAsType(source, R.id.rank_magic_indicator, "field 'rank_magic_indicator'", ScrollIndicatorView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.wvAd = finder.findRequiredViewAsType(source, R.id.wv_ad, "field 'wvAd'", WebView.class);
    target.rlAd = finder.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.tvCloseadweb = finder.findRequiredViewAsType(source, R.id.tv_closeadweb, "field 'tvCloseadweb'", TextView.class);
    target.ivRankexplain = finder.findRequiredViewAsType(source, R.id.iv_rankexplain, "field 'ivRankexplain'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat call throws because the first call sets `target` to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ll_my_rank = null;
    target.tv_ranking = null;
    target.tv_remark = null;
    target.rank_magic_indicator = null;
    target.viewPager = null;
    // Only the field reference is dropped here; nothing in this method acts on the `WebView`
    // itself.
    target.wvAd = null;
    target.rlAd = null;
    target.tvCloseadweb = null;
    target.ivRankexplain = null;

    // Cleared after the field resets so the guard above treats any later call as a double unbind.
    this.target = null;
  }
}
