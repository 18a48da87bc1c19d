package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.zego.fragment.OnlineUserFragment;

/**
 * Binds an OnlineUserFragment's single recycler list, and clears it on unbind. Unbind may run only
 * once.
 */
public class OnlineUserFragmentBinder<T extends OnlineUserFragment> implements Unbinder {
  protected T target;

  public OnlineUserFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The field is called recyclerView and so is the id, both in camel case, unlike the
    // underscored ids in the other binders.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, the fragment's recyclerView is null until a new binder is created.
    target.recyclerView = null;

    this.target = null;
  }
}
