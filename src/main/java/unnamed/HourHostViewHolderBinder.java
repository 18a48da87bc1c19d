/*
 * Connects the view fields of a HourHostViewHolder to views found by id in a source object, and
 * later releases them. The constructor fills all nine fields through Butter Knife's Finder. Finder
 * fails at once if an id is missing or the view has the wrong type. unbind nulls the same fields
 * and the stored target, so it may run only once per binder.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.HourHostViewHolder;

public class HourHostViewHolderBinder<T extends HourHostViewHolder> implements Unbinder {
  /**
   * Holds the holder being bound. It becomes null after unbind, and that is how a repeat call is
   * detected.
   */
  protected T target;

  public HourHostViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted text only names the field in Finder's error message when a lookup fails.
    target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
    target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    target.tv_living = finder.findRequiredViewAsType(source, R.id.tv_living, "field 'tv_living'", TextView.class);
    target.cir_head_user = finder.findRequiredViewAsType(source, R.id.cir_head_user, "field 'cir_head_user'", CircleImageView.class);
    target.tv_host = finder.findRequiredViewAsType(source, R.id.tv_host, "field 'tv_host'", TextView.class);
    target.tv_user = finder.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.tv_hot = finder.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
    target.rl_bg = finder.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind lands here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_ranking = null;
    target.tv_ranking = null;
    target.cir_head = null;
    target.tv_living = null;
    target.cir_head_user = null;
    target.tv_host = null;
    target.tv_user = null;
    target.tv_hot = null;
    target.rl_bg = null;

    // Dropping the reference lets the holder and its views be collected, and it arms the check
    // above.
    this.target = null;
  }
}
