/*
 * Binds the five view fields of a HourUserViewHolder by id through Butter Knife's Finder, and
 * releases them again in unbind. The constructor must succeed for every id, or the lookup fails.
 * After unbind the binder holds no target, and a further call throws.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.HourUserViewHolder;

public class HourUserViewHolderBinder<T extends HourUserViewHolder> implements Unbinder {
  /**
   * Kept so that unbind can reach the same holder whose fields the constructor filled.
   */
  protected T target;

  public HourUserViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
    target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    // The type argument is checked on lookup, so this id must refer to a CircleImageView in the
    // layout.
    target.cir_head_user = finder.findRequiredViewAsType(source, R.id.cir_head_user, "field 'cir_head_user'", CircleImageView.class);
    target.tv_user = finder.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.tv_num = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_ranking = null;
    target.tv_ranking = null;
    target.cir_head_user = null;
    target.tv_user = null;
    target.tv_num = null;

    // Clearing target makes any later unbind throw at the check above.
    this.target = null;
  }
}
