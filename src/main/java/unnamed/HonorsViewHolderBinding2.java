/*
 * Looks up two required views in the source by resource id when constructed and stores them in the
 * holder's fields; unbind later nulls those fields and drops the target reference.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.PersonalInfoFragment;

public class HonorsViewHolderBinding2<T extends PersonalInfoFragment.HonorsViewHolder> implements Unbinder {
  protected T target;

  public HonorsViewHolderBinding2(T target, Finder finder, Object source) {
    this.target = target;

    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
    target.tvHonorsname = finder.findRequiredViewAsType(source, R.id.tv_honorsname, "field 'tvHonorsname'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Target is nulled at the end of unbind, so a second call fails here instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundimageview = null;
    target.tvHonorsname = null;

    this.target = null;
  }
}
