/*
 * Binds six views of a GiftShopActivity.SpecicalGiftGridFragment.GiftInfoViewHolder from source by
 * id: two images, two text views and two CircleImageView instances. The lookups run in order and
 * each is required, so the first missing or wrongly typed view throws and leaves the fields after
 * it unset. unbind nulls all six fields before clearing target, and a second unbind throws
 * IllegalStateException.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.home.ui.activity.GiftShopActivity;

public class SpecialGiftInfoViewHolderBinder<T extends GiftShopActivity.SpecicalGiftGridFragment.GiftInfoViewHolder> implements Unbinder {
  protected T target;

  public SpecialGiftInfoViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivGift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.tvGiftprice = finder.findRequiredViewAsType(source, R.id.tv_giftprice, "field 'tvGiftprice'", TextView.class);
    // imgHead1 and imgHead2 must be CircleImageView in the layout; a plain ImageView there fails
    // the cast.
    target.imgHead1 = finder.findRequiredViewAsType(source, R.id.img_head1, "field 'imgHead1'", CircleImageView.class);
    target.imgHead2 = finder.findRequiredViewAsType(source, R.id.img_head2, "field 'imgHead2'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivGift = null;
    target.ivNewgift = null;
    target.tvGiftname = null;
    target.tvGiftprice = null;
    target.imgHead1 = null;
    target.imgHead2 = null;

    target = null;
  }
}
