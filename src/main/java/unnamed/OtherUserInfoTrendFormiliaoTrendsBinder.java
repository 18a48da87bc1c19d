/*
 * Stores the cell's roundimageview in the constructor and clears it in unbind. The binder's target
 * is cleared after the view field, so only the first unbind succeeds, and a second one throws
 * IllegalStateException.
 */
package unnamed;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.OtherUserInfoTrendFormiliao;

/**
 * Binds the single image of one trends cell of OtherUserInfoTrendFormiliao.
 */
public class OtherUserInfoTrendFormiliaoTrendsBinder<T extends OtherUserInfoTrendFormiliao.TrendsViewHolder> implements Unbinder {
  protected T target;

  public OtherUserInfoTrendFormiliaoTrendsBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The view must exist under this id in source and must be an ImageView.
    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.roundimageview = null;

    target = null;
  }
}
