/*
 * Attaches the TalkFriendFragment's single list view, found by id in source and typed as
 * EasyRecyclerView, to its recyclerView field; unbind() clears that field and the target, and
 * throws if it runs a second time.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.TalkFriendFragment;

public class TalkFriendFragmentBinding<T extends TalkFriendFragment> implements Unbinder {
  protected T target;

  public TalkFriendFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
