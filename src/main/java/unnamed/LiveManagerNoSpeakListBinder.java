/*
 * Binds the fragment's recycler view: the constructor finds the required view in source by id and
 * stores it on the fragment. unbind nulls it and then drops the target, so a second call throws.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.liveroom.fragment.LiveManagerNoSpeakListFragment;

public class LiveManagerNoSpeakListBinder<T extends LiveManagerNoSpeakListFragment> implements Unbinder {
  protected T target;

  public LiveManagerNoSpeakListBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
