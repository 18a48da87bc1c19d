/*
 * Fills a PhotoViewHolder's roundimageview field with the RoundImageView found by id in the
 * source, and throws if the view is missing or of another type.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.OtherUserInfoActivity;
import com.mm.michat.home.ui.widget.RoundImageView;

public class PhotoViewHolderBinder<T extends OtherUserInfoActivity.PhotoViewHolder> implements Unbinder {
  protected T target;

  public PhotoViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", RoundImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundimageview = null;

    this.target = null;
  }
}
