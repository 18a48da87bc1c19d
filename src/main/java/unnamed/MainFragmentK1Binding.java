/*
 * Binds fifteen views of the MainFragmentK1 layout to its fields when constructed. These are a
 * status bar image, tab indicator, title text, coordinator root and pager; a search row made of an
 * icon, a container, an input box, a clear icon and a search text; a settings button, a close
 * area, a hint text and a notice container; and an ad banner. unbind clears the same fifteen
 * fields and the target, and it may run only once. No click handling is wired here.
 */
package unnamed;

import android.support.design.widget.CoordinatorLayout;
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
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.fragment.MainFragmentK1;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class MainFragmentK1Binding<T extends MainFragmentK1> implements Unbinder {
  protected T target;

  public MainFragmentK1Binding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    // This field has the same name as in MainFragment, but here it is a ScrollIndicatorView, so
    // the view under main_magic_indicator must be of that class or the typed lookup throws.
    target.mainMagicIndicator = finder.findRequiredViewAsType(source, R.id.main_magic_indicator, "field 'mainMagicIndicator'", ScrollIndicatorView.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    target.cool_layout = finder.findRequiredViewAsType(source, R.id.cool_layout, "field 'cool_layout'", CoordinatorLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivSearch = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // Each of the four search-row ids is required, so the layout must contain all of them.
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivClean = finder.findRequiredViewAsType(source, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    target.tvSearch = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.gotoSetting = finder.findRequiredViewAsType(source, R.id.goto_setting, "field 'gotoSetting'", RoundButton.class);
    target.layout_closeimg = finder.findRequiredViewAsType(source, R.id.layout_closeimg, "field 'layout_closeimg'", LinearLayout.class);
    target.tvPersionhint = finder.findRequiredViewAsType(source, R.id.tv_persionhint, "field 'tvPersionhint'", TextView.class);
    target.notice_layout = finder.findRequiredViewAsType(source, R.id.notice_layout, "field 'notice_layout'", RelativeLayout.class);
    // A missing adbanner stops construction after the fourteen earlier fields are already set.
    target.adbanner = finder.findRequiredViewAsType(source, R.id.adbanner, "field 'adbanner'", MZBannerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails on a repeated unbind because the first unbind nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.mainMagicIndicator = null;
    target.singletitle = null;
    target.cool_layout = null;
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
    target.adbanner = null;

    this.target = null;
  }
}
