/*
 * Binds the roundimageview of OtherUserInfoActivity's trends cell in the constructor and clears it
 * in unbind. unbind reads target into a local, clears the view, then clears the binder's
 * reference. A repeated unbind therefore finds null and throws IllegalStateException.
 */
package unnamed;

import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.OtherUserInfoActivity;

/**
 * Binds the views of OtherUserInfoActivity.TrendsViewHolder (ButterKnife 8.2 shape).
 */
public class OtherUserInfoTrendsViewHolderUnbinder<T extends OtherUserInfoActivity.TrendsViewHolder> implements Unbinder {
  protected T target;

  public OtherUserInfoTrendsViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;


    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundimageview = null;


    this.target = null;
  }
}
