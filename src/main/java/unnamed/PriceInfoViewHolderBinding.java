/*
 * Fills a PriceInfoViewHolder's price text, selection image and time text from the row view passed
 * as source, and clears all three again in unbind(), after which this object can no longer be
 * used.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.SetUserPriceFragment;

public class PriceInfoViewHolderBinding<T extends SetUserPriceFragment.PriceInfoViewHolder> implements Unbinder {
  protected T target;

  public PriceInfoViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a row layout missing one of these ids stops construction with an
    // exception.
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivIsselected = finder.findRequiredViewAsType(source, R.id.iv_isselected, "field 'ivIsselected'", ImageView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPrice = null;
    target.ivIsselected = null;
    target.tvTime = null;

    this.target = null;
  }
}
