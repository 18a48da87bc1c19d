/*
 * Binds twelve views of a MainFragmentforhuliao layout onto the target, mostly the same ids as the
 * sibling fragment binding plus ivRank, rlAdcontent and mainAdlist. It attaches no listeners. The
 * constructor fills each field by id and throws on a missing or wrongly typed view, and unbind
 * nulls them all and then target.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.MainFragmentforhuliao;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainFragmentforhuliaoBinding<T extends MainFragmentforhuliao> implements Unbinder {
  protected T target;

  public MainFragmentforhuliaoBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.mainMagicIndicator = finder.findRequiredViewAsType(source, R.id.main_magic_indicator, "field 'mainMagicIndicator'", MagicIndicator.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivSearch = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // ivRank is only bound here; no click handling is wired for it in this binding.
    target.ivRank = finder.findRequiredViewAsType(source, R.id.iv_rank, "field 'ivRank'", ImageView.class);
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivClean = finder.findRequiredViewAsType(source, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    target.tvSearch = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // rlAdcontent and mainAdlist are required lookups, so the layout behind source must contain
    // both ids or binding fails.
    target.rlAdcontent = finder.findRequiredViewAsType(source, R.id.rl_adcontent, "field 'rlAdcontent'", RelativeLayout.class);
    target.mainAdlist = finder.findRequiredViewAsType(source, R.id.main_adlist, "field 'mainAdlist'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once per binding; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.mainMagicIndicator = null;
    target.singletitle = null;
    target.viewPager = null;
    target.ivSearch = null;
    target.ivRank = null;
    target.llSearch = null;
    target.etSearch = null;
    target.ivClean = null;
    target.tvSearch = null;
    target.rlAdcontent = null;
    target.mainAdlist = null;

    this.target = null;
  }
}
