/*
 * Binds the eight views of one ExclusiveGiftFragment.OtherGiftsViewHolder item from source into
 * the holder's fields, with no click handlers. unbind sets those fields back to null and may run
 * only once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.home.ui.fragment.ExclusiveGiftFragment;

public class OtherGiftsViewHolderBinder<T extends ExclusiveGiftFragment.OtherGiftsViewHolder> implements Unbinder {
  protected T target;

  public OtherGiftsViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or it is of another type. For example,
    // rbGiftnum must be a TextView, or castView fails.
    target.ivGift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
    target.txt1 = finder.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.imgHead1 = finder.findRequiredViewAsType(source, R.id.img_head1, "field 'imgHead1'", CircleImageView.class);
    target.imgHead2 = finder.findRequiredViewAsType(source, R.id.img_head2, "field 'imgHead2'", CircleImageView.class);
    target.layout1 = finder.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.rbGiftnum = finder.findRequiredViewAsType(source, R.id.rb_giftnum, "field 'rbGiftnum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivGift = null;
    target.ivNewgift = null;
    target.txt1 = null;
    target.imgHead1 = null;
    target.imgHead2 = null;
    target.layout1 = null;
    target.tvGiftname = null;
    target.rbGiftnum = null;

    this.target = null;
  }
}
