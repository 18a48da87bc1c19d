/*
 * Binds the single required recycler view of RecommendedVideoCasesActivity from a source, and
 * unbind nulls it. A second unbind throws because the activity reference has been cleared.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.shortvideo.ui.activity.RecommendedVideoCasesActivity;

public class RecommendedVideoCasesActivityBinding<T extends RecommendedVideoCasesActivity> implements Unbinder {
  protected T activity;

  public RecommendedVideoCasesActivityBinding(T activity, Finder finder, Object source) {
    this.activity = activity;

    activity.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    activity.recyclerView = null;

    this.activity = null;
  }
}
