/*
 * Fills the four view fields of a MyselfUserInfoActivityK1.GiftsViewHolder from source by id
 * through Butter Knife, and unbind sets them back to null. Each lookup is required, so a missing
 * id or a view of another type stops construction with an exception that quotes the field name.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.MyselfUserInfoActivityK1;

public class GiftsViewHolderK1Binder<T extends MyselfUserInfoActivityK1.GiftsViewHolder> implements Unbinder {
  protected T target;

  public GiftsViewHolderK1Binder(T target, Finder finder, Object source) {
    this.target = target;

    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
    target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.rbGiftnum = finder.findRequiredViewAsType(source, R.id.rb_giftnum, "field 'rbGiftnum'", RoundButton.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.roundimageview = null;
    target.ivNewgift = null;
    target.tvGiftname = null;
    target.rbGiftnum = null;

    // Clearing target last makes any later unbind call hit the check above and throw.
    target = null;
  }
}
