/*
 * Binds head, guard background, user name and guard time views into a GuardPeopleOnLineViewHolder,
 * using the same ids and view types as the binder for GuardPeopleOutLineViewHolder.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.GuardPeopleOnLineViewHolder;

public class GuardPeopleOnLineViewBinder<T extends GuardPeopleOnLineViewHolder> implements Unbinder {
  protected T target;

  public GuardPeopleOnLineViewBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // cir_head is typed as the framework CircleImageView, so the view under that id must be one
    // for the cast to succeed.
    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    target.iv_guard_bg = finder.findRequiredViewAsType(source, R.id.iv_guard_bg, "field 'iv_guard_bg'", ImageView.class);
    target.tv_user_name = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_guard_time = finder.findRequiredViewAsType(source, R.id.tv_guard_time, "field 'tv_guard_time'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The constructor always sets target, so a null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cir_head = null;
    target.iv_guard_bg = null;
    target.tv_user_name = null;
    target.tv_guard_time = null;

    this.target = null;
  }
}
