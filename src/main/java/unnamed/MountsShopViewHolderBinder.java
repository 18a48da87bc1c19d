/*
 * Fills the image, name, price and buy view fields of a MountsShopViewHolder from views found by
 * id in source, and nulls them again on unbind. Finder fails on a missing id or a wrong view type.
 * unbind works only once per binder.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.MountsShopViewHolder;

public class MountsShopViewHolderBinder<T extends MountsShopViewHolder> implements Unbinder {
  /**
   * The target stays non-null from construction until unbind.
   */
  protected T target;

  public MountsShopViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // tv_buy is typed as a TextView, so the layout view with this id must be one.
    target.tv_buy = finder.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Reached on any second call to unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_img = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_buy = null;

    this.target = null;
  }
}
