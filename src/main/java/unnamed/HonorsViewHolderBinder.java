/*
 * Binds the honor image and honor name views of the nested OtherUserInfoActivity.HonorsViewHolder,
 * using the same roundimageview and tv_honorsname ids as OtherHonorsViewHolderBinder; unbind nulls
 * both and then the target.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.OtherUserInfoActivity;

public class HonorsViewHolderBinder<T extends OtherUserInfoActivity.HonorsViewHolder> implements Unbinder {
  protected T target;

  public HonorsViewHolderBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
    target.tvHonorsname = finder.findRequiredViewAsType(source, R.id.tv_honorsname, "field 'tvHonorsname'", TextView.class);
  }

  @Override
  public void unbind() {
    // A repeat call sees the target already nulled and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundimageview = null;
    target.tvHonorsname = null;

    this.target = null;
  }
}
