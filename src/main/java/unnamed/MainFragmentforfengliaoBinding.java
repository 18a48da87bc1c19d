/*
 * Binds thirteen views of a MainFragmentforfengliao layout onto the target, among them a ViewPager
 * with a MagicIndicator, search-row views, a RoundButton and a RelativeLayout. It attaches no
 * listeners, so the constructor only copies views from source into fields and unbind only nulls
 * them. A second unbind throws because target is cleared at the end.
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

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.MainFragmentforfengliao;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainFragmentforfengliaoBinding<T extends MainFragmentforfengliao> implements Unbinder {
  protected T target;

  public MainFragmentforfengliaoBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the stated class.
    // Lookups run in order, so a failure leaves the earlier fields already assigned.
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.mainMagicIndicator = finder.findRequiredViewAsType(source, R.id.main_magic_indicator, "field 'mainMagicIndicator'", MagicIndicator.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivSearch = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivClean = finder.findRequiredViewAsType(source, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    target.tvSearch = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.gotoSetting = finder.findRequiredViewAsType(source, R.id.goto_setting, "field 'gotoSetting'", RoundButton.class);
    // layout_closeimg and notice_layout keep their underscore names because the target's field
    // names must match exactly.
    target.layout_closeimg = finder.findRequiredViewAsType(source, R.id.layout_closeimg, "field 'layout_closeimg'", LinearLayout.class);
    target.tvPersionhint = finder.findRequiredViewAsType(source, R.id.tv_persionhint, "field 'tvPersionhint'", TextView.class);
    target.notice_layout = finder.findRequiredViewAsType(source, R.id.notice_layout, "field 'notice_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.mainMagicIndicator = null;
    target.singletitle = null;
    target.viewPager = null;
    target.ivSearch = null;
    target.llSearch = null;
    target.etSearch = null;
    target.ivClean = null;
    target.tvSearch = null;
    target.gotoSetting = null;
    target.layout_closeimg = null;
    target.tvPersionhint = null;
    target.notice_layout = null;

    // Clearing target last is what makes the check above reject a repeated unbind.
    this.target = null;
  }
}
