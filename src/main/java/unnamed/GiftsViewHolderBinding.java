/*
 * Binds the four views of one gift item to a GiftsViewHolder. The constructor finds each one by
 * resource id in source and assigns it, and unbind() nulls those four fields and then the holder
 * reference, so it may be called at most once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.UserInfoItemFragment;

public class GiftsViewHolderBinding<T extends UserInfoItemFragment.GiftsViewHolder> implements Unbinder {
  protected T target;

  public GiftsViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
    target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.rbGiftnum = finder.findRequiredViewAsType(source, R.id.rb_giftnum, "field 'rbGiftnum'", RoundButton.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran; failing loudly here turns a double release into a
    // clear error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundimageview = null;
    target.ivNewgift = null;
    target.tvGiftname = null;
    target.rbGiftnum = null;

    this.target = null;
  }
}
