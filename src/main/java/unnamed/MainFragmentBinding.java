/*
 * Finds thirteen views of the MainFragment layout and assigns them to the fragment's fields when
 * constructed: status bar image, tab indicator, title text, pager, search icon, ad web view with
 * its container and close text, horizontal list, title bar, coordinator root, toolbar and
 * collapsing toolbar. unbind nulls each of them and then the target, so it works exactly once per
 * binding. Both steps only set fields, and no listeners are attached.
 */
package unnamed;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.MainFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainFragmentBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  public MainFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup uses the required form. If the layout lacks any of these ids, or has a view of
    // another type under one, the constructor throws, and fields assigned before the failing one
    // stay set.
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.mainMagicIndicator = finder.findRequiredViewAsType(source, R.id.main_magic_indicator, "field 'mainMagicIndicator'", MagicIndicator.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivSearch = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.wvAd = finder.findRequiredViewAsType(source, R.id.wv_ad, "field 'wvAd'", WebView.class);
    target.rlAd = finder.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.tvCloseadweb = finder.findRequiredViewAsType(source, R.id.tv_closeadweb, "field 'tvCloseadweb'", TextView.class);
    target.horizontal_recyclerView = finder.findRequiredViewAsType(source, R.id.horizontal_recyclerView, "field 'horizontal_recyclerView'", RecyclerView.class);
    target.rl_title = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.main_content = finder.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", CoordinatorLayout.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = finder.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise run with a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.mainMagicIndicator = null;
    target.singletitle = null;
    target.viewPager = null;
    target.ivSearch = null;
    target.wvAd = null;
    target.rlAd = null;
    target.tvCloseadweb = null;
    target.horizontal_recyclerView = null;
    target.rl_title = null;
    target.main_content = null;
    target.toolbar = null;
    target.toolbarLayout = null;

    // Dropping target last both releases the fragment and arms the check above.
    this.target = null;
  }
}
