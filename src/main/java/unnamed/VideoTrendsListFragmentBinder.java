/*
 * Binds the fragment's single EasyRecyclerView field from a layout source and clears it again on
 * unbind.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.VideoTrendsListFragment;

public class VideoTrendsListFragmentBinder<T extends VideoTrendsListFragment> implements Unbinder {
	protected T target;

	public VideoTrendsListFragmentBinder(T target, Finder finder, Object source) {
		this.target = target;

		// The view must exist under this id and be an EasyRecyclerView, or the lookup fails and
		// construction stops.
		target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind finds the target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.recyclerView = null;

		this.target=null;
	}
}
