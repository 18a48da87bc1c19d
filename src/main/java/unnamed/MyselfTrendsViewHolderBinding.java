/*
 * Binds the roundimageview ImageView of a TrendsViewHolder through a ButterKnife Finder and clears
 * that field again on unbind. Each binding is used once: construct, then unbind once.
 */
package unnamed;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.MyselfUserInfoActivityK1;

public class MyselfTrendsViewHolderBinding<T extends MyselfUserInfoActivityK1.TrendsViewHolder> implements Unbinder {
  protected T target;

  public MyselfTrendsViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup throws if the source has no roundimageview, or if that view is not an ImageView.
    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so the holder's field is cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundimageview = null;

    this.target = null;
  }
}
