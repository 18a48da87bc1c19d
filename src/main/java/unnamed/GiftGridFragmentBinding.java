/*
 * Binds a gift grid fragment to its layout: the constructor looks up the recycler view in the
 * given source through the ButterKnife finder and stores it on the fragment, and unbind drops that
 * reference so the fragment no longer holds the view.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.UserGiftWallActivity;

public class GiftGridFragmentBinding<T extends UserGiftWallActivity.GiftGridFragment> implements Unbinder {
	protected T target;

	public GiftGridFragmentBinding(final T target, Finder finder, Object source) {
		this.target = target;

		target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
	}

	@Override public void unbind() {
		T target = this.target;
		// A second unbind throws, because target is cleared at the end of the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.recyclerView = null;

		this.target = null;
	}
}
