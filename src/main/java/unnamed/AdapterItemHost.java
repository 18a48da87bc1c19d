/*
 * Backs a RecyclerView with a list of items plus at most one header row and one footer row. Row
 * positions map to header, item index or footer by subtracting the header count.
 * onCreateViewHolder inflates a layout per view type and wires clicks, onBindViewHolder hands each
 * item to the subclass's convert, and createHolder builds the subclass's own holder type by
 * reflection. Holders keep the adapter so that child-view clicks reach onChildClick.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items, each row inflated from the adapter's layout (or from the
 * layout registered for the item's type) and filled by {@link #convert}. Optional header and
 * footer views sit above and below the items. Clicks on a row, or on a child view its holder
 * registered, are reported with the position of the item.
 */
public abstract class AdapterItemHost<T, K extends ItemViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Private view types for the header and footer rows. Item types from MultiItemTypeSupport must
     * differ from them, or items would be taken for the header or footer.
     */
    private static final int TYPE_HEADER = 0x10000111;
    private static final int TYPE_FOOTER = 0x10000333;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    /**
     * Never null: the constructors and setNewData replace a null list with an empty one.
     */
    protected List<T> mData;

    /**
     * All header views share one vertical LinearLayout that forms a single row, and likewise for
     * footers; each layout is created by the first add.
     */
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private MultiItemTypeSupport<T> multiItemTypeSupport;

    public AdapterItemHost(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public AdapterItemHost(List<T> data) {
        this(0, data);
    }

    public AdapterItemHost(int layoutResId) {
        this(layoutResId, null);
    }

    /** Fills a row with its item. */
    protected abstract void convert(K helper, T item);

    // ---------------------------------------------------------------- data

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // Out-of-range positions, including -1, give null instead of throwing.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        // The caller's list is kept by reference, so the caller's later changes to it show after
        // the next notify.
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        // Header views count as one row however many were added, and as none when the layout is
        // empty or missing.
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = container(header.getContext());
        }
        headerLayout.addView(header);
        // A full refresh is used because adding the first header shifts every item position by
        // one.
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = container(footer.getContext());
        }
        footerLayout.addView(footer);
        notifyDataSetChanged();
    }

    private static LinearLayout container(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    // ---------------------------------------------------------------- item types

    /** Tells the view type of each item; with it, each type's layout comes from {@link #getTypeRegistry()}. */
    public void setMultiItemTypeSupport(MultiItemTypeSupport<T> support) {
        this.multiItemTypeSupport = support;
    }

    public MultiItemTypeSupport<T> getTypeRegistry() {
        return multiItemTypeSupport;
    }

    /** The view type of an item and the layout of each view type. */
    public abstract static class MultiItemTypeSupport<T> {

        private final SparseIntArray layouts = new SparseIntArray();

        protected abstract int getItemType(T item);

        public MultiItemTypeSupport<T> addItemType(int type, int layoutResId) {
            layouts.put(type, layoutResId);
            return this;
        }

        int layoutOf(int type) {
            // SparseIntArray.get answers 0 for a type that was never added.
            return layouts.get(type);
        }
    }

    // ---------------------------------------------------------------- clicks

    public interface OnItemClickListener {
        void onItemClick(AdapterItemHost adapter, View view, int position);
    }

    public interface OnItemClickListener2 extends OnItemClickListener {
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(AdapterItemHost adapter, View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    void onChildClick(ItemViewHolder holder, View child) {
        // The header row is subtracted so the listener sees the item's index in the data list. An
        // unbound holder gives NO_POSITION (-1), which the check drops.
        int position = holder.getAdapterPosition() - getHeaderLayoutCount();
        if (onItemClickListener != null && position >= 0) {
            onItemClickListener.onItemClick(this, child, position);
        }
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return TYPE_HEADER;
        }
        int index = position - headers;
        // With one header and 5 items, position 6 gives index 5, past the data, so that row is the
        // footer.
        if (index >= mData.size()) {
            return TYPE_FOOTER;
        }
        // Without a type registry every item is type 0 and uses mLayoutResId.
        return multiItemTypeSupport == null ? 0 : multiItemTypeSupport.getItemType(mData.get(index));
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = mContext == null ? parent.getContext() : mContext;
        mLayoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            // The shared header or footer layout is taken off any previous parent before reuse,
            // since a view can have only one parent.
            return createHolder(detach(headerLayout));
        }
        if (viewType == TYPE_FOOTER) {
            return createHolder(detach(footerLayout));
        }
        int layout = multiItemTypeSupport == null ? mLayoutResId : multiItemTypeSupport.layoutOf(viewType);
        final K holder = createHolder(mLayoutInflater.inflate(layout, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at click time, not bind time, so items moved or removed after
                // binding report their current index.
                int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                if (onItemClickListener != null && position >= 0) {
                    onItemClickListener.onItemClick(AdapterItemHost.this, v, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                // Answering false when there is no listener or no valid position leaves the long
                // click unconsumed.
                return onItemLongClickListener != null && position >= 0
                        && onItemLongClickListener.onItemLongClick(AdapterItemHost.this, v, position);
            }
        });
        return holder;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_HEADER || type == TYPE_FOOTER) {
            return;
        }
        // With one header, for example, position 3 binds data item 2.
        convert(holder, mData.get(position - getHeaderLayoutCount()));
    }

    /** Makes the holder class this adapter names as K (one taking the row view), else an ItemViewHolder. */
    @SuppressWarnings("unchecked")
    protected K createHolder(View view) {
        K holder = null;
        // The holder class needs a constructor taking one View. A non-static inner class lacks
        // one, since its constructor also takes the outer instance.
        Class<?> holderClass = holderClass();
        if (holderClass != null) {
            try {
                Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                holder = (K) constructor.newInstance(view);
            } catch (ReflectiveOperationException e) {
                holder = null;
            }
        }
        if (holder == null) {
            // When no such holder class or constructor exists, the plain ItemViewHolder is used.
            holder = (K) new ItemViewHolder(view);
        }
        // Each holder gets this adapter so that clicks on its registered child views can call
        // onChildClick.
        holder.adapter = this;
        return holder;
    }

    private Class<?> holderClass() {
        // Walks from the concrete adapter up to, but not including, AdapterItemHost, and returns
        // the first type argument that is an ItemViewHolder. For example, A extends
        // AdapterItemHost<Msg, MsgHolder> gives MsgHolder. A level that passes K on as a type
        // variable yields nothing.
        for (Class<?> c = getClass(); c != null && c != AdapterItemHost.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (argument instanceof Class && ItemViewHolder.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<?>) argument;
                    }
                }
            }
        }
        return null;
    }
}
