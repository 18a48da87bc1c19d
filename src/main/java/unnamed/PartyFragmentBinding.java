/*
 * Finds the fragment's required WebView by id and assigns it to the target; unbind clears that
 * field and the stored target, and a repeated unbind throws.
 */
package unnamed;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.PartyFragment;

public class PartyFragmentBinding<T extends PartyFragment> implements Unbinder {
  protected T target;

  public PartyFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
