/*
 * Binds five views of the hour-rank user fragment from a source view into the target's fields and
 * nulls them on unbind, which may run only once per instance.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.zego.fragment.HourRankUserFragment;

public class HourRankUserFragmentBinding<T extends HourRankUserFragment> implements Unbinder {
  protected T target;

  public HourRankUserFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_rank = finder.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    // tv_head is bound as a TextView, so the view with this id in the layout must be a TextView or
    // a subclass.
    target.tv_head = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.tv_nickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_contribution = finder.findRequiredViewAsType(source, R.id.tv_contribution, "field 'tv_contribution'", TextView.class);
    // The id is the same as in the host fragment binding, but each binding resolves it only within
    // its own source view.
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated call throws, because target is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_rank = null;
    target.tv_head = null;
    target.tv_nickname = null;
    target.tv_contribution = null;
    target.recycler_view = null;

    this.target = null;
  }
}
