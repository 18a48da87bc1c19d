/*
 * Binds one view, found by resource ID in source, to the roundimageview field of a
 * MyselfUserInfoActivityformiliao.PhotoViewHolder and nulls it in unbind, which throws on a second
 * call.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.MyselfUserInfoActivityformiliao;
import com.mm.michat.home.ui.widget.RoundImageView;

public class PhotoViewHolderBinding<T extends MyselfUserInfoActivityformiliao.PhotoViewHolder> implements Unbinder {
  protected T target;

  public PhotoViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Unlike the gift and honor holders, this field is checked as RoundImageView, so a plain
    // ImageView at roundimageview fails the type check and the Finder throws.
    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", RoundImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.roundimageview = null;

    this.target = null;
  }
}
