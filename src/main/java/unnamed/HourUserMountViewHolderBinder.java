/*
 * Connects the three view fields of a HourUserMountViewHolder to views in source, looked up by id
 * through Finder. unbind clears those fields and the target. Each binder can be unbound exactly
 * once, and a second call throws IllegalStateException.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.HourUserMountViewHolder;

public class HourUserMountViewHolderBinder<T extends HourUserMountViewHolder> implements Unbinder {
  protected T target;

  public HourUserMountViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids fails here and not later when
    // the field is used.
    target.iv_mount = finder.findRequiredViewAsType(source, R.id.iv_mount, "field 'iv_mount'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_isselected = finder.findRequiredViewAsType(source, R.id.iv_isselected, "field 'iv_isselected'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_mount = null;
    target.tv_name = null;
    target.iv_isselected = null;

    this.target = null;
  }
}
