/*
 * Binds the one EasyRecyclerView of a MyMedalListActivity into its recycler_view field and nulls
 * it on unbind.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.MyMedalListActivity;

public class MyMedalListActivityBinder<T extends MyMedalListActivity> implements Unbinder {
  protected T target;

  public MyMedalListActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view = null;

    this.target = null;
  }
}
