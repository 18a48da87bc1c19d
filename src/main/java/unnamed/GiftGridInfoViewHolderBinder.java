package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.GiftShopActivity;

/**
 * Binds the image, badge, name and price views of one ordinary gift cell, which has no head
 * images.
 */
public class GiftGridInfoViewHolderBinder<T extends GiftShopActivity.GiftGridFragment.GiftInfoViewHolder> implements Unbinder {
  protected T target;

  public GiftGridInfoViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    // All four views are required, so a layout missing any of them fails at bind time.
    target.ivGift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.tvGiftprice = finder.findRequiredViewAsType(source, R.id.tv_giftprice, "field 'tvGiftprice'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivGift = null;
    target.ivNewgift = null;
    target.tvGiftname = null;
    target.tvGiftprice = null;

    target = null;
  }
}
