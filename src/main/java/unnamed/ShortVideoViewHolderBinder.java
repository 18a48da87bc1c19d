/*
 * Fills a ShortVideoViewHolder's videoImage field from the source and clears it on unbind, which
 * may run only once.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.VideoImage;
import com.mm.michat.home.ui.activity.OtherUserInfoActivity;

public class ShortVideoViewHolderBinder<T extends OtherUserInfoActivity.ShortVideoViewHolder> implements Unbinder {
  protected T target;

  public ShortVideoViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Uses the roundimageview id, so the view found under that id must be a VideoImage or the cast
    // throws.
    target.videoImage = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'videoImage'", VideoImage.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoImage = null;

    this.target = null;
  }
}
