/*
 * Adds, finds and removes title-bar items by slot. Item data goes through BarViewBuilder to a
 * BarItem, whose view is added to the TitleBarView. Lookup and removal map position and order to
 * fixed ids via BarIdResolver and find views by id. Lookups show a short "none" toast and return
 * null when the slot is empty.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.mm.framework.titlebar.TitleBarView;
import com.mm.framework.titlebar.barHelper.BarOrder;
import com.mm.framework.titlebar.barHelper.BarPosition;

public class TitleBarManager {
	private Context context = null;
	private BarViewBuilder barViewBuilder = null;
	private TitleBarView titleBarView;

	public TitleBarManager(final TitleBarView titleBarView) {
		this.titleBarView = titleBarView;
		this.context = titleBarView.getContext();
		barViewBuilder = new BarViewBuilder();
	}

	public void addItem(BarItemData data) {
		// Null data, such as a factory result for a full side, is ignored.
		if (data == null) {
			return;
		}

		BarItem item = createItem(data);
		addItem(item);
	}

	public void addItem(BarItem item) {
		View itemView = item.createView();
		titleBarView.addView(itemView);
	}

	public BarItem createItem(BarItemData data) {
		if (data == null) {
			return null;
		}

		return barViewBuilder.build(titleBarView, data);
	}

	/**
	 * 根据位置和顺序获取View
	 */
	public View getView(BarPosition pos, BarOrder order) {
		// An order a side does not have falls back through BarIdResolver; for example, Third on
		// the left resolves to left_1.
		switch (pos) {
		case Left:
			return getLeftView(order);

		case Center:
			return getCenterView();

		case Right:
			return getRightView(order);
		}

		// Reached only when pos matches none of the three cases.
		return null;
	}

	public View getLeftView(BarOrder order) {
		int id = BarIdResolver.leftId(order);
		if (titleBarView.findViewById(id) == null) {
			Toast.makeText(titleBarView.getContext(), "none", Toast.LENGTH_SHORT).show();
			return null;
		}
		return titleBarView.findViewById(id);
	}

	public View getRightView(BarOrder order) {
		int id = BarIdResolver.rightId(order);
		if (titleBarView.findViewById(id) == null) {
			Toast.makeText(titleBarView.getContext(), "none", Toast.LENGTH_SHORT).show();
			return null;
		}
		return titleBarView.findViewById(id);
	}

	public View getCenterView() {
		int id = BarIdResolver.centerId();
		if (titleBarView.findViewById(id) == null) {
			Toast.makeText(titleBarView.getContext(), "none", Toast.LENGTH_SHORT).show();
			return null;
		}
		return titleBarView.findViewById(id);
	}

	/**
	 * Removes every slot on the side; empty slots are skipped by removeViewById.
	 */
	public void removeItems(BarPosition position) {
		switch (position) {
		case Left:
			removeViewById(BarIdResolver.leftId(BarOrder.First));
			removeViewById(BarIdResolver.leftId(BarOrder.Second));

			break;

		case Center:
			removeViewById(BarIdResolver.centerId());

			break;

		case Right:
			removeViewById(BarIdResolver.rightId(BarOrder.First));
			removeViewById(BarIdResolver.rightId(BarOrder.Second));
			removeViewById(BarIdResolver.rightId(BarOrder.Third));

			break;

		default:
			break;
		}
	}

	public void removeItem(BarPosition position, BarOrder order) {
		int id = -1;
		switch (position) {
		case Left:
			id = BarIdResolver.leftId(order);
			removeViewById(id);

			break;

		// Center has a single slot, so order is ignored here.
		case Center:
			id = BarIdResolver.centerId();

			break;

		case Right:
			id = BarIdResolver.rightId(order);

			break;

		default:
			break;
		}

		// -1 is left only when position matched no case.
		if (id == -1) {
			return;
		}

		removeViewById(id);
	}

	/**
	 * Absent ids, including -1, are a no-op.
	 */
	public void removeViewById(int id) {
		View view = titleBarView.findViewById(id);
		if (view == null) {
			return;
		}

		titleBarView.removeView(view);
	}
}
