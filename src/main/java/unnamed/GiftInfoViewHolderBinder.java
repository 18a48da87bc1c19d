/*
 * Fills the view fields of one of two gift item holders from a layout source through Finder, and
 * clears them again in unbind(). The constructor and unbind() make the same instanceof test, so
 * the fields nulled are the ones that were set: four for a grid cell, six for a tailor-gift item.
 * The binder keeps the target until unbind(), which then nulls it so a second call fails.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundImageView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.GiftShopActivity;
import com.mm.michat.home.ui.activity.PersonalTailorGiftActivity;

/**
 * Binds one gift list item: the six views of a tailor-gift item (PersonalTailorGiftActivity), or
 * the image, badge, name and price views of one ordinary gift-shop cell, which has no head images
 * (GiftShopActivity.GiftGridFragment). There are no click bindings, so unbind() only has to null
 * fields.
 */
public class GiftInfoViewHolderBinder<T> implements Unbinder {
  /**
   * Null only after unbind(); that is how unbind() detects a repeated call.
   */
  protected T target;

  public GiftInfoViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The holder class picks the branch, not the layout: both branches look up the same iv_gift,
    // iv_newgift, tv_giftname and tv_giftprice ids but expect different view types.
    if (target instanceof GiftShopActivity.GiftGridFragment.GiftInfoViewHolder) {
      GiftShopActivity.GiftGridFragment.GiftInfoViewHolder cell = (GiftShopActivity.GiftGridFragment.GiftInfoViewHolder) target;
      cell.ivGift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
      cell.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
      cell.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
      cell.tvGiftprice = finder.findRequiredViewAsType(source, R.id.tv_giftprice, "field 'tvGiftprice'", TextView.class);
      // Without this return the tailor-gift cast below would run on a grid cell.
      return;
    }
    // Every target that is not a grid-cell holder is cast here, so T has to be one of the two
    // holder types.
    PersonalTailorGiftActivity.GiftInfoViewHolder item = (PersonalTailorGiftActivity.GiftInfoViewHolder) target;
    item.rlTailorgiftitem = finder.findRequiredViewAsType(source, R.id.rl_tailorgiftitem, "field 'rlTailorgiftitem'", RelativeLayout.class);
    // Here iv_gift must be a RoundImageView; in a grid cell any ImageView is accepted.
    item.ivGift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", RoundImageView.class);
    item.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
    item.cbIsselected = finder.findRequiredViewAsType(source, R.id.cb_isselected, "field 'cbIsselected'", CheckBox.class);
    item.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    item.tvGiftprice = finder.findRequiredViewAsType(source, R.id.tv_giftprice, "field 'tvGiftprice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    if (target instanceof GiftShopActivity.GiftGridFragment.GiftInfoViewHolder) {
      GiftShopActivity.GiftGridFragment.GiftInfoViewHolder cell = (GiftShopActivity.GiftGridFragment.GiftInfoViewHolder) target;
      cell.ivGift = null;
      cell.ivNewgift = null;
      cell.tvGiftname = null;
      cell.tvGiftprice = null;
    } else {
      PersonalTailorGiftActivity.GiftInfoViewHolder item = (PersonalTailorGiftActivity.GiftInfoViewHolder) target;
      item.rlTailorgiftitem = null;
      item.ivGift = null;
      item.ivNewgift = null;
      item.cbIsselected = null;
      item.tvGiftname = null;
      item.tvGiftprice = null;
    }

    this.target = null;
  }
}
