/*
 * Looks up the recycler view for the medal devote list screen when constructed and hands it to the
 * activity. unbind drops that reference and the target, and throws if it is called again.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.MyOneMedalDevoteListActivity;

public class MyOneMedalDevoteListActivityBinding<T extends MyOneMedalDevoteListActivity> implements Unbinder {
  protected T target;

  public MyOneMedalDevoteListActivityBinding(final T target, Finder finder, Object source) {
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
