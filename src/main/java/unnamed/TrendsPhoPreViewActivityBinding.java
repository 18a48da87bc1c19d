/*
 * Binds the trend photo preview screen to its layout: the constructor looks up the root layout,
 * the page counter button and the back icon and stores them on the activity. No click handlers are
 * attached here; unbind only nulls these three fields and drops the activity, and throws if it has
 * already run.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.TrendsPhoPreViewActivity;

public class TrendsPhoPreViewActivityBinding<T extends TrendsPhoPreViewActivity> implements Unbinder {
	protected T target;

	public TrendsPhoPreViewActivityBinding(T target, Finder finder, Object source) {
		this.target = target;

		// Every lookup is required, so a layout missing one of these ids fails during binding
		// instead of later.
		target.rootView = finder.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
		target.tvPager = finder.findRequiredViewAsType(source, R.id.tv_pager, "field 'tvPager'", RoundButton.class);
		target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
	}

	@Override public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.rootView = null;
		target.tvPager = null;
		target.ivTopback = null;

		this.target = null;
	}
}
