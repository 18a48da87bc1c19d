/*
 * Binds the medal image and fans name views of a FansMedalViewHolder from source, and clears them
 * again in unbind.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.FansMedalViewHolder;

public class FansMedalViewBinder<T extends FansMedalViewHolder> implements Unbinder {
  protected T target;

  public FansMedalViewBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.iv_fans_medal = finder.findRequiredViewAsType(source, R.id.iv_fans_medal, "field 'iv_fans_medal'", ImageView.class);
    target.tv_fans_name = finder.findRequiredViewAsType(source, R.id.tv_fans_name, "field 'tv_fans_name'", TextView.class);
  }

  /**
   * Only the first call finds a target; nulling this.target at the end makes any later call throw
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_fans_medal = null;
    target.tv_fans_name = null;

    this.target = null;
  }
}
