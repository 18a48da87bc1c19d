/*
 * Sets the roundimageview field of a MyselfUserInfoActivity.PhotoViewHolder to the RoundImageView
 * found by id in source, throwing if it is absent or of another type. unbind nulls it and the
 * target, so a second call throws.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.MyselfUserInfoActivity;
import com.mm.michat.home.ui.widget.RoundImageView;

public class PhotoViewHolderBinder3<T extends MyselfUserInfoActivity.PhotoViewHolder> implements Unbinder {
  protected T target;

  public PhotoViewHolderBinder3(T target, Finder finder, Object source) {
    this.target = target;

    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", RoundImageView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.roundimageview = null;

    target = null;
  }
}
