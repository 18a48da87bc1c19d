/*
 * Binds four gift row views of the nested OtherUserInfoActivity.GiftsViewHolder: an image, a
 * new-gift mark, a name and a count, the count view being a RoundButton. unbind nulls all four and
 * the target, and throws if it has already run.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.OtherUserInfoActivity;

public class GiftsViewHolderBinder<T extends OtherUserInfoActivity.GiftsViewHolder> implements Unbinder {
  protected T target;

  public GiftsViewHolderBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
    // The field is named ivNewgift while the id is iv_newgift; the quoted name in each call
    // matches the field, so errors name the field.
    target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.rbGiftnum = finder.findRequiredViewAsType(source, R.id.rb_giftnum, "field 'rbGiftnum'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundimageview = null;
    target.ivNewgift = null;
    target.tvGiftname = null;
    target.rbGiftnum = null;

    this.target = null;
  }
}
