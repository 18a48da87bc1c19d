/*
 * Maps a title-bar slot to a view id. For adding, resolve picks the first slot id not yet present
 * in the given TitleBarView: left slots fill 1 then 2, right slots fill 1, 2, 3, and -1 means that
 * side is full. For lookup and removal, leftId, rightId and centerId map a fixed order to its id
 * whether or not a view exists.
 */
package unnamed;

import com.mm.framework.R;
import com.mm.framework.titlebar.TitleBarView;
import com.mm.framework.titlebar.barHelper.BarOrder;
import com.mm.framework.titlebar.barHelper.BarPosition;

public class BarIdResolver {

	public static int resolve(TitleBarView titleBarView, BarPosition position) {
		int id = -1;
		switch (position) {
		case Left:
			id = findLeftId(titleBarView);
			break;

		case Center:
			id = R.id.titlebar_center;
			break;

		case Right:
			id = findRightId(titleBarView);
			break;

		default:
			break;
		}

		return id;
	}

	/**
	 * Probes children by id in order 1, 2, 3. For example, with right_1 and right_2 already added
	 * this returns right_3, and with all three present it returns -1.
	 */
	private static int findRightId(TitleBarView titleBarView) {
		int id = R.id.titlebar_right_1;
		if (titleBarView.findViewById(id) == null) {
			id = R.id.titlebar_right_1;
		} else if (titleBarView.findViewById(R.id.titlebar_right_2) == null) {
			id = R.id.titlebar_right_2;
		} else if (titleBarView.findViewById(R.id.titlebar_right_3) == null) {
			id = R.id.titlebar_right_3;
		} else {
			id = -1;
		}

		return id;
	}

	private static int findLeftId(TitleBarView titleBarView) {
		int id = R.id.titlebar_left_1;
		if (titleBarView.findViewById(id) == null) {
			id = R.id.titlebar_left_1;
		} else if (titleBarView.findViewById(R.id.titlebar_left_2) == null) {
			id = R.id.titlebar_left_2;
		} else {
			id = -1;
		}

		return id;
	}

	/**
	 * Any order other than First or Second, such as Third, falls back to left_1.
	 */
	public static int leftId(BarOrder order) {
		int id = R.id.titlebar_left_1;
		switch (order) {
		case First:
			id = R.id.titlebar_left_1;
			break;

		case Second:
			id = R.id.titlebar_left_2;
			break;

		default:
			break;
		}

		return id;
	}

	public static int rightId(BarOrder order) {
		int id = R.id.titlebar_right_1;
		switch (order) {
		case First:
			id = R.id.titlebar_right_1;
			break;

		case Second:
			id = R.id.titlebar_right_2;
			break;

		case Third:
			id = R.id.titlebar_right_3;
			break;

		default:
			break;
		}

		return id;
	}

	public static int centerId() {
		return R.id.titlebar_center;
	}
}
