/*
 * Assigns the image and name views of a MyselfUserInfoActivity.HonorsViewHolder from source by id.
 * Each lookup is required, so a missing or mistyped view throws at construction. unbind nulls both
 * fields and the target, so only one unbind call succeeds.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.MyselfUserInfoActivity;

public class HonorsViewHolderBinder3<T extends MyselfUserInfoActivity.HonorsViewHolder> implements Unbinder {
  protected T target;

  public HonorsViewHolderBinder3(T target, Finder finder, Object source) {
    this.target = target;

    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
    target.tvHonorsname = finder.findRequiredViewAsType(source, R.id.tv_honorsname, "field 'tvHonorsname'", TextView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.roundimageview = null;
    target.tvHonorsname = null;

    target = null;
  }
}
