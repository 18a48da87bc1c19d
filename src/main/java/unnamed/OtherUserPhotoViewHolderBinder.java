/*
 * Binds the one photo ImageView of a photo list item holder and clears it again in unbind(), which
 * may run only once.
 */
package unnamed;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.OtherUserPhotoActivity;

public class OtherUserPhotoViewHolderBinder<T extends OtherUserPhotoActivity.OtherPhotoViewHolder> implements Unbinder {
  protected T target;

  public OtherUserPhotoViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Fails at bind time if iv_photo is missing or not an ImageView, naming ivPhoto in the error.
    target.ivPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPhoto = null;

    this.target = null;
  }
}
