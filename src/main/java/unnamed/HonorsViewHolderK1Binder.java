/*
 * Binds the roundimageview and tvHonorsname fields of a MyselfUserInfoActivityK1.HonorsViewHolder
 * by id from source through Butter Knife. unbind later sets both fields and the target to null,
 * after which any repeated unbind throws IllegalStateException.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.MyselfUserInfoActivityK1;

public class HonorsViewHolderK1Binder<T extends MyselfUserInfoActivityK1.HonorsViewHolder> implements Unbinder {
  protected T target;

  public HonorsViewHolderK1Binder(T target, Finder finder, Object source) {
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
