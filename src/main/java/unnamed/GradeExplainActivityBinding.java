/*
 * Binds the single EasyRecyclerView of GradeExplainActivity from source into its recycler_view
 * field and nulls it on unbind. Construction fails if the layout lacks R.id.recycler_view or if
 * that view is not an EasyRecyclerView.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.zego.ui.GradeExplainActivity;

public class GradeExplainActivityBinding<T extends GradeExplainActivity> implements Unbinder {
  protected T target;

  public GradeExplainActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view = null;

    this.target = null;
  }
}
