/*
 * A RecyclerView row holder that caches child lookups by id and offers setters that return the
 * holder, so calls can be chained. Child clicks registered through addOnClickListener go through
 * the adapter field. Until the owning AdapterItemHost sets that field, those clicks are dropped.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * A row of an {@link AdapterItemHost}: finds (and keeps) its views by id, sets texts and checked
 * states, and registers child views whose clicks the adapter reports.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    /** The adapter that made this row; set by it. */
    AdapterItemHost<?, ?> adapter;

    public ItemViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // A cache miss, or an id whose lookup found nothing, repeats findViewById. A view that was
        // found is searched for only once per holder.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // caller assigns the result.
        return (V) view;
    }

    public <V extends View> V findView(int viewId) {
        return getView(viewId);
    }

    public <V extends View> V findViewById(int viewId) {
        return getView(viewId);
    }

    public ItemViewHolder setText(int viewId, CharSequence text) {
        // Throws if the id is not found or the view is not a TextView.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /** Checks the view and reports its clicks to the adapter's listener (MountPriceAdapter's buy button waits for them). */
    public ItemViewHolder setChecked(int viewId) {
        // The click listener is registered before checking. This one-argument form always checks
        // and never unchecks.
        addOnClickListener(viewId);
        return setChecked(viewId, true);
    }

    public ItemViewHolder setChecked(int viewId, boolean checked) {
        View view = getView(viewId);
        // Views that are not Checkable are left unchanged, without an error.
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }

    /** Clicks on this child view are reported to the adapter's click listener, with the child. */
    public ItemViewHolder addOnClickListener(int viewId) {
        View view = getView(viewId);
        // An id that is not found is ignored rather than causing a failure.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // adapter is read when the click happens, not at registration, so clicks
                    // registered before the adapter set itself are still reported.
                    if (adapter != null) {
                        adapter.onChildClick(ItemViewHolder.this, v);
                    }
                }
            });
        }
        return this;
    }
}
