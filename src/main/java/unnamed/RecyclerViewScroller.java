/*
 * Smoothly scrolls a RecyclerView to an adapter position and leaves the target item aligned to the
 * start edge instead of stopping once it is just visible. It does nothing when the layout manager
 * is not a LinearLayoutManager or a subclass of one.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewScroller {
	// 滚动到指定位置
	public static void smoothScrollToPosition(RecyclerView view, int position) {
		RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
		if (layoutManager instanceof LinearLayoutManager) {
			NoSnapSmoothScroller smoothScroller = new NoSnapSmoothScroller(view.getContext());
			smoothScroller.setTargetPosition(position);

			((LinearLayoutManager) layoutManager).startSmoothScroll(smoothScroller);
		}
	}

	/**
	 * 滚动结束时将目标项对齐到列表起始位置
	 */
	public static class NoSnapSmoothScroller extends LinearSmoothScroller {

		NoSnapSmoothScroller(Context context) {
			super(context);
		}

		/**
		 * SNAP_TO_START on both axes pins the item's leading edge to the list start, whatever the
		 * scroll direction.
		 */
		@Override
		protected int getVerticalSnapPreference() {
			return LinearSmoothScroller.SNAP_TO_START;
		}

		@Override
		protected int getHorizontalSnapPreference() {
			return LinearSmoothScroller.SNAP_TO_START;
		}
	}
}
