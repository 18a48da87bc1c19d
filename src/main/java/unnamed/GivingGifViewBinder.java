/*
 * Binds a GivingGifViewHolder's name, price, gift image, mark image and enclosing item_layout from
 * source, each cast to the class its field declares. unbind clears the same five fields and then
 * the target, so the holder no longer references those views; running it twice throws.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.GivingGifViewHolder;

public class GivingGifViewBinder<T extends GivingGifViewHolder> implements Unbinder {
  protected T target;

  public GivingGifViewBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tv_giftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tv_giftname'", TextView.class);
    target.tv_giftprice = finder.findRequiredViewAsType(source, R.id.tv_giftprice, "field 'tv_giftprice'", TextView.class);
    target.iv_gift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
    target.iv_mark = finder.findRequiredViewAsType(source, R.id.iv_mark, "field 'iv_mark'", ImageView.class);
    // item_layout is looked up in the same source as its children and cast to RelativeLayout; a
    // root of any other type fails the lookup.
    target.item_layout = finder.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_giftname = null;
    target.tv_giftprice = null;
    target.iv_gift = null;
    target.iv_mark = null;
    target.item_layout = null;

    this.target = null;
  }
}
