/*
 * Sets each grid cell's column span. Header and footer rows fill the whole row, item view types 1
 * and 2 take two columns, and every other cell takes one.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;

public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

	private int spanSize;
	private BaseRecyclerAdapter adapter;
	private EasyRecyclerView recyclerView;

	public HeaderSpanSizeLookup(int s, BaseRecyclerAdapter a, EasyRecyclerView r) {
		this.spanSize = s;
		this.adapter = a;
		this.recyclerView = r;
	}

	@Override
	public int getSpanSize(int position) {
		// If the adapters are not there yet, every cell falls back to one column.
		if (adapter == null || recyclerView == null || recyclerView.getAdapter() == null) {
			return 1;
		}
		if (adapter.getHeaderCount() != 0 && position < adapter.getHeaderCount()) {//如果当前是header
			return spanSize;
		}
		// Positions at or past headers plus items are footers. With 2 headers and 10 items,
		// position 12 onward counts as footer.
		if (adapter.getFooterCount() != 0 && (position - adapter.getHeaderCount() - adapter.getCount()) >= 0 ) {//如果当前是footer
			return spanSize;
		}
		int itemViewType = recyclerView.getAdapter().getItemViewType(position);
		if (itemViewType == 1 || itemViewType == 2) {// 类型1和2占比2，其余占比1
			return 2;
		} else {
			return 1;
		}
	}
}
