/*
 * Stores a LastTalkFriendFragment's recycler list view in its recyclerView field when constructed,
 * and clears it on unbind so the fragment keeps no view reference.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.LastTalkFriendFragment;

public class LastTalkFriendFragmentBinding<T extends LastTalkFriendFragment> implements Unbinder {
  protected T target;

  public LastTalkFriendFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
