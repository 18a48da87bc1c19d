/*
 * Binds the single list view of a ShortVideoListActivity from the recyclerView id into its
 * videolist field. unbind nulls that field again and throws if called a second time.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.shortvideo.ui.activity.ShortVideoListActivity;

public class ShortVideoListActivityUnbinder<T extends ShortVideoListActivity> implements Unbinder {
  protected T target;

  public ShortVideoListActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Binding fails if recyclerView is missing or is not an EasyRecyclerView.
    target.videolist = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'videolist'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videolist = null;

    this.target = null;
  }
}
