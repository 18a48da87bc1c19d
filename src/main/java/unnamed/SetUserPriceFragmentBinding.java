/*
 * Connects a SetUserPriceFragment to three views of its layout: a current-time text, a list view
 * and a price hint. The constructor resolves them by id within source; unbind() nulls them and the
 * fragment reference, and a second unbind() throws.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.SetUserPriceFragment;

public class SetUserPriceFragmentBinding<T extends SetUserPriceFragment> implements Unbinder {
  protected T target;

  public SetUserPriceFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvCurrenttime = finder.findRequiredViewAsType(source, R.id.tv_currenttime, "field 'tvCurrenttime'", TextView.class);
    // Typed as EasyRecyclerView, so a layout placing a different view class under this id fails
    // here rather than at first use.
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    target.tvPricehint = finder.findRequiredViewAsType(source, R.id.tv_pricehint, "field 'tvPricehint'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCurrenttime = null;
    target.easyrectclerview = null;
    target.tvPricehint = null;

    this.target = null;
  }
}
