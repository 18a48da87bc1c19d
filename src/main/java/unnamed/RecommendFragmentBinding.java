/*
 * Looks up four views of a RecommendFragment, two EasyRecyclerViews and two LinearLayouts, and
 * assigns them to its fields when constructed. unbind nulls those same fields and then drops the
 * target, so only one unbind per binding succeeds.
 */
package unnamed;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.RecommendFragment;

public class RecommendFragmentBinding<T extends RecommendFragment> implements Unbinder {
  protected T target;

  public RecommendFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.empty_recyclerView = finder.findRequiredViewAsType(source, R.id.empty_recyclerView, "field 'empty_recyclerView'", EasyRecyclerView.class);
    target.ll_more_empty = finder.findRequiredViewAsType(source, R.id.ll_more_empty, "field 'll_more_empty'", LinearLayout.class);
    target.ll_changebatch = finder.findRequiredViewAsType(source, R.id.ll_changebatch, "field 'll_changebatch'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; failing here with a clear message stops the field
    // writes below from hitting a null reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.empty_recyclerView = null;
    target.ll_more_empty = null;
    target.ll_changebatch = null;

    this.target = null;
  }
}
