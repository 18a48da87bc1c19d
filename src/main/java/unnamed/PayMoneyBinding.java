/*
 * Binds a PayMoneyActivity's web view and recycler view fields to views found in source by
 * resource id, and clears both fields again in unbind. The constructor must run first, and unbind
 * works only once.
 */
package unnamed;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.PayMoneyActivity;

public class PayMoneyBinding<T extends PayMoneyActivity> implements Unbinder {
  protected T target;

  public PayMoneyBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mainadurl = finder.findRequiredViewAsType(source, R.id.mainadurl, "field 'mainadurl'", WebView.class);
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
  }

  /**
   * this.target is nulled last, so a second call fails the guard with IllegalStateException
   * instead of clearing fields that are already null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainadurl = null;
    target.easyrectclerview = null;

    this.target = null;
  }
}
