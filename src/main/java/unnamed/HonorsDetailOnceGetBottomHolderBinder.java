/*
 * Binds four views of the HonorsGiftInfoViewHolder nested in HonorsDetailOnceGetBottomFragment
 * from a source object, looking each one up by id and casting it to its class, and nulls them on
 * unbind. It uses the same three ids as HonorsGiftHolderBinder and adds a fourth, tv_gift_choose.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.HonorsDetailOnceGetBottomFragment;

public class HonorsDetailOnceGetBottomHolderBinder<T extends HonorsDetailOnceGetBottomFragment.HonorsGiftInfoViewHolder> implements Unbinder {
  protected T target;

  public HonorsDetailOnceGetBottomHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.civGift = finder.findRequiredViewAsType(source, R.id.civ_gift, "field 'civGift'", CircleImageView.class);
    target.tvGiftcount = finder.findRequiredViewAsType(source, R.id.tv_giftcount, "field 'tvGiftcount'", TextView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.tv_gift_choose = finder.findRequiredViewAsType(source, R.id.tv_gift_choose, "field 'tv_gift_choose'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds null here and throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civGift = null;
    target.tvGiftcount = null;
    target.tvGiftname = null;
    target.tv_gift_choose = null;

    this.target = null;
  }
}
