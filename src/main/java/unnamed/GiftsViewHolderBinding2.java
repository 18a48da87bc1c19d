/*
 * Assigns four views, found by resource ID in source, to the fields of a
 * MyselfUserInfoActivityformiliao.GiftsViewHolder, and unbind nulls the same four fields. No click
 * listeners are set, so unbind only clears fields and the stored target.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.MyselfUserInfoActivityformiliao;

public class GiftsViewHolderBinding2<T extends MyselfUserInfoActivityformiliao.GiftsViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: a missing ID or a view of the wrong class makes the Finder throw, and
   * later fields stay unset.
   */
  public GiftsViewHolderBinding2(T target, Finder finder, Object source) {
    this.target = target;

    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
    target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.rbGiftnum = finder.findRequiredViewAsType(source, R.id.rb_giftnum, "field 'rbGiftnum'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already cleared, so calling unbind again throws instead
    // of succeeding silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.roundimageview = null;
    target.ivNewgift = null;
    target.tvGiftname = null;
    target.rbGiftnum = null;

    this.target = null;
  }
}
