/*
 * Binds one MyMedalListActivity.OtherHonorsViewHolder to its ImageView and four TextViews, and
 * nulls them on unbind. The holder's fields are written directly from this package, so they must
 * be accessible here and typed to accept the looked-up classes.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.MyMedalListActivity;

public class OtherHonorsViewHolderBinding<T extends MyMedalListActivity.OtherHonorsViewHolder> implements Unbinder {
  protected T target;

  /**
   * source is searched for all five ids. A missing view or a wrong type throws before the holder
   * can be used.
   */
  public OtherHonorsViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ic_gift = finder.findRequiredViewAsType(source, R.id.ic_gift, "field 'ic_gift'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_expirytime = finder.findRequiredViewAsType(source, R.id.tv_expirytime, "field 'tv_expirytime'", TextView.class);
    target.tv_expirytime_left = finder.findRequiredViewAsType(source, R.id.tv_expirytime_left, "field 'tv_expirytime_left'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Throwing on a second call keeps a double release from going unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ic_gift = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_expirytime = null;
    target.tv_expirytime_left = null;

    // Clearing target last is what makes the null check above work.
    this.target = null;
  }
}
