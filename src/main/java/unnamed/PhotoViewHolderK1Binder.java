/*
 * Assigns the RoundImageView with id roundimageview in source to a
 * MyselfUserInfoActivityK1.PhotoViewHolder through a required, type-checked lookup. unbind clears
 * that field and target, and rejects a second call with IllegalStateException.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.MyselfUserInfoActivityK1;
import com.mm.michat.home.ui.widget.RoundImageView;

public class PhotoViewHolderK1Binder<T extends MyselfUserInfoActivityK1.PhotoViewHolder> implements Unbinder {
  protected T target;

  public PhotoViewHolderK1Binder(T target, Finder finder, Object source) {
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
