/*
 * Looks up seven views by resource id in a source object and stores each one, cast to its expected
 * type, into a field of a HallFragmentforhuliao. unbind later clears those same fields. The
 * constructor does all the binding at once, so every id must exist in the source, or the Finder
 * throws before the remaining fields are set. unbind may run only once per instance: it nulls the
 * target reference, and a second call finds null and throws.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.HallFragmentforhuliao;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HallFragmentBinder<T extends HallFragmentforhuliao> implements Unbinder {
  /**
   * Held until unbind and null afterwards, so it also marks whether the bindings are still in
   * place.
   */
  protected T target;

  public HallFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.hallMagicIndicator = finder.findRequiredViewAsType(source, R.id.hall_magic_indicator, "field 'hallMagicIndicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    target.ivAddtrends = finder.findRequiredViewAsType(source, R.id.iv_addtrends, "field 'ivAddtrends'", ImageView.class);
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.hallAdlist = finder.findRequiredViewAsType(source, R.id.hall_adlist, "field 'hallAdlist'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.hallMagicIndicator = null;
    target.viewPager = null;
    target.singletitle = null;
    target.ivAddtrends = null;
    target.webview = null;
    target.hallAdlist = null;

    this.target = null;
  }
}
