/*
 * Binds one grid cell's views, two ImageViews and two TextViews, onto a
 * ChooseGiftGridFragment.GiftInfoViewHolder, so each holder instance gets its own binding. The
 * constructor fills the holder's fields from source by id and throws if any view is missing or of
 * the wrong type. unbind nulls those four fields and clears target, and calling it twice throws.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.ChooseGiftGridFragment;

public class ChooseGiftGridHolderBinding<T extends ChooseGiftGridFragment.GiftInfoViewHolder> implements Unbinder {
  protected T target;

  public ChooseGiftGridHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivGift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.tvGiftprice = finder.findRequiredViewAsType(source, R.id.tv_giftprice, "field 'tvGiftprice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGift = null;
    target.ivNewgift = null;
    target.tvGiftname = null;
    target.tvGiftprice = null;

    this.target = null;
  }
}
