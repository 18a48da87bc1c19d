/*
 * Binds three views of HonorsDetailFragment's HonorsGiftInfoViewHolder from a source object by
 * resource id, namely a CircleImageView and two TextViews, and clears them in a single-use unbind.
 * Each lookup is required, so a source missing any id makes the Finder throw.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.HonorsDetailFragment;

public class HonorsGiftHolderBinder<T extends HonorsDetailFragment.HonorsGiftInfoViewHolder> implements Unbinder {
  protected T target;

  public HonorsGiftHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.civGift = finder.findRequiredViewAsType(source, R.id.civ_gift, "field 'civGift'", CircleImageView.class);
    target.tvGiftcount = finder.findRequiredViewAsType(source, R.id.tv_giftcount, "field 'tvGiftcount'", TextView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civGift = null;
    target.tvGiftcount = null;
    target.tvGiftname = null;

    // Dropping the target makes any later unbind throw instead of clearing the fields twice.
    this.target = null;
  }
}
