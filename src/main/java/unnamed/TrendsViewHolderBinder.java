/*
 * Binds the roundimageview of a TrendsViewHolder from a source view, failing if it is missing.
 * unbind clears that field and the target, and a repeated unbind throws.
 */
package unnamed;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.MyselfUserInfoActivityformiliao;

public class TrendsViewHolderBinder<T extends MyselfUserInfoActivityformiliao.TrendsViewHolder> implements Unbinder {
  protected T target;

  public TrendsViewHolderBinder(T target, Finder finder, Object source) {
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
