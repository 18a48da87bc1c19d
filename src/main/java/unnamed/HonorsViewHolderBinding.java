/*
 * Binds the two views of an honors row holder to its fields and clears them again on unbind. The
 * binding can be unbound once; a second unbind call throws.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.UserInfoItemFragment;

public class HonorsViewHolderBinding<T extends UserInfoItemFragment.HonorsViewHolder> implements Unbinder {
  protected T target;

  public HonorsViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup throws if the source has no view with this id, or if the view is not an
    // ImageView. The quoted field name goes into that error message.
    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
    target.tvHonorsname = finder.findRequiredViewAsType(source, R.id.tv_honorsname, "field 'tvHonorsname'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a repeated call fails here instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundimageview = null;
    target.tvHonorsname = null;

    this.target = null;
  }
}
