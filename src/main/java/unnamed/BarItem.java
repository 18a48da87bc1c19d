/*
 * Base for one title-bar item. Subclasses build the view in initView and return it from
 * getItemView, and createView runs those two in that order. The position helpers turn the item's
 * id into RelativeLayout rules, so numbered slots stack inward from the parent's edges and the
 * center item sits in the middle. Shared state such as id, type, background and enabled is held in
 * protected fields for subclasses.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.mm.framework.R;
import com.mm.framework.titlebar.TitleBarView;
import com.mm.framework.titlebar.barHelper.BarPosition;
import com.mm.framework.titlebar.barHelper.BarType;

public abstract class BarItem {

	protected int id;
	protected BarPosition position;
	protected BarType type;
	protected Drawable background = TitleBarLayouts.createBackground();
	protected boolean enabled = true;
	protected TitleBarView titleBarView;
	protected Context context;

	public BarItem(TitleBarView titleBarView) {
		this.titleBarView = titleBarView;
		this.context = titleBarView.getContext();
	}

	protected abstract void initView();

	protected abstract int getWidth();

	protected int getHeight() {
		// Fixed 46dp item height converted to pixels with the display density. For example, at
		// density 2.0 this gives 92px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, this.context.getResources().getDisplayMetrics());
	}

	protected abstract View getItemView();

	public View createView() {
		initView();
		return getItemView();
	}

	protected RelativeLayout.LayoutParams leftLayoutParams() {
		RelativeLayout.LayoutParams relativeParams = null;
		// Custom views keep their own layout params, which must already be
		// RelativeLayout.LayoutParams or the cast fails. Other types get fresh params sized by
		// getWidth and getHeight.
		if (this.type == BarType.TCustomView) {
			relativeParams = (RelativeLayout.LayoutParams) getItemView().getLayoutParams();
		} else {
			relativeParams = new RelativeLayout.LayoutParams(getWidth(), getHeight());
		}
		relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);

		// left_2 sits to the right of left_1; any other id, including left_1, is pinned to the
		// parent's left edge.
		if (this.id == R.id.titlebar_left_2) {
			relativeParams.addRule(RelativeLayout.RIGHT_OF, R.id.titlebar_left_1);
		} else {
			relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		}

		return relativeParams;
	}

	protected RelativeLayout.LayoutParams rightLayoutParams() {
		RelativeLayout.LayoutParams relativeParams = null;
		if (this.type == BarType.TCustomView) {
			relativeParams = (RelativeLayout.LayoutParams) getItemView().getLayoutParams();
		} else {
			relativeParams = new RelativeLayout.LayoutParams(getWidth(), getHeight());
		}
		relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);

		// Right slots chain leftward: right_3 goes left of right_2, right_2 goes left of right_1,
		// and right_1 or any other id sits against the right edge.
		if (this.id == R.id.titlebar_right_2) {
			relativeParams.addRule(RelativeLayout.LEFT_OF, R.id.titlebar_right_1);
		} else if (this.id == R.id.titlebar_right_3) {
			relativeParams.addRule(RelativeLayout.LEFT_OF, R.id.titlebar_right_2);
		} else {
			relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}

		return relativeParams;
	}

	protected RelativeLayout.LayoutParams centerLayoutParams() {
		RelativeLayout.LayoutParams relativeParams = null;
		if (this.type == BarType.TCustomView) {
			relativeParams = (RelativeLayout.LayoutParams) getItemView().getLayoutParams();
		} else {
			// Center items wrap their content instead of using getWidth and getHeight.
			relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		}

		relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		return relativeParams;
	}
}
