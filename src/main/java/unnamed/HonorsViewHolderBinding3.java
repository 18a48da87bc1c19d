/*
 * Assigns two views found by resource ID in source to the fields of a
 * MyselfUserInfoActivityformiliao.HonorsViewHolder and nulls them again in unbind, which throws if
 * run a second time.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.MyselfUserInfoActivityformiliao;

public class HonorsViewHolderBinding3<T extends MyselfUserInfoActivityformiliao.HonorsViewHolder> implements Unbinder {
  protected T target;

  public HonorsViewHolderBinding3(T target, Finder finder, Object source) {
    this.target = target;

    // roundimageview is bound as a plain ImageView here, so any ImageView subclass at that ID
    // passes the type check.
    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
    target.tvHonorsname = finder.findRequiredViewAsType(source, R.id.tv_honorsname, "field 'tvHonorsname'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.roundimageview = null;
    target.tvHonorsname = null;

    this.target = null;
  }
}
