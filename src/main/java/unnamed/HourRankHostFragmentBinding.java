/*
 * Butter Knife binding that fills twelve view fields of the hour-rank host fragment from a source
 * view and clears them on unbind. Each lookup is required, so a layout that lacks one of these
 * ids, or declares it with a different view type, makes the constructor throw at runtime.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.zego.fragment.HourRankHostFragment;

public class HourRankHostFragmentBinding<T extends HourRankHostFragment> implements Unbinder {
  protected T target;

  public HourRankHostFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field description only appears in the error message when the view is missing or
    // has the wrong type.
    target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
    target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    // cir_head must be declared as the framework's CircleImageView in the layout, not a plain
    // ImageView, or the type check fails.
    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    target.tv_living = finder.findRequiredViewAsType(source, R.id.tv_living, "field 'tv_living'", TextView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.tv_hot_value = finder.findRequiredViewAsType(source, R.id.tv_hot_value, "field 'tv_hot_value'", TextView.class);
    target.tv_value = finder.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.ll_rush_rank = finder.findRequiredViewAsType(source, R.id.ll_rush_rank, "field 'll_rush_rank'", LinearLayout.class);
    target.tv_rank = finder.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.tv_host = finder.findRequiredViewAsType(source, R.id.tv_host, "field 'tv_host'", TextView.class);
    target.tv_contribution = finder.findRequiredViewAsType(source, R.id.tv_contribution, "field 'tv_contribution'", TextView.class);
    // recycler_view is looked up as EasyRecyclerView, so the layout must use that widget or a
    // subclass of it.
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guards against a double unbind, since the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_ranking = null;
    target.tv_ranking = null;
    target.cir_head = null;
    target.tv_living = null;
    target.nickname = null;
    target.tv_hot_value = null;
    target.tv_value = null;
    target.ll_rush_rank = null;
    target.tv_rank = null;
    target.tv_host = null;
    target.tv_contribution = null;
    target.recycler_view = null;

    // The fields are cleared first, so the fragment keeps no references to the old view tree.
    // Nulling target last lets the guard above reject later calls.
    this.target = null;
  }
}
