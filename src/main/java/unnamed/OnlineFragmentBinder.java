/*
 * Binds the EasyRecyclerView and WebView fields of an OnlineFragment from a source object by
 * resource id, and nulls both in an unbind that throws if it is called again.
 */
package unnamed;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.OnlineFragment;

public class OnlineFragmentBinder<T extends OnlineFragment> implements Unbinder {
  protected T target;

  /**
   * Both lookups are required: if only wv_ad is missing, recyclerView is already set when the
   * Finder throws.
   */
  public OnlineFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.wvAd = finder.findRequiredViewAsType(source, R.id.wv_ad, "field 'wvAd'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.wvAd = null;

    this.target = null;
  }
}
