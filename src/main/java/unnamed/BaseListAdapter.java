/*
 * Adapts a list of items to Android adapter views: count, item lookup and ids all read the shared
 * items list, and each id equals its position. Methods that change the list then call
 * notifyDataSetChanged so attached views redraw; getView returns null here.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public  class BaseListAdapter<T> extends BaseAdapter {

	public List<T> items = new ArrayList<T>();

	protected Context ctx;

	protected LayoutInflater inflater;

	public BaseListAdapter(Context ctx) {
		init(ctx);
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later add and remove calls here also
	 * change the caller's list.
	 */
	public BaseListAdapter(Context ctx, List<T> items) {
		init(ctx);
		this.items = items;
	}

	public void init(Context ctx) {
		this.ctx = ctx;
		this.inflater = LayoutInflater.from(this.ctx);
	}

	/**
	 * Unlike add or clear, this does not notify, so views see the new list only after a later
	 * notifying call.
	 */
	public void setList(List<T> items) {
		this.items = items;
	}

	public List<T> getList() {
		return this.items;
	}

	public void addAll(List<T> items) {
		this.items.addAll(items);
		this.notifyDataSetChanged();
	}

	public void add(T item) {
		this.items.add(item);
		this.notifyDataSetChanged();
	}

	public void remove(int position) {
		this.items.remove(position);
		this.notifyDataSetChanged();
	}

	public void removeAll() {
		this.items.removeAll(items);
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	public void clear() {
		this.items.clear();
		this.notifyDataSetChanged();
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		return null;
	}

}
