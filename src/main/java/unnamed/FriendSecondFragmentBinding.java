/*
 * Binds the single EasyRecyclerView with id recyclerView onto a FriendSecondFragment when
 * constructed and nulls it on unbind. target is cleared last, so a second unbind throws
 * IllegalStateException rather than passing unnoticed.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mitera.lvzhou.fragment.FriendSecondFragment;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;

public class FriendSecondFragmentBinding<T extends FriendSecondFragment> implements Unbinder {
  protected T target;

  public FriendSecondFragmentBinding(T target, Finder finder, Object source) {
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
