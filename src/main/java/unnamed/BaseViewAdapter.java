/*
 * Defines an abstract source of views for a container: subclasses supply the item count, the
 * views, the view types and how alpha is applied, and notifyDataSetChanged passes a change signal
 * to the one registered DataObserver.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewAdapter {

	private DataObserver observer;

	/**
	 * Throws NullPointerException unless setObserver has first been given a non-null observer.
	 */
	public final void notifyDataSetChanged() {
		observer.onChange();
	}

	public void setObserver(DataObserver obs) {
		observer = obs;
	}
	public abstract void setViewAlpha(View v, int i, float alpha);

	public abstract Object getItem(int i);

	public abstract int getItemViewType(int i);

	public abstract View getView(Context context, int i, ViewGroup viewgroup);

	public abstract int getCount();

	public interface DataObserver {

		public abstract void onChange();
	}
}
