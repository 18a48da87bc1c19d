/*
 * Looks up six views of the Fengliao rank fragment by id, checks their types and stores them on
 * the target; unbind reverses this once. Unlike the rank fragment binding, it binds a title
 * RelativeLayout and no ad views.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.RankFragmentForFengliao;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RankFragmentForFengliaoBinding<T extends RankFragmentForFengliao> implements Unbinder {
  protected T target;

  public RankFragmentForFengliaoBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its view is absent or of another type, so the fragment's layout must
    // hold all six ids.
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.rankMagicIndicator = finder.findRequiredViewAsType(source, R.id.rank_magic_indicator, "field 'rankMagicIndicator'", MagicIndicator.class);
    target.rlRanktitle = finder.findRequiredViewAsType(source, R.id.rl_ranktitle, "field 'rlRanktitle'", RelativeLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    target.ivRankexplain = finder.findRequiredViewAsType(source, R.id.iv_rankexplain, "field 'ivRankexplain'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.rankMagicIndicator = null;
    target.rlRanktitle = null;
    target.viewPager = null;
    target.singletitle = null;
    target.ivRankexplain = null;

    this.target = null;
  }
}
