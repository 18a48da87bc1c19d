/*
 * Looks up four views in one gift list row by resource id and stores them in the row holder's
 * fields, then clears those fields again on unbind. The constructor does all the binding, and
 * unbind may run only once after it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.OtherUserGiftsActivity;

public class OtherGiftsViewHolderBinding<T extends OtherUserGiftsActivity.OtherGiftsViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws, naming the field, if the id is absent from source or the view has another
   * class, so a row layout lacking any of these ids cannot be bound.
   */
  public OtherGiftsViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
    target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.rbGiftnum = finder.findRequiredViewAsType(source, R.id.rb_giftnum, "field 'rbGiftnum'", TextView.class);
  }

  @Override
  public void unbind() {
    final T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundimageview = null;
    target.ivNewgift = null;
    target.tvGiftname = null;
    target.rbGiftnum = null;

    this.target = null;
  }
}
