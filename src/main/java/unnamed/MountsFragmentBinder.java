/*
 * Binds a MountsFragment to its layout: a recycler list plus a points row made of a container and
 * two text views. The constructor fills all four fields from the given source, and unbind nulls
 * them and then drops the target. A second unbind throws.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.zego.fragment.MountsFragment;

public class MountsFragmentBinder<T extends MountsFragment> implements Unbinder {
  protected T target;

  public MountsFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The list must be the framework's EasyRecyclerView type; a plain RecyclerView with this id
    // makes the lookup throw.
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    target.rl_jifen = finder.findRequiredViewAsType(source, R.id.rl_jifen, "field 'rl_jifen'", RelativeLayout.class);
    target.tv_jifen = finder.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    target.tv_jifen_name = finder.findRequiredViewAsType(source, R.id.tv_jifen_name, "field 'tv_jifen_name'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is read into a local first, so the check and the clearing all work on the same
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recycler_view = null;
    target.rl_jifen = null;
    target.tv_jifen = null;
    target.tv_jifen_name = null;

    this.target = null;
  }
}
