/*
 * Attaches a chat friend screen to its layout: the constructor finds the recycler view in the
 * source and assigns it to the activity, and unbind clears that field and forgets the activity,
 * throwing if called a second time.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.TalkFriendActivity;

public class TalkFriendActivityBinding<T extends TalkFriendActivity> implements Unbinder {
	protected T target;

	public TalkFriendActivityBinding(final T target, Finder finder, Object source) {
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
